/*
 * A base activity that, after the parent setup, paints the status bar white and switches its icons
 * to dark so they stay visible on the white bar.
 */
package org.cyridor.hello;

import android.graphics.Color;
import android.os.Bundle;

import androidx.core.view.WindowInsetsControllerCompat;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;

/**
 * 浅色状态栏的页面基类：白色状态栏、深色图标。
 */
public class LightBarActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.WHITE);
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }
}
