/*
 * Shows a full-screen tip image on a transparent dialog window, with a 20dp margin on every side.
 * The whole view is built in code without a layout file, and a tap on the frame dismisses the
 * dialog.
 */
package org.cyridor.hello.liveV2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.frank.ffmpeg.util.ScreenUtil;

import org.cyridor.hello.R;

public class OpenLiveTipsDialog  extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no title and a fully transparent background, only the frame and its image are
        // visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image view has no listener of its own, so the frame's listener handles the tap and
        // closes the dialog.
        frameLayout.setOnClickListener(view -> dismiss());
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.open_live);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each side gets the same 20dp margin, converted to pixels for the current screen.
        params.setMargins(ScreenUtil.INSTANCE.dp2px(getContext(), 20), ScreenUtil.INSTANCE.dp2px(getContext(), 20), ScreenUtil.INSTANCE.dp2px(getContext(), 20), ScreenUtil.INSTANCE.dp2px(getContext(), 20));
        imageView.setLayoutParams(params);
        frameLayout.addView(imageView);
        return frameLayout;
    }
}
