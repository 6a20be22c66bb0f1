/*
 * Shows a bottom sheet for joining a live anchor's fan group: the anchor's avatar and name, a grid
 * of six perks, a join button priced by the server and an auto-renew checkbox. The room id and
 * anchor come only from the two-argument constructor and feed every request. Each request runs on
 * the network executor and posts back to the main thread. The fee lookup starts as soon as the
 * view is built and writes the price into the join button, while joining and unfollowing close the
 * sheet on success.
 */
package org.cyridor.hello.liveV2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.live.RechargeCoinView;
import org.cyridor.hello.live.model.AddFansPriceModel;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class JoinFansDialog extends BottomSheetDialogFragment {


    public JoinFansDialog() {
    }

    public JoinFansDialog(String liveID, LiveAnchorInfoModel.AnchorInfoListModel anchorInfo) {
        this.liveID = liveID;
        this.anchorInfo = anchorInfo;
    }

    private String liveID;
    /**
     * Set only through the two-argument constructor; read by getData, the join button, the avatar
     * and the nickname.
     */
    private LiveAnchorInfoModel.AnchorInfoListModel anchorInfo;

    RecyclerView recyclerView;

    private BaseRecyclerAdapter<Map<String, Integer>> mAdapter;
    private CircleImageView civAvatar;
    TextView tvNickname;
    TextView tvUnfollow;
    Button btnJoin;

    CheckBox rbAutoPay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        // Re-created by the system, the sheet has lost its room and anchor, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_join_fans, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvUnfollow = view.findViewById(R.id.tvUnfollow);
        civAvatar = view.findViewById(R.id.civAvatar);
        rbAutoPay = view.findViewById(R.id.rbAutoPay);
        btnJoin = view.findViewById(R.id.btnJoin);
        tvNickname = view.findViewById(R.id.tvNickname);

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new BaseRecyclerAdapter<Map<String, Integer>>(R.layout.item_fan_welfare) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, Map<String, Integer> model, int position) {
                // The image comes from a drawable named join_fans_ware plus the cell position, not
                // from the map's value, so cell order 0 to 5 decides the pictures; getIdentifier
                // returns 0 when no drawable has that name.
                int resourceId = getContext().getResources().getIdentifier("join_fans_ware" + position, "drawable", getContext().getPackageName());
                ((ImageView) holder.findViewById(R.id.imageView)).setImageResource(resourceId);
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Six one-entry maps, each pairing a perk label with an icon id; only their number and
        // order affect what the grid shows.
        List<Map<String, Integer>> mData = new ArrayList<>();
        Map<String, Integer> item = new HashMap<>(1);

        item.put("粉丝名牌", R.drawable.ico_fans_nameplate);
        mData.add(item);

        item = new HashMap<>(1);
        item.put("人气加成", R.drawable.ico_popularity_buff);
        mData.add(item);

        item = new HashMap<>(1);
        item.put("进房提醒", R.drawable.ico_room_remind);
        mData.add(item);

        item = new HashMap<>(1);
        item.put("服务优先", R.drawable.ico_priority_service);
        mData.add(item);

        item = new HashMap<>(1);
        item.put("粉团特价", R.drawable.ico_fans_discount);
        mData.add(item);

        item = new HashMap<>(1);
        item.put("免费提问", R.drawable.ico_free_problem);
        mData.add(item);

        mAdapter.refresh(mData);

        getData();
        // autoRenewal is read from the checkbox at click time, not when the view is built.
        btnJoin.setOnClickListener(view1 -> addFans(liveID, anchorInfo.getAnchorID(), rbAutoPay.isChecked()));
        ImageLoaderUtils.loadWithError(getContext(), anchorInfo.getHeadUrl(), civAvatar);
        tvNickname.setText(anchorInfo.getNickName());

        tvUnfollow.setOnClickListener(view12 -> unfollow());
    }

    private void getData() {
        // The loading dialog is closed on the main thread for every reply, success or not.
        LoadingDialog.getInstance().initLoadingDialogAndShow(getContext(), "加载中……");
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getFansFee(liveID, anchorInfo.getAnchorID(), "fans");
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();
                // Only a "0" reply changes the button; example, a fee of 30 gives 支付 30乐点/月 加入粉团.
                // On any other reply the button keeps its layout text.
                if ("0".equals(result.code)) {
                    AddFansPriceModel model = GsonUtils.gsonToBean(result.msg, AddFansPriceModel.class);
                    btnJoin.setText(String.format("支付 %s乐点/月 加入粉团", model.getFee()));
                }
            });
        });
    }

    /**
     * Sends the join request with the given room, anchor and renewal flag. Success toasts and
     * closes the sheet, and the two listed codes both mean insufficient balance and swap this
     * sheet for a fresh recharge view. Any other code shows the server's message while the sheet
     * stays open for another try.
     */
    public void addFans(String liveID, String anchorId, boolean autoRenewal) {

        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.liveFans(liveID, anchorId, autoRenewal);
            AppExecutors.getInstance().mainThread().post(() -> {
                switch (result.code) {
                    case "0":
                        ToastUtils.showShortToast(getContext(), "加入成功");
                        dismiss();
                        break;
                    case "JM160001":
                    case "JM160006":
                        ToastUtils.showShortToast(getContext(), "余额不足");
                        dismiss();
                        RechargeCoinView rechargeCoinView = new RechargeCoinView();
                        rechargeCoinView.show(getContext());
                        break;
                    default:
                        ToastUtils.showShortToast(getContext(), result.message);
                        break;
                }
            });
        });

    }


    //     取消关注
    private void unfollow() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Replies here use BaseResp, so the outcome is read from ERRORCODE and MESSAGE rather
            // than code and message; the request carries only the room's liveID.
            BaseResp result = NetWrapper.unfollowAnchor(liveID);
            AppExecutors.getInstance().mainThread().post(() -> {
                switch (result.ERRORCODE) {
                    case "0":
                        ToastUtils.showShortToast(getContext(), "取消关注成功");
                        dismiss();
                        break;
                    default:
                        ToastUtils.showShortToast(getContext(), result.MESSAGE);
                        break;
                }
            });
        });

    }
}
