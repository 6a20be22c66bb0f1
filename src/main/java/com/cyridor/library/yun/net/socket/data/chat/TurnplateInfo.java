/*
 * Adapts a live-room turntable lottery into an ILiveDialogItem. Each dialog() call builds a new
 * LiveLotteryTurnplateDialog for the stored liveID, and onDismiss passes an empty string to the
 * supplied consumer. show() does nothing, the item never times out, and it reports type 4 with
 * priority 0.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import androidx.fragment.app.DialogFragment;

import java.util.function.Consumer;

import org.cyridor.hello.liveV2.lottery.LiveLotteryTurnplateDialog;
import org.cyridor.hello.liveV2.util.ILiveDialogItem;

public class TurnplateInfo implements ILiveDialogItem {

    private Consumer<String> consumer;
    private String liveID;

    public TurnplateInfo(String liveID,Consumer<String> consumer) {
        this.liveID=liveID;
        this.consumer=consumer;
    }

    @Override
    public void show() {

    }

    @Override
    public void onDismiss() {
        if (consumer!=null){
            consumer.accept("");
        }
    }

    @Override
    public boolean timeout() {
        return false;
    }

    @Override
    public int type() {
        return 4;
    }

    @Override
    public DialogFragment dialog() {
        return new LiveLotteryTurnplateDialog(liveID);
    }

    @Override
    public boolean same(ILiveDialogItem item) {
        // Compares only type(), so any two turntable items count as the same.
        return type()==item.type();
    }

    @Override
    public int priority() {
        return 0;
    }
}
