/*
 * Defines the view callback for station-name changes and a presenter type extending BasePresenter.
 */
package com.cyridor.library.liveStream.radio.stream;

import org.cyridor.commonlibrary.aty.BasePresenter;

public interface IStreamContract {

    interface View {
        void onGnChanged(String gn);
    }

    interface Presenter extends BasePresenter {

    }
}
