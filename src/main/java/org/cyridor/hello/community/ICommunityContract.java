/*
 * Pairs the community page view, which receives the page address, with its presenter.
 */
package org.cyridor.hello.community;

import org.cyridor.commonlibrary.aty.BasePresenter;

public interface ICommunityContract {
    interface View {
        void onPageAddress(String address);
    }
    interface Presenter extends BasePresenter {

    }
}
