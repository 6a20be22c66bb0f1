/*
 * Hosts UserChatFragment for a channel screen, passing it the startCamera and channelId extras
 * from the launching intent, and keeps the screen on while the activity lives. onStop and onStart
 * work as a pair. Leaving for the background while ChannelManager has a current channel starts the
 * media foreground service and, with permission, a floating window, and coming back stops both.
 * Pressing back hands null to switchChannel before the activity finishes.
 */
package org.cyridor.hello.chatV2;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;
import com.cyridor.library.yun.channel.ChannelManager;

import java.util.Optional;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.FloatingWindow;
import org.cyridor.hello.media.MediaService;
import org.cyridor.hello.media.MediaServiceManager;

public class UserChatActivity extends BaseCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate and cleared in onDestroy.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_chat);

        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // 设置状态栏字体黑色
        WindowInsetsControllerCompat statusBarCompat = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (statusBarCompat != null) {
            statusBarCompat.setAppearanceLightStatusBars(true);
        }
        boolean startCamera = getIntent().getBooleanExtra("startCamera", false);
        String channelId = getIntent().getStringExtra("channelId");
        Log.d(">>>>","channelId2:"+channelId);
        Fragment fragment = new UserChatFragment();
        Bundle args = new Bundle();
        args.putBoolean("startCamera", startCamera);
        args.putString("channelId", channelId);
        fragment.setArguments(args);
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // replace swaps out any fragment already in frameLayout0, so a re-created activity does
        // not stack a second copy.
        ft.replace(R.id.frameLayout0, fragment);
        // commitAllowingStateLoss lets the commit go through even if the activity state has
        // already been saved.
        ft.commitAllowingStateLoss();

    }

    /** True while the screen is left for the background with a channel joined (playback notification and floating window shown). */
    private boolean listeningInBackground;

    @Override
    protected void onStart() {
        super.onStart();
        // Only undoes what onStop started; a first start after launch finds the flag false and
        // does nothing.
        if (listeningInBackground) {
            listeningInBackground = false;
            MediaServiceManager.getInstance().stopForegroundService(this);
            // getService may return null, and the Optional then skips the call.
            Optional.ofNullable(MediaServiceManager.getInstance().getService()).ifPresent(MediaService::dismissFloating);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A turned screen is re-created, not left for the background.
        if (!isFinishing() && !isChangingConfigurations() && ChannelManager.getInstance().getCurrChannel() != null) {
            listeningInBackground = true;
            MediaServiceManager.getInstance().startForegroundService(this);
            // Without overlay permission, the foreground service still runs but no floating window
            // is shown.
            if (FloatingWindow.checkFloatingWindowPermission(this)) {
                Optional.ofNullable(MediaServiceManager.getInstance().getService()).ifPresent(MediaService::showFloating);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super. If the press finishes the activity, the following onStop sees
        // isFinishing() true and starts no background service.
        ChannelManager.getInstance().switchChannel(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
