/*
 * Binds a list of channel items to RecyclerView rows, showing each channel's name, description and
 * a head count, and highlighting the row whose tag matches ChannelManager's current channel.
 * onCreateViewHolder inflates a row and caches its child views in ViewHolder, and onBindViewHolder
 * fills them from the list entry at that position. The list is kept by reference, so getItemCount
 * reflects its size at each call. onItemClick and selectGt are empty hooks that a subclass can
 * override: selectGt runs while the current channel's row is bound, and onItemClick runs after a
 * row is tapped.
 */
package org.cyridor.hello.chat.channnel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.ChannelManager;

import java.util.List;

import org.cyridor.hello.R;

public class ChannelAdapterForRecyclerView extends RecyclerView.Adapter<ChannelAdapterForRecyclerView.ViewHolder> {
    private List<ChannelAdatperItem> channelInfoList;

    /**
     * Looks up the four child views once per row, so rebinding a recycled row does not search its
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView channel_name_text;
        ConstraintLayout channel_change_rel;
        TextView channel_count_text;
        TextView channel_desc_text;

        private ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            channel_name_text = itemView.findViewById(R.id.channel_name_text);
            channel_change_rel = itemView.findViewById(R.id.channel_change_rel);
            channel_count_text = itemView.findViewById(R.id.channel_count_text);
            channel_desc_text = itemView.findViewById(R.id.channel_desc_text);
        }
    }

    public ChannelAdapterForRecyclerView(List<ChannelAdatperItem> channelInfoList, Context context) {
        this.channelInfoList = channelInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_channel_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelAdatperItem item = channelInfoList.get(position);
        if(null == item)
            return;

        // Shown count is notifications plus users; e.g. notificationCount 2 and userCount "5" give
        // "7人". Integer.parseInt throws NumberFormatException when userCount is not plain integer
        // text.
        int count = item.notificationCount;
        if (!TextUtils.isEmpty(item.userCount)) {
            count += Integer.parseInt(item.userCount);
        }
        // The click listener below reads the tag back from the view, so the tag must be set here.
        holder.view.setTag(item.tag);
        holder.channel_name_text.setText(item.channelName);
        holder.channel_count_text.setText(String.format("%s人", count));
        holder.channel_desc_text.setText(item.channelDetailName);
        // Both branches set a background because rows are recycled, and a row that was once yellow
        // must be reset to gray.
        if (item.tag.equals(ChannelManager.getInstance().getCurrGt())) {
            holder.channel_change_rel.setBackgroundResource(R.drawable.btn_bg_yellow);
            selectGt(item.channelName);
        } else {
            holder.channel_change_rel.setBackgroundResource(R.drawable.btn_bg_gray);
        }
        // Switches channel only when the row has a tag, but onItemClick runs either way.
        holder.view.setOnClickListener(view -> {
            String tag = (String) view.getTag();
            if (tag != null) {
                ChannelManager.getInstance().switchChannel(tag);
            }
            onItemClick(item.channelName);
        });
    }

    @Override
    public int getItemCount() {
        return channelInfoList.size();
    }

    public void onItemClick(String channelName) {

    }

    public void selectGt(String channelName) {

    }
}
