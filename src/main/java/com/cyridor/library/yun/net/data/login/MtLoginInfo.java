/*
 * Holds the login response that CommonCallbackImpl deserializes with Gson for request type 305:
 * two token strings, the account id, and nested base, camera, chat, profile and VIP objects.
 * Instances are filled from JSON and read through getters. toString prints every field, tokens
 * included.
 */
package com.cyridor.library.yun.net.data.login;

import com.cyridor.library.yun.channel.bean.CommunityUserInfo;
import com.cyridor.library.yun.net.data.MtBaseInfo;

public final class MtLoginInfo {

    /**
     * tokenCode and msgToken are separate values. Each is filled only from the JSON key with the
     * same name.
     */
    private String tokenCode;
    private String msgToken;
    private String accountID;
    private MtBaseInfo base;
    private MtCameraInfo cameraInfo;
    private MtChatInfo chat;
    private MtPersonableInfo userInfo;
    /**
     * Typed as CommunityUserInfo.VipInfo, not as MtVipInfo, so the VIP JSON object must fit that
     * class.
     */
    private CommunityUserInfo.VipInfo vipInfo;

    public MtChatInfo getChat() {
        return chat;
    }

    public void setChat(MtChatInfo chat) {
        this.chat = chat;
    }

    public String getTokenCode() {
        return tokenCode;
    }

    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }

    public String getMsgToken() {
        return msgToken;
    }

    public void setMsgToken(String msgToken) {
        this.msgToken = msgToken;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public MtBaseInfo getBase() {
        return base;
    }

    public void setBase(MtBaseInfo base) {
        this.base = base;
    }

    public MtCameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(MtCameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public MtPersonableInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MtPersonableInfo userInfo) {
        this.userInfo = userInfo;
    }




    public CommunityUserInfo.VipInfo getVipInfo() {
        return vipInfo;
    }

    /**
     * The setter is named setVipInfos while the getter is getVipInfo, so code that pairs accessors
     * by property name sees two different properties.
     */
    public void setVipInfos(CommunityUserInfo.VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * Both token values appear in plain text, so logging this object writes them to the log.
     */
    @Override
    public String toString() {
        return "MtLoginInfo{" +
                "tokenCode='" + tokenCode + '\'' +
                ", msgToken='" + msgToken + '\'' +
                ", accountID='" + accountID + '\'' +
                ", base=" + base +
                ", cameraInfo=" + cameraInfo +
                ", chat=" + chat +
                ", userInfo=" + userInfo +
                ", vipInfo=" + vipInfo +
                '}';
    }
}
