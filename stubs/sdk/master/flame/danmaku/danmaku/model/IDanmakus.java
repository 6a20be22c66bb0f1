// Stand-in for the danmaku collection type of DanmakuFlameMaster (master.flame.danmaku, not
// served).
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {

    void addItem(BaseDanmaku item);

    List<BaseDanmaku> items();
}
