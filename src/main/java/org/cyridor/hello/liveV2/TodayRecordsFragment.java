/*
 * Shows today's leaderboard for one of three metrics, chosen by the "type" argument, plus a
 * summary row for the signed-in account. onCreateView reads the arguments, picks a unit label and
 * a scale factor, builds the list adapter and starts getUserActivityInfo. That method fetches the
 * user's own activity on the network executor. Only when its error code is "0" does it call
 * getData for the top 20 records and fill the summary row on the main thread. getData fills the
 * list and then sets the rank and gap text from the user's position in it. type, scale, unit,
 * accountID and myActiveInfo are shared by all these steps.
 */
package org.cyridor.hello.liveV2;

import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.UserContainer;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.liveV2.model.LiveTodayRecordListResp;
import org.cyridor.hello.liveV2.model.UserActiveInfo;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.dialog.CommonImageDialog;

public class TodayRecordsFragment extends BaseSupportFragment {
    private BaseRecyclerAdapter<LiveTodayRecordListResp.LiveTodayRecord> mAdapter;
    private RecyclerView recyclerView;
    private CircleImageView civMyAvatar;
    private TextView tvMyRank, tvMyScore, tvMyDiff, tvMyName;
    /**
     * Selects the metric: 0, 1 or 2 set the unit and scale below and are passed to the rank
     * request; any other value keeps scale at 1 and leaves unit unset.
     */
    private int type;
    /**
     * Multiplies each raw data value before it is shown; results are cast to int, so fractions are
     * dropped, e.g. 2500 × 0.001 = 2.5 shows as 2.
     */
    private double scale = 1;
    private String unit;
    private String accountID,liveID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_today_record, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments type stays 0; the liveID default is the field's own current value,
            // which is null on a fresh fragment.
            type = bundle.getInt("type", 0);
            liveID = bundle.getString("liveID",liveID);
        }
        // Compared with each record's accountID to find and highlight the user's own entry in the
        // list and to locate their rank.
        accountID = PersistenceProfile.getInstance().getAccountID(getContext());
        switch (type) {
            case 0:
                unit = "公里";
                scale = 0.001;
                break;
            case 1:
                unit = "分钟";
                scale = 0.0167;
                break;
            case 2:
                unit = "点";
                scale = 1;
                break;
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        tvMyRank = view.findViewById(R.id.tvMyRank);
        tvMyScore = view.findViewById(R.id.tvMyScore);
        tvMyDiff = view.findViewById(R.id.tvMyDiff);
        tvMyName = view.findViewById(R.id.tvMyName);
        civMyAvatar = view.findViewById(R.id.civMyAvatar);
        mAdapter = new BaseRecyclerAdapter<LiveTodayRecordListResp.LiveTodayRecord>(R.layout.item_today_record, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final LiveTodayRecordListResp.LiveTodayRecord model, int position) {
                ImageView ivIndexImg = holder.findViewById(R.id.ivRank);
                // Reset to gold before the position checks so a recycled row starts from a known
                // image.
                ivIndexImg.setImageResource(R.drawable.ic_gold);
                TextView tvIndex = holder.findViewById(R.id.tvRank);
                tvIndex.setText(position + 1 + ".");
                CircleImageView civAvatar = holder.findViewById(R.id.civAvatar);
                // Positions 0, 1 and 2 show a gold, silver or copper medal instead of a number;
                // from position 3 on the text "4.", "5." and so on is shown and the medal hidden.
                // INVISIBLE rather than GONE keeps the row's layout the same either way.
                if (position <= 2) {
                    ivIndexImg.setVisibility(View.VISIBLE);
                    tvIndex.setVisibility(View.INVISIBLE);
                    if (position == 0) {
                        ivIndexImg.setImageResource(R.drawable.ic_gold);
                    }
                    if (position == 1) {
                        ivIndexImg.setImageResource(R.drawable.ic_sliver);
                    }
                    if (position == 2) {
                        ivIndexImg.setImageResource(R.drawable.ic_copper);
                    }
                } else {
                    ivIndexImg.setVisibility(View.INVISIBLE);
                    tvIndex.setVisibility(View.VISIBLE);
                }
                // -1 is opaque white, used for other users; the user's own row gets a separate
                // color, applied to both the score and the name.
                int color = -1;
                if (accountID.equals(model.accountID)) {
                    color = 0xFFFFDA97;
                }
                // The raw value is scaled and truncated, e.g. type 1 with data 600 gives (int)(600
                // × 0.0167) = (int)10.02 = 10.
                int score = (int) (model.data * scale);
                holder.textAndColor(R.id.tvScore, score + unit, color);
                // Copied to an effectively final local so the lambda below can capture it.
                int finalColor = color;
                // The user record arrives through a callback, so the avatar and name updates are
                // posted to the main thread before they touch any views.
                UserContainer.getInstance().getUser(model.accountID, (user) -> {
                    Log.d(">>>>","vip:"+(user.vipInfo==null));
                    AppExecutors.getInstance().mainThread().post(() -> {
                        ImageLoaderUtils.loadWithError(getActivity(), user.headPic, civAvatar);
                        Spannable spannable = RichTextUtils.formatUserLevels(getContext(), user.nickName, ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 18), user);
                        TextView tvName = holder.findViewById(R.id.tvName);
                        tvName.setTextColor(finalColor);
                        tvName.setText(spannable);
                    });
                });
                // Tapping a row opens the user info dialog for that account in this room; when
                // that dialog reports a level, an image dialog is shown for it. Both use the child
                // fragment manager, so they belong to this fragment.
                holder.setItemClick(view -> {
                    LiveUserInfoDialog dialog = new LiveUserInfoDialog(model.accountID,liveID);
                    dialog.callback = level -> {
                        CommonImageDialog imageDialog = new CommonImageDialog(level);
                        imageDialog.show(getChildFragmentManager(), "level");
                    };
                    dialog.show(getChildFragmentManager(), "userinfo");
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Only the user activity request starts here; the list request follows from it once it
        // succeeds.
        getUserActivityInfo();
        return view;
    }

    /**
     * Written on the network thread by getUserActivityInfo before getData is called; getData's
     * main-thread code reads it when the user is not on the list.
     */
    UserActiveInfo myActiveInfo;

    private void getData() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Requests records from offset 0 with a count of 20 for the current type and room.
            LiveTodayRecordListResp resp = NetWrapper.liveRank(type, liveID,0, 20);
            AppExecutors.getInstance().mainThread().post(() -> {
                mAdapter.refresh(resp.RESULT.list);
                int diff = 0;
                // Finds the user's index. At index 0 the gap is the lead over index 1; elsewhere
                // it is the distance to the record just above. diff is truncated to int before
                // scaling, e.g. type 0 with 5000 above 3200 gives 1800, shown as (int)(1800 ×
                // 0.001) = 1.
                for (int i = 0; i < resp.RESULT.list.size(); i++) {
                    LiveTodayRecordListResp.LiveTodayRecord record = resp.RESULT.list.get(i);
                    if (accountID.equals(record.accountID)) {
                        tvMyRank.setText((i + 1) + ".");
                        if (i == 0) {
                            // A lone entry has nobody behind it, so a lead of 0 is shown.
                            if (resp.RESULT.list.size() >= 2) {
                                LiveTodayRecordListResp.LiveTodayRecord afterRecord = resp.RESULT.list.get(i + 1);
                                diff = (int) (record.data - afterRecord.data);
                                tvMyDiff.setText("领先 " + (int) (diff * scale) + " " + unit);
                            } else {
                                tvMyDiff.setText("领先 0 " + unit);
                            }
                        } else {
                            LiveTodayRecordListResp.LiveTodayRecord beforeRecord = resp.RESULT.list.get(i - 1);
                            diff = (int) (beforeRecord.data - record.data);
                            tvMyDiff.setText("距离上一名 " + (int) (diff * scale) + " " + unit);
                        }
                    }
                }
                // The loop sets the rank only when an entry matched the account, so empty text
                // means the user is unranked. The gap shown is then the last listed record's value
                // minus the user's own total, scaled. With an empty list only the unranked label
                // is set.
                if (TextUtils.isEmpty(tvMyRank.getText())) {
                    tvMyRank.setText("未上榜");
                    if (resp.RESULT.list.size() > 0) {
                        LiveTodayRecordListResp.LiveTodayRecord lastRecord = resp.RESULT.list.get(resp.RESULT.list.size() - 1);
                        switch (type) {
                            case 0:
                                diff = (int) ((lastRecord.data - myActiveInfo.RESULT.todayDrivingMileage) * scale);
                                break;
                            case 1:
                                diff = (int) ((lastRecord.data - myActiveInfo.RESULT.liveTodayOnline) * scale);
                                break;
                            case 2:
                                // Type 2 has scale 1, so no scaling is applied here.
                                diff = (int) (lastRecord.data - myActiveInfo.RESULT.liveTodayConsume);
                                break;
                        }
                        tvMyDiff.setText("距离上榜还有 " + diff + " " + unit);
                    }
                }
            });
        });
    }

    private void getUserActivityInfo() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // On any error code other than "0", nothing further happens: neither the list nor the
            // summary row is loaded.
            myActiveInfo = NetWrapper.getUserActivityInfo(accountID,liveID);
            if ("0".equals(myActiveInfo.ERRORCODE)) {
                // Called from the network thread; getData schedules its own network work, so it
                // runs alongside the summary update posted below.
                getData();
                AppExecutors.getInstance().mainThread().post(() -> {
                    int score = 0;
                    switch (type) {
                        case 0:
                            score = (int) (myActiveInfo.RESULT.todayDrivingMileage * scale);
                            break;
                        case 1:
                            score = (int) (myActiveInfo.RESULT.liveTodayOnline * scale);
                            break;
                        case 2:
                            // Type 2 is shown without scaling, which matches its scale of 1.
                            score = (int) myActiveInfo.RESULT.liveTodayConsume;
                            break;
                    }
                    tvMyScore.setText(score + unit);
                    UserContainer.getInstance().getUser(accountID, (user) -> {
                        AppExecutors.getInstance().mainThread().post(() -> {
                            ImageLoaderUtils.loadWithError(getContext(), user.headPic, civMyAvatar);
                            Log.d(">>>>","user is null:"+(user.medals==null)+", user size:");
                            // The own row uses a fixed label instead of the nickname, with the
                            // level badges formatted at an 18 dp size.
                            Spannable spannable = RichTextUtils.formatUserLevels(getContext(), "我", ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 18), user);
                            tvMyName.setText(spannable);
                        });
                    });
                });
            }
        });
    }
}
