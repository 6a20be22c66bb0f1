package org.cyridor.commonlibrary.aty;

import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Base of the older screens: onCreate measures the screen and then runs the hooks in order,
 * setContentView(), initViews(), initListeners(), initRegister(), initData().
 */
public abstract class MtBaseActivity extends BaseActivity {

    protected int screenWidth;
    protected int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        setContentView();
        initViews();
        initListeners();
        initRegister();
        initData();
    }

    protected abstract void setContentView();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initRegister();

    protected abstract void initData();
}
