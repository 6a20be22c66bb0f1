/*
 * Contract between the map presenter and its view. View is told when online users are added,
 * updated, removed or replaced as a whole, when a user pokes, and when SOS entries are added,
 * replaced or removed. A removal also hands back a list of users. Presenter adds nothing beyond
 * the BasePresenter lifecycle.
 */
package org.cyridor.hello.chat.map;

import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.PokeInfo;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;

import java.util.List;
import java.util.Map;

import org.cyridor.commonlibrary.aty.BasePresenter;

public interface ExhibitionContract {
    interface View {
        void add(OnlineUser user, boolean moveTo, boolean normalMove);
        void update(OnlineUser user);
        void remove(String accountID);
        void replace(Map<String, OnlineUser> map, Map<String, BaseInfo<SosInfo>> sosUserMap);
        void poke(OnlineUser user, PokeInfo pokeInfo);
        void newSos(BaseInfo<SosInfo> sosInfo);
        void replaceSos(List<BaseInfo<SosInfo>> sos);
        void removeSos(List<BaseInfo<SosInfo>> removed, List<OnlineUser> normal);
    }

    interface Presenter extends BasePresenter {

    }
}
