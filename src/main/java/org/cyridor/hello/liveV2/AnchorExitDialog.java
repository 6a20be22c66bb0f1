/*
 * Prompt shown when the companion leaves a room, with btnGo as its only active button. When sec is
 * above zero, a main-looper Handler counts down on btnGo: each message's what holds the seconds
 * left and reposts what minus one a second later. At zero, or when btnGo is tapped, callback
 * receives liveInfo. With sec at zero the button just shows its label. Pending ticks are cleared
 * on a tap and in onDestroyView, and the dialog does not dismiss itself after calling back.
 */
package org.cyridor.hello.liveV2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseDialogFragment;
import org.cyridor.hello.R;
import org.cyridor.hello.live.model.LiveListModel;

public class AnchorExitDialog extends BaseDialogFragment {

    Button btnGo;
    Button btnWait;
    TextView tvTitle;
    int sec;
    Consumer<LiveListModel.LiveInfo> callback;
    LiveListModel.LiveInfo liveInfo;

    Handler handler;

    public AnchorExitDialog() {
        this(0, null, null);
    }

    AnchorExitDialog(int sec, LiveListModel.LiveInfo liveInfo, Consumer<LiveListModel.LiveInfo> callback) {
        this.sec = sec;
        this.callback = callback;
        this.liveInfo = liveInfo;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // With sec 3: 3s shows at once, 2s after one second, 1s after two, and at three
                // seconds the what-0 message calls callback.
                int sec = msg.what;
                if (sec <= 0) {
                    if (callback != null) {
                        callback.accept(liveInfo);
                    }
                } else {
                    String tvTitle = liveInfo ==null?  "退出\n": "去逛其他频道\n";
                    tvTitle += sec + "s";
                    btnGo.setText(tvTitle);
                    handler.sendEmptyMessageDelayed(sec - 1, 1000);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the prompt has lost its room and callback, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_anchor_exit, container);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);

        tvTitle = root.findViewById(R.id.tvTitle);
        // The title text is chosen by whether sec is positive, matching the countdown choice
        // below.
        tvTitle.setText(sec > 0 ? "陪伴频道已结束" : "陪伴员暂时离开");

        btnGo = root.findViewById(R.id.btnGo);
        btnWait = root.findViewById(R.id.btnWait);

        btnGo.setOnClickListener(v -> {
            // Pending ticks are removed first, so a later what-0 message cannot call callback a
            // second time.
            handler.removeCallbacksAndMessages(null);
            if (callback != null) {
                callback.accept(liveInfo);
            }
        });

        btnWait.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            dismiss();
        });
        // btnWait is hidden, leaving btnGo as the only action.
        btnWait.setVisibility(View.GONE);

        if (sec > 0) {
            // The first tick runs without delay, so the countdown text appears immediately.
            handler.sendEmptyMessage(sec);
        } else {
            String title = liveInfo ==null?  "退出" : "去逛其他频道";
            btnGo.setText(title);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
