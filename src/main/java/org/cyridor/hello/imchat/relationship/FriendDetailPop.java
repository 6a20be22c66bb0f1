/*
 * Builds a bottom popup menu from two parallel string-array resources, one holding the labels and
 * one holding the tags. The delete entry is left out for non-friends. Tapping a row passes that
 * row's tag to the caller's `ClickItemListener` and closes the popup.
 */
package org.cyridor.hello.imchat.relationship;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.chat.utils.PopWindowUtils;
import org.cyridor.hello.view.customview.CustomLinearManager;

public class FriendDetailPop {

    private PopWindowUtils mPopWindow;

    /**
     * These values must match entries in `friend_detail_pop_item_tag`; `FriendDetailActivity`
     * switches on them to choose the action.
     */
    static final String TAG_BLACK_LIST = "100";
    static final String TAG_REPORT = "101";
    static final String TAG_DELETE = "102";

    /**
     * The popup is full screen width, with its height taken from `ParameterUtil`. It is shown at
     * the bottom centre of `layout`, and a touch outside closes it. The created window is kept in
     * `mPopWindow` so that an item click can dismiss it.
     */
    public void showPop(Activity activity, ConstraintLayout layout, ClickItemListener listener, boolean isFriend) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_friend_detail_pop, null);

        RecyclerView rv = view.findViewById(R.id.activity_friend_detail_pop_rv);

        CustomLinearManager manager = new CustomLinearManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL); // 设置方向
        rv.setLayoutManager(manager);

        Adapter adapter = new Adapter(format(activity, isFriend), listener);
        rv.setAdapter(adapter);

        mPopWindow = new PopWindowUtils.PopupWindowBuilder(activity)
                .setView(view)
                .size(ParameterUtil.screenWidth(activity), ParameterUtil.popUserListHeight(activity))
                .enableOutsideTouchableDissmiss(true)
                .create()
                .showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private class Item {
        public String text;
        public String tag;
        public int resId;
    }

    /**
     * Pairs `texts[i]` with `tags[i]` by index. When the two arrays differ in length, the list is
     * empty and the popup shows no rows. The delete tag is matched case-insensitively, and `resId`
     * is never set.
     */
    private List<Item> format(Context context, boolean isFriend) {
        List<Item> list = new ArrayList<>();
        String[] texts = context.getResources().getStringArray(R.array.friend_detail_pop_item_text);
        String[] tags = context.getResources().getStringArray(R.array.friend_detail_pop_item_tag);
        if (texts.length == tags.length) {
            for (int i = 0, length = texts.length; i < length; i++) {
                if (isFriend || !TAG_DELETE.equalsIgnoreCase(tags[i])) { // 如果不是好友, 则不提供删除
                    Item item = new Item();
                    item.text = texts[i];
                    item.tag = tags[i];
                    list.add(item);
                }
            }
        }
        return list;
    }

    private class Holder extends RecyclerView.ViewHolder {

        private View mView;
        private TextView mTv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            mTv = itemView.findViewById(R.id.activity_friend_detail_pop_item_text);
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        private List<Item> list;
        private ClickItemListener listener;

        Adapter(List<Item> list, ClickItemListener listener) {
            this.list = list;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_friend_detail_pop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Holder h = ((Holder) holder);
            Item item = list.get(position);
            h.mTv.setText(item.text);

            // The tag is stored on the row view so that the single shared `onClick` knows which
            // entry was tapped.
            h.mView.setTag(item.tag);
            h.mView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Reacts only when the clicked view has the item layout's id, so the row layout's root
         * must carry that id. The popup closes only when a listener is present, and clearing
         * `mPopWindow` stops a second dismiss.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_friend_detail_pop_item_layout:
                    if (listener != null) {
                        listener.onClickItemListener((String) v.getTag());
                        if (mPopWindow != null) {
                            mPopWindow.dissmiss();
                            mPopWindow = null;
                        }
                    }
                    break;
            }
        }
    }

    public interface ClickItemListener {
        void onClickItemListener(String itemTag);
    }
}
