package org.cyridor.commonlibrary.aty;

/**
 * MVP 模式的 P 层基类：BaseActivity / BaseCompatActivity / BaseFragment / BaseSupportFragment
 * 把自己的 onStart / onResume / onPause / onStop 转给登记的 presenter。
 */
public interface BasePresenter {

    void start();

    void resume();

    void pause();

    void stop();
}
