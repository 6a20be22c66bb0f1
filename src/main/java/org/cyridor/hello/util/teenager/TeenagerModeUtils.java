/*
 * Helpers for teenager mode, whose on/off state is whether `TEENAGER_KEY` holds a value in
 * `MtApplication` storage. A dialog offers to open `TeenagerSettingAty`, where the mode is turned
 * on or off. `obscure` and `unobscure` convert the stored password to and from Base64, and they
 * must stay exact inverses. `inTeenagerMode` reads the same key to gate features.
 */
package org.cyridor.hello.util.teenager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.databinding.TeenagerModeDiaBinding;
import org.cyridor.hello.util.ToastUtils;

public final class TeenagerModeUtils {
    public static final String TEENAGER_KEY = "teenager_key";
    public static final String PREVIOUS_TEENAGER_TIME = "teenager_timestamp";
    /**
     * The value is 86,400,000 ms, which still fits in int arithmetic because it is below 2^31.
     */
    public static final long PREVIOUS_TEENAGER_GAP = 24 * 60 * 60 * 1000; // 1 day

    /**
     * 展示点亮青少年按钮弹窗
     **/
    public static void showTeenagerModeDia(Activity hostActivity) {
        // The dialog cannot be cancelled, so only the two buttons below can close it.
        var builder = new AlertDialog.Builder(hostActivity).setCancelable(false);
        var binding = TeenagerModeDiaBinding.inflate(LayoutInflater.from(hostActivity));
        var dialog = builder.setView(binding.getRoot()).create();

        binding.confirmTeenMode.setOnClickListener(view -> dialog.dismiss());
        binding.enterTeenMode.setOnClickListener(view -> {
            hostActivity.startActivity(new Intent(hostActivity, TeenagerSettingAty.class));
            dialog.dismiss();
        });

        dialog.show();
        // `getWindow()` may return null, so the transparent background and custom size are applied
        // only when a window exists.
        Optional.ofNullable(dialog.getWindow()).ifPresent(window -> {
            window.setBackgroundDrawableResource(R.color.transparent);
            // The width is 80% of the screen, so 1080 px gives 864 px, and the height wraps the
            // content.
            window.setLayout((int) (hostActivity.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        });
    }

    /**
     * 对本地密码进行混淆处理
     **/
    public static String obscure(String raw) {
        // `NO_WRAP` keeps the output on one line, and `unobscure` must decode with the same flag.
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 混淆密码处理解码
     **/
    public static String unobscure(String s) {
        return new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * 判断用户是否开启了青少年模式
     **/
    public static boolean inTeenagerMode(Context context) {
        // Any stored value counts as enabled, and the toast is shown here, so callers only need to
        // check the result.
        if (MtApplication.get(TeenagerModeUtils.TEENAGER_KEY, null) != null) {
            ToastUtils.showShortToast(context, "青少年模式下无法使用该功能");
            return true;
        }
        return false;
    }
}
