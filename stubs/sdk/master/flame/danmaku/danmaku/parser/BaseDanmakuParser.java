// Stand-in for the danmaku source parser of DanmakuFlameMaster (master.flame.danmaku, not served):
// the view takes its first danmaku from parse().
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        return parse();
    }
}
