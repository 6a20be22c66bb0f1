/*
 * Lists navigation apps in a RecyclerView and opens the tapped one on a fixed destination. The
 * constructor keeps the list, a Context, and latitude and longitude as strings. Binding sets each
 * row's icon and label. A click on the icon reads that row's label to pick which NavigationUtil
 * open method receives the parsed coordinates.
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

public class NavigationListAdapter extends RecyclerView.Adapter<NavigationListAdapter.ViewHolder> {
    private List<NavigationBean> chatInfoList;
    private Context context;
    private String lon;
    private String lat;

    public NavigationListAdapter(List<NavigationBean> chatInfoList, Context context,String lon, String lat) {
        this.chatInfoList = chatInfoList;
        this.context = context;
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder when it is created and reads the position at
        // click time, so it follows whatever row a recycled holder currently shows.
        viewHolder.iv_channel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                NavigationBean chat_info = chatInfoList.get(position);
                String text=chat_info.getText();
                // Dispatch is by exact match on the displayed label; a label that matches none of
                // the three branches makes the tap do nothing.
                if(text.equals("高德地图")){

                    // Latitude goes first, then longitude. Both strings are parsed on every tap,
                    // so a non-numeric value throws NumberFormatException here rather than at
                    // construction.
                    NavigationUtil.getInstance(context).openAMap(Double.parseDouble(lat),Double.parseDouble(lon),"目标位置");
                }else if(text.equals("百度地图")){
                    NavigationUtil.getInstance(context).openBMap(Double.parseDouble(lat),Double.parseDouble(lon),"目标位置");
                }else if (text.equals("腾讯地图")){
                    NavigationUtil.getInstance(context).openTMap(Double.parseDouble(lat),Double.parseDouble(lon),"目标位置");
                }

            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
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
