package org.cyridor.hello.imchat.chatdetail.redpacket;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyridor.library.image.ImageLoaderUtils;

import org.cyridor.hello.R;
import org.cyridor.hello.databinding.DialogRedPacketBinding;

/**
 * The views of the red-packet dialog: who sent it, and the open and close buttons.
 */
public class RedPacketViewHolder {
    private final Context context;
    private final DialogRedPacketBinding binding;

    public RedPacketViewHolder(Context context, View view) {
        this.context = context;
        this.binding = DialogRedPacketBinding.bind(view);
    }

    /** Shows the sender by the remark the user gave, or else by the sender's name. */
    public void setData(RedPacketItem item) {
        binding.tvName.setText(TextUtils.isEmpty(item.remark) ? item.name : item.remark);
        binding.tvMsg.setText(R.string.red_packet_msg);
        ImageLoaderUtils.loadImageView(context, item.avatar, binding.ivAvatar);
    }

    public void setCloseClick(View.OnClickListener listener) {
        binding.ivClose.setOnClickListener(listener);
    }

    public void setOpenClick(View.OnClickListener listener) {
        binding.ivOpen.setOnClickListener(listener);
    }
}
