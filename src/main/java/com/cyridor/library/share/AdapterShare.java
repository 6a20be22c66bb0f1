/*
 * Shows a list of NavigationBean entries in a RecyclerView. onCreateViewHolder inflates an
 * item_navigation_list row, and its ViewHolder looks up the image and text views once, so
 * onBindViewHolder only sets the icon resource and label for each position. Rows here get no click
 * listener, and the item count follows the list passed to the constructor.
 */
package com.cyridor.library.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.cyridor.hello.R;

public class AdapterShare extends RecyclerView.Adapter<AdapterShare.ViewHolder> {
    private List<NavigationBean> chatInfoList;
    private Context context;
    private String lon;
    private String lat;

    public AdapterShare(List<NavigationBean> chatInfoList, Context context) {
        this.chatInfoList = chatInfoList;
        this.context = context;
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is held by reference, so after the caller changes it the adapter must be
        // notified, or positions and getItemCount go out of step.
        NavigationBean chat_info = chatInfoList.get(position);
        holder.iv_channel_image.setImageResource(chat_info.getImage());
        holder.tv_channel_text.setText(chat_info.getText());
    }

    @Override
    public int getItemCount() {
        return chatInfoList.size();
    }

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
