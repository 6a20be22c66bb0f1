/*
 * Shows the posting types as a single-choice list and keeps the SeleteTypeInfo singleton in step
 * with the chosen row; PostMessageActivity returns that singleton's value as postType. The
 * constructor restores the mark from the singleton's current value, and each tap clears all marks,
 * marks the tapped bean and copies its key, style and value into the singleton. Beans are changed
 * in place in the caller's own list.
 */
package org.cyridor.hello.postmessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.postmessage.SeleteTypeInfo;
import org.cyridor.hello.postmessage.bean.PostingTypeBean;

public class PostingTypeAdapter extends RecyclerView.Adapter<PostingTypeAdapter.ViewHolder> {

    private List<PostingTypeBean> postingTypeList;
    private Context context;

    public PostingTypeAdapter(List<PostingTypeBean> postingTypeList,
                              Context context) {
        // Marks only beans whose value equals the singleton's current value and writes that bean's
        // fields back. If none match, nothing is marked and the singleton is untouched; with
        // duplicate values, each match is marked and the last one's key and style remain.
        for (PostingTypeBean typeBean : postingTypeList) {
            typeBean.setSelete(false);
            if (typeBean.getValue().equals(SeleteTypeInfo.getInstance().getValue())) {
                typeBean.setSelete(true);
                SeleteTypeInfo.getInstance().setType(typeBean.getKey());
                SeleteTypeInfo.getInstance().setTypeStyle(typeBean.getStyle());
                SeleteTypeInfo.getInstance().setValue(typeBean.getValue());
            }
            notifyDataSetChanged();
        }

        this.postingTypeList = postingTypeList;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lin_type;
        TextView tv_type_name;
        ImageView iv_type_seleted;

        private ViewHolder(View view) {
            super(view);
            lin_type = view.findViewById(R.id.type_lin);
            tv_type_name = view.findViewById(R.id.type_name_text);
            iv_type_seleted = view.findViewById(R.id.type_selete_image);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_type_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        //item的点击事件
        holder.lin_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Clearing every bean first keeps at most one row marked; the full refresh then
                // redraws both the old and new selection.
                for (PostingTypeBean bean : postingTypeList) {
                    bean.setSelete(false);
                }
                PostingTypeBean postingTypeBean = postingTypeList.get(position);
                postingTypeBean.setSelete(true);

                SeleteTypeInfo.getInstance().setType(postingTypeBean.getKey());
                SeleteTypeInfo.getInstance().setTypeStyle(postingTypeBean.getStyle());
                SeleteTypeInfo.getInstance().setValue(postingTypeBean.getValue());

                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PostingTypeBean postingTypeBean = postingTypeList.get(position);
        holder.tv_type_name.setText(postingTypeBean.getValue());
        // The icon follows isSelete alone, so rows reflect a new choice only when rebound through
        // notifyDataSetChanged.
        if(postingTypeBean.isSelete()){
            holder.iv_type_seleted.setImageResource(R.drawable.post_type_in_true);
        }else {
            holder.iv_type_seleted.setImageResource(R.drawable.post_type_in_false);
        }
    }

    @Override
    public int getItemCount() {
        return postingTypeList.size();
    }
}
