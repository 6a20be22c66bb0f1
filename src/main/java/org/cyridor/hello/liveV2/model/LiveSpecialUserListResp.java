/*
 * Response naming four account ids under RESULT, one each for the northernmost, southernmost,
 * easternmost and westernmost positions.
 */
package org.cyridor.hello.liveV2.model;

import org.cyridor.commonlibrary.net.BaseResp;

public class LiveSpecialUserListResp extends BaseResp {

    public SpecialUser RESULT;

    public static class SpecialUser {
        public String northernmostAccountID;
        public String southernmostAccountID;
        public String easternmostAccountID;
        public String westernmostAccountID;
    }

}
