/*
 * Pairs a view that receives headset and Bluetooth connection changes as booleans with a presenter
 * driven by the base lifecycle.
 */
package org.cyridor.hello.chat.status;

import org.cyridor.commonlibrary.aty.BasePresenter;

@SuppressWarnings("all")//不用显示检查错误
public interface IStatusContract {

    interface View {
        void headsetConnect(boolean ok);

        void bluetoothConnect(boolean ok);
    }

    interface Presenter extends BasePresenter {
    }

}
