/*
 * Builds a membership purchase page for one scope. It reads the scope and agreement arguments,
 * picks a colour and drawable set for that scope, then loads the user's profile and the scope's
 * membership types on the network pool and applies each result on the main thread. The profile
 * decides whether the header shows the member state for this scope or the non-member state.
 * Membership types are laid out as one horizontal list per category. Tapping a card selects it
 * across every list and opens a benefits dialog, whose callback opens the pay dialog; when that
 * dialog is destroyed, the profile is reloaded.
 */
package org.cyridor.hello.member;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.util.ScreenUtil;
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
import org.cyridor.hello.databinding.FragmentMemberHomeBinding;
import org.cyridor.hello.member.model.MemberHomeResParams;
import org.cyridor.hello.member.model.MemberTypesResp;
import org.cyridor.hello.member.model.MemberTypesWithCategoryResp;
import org.cyridor.hello.member.model.WechatInfoResp;
import org.cyridor.hello.util.DateUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.ViewHelper;

public class MemberHomeFragment extends BaseSupportFragment {

    /**
     * Set in onCreateView. All UI updates go through it, including those posted back from network
     * work.
     */
    private FragmentMemberHomeBinding binding;
    private String scope;
    private MemberHomeResParams pageParams;

    /**
     * Agreement key and title are not used on this page; pay() hands them unchanged to the pay
     * dialog.
     */
    private String agreementKey;
    private String agreementTitle;
    /**
     * Last categorized type response. The card click handler walks its categories to clear every
     * selection, which works because the adapters are built only after this field is assigned.
     */
    MemberTypesWithCategoryResp memberTypesResp;

    /**
     * Stores the three values as arguments. onViewCreated reads them back with fallbacks, so a
     * null value here becomes the fallback there.
     */
    public static MemberHomeFragment newInstance(String scope, String agreementKey, String agreementTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("scope", scope);
        bundle.putString("agreementKey", agreementKey);
        bundle.putString("agreementTitle", agreementTitle);
        MemberHomeFragment f = new MemberHomeFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Holds one adapter per category that is shown, filled by getMemberTypesWithCategory. A card
     * click notifies each of them so cards in other categories redraw as unselected.
     */
    List<BaseRecyclerAdapter<MemberTypesResp.MemberType>> adapters = new ArrayList<>();
    /**
     * Type chosen by the last card tap. It stays null until a tap, and pay() refuses to continue
     * while it is null.
     */
    private MemberTypesResp.MemberType selectedType = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMemberHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getString with a fallback also covers a key stored as null, so newInstance(null, ...)
        // yields the "gold" scope, which initRes styles with its default branch.
        this.scope = getArguments().getString("scope", "gold");
        this.agreementKey = getArguments().getString("agreementKey", "key");
        this.agreementTitle = getArguments().getString("agreementTitle", "没有标题");
        // Must run before the two loads, since both the header code and the card binder read
        // pageParams.
        initRes();
        getMemberInfo();
        // The two requests run in parallel and may finish in either order; one fills the header,
        // the other fills llMembers and llBenefits.
        getMemberTypesWithCategory();
    }

    /**
     * Loads the community profile for the stored account id. A code other than "0", or a body that
     * parses to null, leaves the header as it is. pay() calls this again after its dialog is
     * destroyed, so a new membership shows at once.
     */
    private void getMemberInfo() {
        String jid = PersistenceProfile.getInstance().getAccountID(activity);
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result res = NetWrapper.getUserCommunityInfo(jid);
            if (!"0".equals(res.code)) {
                return;
            }
            AppExecutors.getInstance().mainThread().post(() -> {
                CommunityUserInfo userInfo = GsonUtils.gsonToBean(res.msg, CommunityUserInfo.class);
                if (userInfo == null) {
                    return;
                }
                ImageLoaderUtils.loadWithError(activity, userInfo.headPic, binding.civAvatar);
                binding.tvName.setText(userInfo.nickName);
                if (userInfo.vipInfos == null || userInfo.vipInfos.isEmpty()) {
                    // 不是vip
                } else {
                    // 已经是vip
                    Optional<CommunityUserInfo.VipInfo> first = userInfo.vipInfos.stream().filter(it -> scope.equals(it.memberLvScope)).findFirst();
                    // Only the first membership whose memberLvScope equals this page's scope
                    // counts. With none, including a user who is a member only in another scope,
                    // control drops out of both ifs to the non-member layout below.
                    if (first.isPresent()) {
                        CommunityUserInfo.VipInfo vipInfo = first.get();
                        binding.ivVip.setImageResource(pageParams.vipRes);
                        binding.tvNotVip.setVisibility(View.GONE);
                        binding.llExpired.setVisibility(View.VISIBLE);
                        binding.tvWelfare.setVisibility(View.VISIBLE);
                        binding.ivService.setVisibility(View.VISIBLE);

                        // The welfare list gets every membership of the user, not only this
                        // scope's, as two parallel lists where titles[i] and levels[i] come from
                        // the same entry.
                        binding.tvWelfare.setOnClickListener(v -> {
                            Intent intent = new Intent(activity, MemberWelfareListActivity.class);
                            ArrayList<String> titles = new ArrayList<>();
                            ArrayList<String> levels = new ArrayList<>();
                            userInfo.vipInfos.forEach(it -> {
                                titles.add(it.memberLvName);
                                levels.add(it.memberLv);
                            });
                            intent.putStringArrayListExtra("titles", titles);
                            intent.putStringArrayListExtra("levels", levels);
                            startActivity(intent);
                        });
                        binding.vflAvatar.setVip(true);
                        // Records member status with the end date; the non-member path below
                        // resets it with false and 0.
                        MemberUtil.setVip(true, vipInfo.endDate);
                        binding.tvMemberType.setTextColor(pageParams.memberColor1);
                        binding.tvMemberType.setText(vipInfo.memberLvName);
                        binding.tvExpired.setTextColor(pageParams.memberColor2);
                        binding.tvExpired.setText(DateUtil.secondToDateString(vipInfo.endDate) + " 到期");
                        binding.llExpired2.setVisibility(View.GONE);

                        // 获取客服
                        getService();
                        // Returning here skips the non-member reset below. The service icon gets
                        // its click handler only on this path, through getService.
                        return;
                    }
                }
                // Reached when there are no memberships, an empty list, or none in this scope. It
                // hides the expiry rows, welfare link and service icon, and clears the stored
                // status.
                binding.ivVip.setImageResource(R.drawable.member_not_vip);
                binding.vflAvatar.setVip(false);
                MemberUtil.setVip(false, 0);
                binding.llExpired.setVisibility(View.GONE);
                binding.llExpired2.setVisibility(View.GONE);
                binding.tvNotVip.setVisibility(View.VISIBLE);
                binding.tvWelfare.setVisibility(View.GONE);
                binding.ivService.setVisibility(View.GONE);
            });
        });
    }

    /**
     * Flat variant of the type list: one horizontal list, 150dp high, holding every type for the
     * scope, with the first type marked selected before binding. It replaces whatever llMembers
     * held.
     */
    private void getMemberTypes() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            MemberTypesResp res = NetWrapper.getMemberTypes(scope);
            AppExecutors.getInstance().mainThread().post(() -> {
                // An error code or an empty result returns before removeAllViews, so the previous
                // content stays on screen.
                if (!"0".equals(res.ERRORCODE)) {
                    return;
                }
                if (res.RESULT.isEmpty()) {
                    return;
                }
                res.RESULT.get(0).isSelected = true;

                binding.llMembers.removeAllViews();

                RecyclerView rv = new RecyclerView(activity);
                rv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.INSTANCE.dp2px(activity, 150)));

                BaseRecyclerAdapter<MemberTypesResp.MemberType> adapter = new MemberTypeAdapter(R.layout.item_member_type, false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(layoutManager);
                rv.setAdapter(adapter);

                // Adds a 15dp gap to the left of every card but the first, so the row starts flush
                // with its container.
                RecyclerView.ItemDecoration space = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        if (parent.getChildLayoutPosition(view) != 0) {
                            outRect.left = ViewHelper.dp2px(activity, 15);
                        }
                    }
                };
                rv.addItemDecoration(space);
                binding.llMembers.addView(rv);
                adapter.loadMore(res.RESULT);
            });
        });
    }

    /**
     * Fetches the scope's types grouped by category and, on the main thread, replaces llMembers
     * with one titled horizontal list per category. The response is kept in memberTypesResp
     * because card clicks use it to clear selections in every category.
     */
    private void getMemberTypesWithCategory() {
        adapters.clear();
        AppExecutors.getInstance().networkIO().execute(() -> {
            memberTypesResp = NetWrapper.getMemberTypesByCategory(scope);
            AppExecutors.getInstance().mainThread().post(() -> {
                // An error code or an empty category list returns before any view changes, so
                // llBenefits and the old lists stay as they were.
                if (!"0".equals(memberTypesResp.ERRORCODE)) {
                    return;
                }
                if (memberTypesResp.RESULT.categories.isEmpty()) {
                    return;
                }

                // llBenefits is hidden as soon as categories arrive, even if every category later
                // turns out to have no types.
                binding.llBenefits.setVisibility(View.GONE);

                binding.llMembers.removeAllViews();


                for (int i = 0; i < memberTypesResp.RESULT.categories.size(); i++) {
                    MemberTypesWithCategoryResp.MemberTypeWithCategory category = memberTypesResp.RESULT.categories.get(i);
                    // Categories with null or empty type lists add nothing, not even the spacer.
                    if (category.vipMemberTypes == null || category.vipMemberTypes.isEmpty()) {
                        continue;
                    }
                    // A 1px-wide, 6dp-high spacer goes above each category that is shown,
                    // including the first.
                    View v = new View(activity);
                    v.setLayoutParams(new LinearLayout.LayoutParams(1, ScreenUtil.INSTANCE.dp2px(activity, 6)));
                    binding.llMembers.addView(v);

                    // Inflated with a null parent, so the root's XML layout attributes are not
                    // applied; addView gives it the container's default params.
                    View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_member_types_with_category, null, false);
                    TextView tvName = itemView.findViewById(R.id.tvName);
                    tvName.setText(category.name);
                    if (TextUtils.isEmpty(category.name)) {
                        tvName.setVisibility(View.GONE);
                    } else {
                        tvName.setVisibility(View.VISIBLE);
                    }

                    RecyclerView rv = itemView.findViewById(R.id.rv);
                    // No layout manager is set here, so the rv in the inflated layout must already
                    // have one for cards to appear.
                    BaseRecyclerAdapter<MemberTypesResp.MemberType> adapter = new MemberTypeAdapter(R.layout.item_member_type, false);
                    rv.setAdapter(adapter);

                    // Same 15dp left gap for every card but the first, as in the flat list.
                    RecyclerView.ItemDecoration space = new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            if (parent.getChildLayoutPosition(view) != 0) {
                                outRect.left = ViewHelper.dp2px(activity, 15);
                            }
                        }
                    };
                    rv.addItemDecoration(space);
                    adapter.loadMore(category.vipMemberTypes);

                    binding.llMembers.addView(itemView);

                    // Registered so the click handler can notify this list after a selection
                    // change.
                    adapters.add(adapter);
                }
            });
        });
    }

    /**
     * Binds one membership type card, colouring it from pageParams. A tap makes the card the only
     * selected type across all categories.
     */
    class MemberTypeAdapter extends BaseRecyclerAdapter<MemberTypesResp.MemberType> {

        public MemberTypeAdapter(int layoutResId, boolean needMatchParent) {
            super(layoutResId, needMatchParent);
        }

        @Override
        protected void onBindViewHolder(SmartViewHolder helper, MemberTypesResp.MemberType item, int position) {
            helper.textAndColor(R.id.tvName, item.memberTypeName, pageParams.currPriceColor);

            // Prices arrive in hundredths, so a typePrice of 9900 becomes 99.0 before it is
            // formatted with the "####.##" pattern.
            BigDecimal price = new BigDecimal(item.typePrice * 1.0f / 100);
            helper.textAndColor(R.id.tvCurrentPrice, StringUtils.formatCurrency("####.##", price), pageParams.currPriceColor);

            TextView tvOriPrice = helper.findView(R.id.tvOriginalPrice);
            tvOriPrice.setTextColor(pageParams.originalPriceColor);
            // The struck-through original price shows only when it differs from the current price;
            // equal values hide it.
            if (item.typeOriginalPrice == item.typePrice) {
                tvOriPrice.setVisibility(View.GONE);
            } else {
                tvOriPrice.setVisibility(View.VISIBLE);
                tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriPrice.setText("￥" + StringUtils.formatCurrency("####.##", new BigDecimal(item.typeOriginalPrice * 1.0f / 100)));
            }

            // A count of 1 leaves out the number, so 1 month gives "/月" and 3 months gives "/3月".
            // An unknown unit leaves only "/3".
            String duration = "/" + (item.typeDurationNum == 1 ? "" : item.typeDurationNum);
            Log.d(">>>>", item.typeDurationNum + " " + (item.typeDurationNum == 1) + " " + duration);
            if ("month".equals(item.typeDurationUnit)) {
                duration += "月";
            } else if ("year".equals(item.typeDurationUnit)) {
                duration += "年";
            } else if ("day".equals(item.typeDurationUnit)) {
                duration += "天";
            }
            helper.textAndColor(R.id.tvYear, duration, pageParams.currPriceColor);


            View flTypeView = helper.findView(R.id.flType0);
            TextView descTV = helper.findView(R.id.tvDesc);
            // Selected cards use the scope's border drawable and a highlighted description; the
            // others get the neutral stroke and no description background. Both branches set every
            // property because holders are recycled.
            if (item.isSelected) {
                flTypeView.setBackgroundResource(pageParams.borderColor);
                helper.textAndColor(R.id.tvDesc, item.memberTypeDesc, pageParams.descSelectedColor);
                descTV.setBackgroundResource(pageParams.descSelectedBg);
            } else {
                flTypeView.setBackgroundResource(R.drawable.shape_10_corner_ececec_stroke);
                helper.textAndColor(R.id.tvDesc, item.memberTypeDesc, pageParams.descColor);
                descTV.setBackground(null);
            }
            // First clears isSelected on every type in every category of memberTypesResp, since
            // each category has its own adapter. Then it marks the tapped id within this adapter's
            // items and records that type in selectedType.
            helper.setItemClick(v -> {
                memberTypesResp.RESULT.categories.forEach(category -> {
                    if (category.vipMemberTypes == null) {
                        return;
                    }
                    category.vipMemberTypes.forEach(memberType -> {
                        memberType.isSelected = false;
                    });
                });
                getAll().forEach(memberType -> {
                    Log.d(">>>>", "..." + memberType.id + " " + item.id);
                    if (memberType.id == item.id) {
                        memberType.isSelected = true;
                        selectedType = memberType;
                    } else {
                        memberType.isSelected = false;
                    }
                });

                // The benefits dialog gets the tapped card's details and pageParams. Its callback
                // runs pay(), which by then sees the selectedType set by the loop above.
                MemberBenefitsDialog.Companion.newInstance((ArrayList) item.benefitsDisplay, item.description, item.memberTypeName, pageParams, () -> {
                    pay();
                }).show(getChildFragmentManager(), "");

                // Redraws every category's list so the previous selection in any other list loses
                // its highlight.
                adapters.forEach(adapter -> {
                    adapter.notifyDataSetChanged();
                });
            });
        }
    }

    /**
     * Fetches the customer service config. On code "0", the service icon opens a dialog built from
     * that response; on any other code, no handler is attached.
     */
    private void getService() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            WechatInfoResp res = NetWrapper.getVipCustomerServiceConfig();
            AppExecutors.getInstance().mainThread().post(() -> {
                if (!"0".equals(res.ERRORCODE)) {
                    return;
                }
                binding.ivService.setOnClickListener(v -> {
                    new MemberWechatInfoDialog(res).show(getChildFragmentManager(), "");
                });
            });
        });
    }


    /**
     * Opens the pay dialog for the chosen type and watches its lifecycle. When the dialog is
     * destroyed, whatever the outcome, the profile is reloaded so the header reflects any new
     * membership.
     */
    private void pay() {
        if (selectedType == null) {
            ToastUtils.showShortToast(activity, "请选择一种会员");
            return;
        }
        MemberPayDialog dialog = new MemberPayDialog(selectedType, this.agreementKey, this.agreementTitle);
        dialog.show(getChildFragmentManager(), "");
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Log.d(">>>>", "dismiss");
                getMemberInfo();
            }
        });
    }

    /**
     * Chooses the page palette by scope. "insurance" and "freightForwarder" each get their own
     * set, and any other value, including the "gold" fallback, gets the default set. Every branch
     * assigns pageParams, so later code can read it without a null check.
     */
    void initRes() {
        if ("insurance".equals(scope)) {
            pageParams = new MemberHomeResParams(0, R.drawable.vip_member_insurance,
                    0xFF154677, 0xFF7094B9, 0xFF666666,
                    0xFF5E738B, 0xFF4A6C94, 0xFFFFFFFF,
                    R.drawable.shape_10_radius_f5faff_solid_ff00489d_stroke_sub,
                    R.drawable.shape_10_radius_f5faff_solid_ff00489d_stroke,
                    R.drawable.member_insurance_middle,
                    R.drawable.member_insurance_bottom,
                    R.drawable.bg_member_insurance_pay
            );
        } else if ("freightForwarder".equals(scope)) {
            pageParams = new MemberHomeResParams(0, R.drawable.vip_member_promotion,
                    0xFF1D0065, 0xFF9389AD, 0xFF1D0065,
                    0xFF9389AD, 0xFF4E4A94, 0xFFFFFFFF,
                    R.drawable.shape_10_radius_f7f5ff_solid_1d009c_stroke_sub,
                    R.drawable.shape_10_radius_f7f5ff_solid_1d009c_stroke,
                    R.drawable.member_promotion_middle,
                    R.drawable.member_promotion_bottom,
                    R.drawable.bg_member_promotion_pay
            );
        } else {
            pageParams = new MemberHomeResParams(0, R.drawable.member_vip,
                    0xFF5E2D11, 0xFF666666, 0xFF884200,
                    0xFFAB9988, 0xFF9D7D5E, 0xFFFFFFFF,
                    R.drawable.shape_10_radius_faf5f0_solid_ffe196_stroke_sub,
                    R.drawable.shape_10_radius_faf5f0_solid_ffe196_stroke,
                    R.drawable.member_middle,
                    R.drawable.member_bottom,
                    R.drawable.bg_member_pay
            );
        }
    }
}
