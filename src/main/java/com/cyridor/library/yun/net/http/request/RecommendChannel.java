package com.cyridor.library.yun.net.http.request;

import com.cyridor.library.profile.MtNetUtil;

/**
 * Body of getRecommendChannel (347): the signed-in account.
 */
final class RecommendChannel {
    final String accountID;

    RecommendChannel() {
        this.accountID = MtNetUtil.getInstance().getAccountID();
    }
}
