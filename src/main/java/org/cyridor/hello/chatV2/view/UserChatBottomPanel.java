/*
 * Binds the chat screen's bottom bar to navigation and to MediaContract. The constructor finds the
 * bar inside rootView, or in the activity when rootView is null, and wires the exit and more
 * buttons. initView then hooks up the speaker button: a tap starts a normal recording, a long
 * press starts a long one, and the touch listener ends the long one on release. userChatTopPanel
 * is a public field the caller must set before the more button does anything.
 */
package org.cyridor.hello.chatV2.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cyridor.library.yun.channel.ChannelManager;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.ChatBottomMoreDialog;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.bluetooth.BluetoothActivity;

public class UserChatBottomPanel {

    ViewGroup root;
    RelativeLayout speakLayout;
    public View flSpeaker;
    public ImageView ivFangKong;
    public View ivMore;
    /**
     * Set by a long press so the touch listener can tell a long-press release from a plain tap.
     */
    private boolean isLong = false;
    private final MediaContract mediaContract;

    public UserChatTopPanel userChatTopPanel;

    public UserChatBottomPanel(AppCompatActivity activity, View rootView, MediaContract mediaContract) {
        this.mediaContract = mediaContract;
        if (rootView == null) {
            root = activity.findViewById(R.id.bottomPanel);
            speakLayout = activity.findViewById(R.id.rlSpeaker);
        } else {
            root = rootView.findViewById(R.id.bottomPanel);
            speakLayout = rootView.findViewById(R.id.rlSpeaker);

        }
        flSpeaker = root.findViewById(R.id.flSpeaker);
        ivFangKong = root.findViewById(R.id.ivFangKong);
        ivFangKong.setOnClickListener(v -> {
            // Leaves the current channel before opening the Bluetooth screen and closing this one.
            ChannelManager.getInstance().switchChannel(null);
            BluetoothActivity.start(activity, activity.getClass());
            activity.finish();
        });
        ivMore = root.findViewById(R.id.ivMore);
        ivMore.setOnClickListener(v -> {
            if (userChatTopPanel == null) {
                return;
            }
            new ChatBottomMoreDialog(userChatTopPanel.getCurrentGid()).show(activity.getSupportFragmentManager(), "chat-more");
        });
        initView();
    }


    private void initView() {
        flSpeaker.setOnClickListener(v -> {
            // Keeps parent views from taking over the touch sequence while the recording starts.
            root.requestDisallowInterceptTouchEvent(true);
            mediaContract.startRecord(false);
        });
        flSpeaker.setOnLongClickListener(v -> {
            root.requestDisallowInterceptTouchEvent(true);
            isLong = true;
            // Passes 0 as milliTime straight through to MediaContract and on to the service.
            mediaContract.startLongRecord(false, 0);
            return true;
        });
        flSpeaker.setOnTouchListener((v, event) -> {
            // On release after a long press, the flag is cleared and a recording that still runs
            // is ended (one the time limit has sent already is not started again).
            // Returning false leaves normal click and long-click handling running.
            int action = event.getAction() & event.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                if (isLong) {
                    isLong = false;
                    if (VoiceManager.getInstance().isRecording()) {
                        mediaContract.recordOver();
                    }
                }
            }
            return false;
        });
    }
}
