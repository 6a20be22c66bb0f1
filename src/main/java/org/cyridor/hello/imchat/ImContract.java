package org.cyridor.hello.imchat;

import java.util.Map;

/**
 * IM screens receive the results of the chat socket's IM instructions through this contract;
 * ImMsgContainer delivers them.
 */
public interface ImContract {

    interface View {
        /**
         * @param id    the request or message id the result is about (a uuid, a mid, a gid, a uid)
         * @param type  the instruction or event code
         * @param extra values that come with it, or null
         */
        void newMsg(String id, int type, Map<String, String> extra);

        /** The instruction with this id and code failed. */
        void error(String id, int type);
    }
}
