/*
 * Shows a bottom sheet listing the users online in a channel. onViewCreated sets up the list and a
 * membership banner for users who are not VIP, then getData fetches the user ids on the network
 * executor and loads them into the adapter on the main thread. Each row tags itself with its id,
 * asks UserContainer for that user's profile, and fills in the name and avatar only if the row
 * still holds the same id. Tapping a row opens ChatUserInfoDialog for that user in this channel.
 */
package org.cyridor.hello.chatV2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.UserContainer;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.chatV2.model.ChannelOnlineListResp;
import org.cyridor.hello.liveV2.LiveOnlineUserDialog;
import org.cyridor.hello.member.MemberHomeActivity;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CircleImageView;

public class ChatOnlineUserDialog extends BaseBottomSheetDialogFragment {

    /**
     * The list items are user id strings, not profiles; each row looks up its own profile.
     */
    BaseRecyclerAdapter<String> mAdapter;
    String gid;
    String accountID;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    LiveOnlineUserDialog.Type type;
    private TextView tvNotVip, tvType;
    /**
     * Set in the constructor and used only to show or hide the membership banner.
     */
    boolean isVip;

    public ChatOnlineUserDialog() {
    }

    public ChatOnlineUserDialog(String gid, LiveOnlineUserDialog.Type type) {
        this.gid = gid;
        this.type = type;
        isVip = MemberUtil.isVip();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // Re-created by the system, the list has lost its channel and type, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_chat_online_users, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountID = PersistenceProfile.getInstance()
                .getAccountID(activity);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rv = view.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);
        tvNotVip = view.findViewById(R.id.tvNotVip);
        tvType = view.findViewById(R.id.tv_type);
        // The header shows the name carried by the passed type.
        tvType.setText(type.name);
        // The banner shows only for users who are not VIP; tapping it opens the member home screen
        // with a "from" extra of 2.
        tvNotVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
        tvNotVip.setOnClickListener(v -> {
            Intent intent_member = new Intent(activity, MemberHomeActivity.class);
            intent_member.putExtra("from", 2);
            startActivity(intent_member);
        });
        // Row views are reused, so each bind clears the background and hides the rank views this
        // list does not use.
        mAdapter = new BaseRecyclerAdapter<String>(R.layout.item_today_record, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                holder.itemView.setBackgroundResource(0);
                ImageView rank = holder.findViewById(R.id.ivRank);
                TextView tvRank = holder.findViewById(R.id.tvRank);
                rank.setVisibility(View.GONE);
                tvRank.setVisibility(View.GONE);
                CircleImageView avatar = holder.findViewById(R.id.civAvatar);
                accountID.equals(model);
                // The tag records which id this row now shows, so the profile callback can tell if
                // the row was reused.
                holder.itemView.setTag(R.id.tvName, model);
                // The profile callback is posted to the main thread before it touches any views.
                UserContainer.getInstance()
                        .getUser(model, user -> {
                            AppExecutors.getInstance()
                                    .mainThread()
                                    .post(() -> {
                                        // For example, a row bound to user A is scrolled and
                                        // rebound to user B before A's profile arrives; the tag
                                        // now reads B, so A's result is dropped.
                                        if (!model.equals(holder.itemView.getTag(R.id.tvName))) {
                                            return;
                                        }
                                        // The nickname is formatted with the user's level marks,
                                        // sized at 18 dp converted to pixels.
                                        Spannable spannable = RichTextUtils.formatUserLevels(activity, user.nickName, ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 18), user);
                                        TextView tvName = holder.findViewById(R.id.tvName);
                                        tvName.setText(spannable);
                                        ImageLoaderUtils.loadWithError(activity, user.headPic, avatar);
                                    });
                        });
                // The click opens the info sheet for this row's user id in this channel.
                holder.setItemClick(v -> {
                    new ChatUserInfoDialog(model, gid).show(getChildFragmentManager(), "user-info");
                });

            }
        };
        rv.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both off, so the list loads once when the sheet opens.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        getData();
    }

    private void getData() {
        AppExecutors.getInstance()
                .networkIO()
                .execute(() -> {
                    // This request blocks, so it runs on the network executor.
                    ChannelOnlineListResp body = NetWrapper.channelOnline(gid);
                    AppExecutors.getInstance().mainThread().post(()->{
                        if ("0".equals(body.ERRORCODE)){
                            // On success the fetched ids replace the list. On failure the server
                            // message is shown and the list stays as it was.
                            mAdapter.refresh(body.RESULT.list);
                        }else {
                           ToastUtils.showShortToast(activity,body.MESSAGE);
                        }
                    });
                });
    }
}
