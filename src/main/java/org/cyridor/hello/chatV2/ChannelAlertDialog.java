/*
 * Shows a one-button dialog whose message is chosen from the channel type given to its
 * constructor. onCreateView strips the dialog's title and window background, picks the text and
 * makes the button dismiss. onCreate closes any instance the system re-creates, since the type is
 * kept only in a field.
 */
package org.cyridor.hello.chatV2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyridor.library.yun.channel.ChannelManager;

import org.cyridor.commonlibrary.aty.BaseDialogFragment;
import org.cyridor.hello.R;
import org.cyridor.hello.databinding.DialogChannelAlertBinding;

/**
 * Tells the user that the channel of the given type ("same", "near" or "home") has not been
 * joined yet; the button closes it.
 */
public class ChannelAlertDialog extends BaseDialogFragment {

    /**
     * Null when built through the no-argument constructor; null and any type matching neither
     * constant select the home message.
     */
    private final String channelType;

    /**
     * Fragments re-created by the system come through this constructor, so their type is null.
     */
    public ChannelAlertDialog() {
        this(null);
    }

    public ChannelAlertDialog(String channelType) {
        this.channelType = channelType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the alert has lost its channel type, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogChannelAlertBinding binding = DialogChannelAlertBinding.inflate(inflater, container, false);
        // The title feature is dropped and the window background made transparent so only the
        // inflated layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int message;
        if (ChannelManager.ROAD_CHANNEL.equals(channelType)) {
            message = R.string.channel_alert_same;
        } else if (ChannelManager.NEARBY_CHANNEL.equals(channelType)) {
            message = R.string.channel_alert_near;
        } else {
            message = R.string.channel_alert_home;
        }
        binding.tvMessage.setText(message);
        binding.btnConfirm.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
