/*
 * Contract between the channel presenter and its screen. Presenter adds onSwitchChannel to the
 * BasePresenter lifecycle, and View lists the callbacks the presenter uses to push channel
 * updates, mostly as a channel tag plus a text value.
 */
package org.cyridor.hello.chat.channnel;

import com.cyridor.library.yun.channel.bean.ChannelItem;

import org.cyridor.commonlibrary.aty.BasePresenter;

public interface IChannelContract {
    interface Presenter extends BasePresenter {
        void onSwitchChannel(String newGt, String oldGT);
    }

    interface View {
        void onUserCountChanged(String tag, String count);

        void onChannelRadio(String tag, String channel);

        void onGidChanged(String tag, String msg);

        void onAddNewChannel(final String channelTag, ChannelItem channelItem);

        void onDeinitChannel(String channelTag);

        void onGnChanged(String tag, String msg);

        /**
         * msgCount has already been parsed from the event text by the presenter.
         */
        void onUnreadMsgCountChanged(String channelTag, int msgCount);

        void onChannelChange(String newTag);

        void onChannelChangeFailed(String failTag);

        /**
         * Only the error message is passed on, not the tag to select.
         */
        void onChannelShouldSelect(String errMsg);
    }
}
