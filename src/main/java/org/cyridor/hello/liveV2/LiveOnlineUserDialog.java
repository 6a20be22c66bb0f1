/*
 * A bottom sheet that ranks the users of a live room by today's driving mileage, with a footer
 * showing the current user's own rank and gap. Loading runs in a fixed order. onViewCreated calls
 * getUserActivityInfo, which fetches the user's own activity on the network executor. When that
 * returns code "0", it posts to the main thread, which calls getData and fills the footer. getData
 * then fetches the room's user list in the background and renders it on the main thread. getData
 * reads myActiveInfo, so it must run only after getUserActivityInfo has stored it. Type decides
 * whether every user, only fans or only fan-club members are listed, and the page size depends on
 * whether the live is paid and whether the viewer is a VIP.
 */
package org.cyridor.hello.liveV2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.UserContainer;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.live.model.LiveUserModel;
import org.cyridor.hello.liveV2.model.UserActiveInfo;
import org.cyridor.hello.member.MemberHomeActivity;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.dialog.CommonImageDialog;

/**
 * 在线用户排行榜
 */
public class LiveOnlineUserDialog extends BaseBottomSheetDialogFragment {
    /**
     * Supplies the live ID for both requests and serviceFee for the page size; it is null when the
     * no-argument constructor was used.
     */
    private LiveListModel.LiveInfo liveInfo;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    BaseRecyclerAdapter<LiveUserModel.UserList> mAdapter;
    private TextView tvMyScore;
    private TextView tvMyRank;
    private TextView tvMyDiff;
    private CircleImageView civMyAvatar;
    private TextView tvMyName;
    String accountID;
    UserActiveInfo myActiveInfo;
    Type type;
    private TextView tvType;
    /**
     * Read once, in the constructor, so a membership change while the sheet is open has no effect;
     * it controls the non-VIP banner and the page size of 50.
     */
    boolean isVip;
    private TextView tvNotVip;

    public LiveOnlineUserDialog() {
    }

    public LiveOnlineUserDialog(LiveListModel.LiveInfo liveInfo, Type type) {
        this.liveInfo = liveInfo;
        this.type = type;
        isVip = MemberUtil.isVip();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // Re-created by the system, the ranking has lost its live and type, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_online_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This account ID marks the current user's own row in the list and is used to find their
        // rank in getData.
        accountID = PersistenceProfile.getInstance().getAccountID(activity);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rv = view.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rv.setLayoutManager(manager);
        tvMyRank = view.findViewById(R.id.tvMyRank);
        tvMyScore = view.findViewById(R.id.tvMyScore);
        tvMyDiff = view.findViewById(R.id.tvMyDiff);
        civMyAvatar = view.findViewById(R.id.civMyAvatar);
        tvMyName = view.findViewById(R.id.tvMyName);
        tvNotVip = view.findViewById(R.id.tvNotVip);
        tvType = view.findViewById(R.id.tv_type);

        tvType.setText(type.name);
        // Only non-VIP users see this banner; a tap opens the membership screen with the extra
        // "from" set to 3.
        tvNotVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
        tvNotVip.setOnClickListener(v -> {
            Intent intent = new Intent(activity, MemberHomeActivity.class);
            intent.putExtra("from", 3);
            startActivity(intent);
        });

        mAdapter = new BaseRecyclerAdapter<LiveUserModel.UserList>(R.layout.item_today_record, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveUserModel.UserList model, int position) {
                ImageView ivRank = holder.findViewById(R.id.ivRank);
                TextView tvRank = holder.findViewById(R.id.tvRank);
                // Positions 0 to 2 show gold, silver and copper images; later positions show text,
                // so position 3 reads "4.". Both views are set on every bind because the holders
                // are recycled.
                if (position <= 2) {
                    ivRank.setVisibility(View.VISIBLE);
                    tvRank.setVisibility(View.INVISIBLE);
                    if (position == 0) {
                        ivRank.setImageResource(R.drawable.ic_gold);
                    } else if (position == 1) {
                        ivRank.setImageResource(R.drawable.ic_sliver);
                    } else {
                        ivRank.setImageResource(R.drawable.ic_copper);
                    }
                } else {
                    ivRank.setVisibility(View.INVISIBLE);
                    tvRank.setVisibility(View.VISIBLE);
                    tvRank.setText((position + 1) + ".");
                }

                holder.findViewById(R.id.tvScore).setVisibility(View.INVISIBLE);
                CircleImageView headPic = holder.findViewById(R.id.civAvatar);
                ImageLoaderUtils.loadWithError(activity, model.getHeadUrl(), headPic);
                // The current user's own row gets a different colour from the opaque white used
                // for everyone else.
                int color = accountID.equals(model.getAccountID())
                        ? 0xFFFFDA97 : 0xFFFFFFFF;

                // Integer division by 1000 truncates, so a mileage of 12999 is shown as "12公里".
                holder.textAndColor(R.id.tvScore, (model.dayDrivingMileage / 1000) + "公里", color);
                // The nickname and level badges arrive through a callback, which is posted to the
                // main thread before tvName is set.
                UserContainer.getInstance().getUser(model.getAccountID(), user->AppExecutors.getInstance().mainThread().post(()->{
                    Spannable charSequence = RichTextUtils.formatUserLevels(activity,user.nickName, ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 18), user);
                    TextView tvName = holder.findViewById(R.id.tvName);
                    tvName.setText(charSequence);
                }));

                holder.setItemClick(v -> {
                    // A tap opens that user's info dialog, and its level callback opens an image
                    // dialog; both use this sheet's child fragment manager.
                    LiveUserInfoDialog fragment = new LiveUserInfoDialog(model.getAccountID(), liveInfo.getLiveID());
                    fragment.callback = (level) -> new CommonImageDialog(level).show(getChildFragmentManager(), "level");
                    fragment.show(getChildFragmentManager(), "userinfo");
                });
            }
        };
        rv.setAdapter(mAdapter);

        // Refresh and load-more are both off, so the list is fetched once as a single page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        getUserActivityInfo();
    }

    private void getData() {
        // The rank is cleared first so that, after the loop, empty text means the user was not
        // found in the list.
        tvMyRank.setText("");
        AppExecutors.getInstance().networkIO().execute(() -> {
            // A paid live (serviceFee set) always fetches 100 rows, whatever the VIP status;
            // otherwise a VIP fetches 50 and everyone else 10.
            int pageSize = 10;
            if (liveInfo.serviceFee != null) {
                // 收费查询 100 人
                pageSize = 100;
            } else if (isVip) {
                // vip 50人
                pageSize = 50;
            }

            JsonUtils.Result userList = NetWrapper.getLiveUserList(liveInfo.getLiveID(), 1, 0, pageSize);
            // On any code other than "0", nothing is rendered and the footer keeps its cleared
            // rank.
            if ("0".equals(userList.code)) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    List<LiveUserModel.UserList> list = GsonUtils.gsonToBean(userList.msg, LiveUserModel.class).getList();
                    if (type == Type.FANS) {
                        // FANS keeps users whose formatted status type is 2, and FAN_CLUB keeps
                        // type 3; ONLINE shows the list unfiltered.
                        List<LiveUserModel.UserList> filterList = list.stream().filter(p -> AnchorFollowStatusModel.formatFansStatus(p.getUserType()).getType() == 2).collect(Collectors.toList());
                        mAdapter.refresh(filterList);
                    } else if (type == Type.FAN_CLUB) {
                        List<LiveUserModel.UserList> filterList = list.stream().filter(p -> AnchorFollowStatusModel.formatFansStatus(p.getUserType()).getType() == 3).collect(Collectors.toList());
                        mAdapter.refresh(filterList);
                    } else {
                        mAdapter.refresh(list);
                    }

                    // The rank is searched in the full unfiltered list, so under FANS or FAN_CLUB
                    // it counts positions among all fetched users.
                    for (int i = 0; i < list.size(); i++) {
                        LiveUserModel.UserList user = list.get(i);
                        if (accountID.equals(user.getAccountID())) {
                            tvMyRank.setText((i + 1) + ".");
                            // In first place the lead is taken over the runner-up: 25000 against
                            // 18500 gives 6500, shown as "领先 6 公里". A user alone in the list shows
                            // 0.
                            if (i == 0) {
                                if (list.size() > i + 1) {
                                    LiveUserModel.UserList runnerUp = list.get(i + 1);
                                    int distance = user.dayDrivingMileage - runnerUp.dayDrivingMileage;
                                    tvMyDiff.setText("领先 " + (distance / 1000) + " 公里");
                                } else {
                                    tvMyDiff.setText("领先 0 公里");
                                }
                            } else {
                                // Otherwise the gap is to the user just above: 25000 above and
                                // 18500 own gives 6500, shown as 6.
                                LiveUserModel.UserList above = list.get(i - 1);
                                int distance = above.dayDrivingMileage - user.dayDrivingMileage;
                                tvMyDiff.setText("距离上一名 " + (distance / 1000) + " 公里");
                            }
                        }
                    }

                    // When the user was not found, the gap is measured to the last listed user:
                    // 5000 against an own mileage of 3200.7, cast to 3200, gives 1800, shown as 1.
                    // With an empty list, only "未上榜" is shown.
                    if (TextUtils.isEmpty(tvMyRank.getText())) {
                        tvMyRank.setText("未上榜");
                        if (!list.isEmpty()) {
                            LiveUserModel.UserList lastPerson = list.get(list.size() - 1);
                            int distance = lastPerson.dayDrivingMileage - ((int) myActiveInfo.RESULT.todayDrivingMileage);
                            tvMyDiff.setText("距离上榜还有 " + (distance / 1000) + " 公里");
                        }
                    }
                });
            }
        });
    }

    private void getUserActivityInfo() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            myActiveInfo = NetWrapper.getUserActivityInfo(accountID, liveInfo.getLiveID());
            // getData runs only inside this success branch, so a failed activity request leaves
            // both the list and the footer empty.
            if ("0".equals(myActiveInfo.ERRORCODE)) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    getData();
                    // This uses floating-point division, so 12345 is shown as "12.345公里", unlike
                    // the truncated values in the list.
                    tvMyScore.setText((myActiveInfo.RESULT.todayDrivingMileage / 1000.0) + "公里");
                    UserContainer.getInstance().getUser(accountID, user->AppExecutors.getInstance().mainThread().post(()->{
                        ImageLoaderUtils.loadWithError(activity,user.headPic,civMyAvatar);
                        Log.d(">>>>","user is null:"+(user.medals == null)+", user size:");
                        Spannable charSequence = RichTextUtils.formatUserLevels(activity,"我", ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 18), user);
                        tvMyName.setText(charSequence);
                    }));
                });
            }
        });
    }

    public enum Type {
        /**
         * Each name becomes the sheet's title in tvType; FANS and FAN_CLUB also pick the filter in
         * getData.
         */
        ONLINE("在线用户"), FANS("粉丝"), FAN_CLUB("粉团");

        public final String name;

        Type(String name) {
            this.name = name;
        }
    }
}
