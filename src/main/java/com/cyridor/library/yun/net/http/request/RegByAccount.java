/*
 * Builds the registration body. The account and its type come from process-wide singletons at
 * construction, and the four profile values come from the caller; all six are fixed in final
 * fields.
 */
package com.cyridor.library.yun.net.http.request;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;

/**
 * Body of regByAccount (103): the device's account with the profile to register it with.
 */
final class RegByAccount {
    final String account;
    final String accountType;
    final String headPic;
    final String cityCode;
    final String nickName;
    /**
     * Unlike the login profile's int, sex is sent as a string here.
     */
    final String sex;

    RegByAccount(String headPic, String cityCode, String nickName, String sex) {
        this.account = MtNetUtil.getInstance().getImei();
        this.accountType = MtUserInfo.getInstance().getAccountType();
        this.headPic = headPic;
        this.cityCode = cityCode;
        this.nickName = nickName;
        this.sex = sex;
    }
}
