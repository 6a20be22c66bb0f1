/*
 * Non-cancelable end-of-session dialog built on the dialog_anchor_exit layout, with btnGo as its
 * only visible button. With sec above zero, the base class's mHandler drives a countdown through
 * handleHandlerMessage, and each message's what holds the seconds left. At zero, or on a tap,
 * callback receives null. With sec at zero the button just shows its label, and the dialog never
 * dismisses itself.
 */
package org.cyridor.hello.liveV2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class FleetDissolutionDialog extends BaseDialogFragment {

    Button btnGo;
    Button btnWait;
    TextView tvTitle;
    int sec;
    Consumer<Void> callback;

    public FleetDissolutionDialog() {
    }

    public FleetDissolutionDialog(int sec, Consumer<Void> callback) {
        this.sec = sec;
        this.callback = callback;
    }

    @Override
    protected void handleHandlerMessage(Message msg) {
        // With sec 2: 2s shows at once, 1s after one second, and the what-0 message one second
        // later calls callback.
        int sec = msg.what;
        if (sec <= 0) {
            if (callback != null) {
                callback.accept(null);
            }
        } else {
            String title = "退出\n"+sec+"s";
            btnGo.setText(title);
            mHandler.sendEmptyMessageDelayed(sec - 1, 1000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its callback, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_anchor_exit, container);
        // Back presses and outside touches do not close the dialog.
        setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);

        tvTitle = root.findViewById(R.id.tvTitle);
        tvTitle.setText("会话已结束");

        btnGo = root.findViewById(R.id.btnGo);
        btnWait = root.findViewById(R.id.btnWait);

        btnGo.setBackgroundResource(R.drawable.shape_bg_interaction);
        // The text starts empty and is filled by the first tick or by the fixed label below.
        btnGo.setText("");

        btnGo.setOnClickListener(v -> {
            // Removes pending ticks so the countdown cannot call callback again after the tap.
            mHandler.removeCallbacksAndMessages(null);
            if (callback != null) {
                callback.accept(null);
            }
        });

        btnWait.setVisibility(View.GONE);

        if (sec > 0) {
            mHandler.sendEmptyMessage(sec);
        } else {
            btnGo.setText("退出");
        }

        return root;
    }
}
