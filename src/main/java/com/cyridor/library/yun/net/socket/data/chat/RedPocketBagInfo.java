/*
 * Red-pocket or bag giveaway presented as a live dialog item. The transient type string drives
 * type(), and timeout(), dialog() and same() all branch on the resulting number. Fields marked
 * transient are skipped by Java serialization.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import androidx.fragment.app.DialogFragment;

import org.cyridor.hello.liveV2.lottery.LiveLotteryReceiveBagDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryReceiveRedPocketDialog;
import org.cyridor.hello.liveV2.util.ILiveDialogItem;
import org.cyridor.hello.liveV2.util.LiveDialogManager;

public class RedPocketBagInfo implements ILiveDialogItem {

    public long bonusID;
    public String description;//描述彩蛋
    public String lotteryType;//红包扩展: bonus 红包free-red-envelope 囊(恩客免费领取红包囊)
    public String redPocketType;//红包类型: bag 囊redPocket 红包
    public String title;          //瓶标题(服务端没有,本地拼装进来的)
    public String bgm;          //背景音乐(服务端没有,本地拼装进来的)
    public String createdManNickname;//发起人的昵称
    public String createdManUrl;//发起人的头像
    public transient LiveDialogManager liveDialogManager;

    public transient String type;//类型 redPocket bag
    public int totalNum;//囊的个数
    public long displayTimeTo;//显示是否有效的时间
    public long delayTimeTo;//红包环节，倒计时结束时的时间

    public String participant;       //1人随机，2人随机，3人随机
    private transient String liveID;//供内部使用，关联直播间的Id
    private transient int fanType;  //供内部使用，用户粉丝的类型


    public void setData(String liveID, int fanType) {
        this.liveID = liveID;
        this.fanType = fanType;
    }

    @Override
    public int type() {
        // "bag" maps to 2, "redPocket" to 1, and anything else, null included, to 0.
        return "bag".equals(type) ? 2 : "redPocket".equals(type) ? 1 : 0;
    }

    @Override
    public boolean timeout() {
        // True only for a bag whose displayTimeTo, in seconds, is still ahead of the clock. For
        // example, displayTimeTo 1000 at second 990 leaves 10 > 0 and returns true.
        return type() == 2 && displayTimeTo - (System.currentTimeMillis() / 1000) > 0;
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public void show() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public DialogFragment dialog() {
        // Type 2 opens the bag dialog with just bonusID. Types 1 and 0 both open the red-pocket
        // dialog with this whole object.
        return type() == 2 ?
                new LiveLotteryReceiveBagDialog(bonusID) :
                new LiveLotteryReceiveRedPocketDialog(this);
    }

    @Override
    public boolean same(ILiveDialogItem item) {
        // A match needs the same class, the same type number and the same bonusID.
        return item instanceof RedPocketBagInfo &&
                type() == item.type() &&
                bonusID == ((RedPocketBagInfo) item).bonusID;
    }
}
