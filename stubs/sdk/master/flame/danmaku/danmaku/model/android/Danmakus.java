// Stand-in for the danmaku list of DanmakuFlameMaster (master.flame.danmaku, not served).
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    /**
     * Kept in the order added; the library's Danmakus sorts by time.
     */
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public void addItem(BaseDanmaku item) {
        items.add(item);
    }

    @Override
    public List<BaseDanmaku> items() {
        return items;
    }
}
