/*
 * Declares a view that receives per-channel message updates, additions, full replacements and
 * channel closing, paired with a presenter that adds nothing to BasePresenter.
 */
package org.cyridor.hello.chat.msgadapter;

import com.cyridor.library.yun.channel.bean.ChannelMsgItem;

import java.util.List;

import org.cyridor.commonlibrary.aty.BasePresenter;

public interface IRecycleContract {
    interface View {
        void update(String cid, ChannelMsgItem entity);

        void add(String cid, ChannelMsgItem entity);

        void replace(String cid, List<ChannelMsgItem> entities);

        void onCloseChannel(String cid, String rid);
    }

    interface Presenter extends BasePresenter {

    }

}
