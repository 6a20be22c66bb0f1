/*
 * A membership home screen for one membership scope. It reads the scope and agreement strings from
 * its arguments and picks a scope-specific set of colors and drawables. It then starts two
 * background network loads, one for the user's profile and one for the purchasable member types,
 * and posts each result to the main thread to update the views. Tapping a type in the horizontal
 * list changes the shared selectedType and redraws the benefits panel. The pay button opens a pay
 * dialog for that type and reloads the profile once the dialog is destroyed.
 */
package org.cyridor.hello.member;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.bean.CommunityUserInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.databinding.FragmentNoGroupedMemberHomeBinding;
import org.cyridor.hello.member.model.MemberHomeResParams;
import org.cyridor.hello.member.model.MemberTypesResp;
import org.cyridor.hello.member.model.WechatInfoResp;
import org.cyridor.hello.util.DateUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.ViewHelper;

public class NoGroupedMemberHomeFragment extends BaseSupportFragment {
    /**
     * Colors and drawables for the current scope, built once by initRes. The profile callback, the
     * adapter binding and initBenefits all read it, so it must be set before any of them runs.
     */
    private MemberHomeResParams pageParams;
    private FragmentNoGroupedMemberHomeBinding binding;
    /**
     * Written on the network thread and then read inside the runnable posted to the main thread.
     * Because the post happens after the assignment, the read sees the new value.
     */
    MemberTypesResp memberTypesResp;
    /**
     * Stays null until the type list loads, and pay() refuses to proceed while it is null. It
     * points at the same object held in the adapter's list, so setting isSelected through either
     * reference changes both.
     */
    private MemberTypesResp.MemberType selectedType = null;

    /**
     * Stores the three strings under the keys that onViewCreated reads back, so the fragment
     * should be created through this factory.
     */
    public static NoGroupedMemberHomeFragment newInstance(String scope, String agreementKey, String agreementTitle) {
        Bundle args = new Bundle();
        args.putString("scope", scope);
        args.putString("agreementKey", agreementKey);
        args.putString("agreementTitle", agreementTitle);
        NoGroupedMemberHomeFragment fragment = new NoGroupedMemberHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Filled from the arguments in onViewCreated. A default is used when a key is missing.
     */
    private String scope, agreementKey, agreementTitle;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework attaches the returned root
        // itself.
        binding = FragmentNoGroupedMemberHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default scope "gold" matches neither named branch in initRes, so it gets the default
        // resource set.
        scope = getArguments().getString("scope", "gold");
        agreementKey = getArguments().getString("agreementKey", "key");
        agreementTitle = getArguments().getString("agreementTitle", "没有标题");
        // initRes must run before the two loads below, because their main-thread callbacks
        // dereference pageParams.
        initRes();
        getMemberInfo();
        getMemberTypes();
        binding.btnPay.setOnClickListener(v -> pay());
    }

    /**
     * Fetches the current account's community profile off the main thread. It switches the page
     * between member and non-member layout depending on whether any VIP entry matches this
     * fragment's scope. pay() calls it again after the pay dialog closes, to refresh the status.
     */
    private void getMemberInfo() {
        String id = PersistenceProfile.getInstance().getAccountID(activity);
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result info = NetWrapper.getUserCommunityInfo(id);
            // Only code "0" updates the UI. Any other code leaves the views exactly as they were.
            if ("0".equals(info.code)) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    CommunityUserInfo user = GsonUtils.gsonToBean(info.msg, CommunityUserInfo.class);
                    // A body that does not parse leaves the views unchanged, the same as a failed
                    // request.
                    if (user == null) {
                        return;
                    }
                    ImageLoaderUtils.loadWithError(activity, user.headPic, binding.civAvatar);
                    binding.tvName.setText(user.nickName);
                    //获取正式会员有效期。
                    if (user.vipInfos != null && !user.vipInfos.isEmpty()) {
                        //有会员类型
                        Optional<CommunityUserInfo.VipInfo> optional = user.vipInfos.stream().filter(e -> scope.equals(e.memberLvScope)).findFirst();

                        // Takes the first VIP entry whose memberLvScope equals scope. For example,
                        // with scope "insurance" and entries scoped gold and then insurance, the
                        // insurance entry is chosen.
                        if (optional.isPresent()) {
                            CommunityUserInfo.VipInfo vipInfo = optional.get();
                            binding.ivVip.setImageResource(pageParams.vipRes);
                            binding.tvNotVip.setVisibility(View.GONE);
                            binding.llExpired.setVisibility(View.VISIBLE);
                            binding.tvWelfare.setVisibility(View.VISIBLE);
                            binding.ivService.setVisibility(View.VISIBLE);

                            // The welfare list is built from every VIP entry the user holds, not
                            // just the matching one. Titles and levels go into parallel lists that
                            // share the same index.
                            binding.tvWelfare.setOnClickListener(v -> {
                                Intent intent = new Intent(activity, MemberWelfareListActivity.class);
                                ArrayList<String> titles = new ArrayList<>(), levels = new ArrayList<>();
                                user.vipInfos.forEach(e -> {
                                    titles.add(e.memberLvName);
                                    levels.add(e.memberLv);
                                });
                                intent.putStringArrayListExtra("titles", titles);
                                intent.putStringArrayListExtra("levels", levels);
                                startActivity(intent);
                            });

                            //自定义头像框的VIP状态
                            binding.vflAvatar.setVip(true);
                            // The member path passes true with the entry's end date, while the
                            // non-member path below passes false and 0.
                            MemberUtil.setVip(true, vipInfo.endDate);
                            binding.tvMemberType.setTextColor(pageParams.memberColor1);
                            binding.tvMemberType.setText(vipInfo.memberLvName);
                            binding.tvExpired.setTextColor(pageParams.memberColor2);
                            binding.tvExpired.setText(DateUtil.secondToDateString(vipInfo.endDate) + " 到期");
                            binding.llExpired2.setVisibility(View.GONE);
                            // The service-config request is made only for members, because the
                            // service icon is visible only for them. The return skips the
                            // non-member styling below.
                            getService();
                            return;
                        }
                    }
                    //不是会员
                    binding.ivVip.setImageResource(R.drawable.member_not_vip);
                    binding.vflAvatar.setVip(false);
                    MemberUtil.setVip(false, 0L);
                    binding.llExpired.setVisibility(View.GONE);
                    binding.llExpired2.setVisibility(View.GONE);
                    binding.tvNotVip.setVisibility(View.VISIBLE);
                    binding.tvWelfare.setVisibility(View.GONE);
                    binding.ivService.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * Loads the member types for the scope and builds the horizontal selector. An error code or an
     * empty result leaves the list without an adapter, and selectedType stays null.
     */
    private void getMemberTypes() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            memberTypesResp = NetWrapper.getMemberTypes(scope);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(memberTypesResp.ERRORCODE)) {
                    if (!memberTypesResp.RESULT.isEmpty()) {
                        // The first type is preselected so its benefits are visible at once and
                        // pay() works without a tap.
                        selectedType = memberTypesResp.RESULT.get(0);
                        selectedType.isSelected = true;
                        initBenefits(memberTypesResp.RESULT.get(0).benefitsDisplay, memberTypesResp.RESULT.get(0).description);
                        BaseRecyclerAdapter adapter = new MemberTypeAdapter(R.layout.item_member_type, false);
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        binding.rvMember.setLayoutManager(manager);
                        binding.rvMember.setAdapter(adapter);
                        // Adds a 15dp left gap to every item except position 0, so that items are
                        // spaced apart but the first one sits flush with the start.
                        binding.rvMember.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                if (parent.getChildLayoutPosition(view) != 0) {
                                    outRect.left = ViewHelper.dp2px(activity, 15);
                                }
                            }
                        });
                        // The list is handed over only after the layout manager, adapter and
                        // decoration are in place.
                        adapter.loadMore(memberTypesResp.RESULT);
                    }
                }
            });
        });
    }

    /**
     * Fetches the customer-service config. The service icon gets a click listener only when the
     * response code is "0"; otherwise tapping it does nothing.
     */
    private void getService() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            WechatInfoResp resp = NetWrapper.getVipCustomerServiceConfig();
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(resp.ERRORCODE)) {
                    binding.ivService.setOnClickListener(v -> {
                        new MemberWechatInfoDialog(resp).show(getChildFragmentManager(), "");
                    });
                }
            });
        });
    }

    private void pay() {
        if (selectedType == null) {
            ToastUtils.showShortToast(activity, "请选择一种会员");
            return;
        }

        // The dialog receives the same MemberType object that the list highlights, along with the
        // agreement strings from the arguments.
        MemberPayDialog dialog = new MemberPayDialog(selectedType, agreementKey, agreementTitle);
        dialog.show(getChildFragmentManager(), "");
        // The observer fires on the dialog's ON_DESTROY whatever the outcome, so the profile is
        // reloaded after every close, paid or not.
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Log.d(">>>>", "dismiss");
                getMemberInfo();
            }
        });
    }

    /**
     * An inner class, so binding can read pageParams and a click can write selectedType and call
     * initBenefits on the enclosing fragment.
     */
    class MemberTypeAdapter extends BaseRecyclerAdapter<MemberTypesResp.MemberType> {

        public MemberTypeAdapter(int layoutId, boolean needMatchParent) {
            super(layoutId, needMatchParent);
        }

        @Override
        protected void onBindViewHolder(SmartViewHolder holder, MemberTypesResp.MemberType model, int position) {
            holder.textAndColor(R.id.tvName, model.memberTypeName, pageParams.currPriceColor);

            // Prices arrive in hundredths. For example, a typePrice of 1990 becomes 19.9 before it
            // is formatted with the "####.##" pattern.
            BigDecimal bigDecimal = new BigDecimal(model.typePrice * 1.0f / 100);
            holder.textAndColor(R.id.tvCurrentPrice, StringUtils.formatCurrency("####.##", bigDecimal), pageParams.currPriceColor);

            TextView tvOriginalPrice = holder.findView(R.id.tvOriginalPrice);
            tvOriginalPrice.setTextColor(pageParams.originalPriceColor);
            // When the original price equals the current price, the struck-through line is hidden.
            // Otherwise it is shown with a ￥ prefix and a strike-through paint flag.
            if (model.typeOriginalPrice == model.typePrice) {
                tvOriginalPrice.setVisibility(View.GONE);
            } else {
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginalPrice.setText("￥" + StringUtils.formatCurrency("####.##", new BigDecimal(model.typeOriginalPrice * 1.0f / 100)));
            }

            // A count of 1 is omitted. So 1 with "month" gives "/月", and 3 with "month" gives
            // "/3月". An unrecognised unit leaves only the slash and the number, such as "/3".
            String typeDuration = "/" + (model.typeDurationNum == 1 ? "" : model.typeDurationNum);
            if ("month".equals(model.typeDurationUnit)) {
                typeDuration += "月";
            } else if ("year".equals(model.typeDurationUnit)) {
                typeDuration += "年";
            } else if ("day".equals(model.typeDurationUnit)) {
                typeDuration += "天";
            }
            holder.textAndColor(R.id.tvYear, typeDuration, pageParams.currPriceColor);

            View flTypeView = holder.findView(R.id.flType0);
            TextView tvDesc = holder.findView(R.id.tvDesc);
            // Every bind resets both the background and the description style, because recycled
            // views would otherwise keep the previous item's look.
            if (model.isSelected) {
                flTypeView.setBackgroundResource(pageParams.borderColor);
                holder.textAndColor(R.id.tvDesc, model.memberTypeDesc, pageParams.descSelectedColor);
                tvDesc.setBackgroundResource(pageParams.descSelectedBg);
            } else {
                flTypeView.setBackgroundResource(R.drawable.shape_10_corner_ececec_stroke);
                holder.textAndColor(R.id.tvDesc, model.memberTypeDesc, pageParams.descColor);
                tvDesc.setBackground(null);
            }

            // Walks the whole list, selects each entry whose id matches the tapped one and
            // deselects the rest. If ids repeat, every match is marked and selectedType ends on
            // the last one. The benefits panel and all rows are then redrawn.
            holder.setItemClick(v -> {
                getAll().forEach(memberType -> {
                    Log.d(">>>>", "..." + memberType.id + " " + model.id);
                    if (memberType.id == model.id) {
                        memberType.isSelected = true;
                        selectedType = memberType;
                    } else {
                        memberType.isSelected = false;
                    }
                });
                initBenefits(model.benefitsDisplay, model.description);
                notifyDataSetChanged();
            });
        }
    }

    /**
     * 调整需要显示的权益
     */
    private void initBenefits(List<MemberTypesResp.BenefitsDisplay> displays, String description) {
        // Entries with type 1 go to the two icon slots, and only the first two of them are shown.
        // Every other entry goes to the grid.
        List<MemberTypesResp.BenefitsDisplay> hasIcons = new ArrayList<>();
        List<MemberTypesResp.BenefitsDisplay> noIcons = new ArrayList<>();

        // Both slots are hidden first, so slots filled for a previously selected type do not stay
        // visible. INVISIBLE keeps their space in the layout.
        binding.clProfit0.setVisibility(View.INVISIBLE);
        binding.clProfit1.setVisibility(View.INVISIBLE);

        // With a null list only the grid is hidden. The description, images and button background
        // below are still applied.
        if (displays == null) {
            binding.gridView.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < displays.size(); i++) {
                if (displays.get(i).type == 1) {
                    hasIcons.add(displays.get(i));
                } else {
                    noIcons.add(displays.get(i));
                }
            }

            if (!hasIcons.isEmpty()) {
                binding.clProfit0.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImageView(activity, hasIcons.get(0).icon, binding.ivProfit0);
                binding.tvProfit0.setText(hasIcons.get(0).title);
                binding.tvProfitDesc0.setText(hasIcons.get(0).description);
            }

            if (hasIcons.size() > 1) {
                binding.clProfit1.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImageView(activity, hasIcons.get(1).icon, binding.ivProfit1);
                binding.tvProfit1.setText(hasIcons.get(1).title);
                binding.tvProfitDesc1.setText(hasIcons.get(1).description);
            }

            if (!noIcons.isEmpty()) {
                binding.gridView.setVisibility(View.VISIBLE);
                MemberProfitAdapter adapter = new MemberProfitAdapter(activity, noIcons, pageParams.currPriceColor, pageParams.originalPriceColor);
                binding.gridView.setAdapter(adapter);
            } else {
                binding.gridView.setVisibility(View.GONE);
                // The adapter is removed as well as hidden, so a grid built for an earlier type
                // does not keep that type's data.
                binding.gridView.setAdapter(null);
            }
        }

        binding.tvDesc1.setText(description);
        binding.ivMiddle.setImageResource(pageParams.middleImgRes);
        binding.ivBottom.setImageResource(pageParams.bottomImgRes);
        binding.btnPay.setBackgroundResource(pageParams.buttonBgRes);
    }

    /**
     * Chooses the resource set by exact scope string. Any value other than "insurance" or
     * "freightForwarder" falls to the last branch.
     */
    void initRes() {
        if ("insurance".equals(scope)) {
            pageParams = new MemberHomeResParams(Color.TRANSPARENT, R.drawable.vip_member_insurance, 0xFF154677, 0xFF7094B9, 0xFF666666, 0xFF5E738B, 0xFF4A6C94, Color.WHITE,
                    R.drawable.shape_10_radius_f5faff_solid_ff00489d_stroke_sub, R.drawable.shape_10_radius_f5faff_solid_ff00489d_stroke,
                    R.drawable.member_insurance_middle, R.drawable.member_insurance_bottom, R.drawable.bg_member_insurance_pay);
        } else if ("freightForwarder".equals(scope)) {
            pageParams = new MemberHomeResParams(Color.TRANSPARENT, R.drawable.vip_member_promotion, 0xFF1D0065, 0xFF9389AD, 0xFF1D0065, 0xFF9389AD, 0xFF4E4A94, Color.WHITE,
                    R.drawable.shape_10_radius_f7f5ff_solid_1d009c_stroke_sub, R.drawable.shape_10_radius_f7f5ff_solid_1d009c_stroke,
                    R.drawable.member_promotion_middle, R.drawable.member_promotion_bottom, R.drawable.bg_member_promotion_pay);
        } else {
            pageParams = new MemberHomeResParams(Color.TRANSPARENT, R.drawable.member_vip, 0xFF5E2D11, 0xFF666666, 0xFF884200, 0xFFAB9988, 0xFF9D7D5E, Color.WHITE,
                    R.drawable.shape_10_radius_faf5f0_solid_ffe196_stroke_sub, R.drawable.shape_10_radius_faf5f0_solid_ffe196_stroke,
                    R.drawable.member_middle, R.drawable.member_bottom, R.drawable.bg_member_pay);
        }
    }
}
