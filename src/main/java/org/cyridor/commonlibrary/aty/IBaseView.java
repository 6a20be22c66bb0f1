/*
 * Contract of the page actions a view offers: toasts from a string resource or text, and opening a
 * BaseActivity target with an optional Bundle and request code.
 */
package org.cyridor.commonlibrary.aty;

import android.os.Bundle;

/**
 * BaseActivity 对外的页面操作：提示与跳转。
 */
public interface IBaseView {

    void toast(int resId);

    void toast(CharSequence charSequence);

    void readyGo(Class<? extends BaseActivity> target);

    void readyGo(Class<? extends BaseActivity> target, Bundle bundle);

    void readyGo(Class<? extends BaseActivity> target, int requestCode);

    void readyGo(Class<? extends BaseActivity> target, Bundle bundle, int requestCode);

    void readyGoThenKill(Class<? extends BaseActivity> target);

    void readyGoThenKill(Class<? extends BaseActivity> target, Bundle bundle);
}
