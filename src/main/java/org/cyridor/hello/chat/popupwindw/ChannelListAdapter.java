/*
 * RecyclerView adapter that turns each ChannelBean in the given list into a row inflated from
 * item_channel_list, showing the bean's image resource and text. The adapter reads the list
 * directly, so the item count and bindings follow whatever that list holds when the RecyclerView
 * asks for them.
 */
package org.cyridor.hello.chat.popupwindw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.cyridor.hello.R;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {

    private List<ChannelBean> chatInfoList;
    private Context context;

    public ChannelListAdapter(List<ChannelBean> chatInfoList, Context context) {
        this.chatInfoList = chatInfoList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_channel_list, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The position comes from getItemCount, which is the list's size. Changes to the list need
        // an adapter notify call to stay in step.
        ChannelBean chatInfo = chatInfoList.get(i);

        viewHolder.iv_channel_image.setImageResource(chatInfo.getImage());
        viewHolder.tv_channel_text.setText(chatInfo.getText());
    }

    @Override
    public int getItemCount() {
        return chatInfoList.size();
    }

    /**
     * Looks up the two row views once per inflated row so that binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_channel_image;
        TextView tv_channel_text;

        private ViewHolder(View itemView) {
            super(itemView);
            iv_channel_image = itemView.findViewById(R.id.channel_image);
            tv_channel_text = itemView.findViewById(R.id.channel_text);
        }
    }
}
