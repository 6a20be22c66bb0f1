// Stand-in for the danmaku clock of DanmakuFlameMaster (master.flame.danmaku, not served): the
// view's current time in ms.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
