package com.cyridor.library.yun.net.http.request;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;

/**
 * Body of account2AccountID (102): the device's account and its type.
 */
final class Account2AccountID {
    final String account;
    final String accountType;

    Account2AccountID() {
        this.account = MtNetUtil.getInstance().getImei();
        this.accountType = MtUserInfo.getInstance().getAccountType();
    }
}
