/*
 * A bottom-sheet "more" menu for a live room: its buttons open other screens, show further dialogs
 * or report a choice back to the host, and one button toggles location sharing. The host passes
 * the live ID, channel ID and listener through the three-argument constructor. onViewCreated
 * routes the numbered buttons to onClick, while the close and share-location buttons get their own
 * lambdas. The sharing state is read from ChannelManager when the view is built, kept in
 * isShareGps, and written back only after the user confirms in a NotificationFragment.
 */
package org.cyridor.hello.liveV2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyridor.library.liveStream.radio.radio.FragmentRadio;
import com.cyridor.library.yun.channel.ChannelManager;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.NotificationFragment;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.liveV2.lottery.LiveLotteryPreviewDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryUserHistoryDialog;

/**
 * 更多bottom dialog
 */
public class LiveBottomMoreDialog2 extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Can be null, for example after the no-argument constructor; only the ivMore25 button uses
     * it, passing index 4.
     */
    OnLiveBottomMoreListener listener;
    private String liveID;
    private String channelID;
    private TextDrawable ivMoreShareLocation;
    private boolean isShareGps;

    /**
     * Leaves liveID, channelID and listener null; Android uses this constructor when it re-creates
     * a fragment, and onCreate then dismisses the menu.
     */
    public LiveBottomMoreDialog2() {
    }

    public LiveBottomMoreDialog2(String liveID, String channelID, OnLiveBottomMoreListener listener) {
        this.liveID = liveID;
        this.channelID = channelID;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the transparent
        // bottom-sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        // Re-created by the system, the menu has lost its room and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_live_more2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ivClose).setOnClickListener(view1 -> dismiss());
        ivMoreShareLocation = view.findViewById(R.id.ivMoreShareLocation);
        view.findViewById(R.id.ivMore21).setOnClickListener(this);
        view.findViewById(R.id.ivMore22).setOnClickListener(this);
        view.findViewById(R.id.ivMore23).setOnClickListener(this);
        view.findViewById(R.id.ivMore24).setOnClickListener(this);
        view.findViewById(R.id.ivMore25).setOnClickListener(this);
        view.findViewById(R.id.ivMore26).setOnClickListener(this);
        view.findViewById(R.id.ivAccidentCertification).setOnClickListener(this);
        view.findViewById(R.id.ivMore28).setOnClickListener(this);
        view.findViewById(R.id.ivMoreDraw).setOnClickListener(this);

        // The icon shows the action a tap will take: while sharing is on it shows the "close"
        // drawable, while off the "open" one.
        isShareGps = ChannelManager.getInstance().getShareGps();
        ivMoreShareLocation.setDrawableTop(isShareGps ? R.drawable.user_live_more_close_share_location : R.drawable.user_live_more_open_share_location);
        ivMoreShareLocation.setOnClickListener(view1 -> {
            // The prompt's wording depends on the current state; only the turn-on prompt has a
            // second line, and the turn-off prompt passes null instead.
            NotificationFragment fragment = new NotificationFragment(isShareGps ? "是否结束位置共享？" : "是否开启位置共享？", isShareGps ? null : "开启后卡友将会看到你的位置", isShareGps ? "结束共享" : "确认并开启共享", btn -> {
                if (btn == NotificationFragment.ClickedButton.CONFIRM) {
                    // The state flips only on CONFIRM; any other button leaves the flag, the icon
                    // and ChannelManager unchanged.
                    isShareGps = !isShareGps;
                    ivMoreShareLocation.setDrawableTop(isShareGps ? R.drawable.user_live_more_close_share_location : R.drawable.user_live_more_open_share_location);
                    ChannelManager.getInstance().setShareGps(isShareGps);
                }
            });

            fragment.show(getChildFragmentManager(), "");
        });
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        // instanceof is false for a null context, so nothing happens once the dialog has no
        // AppCompatActivity behind it.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            if (v.getId() == R.id.ivMore21) {
                // This branch and ivMore26 finish the host activity after opening the page, so the
                // live screen closes along with this menu.
                UniappIniter.startUniappToPage(activity, "pages");
                activity.finish();
            } else if (v.getId() == R.id.ivMore22) {
                startActivity(new Intent(getContext(), FragmentRadio.class));
            } else if (v.getId() == R.id.ivMore23) {
                ImMainActivity.startToWeb(getContext(), "/business");
            } else if (v.getId() == R.id.ivMore24) {
                UniappIniter.startUniappToPage(activity, "pages/my/trajectory", "__UNI__APP_ID", false);
            } else if (v.getId() == R.id.ivMore25) {
                // The menu closes even when no listener was given.
                if (listener != null)
                    listener.apply(4);

                dismiss();
            } else if (v.getId() == R.id.ivMore26) {
                UniappIniter.startMediateUniappToPage(activity, "pages");
                activity.finish();
            } else if (v.getId() == R.id.ivMore28) {
                // The next dialog is shown on the activity's fragment manager, not this one's
                // child manager, so it stays up after this menu is dismissed.
                dismiss();
                new LiveLotteryPreviewDialog(liveID, channelID, false, "redPocket").show(activity.getSupportFragmentManager(), "");
            } else if (v.getId() == R.id.ivAccidentCertification) {
                dismiss();
                UniappIniter.startUniappToPage(activity, "pages/certification/accidentCertification");
            } else if (v.getId() == R.id.ivMoreDraw) {
                dismiss();
                new LiveLotteryUserHistoryDialog("抽奖记录", "draw").show(activity.getSupportFragmentManager(), "user-draw-history");
            }
        }
    }

    public interface OnLiveBottomMoreListener {

        void apply(int index);
    }
}
