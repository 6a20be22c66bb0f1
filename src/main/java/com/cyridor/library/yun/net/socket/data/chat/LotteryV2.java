/*
 * Lottery-draw result presented as a live dialog item. It reports type 3, never times out, has
 * priority 0 and leaves the show and onDismiss hooks empty. dialog() creates a
 * LiveLotteryDrawDialog bound to this object.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import androidx.fragment.app.DialogFragment;

import com.cyridor.library.yun.channel.OnlineUser;

import java.util.List;

import org.cyridor.hello.liveV2.lottery.LiveLotteryDrawDialog;
import org.cyridor.hello.liveV2.util.ILiveDialogItem;

public class LotteryV2 implements ILiveDialogItem {
    public int openTime;//开奖时间,单位秒
    public int bonusID;//奖金ID,用于领取奖励和更新已领取记录

    public String bgm;//背景音乐(不一定有)
    public String winnerName;//中奖人的名字
    public String winnerUrl;//中奖人的头像地址
    public String title;//标题
    public String winnerID;//中奖人AccountID(服务器没传)
    public int bonusRecordID;//领奖记录ID(服务器没传)
    public List<OnlineUser> userList;//参与者列表(本地拼装进来的,服务器没有这个字段)

    @Override
    public int type() {
        return 3;
    }

    @Override
    public boolean timeout() {
        return false;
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
        return new LiveLotteryDrawDialog(this);
    }

    @Override
    public boolean same(ILiveDialogItem item) {
        // Two items count as the same only when both are LotteryV2 with an equal bonusID. For
        // example, two results for bonusID 42 match even if their winners differ.
        return item instanceof LotteryV2 &&
                type() == item.type() &&
                bonusID == ((LotteryV2) item).bonusID;
    }
}
