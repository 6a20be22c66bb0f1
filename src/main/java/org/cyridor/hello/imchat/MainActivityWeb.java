/*
 * Shows one chat fragment full screen. start puts an action string into the launching intent.
 * onCreate reads it back, passes it to the fragment through a static setter, and places the
 * fragment in frameLayout0 under a transparent status bar with dark icons.
 */
package org.cyridor.hello.imchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;

import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;

public class MainActivityWeb extends LightBarActivity {

    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_web);
        // Alpha 0 leaves the status bar fully transparent, so content draws behind it.
        StatusBarUtil.setTranslucentForImageView(MainActivityWeb.this, 0, null);
        final WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(true);
        }
        // getStringExtra gives null when the activity is launched without the extra.
        action = getIntent().getStringExtra("action");
        Log.d(">>>>", "action:" + action);
        ImMainFragmentWeb imMainFragment = ImMainFragmentWeb.newInstance();
        // setAction is static, so the value is held on the class rather than in this fragment
        // instance.
        ImMainFragmentWeb.setAction(action);
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        ts.replace(R.id.frameLayout0, imMainFragment);
        // Allowing state loss lets the commit run even after state was saved, though the change
        // may then be lost on restore.
        ts.commitAllowingStateLoss();
    }

    public static void start(Context ctx, String action) {
        final Intent intent = new Intent(ctx, MainActivityWeb.class);
        intent.putExtra("action", action);
        ctx.startActivity(intent);
    }

}
