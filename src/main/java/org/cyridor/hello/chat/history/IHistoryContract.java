/*
 * Lets the voice history presenter fill its screen: getChatHistory leads to insertHistory with a
 * list of past group voices, and insertNew adds a single voice. showMsg reports a message as text.
 */
package org.cyridor.hello.chat.history;

import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupVoiceInfo;

import java.util.List;

import org.cyridor.commonlibrary.aty.BasePresenter;

/**
 * Contract between the channel's voice history screen and its presenter.
 */
public interface IHistoryContract {
    interface View {
        void insertHistory(List<BaseInfo<GroupVoiceInfo>> list);

        void insertNew(VoiceInfo voiceInfo);

        void showMsg(String msg);
    }

    interface Presenter extends BasePresenter {
        void getChatHistory();
    }
}
