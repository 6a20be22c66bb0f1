/*
 * Shows one shop's details in a bottom sheet over a map: its name, distance from the user,
 * address, hours, brand and scope tags, and the first voucher, package and activity offer. The
 * shop, the user's BD-09 position and two callbacks come in through the constructor. When the view
 * is created, background loads start for the contact phone and the offers, while the fixed fields
 * are filled at once. Offer groups become visible and the sheet is expanded again as results
 * arrive. Buttons toggle the favourite on the server, dial the phone, pass both points to the
 * route callback, or start turn-by-turn navigation.
 */
package org.cyridor.hello.chat.popupwindw;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cyridor.library.gps.GpsUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.text.CenterImageSpan;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.map.MapNaviFactory;
import org.cyridor.hello.chat.map.MapNaviGuideActivity;
import org.cyridor.hello.chat.model.ActivityUserList;
import org.cyridor.hello.chat.model.NewShopInfoList;
import org.cyridor.hello.chat.model.ProductUserList;
import org.cyridor.hello.chat.model.UserShopInfo;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.databinding.ViewShowShopInfoBinding;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.util.BaiduUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.Utils;

public class ShopInfoDialogFragment extends BaseBottomSheetDialogFragment {
    private ViewShowShopInfoBinding binding;
    /**
     * Shop being shown; every view and request reads it, so it must be set through the
     * four-argument constructor.
     */
    private NewShopInfoList.ShopInfo mapShopInfo;
    /**
     * Filled by shopInfo() on a network thread; it stays null until that request succeeds, and
     * callTel() treats null or empty as no contact.
     */
    private String phoneNum;
    /**
     * Local copy of the favourite state, seeded from the shop and flipped only after a successful
     * server call; it picks which request collect() sends.
     */
    private boolean isFavorite;
    /**
     * Receives the user's position and the shop's converted position when the route button is
     * tapped; may be null.
     */
    private BiConsumer<LatLng, LatLng> router;
    /**
     * Called with null from onDismiss() so the caller learns the sheet closed; may be null.
     */
    private Consumer<Void> dismiss;
    /**
     * User position in BD-09; null or (0, 0) leaves the distance empty.
     */
    private LatLng latLng;

    // Route-planning status messages
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1000, 1002 and 1003 only show a toast. 1002 also logs the bundle's
            // traffic_limit_info entry when a bundle is attached, and 8000 opens
            // MapNaviGuideActivity. The handler runs on the main looper, so the toasts and the
            // activity start happen on the UI thread.
            switch (msg.what) {
                case 1000:
                    ToastUtils.showShortToast(activity, "算路开始");
                    break;
                case 1002:
                    ToastUtils.showShortToast(activity, "算路成功");
                    Bundle bundle = (Bundle) msg.obj;
                    if (bundle != null) {
                        Log.e("OnSdkDemo", "info = " + bundle.getString("traffic_limit_info"));
                    }
                    break;
                case 1003:
                    ToastUtils.showShortToast(activity, "算路失败");
                    break;
                case 8000:
                    ToastUtils.showShortToast(activity, "进入导航");
                    activity.startActivity(new Intent(activity, MapNaviGuideActivity.class));
                    break;
            }
        }
    };

    /**
     * Lets the framework re-create the fragment; such an instance has no shop and is closed in
     * onCreate().
     */
    public ShopInfoDialogFragment() {
    }

    public ShopInfoDialogFragment(NewShopInfoList.ShopInfo mapShopInfo, LatLng latLng, BiConsumer<LatLng, LatLng> router, Consumer<Void> dismiss) {
        this.mapShopInfo = mapShopInfo;
        this.latLng = latLng;
        this.router = router;
        this.dismiss = dismiss;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        // Re-created by the system, the sheet has lost its shop, position and map callbacks, so
        // it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ViewShowShopInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These loads report back later from network threads, so the code below fills the fixed
        // views without waiting.
        shopInfo();
        getData();
        name();

        if (latLng != null && (latLng.latitude != 0 || latLng.longitude != 0)) {
            // Converts BD-09 to WGS-84 (arguments lon then lat; ret[0] is lon, ret[1] is lat)
            // before measuring against the shop's stored lat/lon. A zero in the result is treated
            // as a failed conversion.
            double[] ret = GpsUtils.bd09_To_Wgs84(latLng.longitude, latLng.latitude);
            if (ret.length >= 2 && ret[0] != 0 && ret[1] != 0) {
                int f = GpsUtils.calcDistance(ret[1], ret[0], mapShopInfo.location.lat, mapShopInfo.location.lon);
                // The distance is treated as metres: shifted three places to km and cut to two
                // decimals without rounding, so 12345 gives 12.34 and 3000 gives 3.00.
                BigDecimal bigDecimal = BigDecimal.valueOf(f).movePointLeft(3).setScale(2, BigDecimal.ROUND_DOWN);
                // A whole number prints without decimals, so 3.00 shows "3km" while 12.34 shows
                // "12.34km".
                if (bigDecimal.intValue() - bigDecimal.doubleValue() == 0) {
                    binding.tvDistance.setText(String.format("%skm", bigDecimal.intValue()));
                } else {
                    binding.tvDistance.setText(String.format("%skm", bigDecimal.doubleValue()));
                }
            } else {
                binding.tvDistance.setText("");
            }
        } else {
            binding.tvDistance.setText("");
        }
        ImageLoaderUtils.loadImageView(activity, mapShopInfo.cover, binding.ivIcon);
        binding.tvAddress.setText(String.format("%s-%s-%s", mapShopInfo.provinceName, mapShopInfo.cityName, mapShopInfo.areaName));
        binding.tvAddressDesc.setText(mapShopInfo.tspAddr);
        binding.tvBusinessHours.setText("营业时间: " + mapShopInfo.tspOT + " - " + mapShopInfo.tspCT);

        // Brand tags come first, then scope tags, in one horizontal list; with neither, the list
        // is left untouched.
        List<String> scope = new ArrayList<>();
        scope.addAll(mapShopInfo.tspBrand);
        scope.addAll(mapShopInfo.tspScope);
        if (!scope.isEmpty()) {
            binding.rvScope.setVisibility(View.VISIBLE);
            LinearLayoutManager layout = new LinearLayoutManager(activity);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvScope.setLayoutManager(layout);

            BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(R.layout.item_shop_scope) {
                @Override
                protected void onBindViewHolder(SmartViewHolder holder, final String model, final int position) {
                    holder.text(R.id.item_scope, model);
                }

                @Override
                public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_scope, parent, false), mListener);
                }
            };
            binding.rvScope.setItemAnimator(null);
            binding.rvScope.setAdapter(adapter);
            adapter.loadMore(scope);
            // The extra row can make the content taller, so the sheet is expanded again.
            updateBottomSheetHeight();
        }

        isFavorite = mapShopInfo.isFavorite;
        binding.btnCollect.setText(isFavorite ? "已收藏" : "收藏");
        binding.btnCollect.setDrawableTop(isFavorite ? R.drawable.ico_collect : R.drawable.ico_uncollect);
        // The initial button state mirrors the shop; later changes come only from collect().
        binding.btnCollect.setOnClickListener(v -> collect());
        binding.btnContact.setOnClickListener(v -> callTel());
        binding.btnShare.setOnClickListener(v -> {
        });
        binding.btnShowRoute.setOnClickListener(v -> {
                    // The shop position is converted with Utils.conversionCoordinates before it
                    // goes to the caller with the user's position; without a router the tap does
                    // nothing.
                    Optional.ofNullable(router).ifPresent(a -> a.accept(latLng, Utils.conversionCoordinates(mapShopInfo.location.lat, mapShopInfo.location.lon)));
                }
        );
        binding.btnNavigation.setOnClickListener(v -> {
                    MapNaviFactory.getInstance().initRoutePlanNode();
                    if (latLng == null) {
                        ToastUtils.showShortToast(activity, "无法获取当前位置");
                    } else if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                        double[] ret = GpsUtils.bd09_To_Wgs84(latLng.longitude, latLng.latitude);
                        BaiduUtil.routePlanToNavi(activity, new LatLng(ret[1], ret[0]), new LatLng(mapShopInfo.location.lat, mapShopInfo.location.lon), null);
                        dismiss();
                    } else {
                        ToastUtils.showShortToast(activity, "导航初始化中,请稍后重试");
                    }
                }
        );
        binding.ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Reports the close to the caller; when no callback was given nothing happens.
        Optional.ofNullable(dismiss).ifPresent(a -> a.accept(null));
    }

    private void name() {
        float textSize = binding.tvName.getTextSize();
        // Vertical gradient from the top of the text to one text-size down; CLAMP keeps the end
        // colour below that.
        Shader textShader = new LinearGradient(0, 0, 0, textSize,
                new int[]{
                        Color.parseColor("#FFE7166B"),
                        Color.parseColor("#FF821CED")
                }, null, Shader.TileMode.CLAMP);
        SpannableString string = new SpannableString(mapShopInfo.tspName);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The name is underlined both by a span and by the paint flag.
        string.setSpan(underlineSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvName.setPaintFlags(binding.tvName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvName.getPaint().setShader(textShader);
        binding.tvName.setText(string);
        binding.tvName.setOnClickListener(v -> {
            // Closes the sheet before opening the shop-detail page, with the shop id passed as a
            // query parameter.
            dismiss();
            UniappIniter.openRemoteWgt(activity, "__UNI__XXXXXXX", "pages/shop-detail/index?id=" + mapShopInfo.id);
        });
        if ("verified".equals(mapShopInfo.certificationStatus)) {
            Spannable spannable = new SpannableString("[img]认证");
            // The image span replaces the five characters of "[img]", leaving the label text after
            // it; unverified shops hide the label entirely.
            spannable.setSpan(new CenterImageSpan(activity, R.drawable.verified_shop), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvVerifiedShop.setText(spannable);
        } else {
            binding.tvVerifiedShop.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a shop type code to a display label; only "oil" has one, and every other value gives
     * the unknown label.
     */
    private String getShopType(String shopType) {
        switch (shopType) {
            case "oil":
                return "加油站";
            default:
                return "未知";
        }
    }

    private void collect() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Sends a cancel request when the shop is currently a favourite and an add request
            // otherwise. Any code other than "0" leaves the state and the button unchanged and
            // shows no message.
            JsonUtils.Result result = isFavorite ? NetWrapper.shopCancelFavorite(mapShopInfo.id) : NetWrapper.shopFavorite(mapShopInfo.id);
            if (!"0".equals(result.code)) {
                return;
            }
            // Flipped on the network thread before the UI post, so the posted toast and button
            // read the new value.
            isFavorite = !isFavorite;
            AppExecutors.getInstance().mainThread().post(() -> {
                ToastUtils.showShortToast(activity, isFavorite ? "收藏成功" : "已取消收藏");
                binding.btnCollect.setText(isFavorite ? "已收藏" : "收藏");
                binding.btnCollect.setDrawableTop(isFavorite ? R.drawable.ico_collect : R.drawable.ico_uncollect);
            });
        });
    }

    private void shopInfo() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Only the phone number is kept from this response; on failure phoneNum stays unset.
            JsonUtils.Result result = NetWrapper.getUserShopInfo(mapShopInfo.id);
            if (!"0".equals(result.code)) {
                return;
            }
            UserShopInfo userShopInfo = GsonUtils.gsonToBean(result.msg, UserShopInfo.class);
            phoneNum = userShopInfo.tspTel;
        });
    }

    private void callTel() {
        // Also covers the time before shopInfo() has finished.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShortToast(activity, "暂无联系方式");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setData(Uri.parse("tel:" + phoneNum));
        activity.startActivity(intent);
    }

    private void getData() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // The three queries run one after another on the same thread. Each asks for up to 10
            // items from offset 0 but shows only the first, and a failed or empty query leaves its
            // group untouched without stopping the next.
            JsonUtils.Result result = NetWrapper.productUserList(mapShopInfo.id, "voucher", 10, 0);
            if ("0".equals(result.code)) {
                ProductUserList productUserList = GsonUtils.gsonToBean(result.msg, ProductUserList.class);
                if (!productUserList.list.isEmpty()) {
                    ProductUserList.ProductUser first = productUserList.list.get(0);
                    AppExecutors.getInstance().mainThread().post(() -> {
                        binding.tvVoucherGroup.setVisibility(View.VISIBLE);
                        // Prices are in cents: 1250 prints as "12.50", so the text reads ￥12.50元.
                        // An original price of 0 gives no discount text, which also keeps
                        // calculateDiscount from dividing by zero.
                        binding.tvVoucherPrice.setText("￥" + String.format("%d.%02d", first.price / 100, first.price % 100) + "元");
                        binding.tvVoucherDiscount.setText(first.originalPrice == 0 ? "" : calculateDiscount(first.originalPrice, first.price));
                        binding.tvVoucherDesc.setText(first.name);
                    });
                }
            }

            result = NetWrapper.productUserList(mapShopInfo.id, "package", 10, 0);
            if ("0".equals(result.code)) {
                ProductUserList productUserList = GsonUtils.gsonToBean(result.msg, ProductUserList.class);
                if (!productUserList.list.isEmpty()) {
                    ProductUserList.ProductUser first = productUserList.list.get(0);
                    AppExecutors.getInstance().mainThread().post(() -> {
                        binding.tvPackageGroup.setVisibility(View.VISIBLE);
                        binding.tvPackagePrice.setText("￥" + String.format("%d.%02d", first.price / 100, first.price % 100) + "元");
                        binding.tvPackageDiscount.setText(first.originalPrice == 0 ? "" : calculateDiscount(first.originalPrice, first.price));
                        binding.tvPackageDesc.setText(first.name);
                    });
                }
            }

            result = NetWrapper.activityUserList(mapShopInfo.id, 10, 0);
            if ("0".equals(result.code)) {
                ActivityUserList activityUserList = GsonUtils.gsonToBean(result.msg, ActivityUserList.class);
                if (!activityUserList.list.isEmpty()) {
                    AppExecutors.getInstance().mainThread().post(() -> {
                        binding.tvActivityGroup.setVisibility(View.VISIBLE);
                        binding.tvActivityDesc.setText(activityUserList.list.get(0).name);
                    });
                }
            }

            // Posted after all the group updates, so the sheet expands to fit whichever groups
            // became visible.
            AppExecutors.getInstance().mainThread().post(this::updateBottomSheetHeight);
        });
    }

    private void updateBottomSheetHeight() {
        // Deferred to the root's queue so the root is attached. Its parent is the sheet container
        // that holds the BottomSheetBehavior, and that behavior is forced fully expanded.
        binding.getRoot().post(() -> {
            View parentView = (View) binding.getRoot().getParent();
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(parentView);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    /**
     * 计算折扣率（以字符串形式返回）
     *
     * @param originalPriceCents 原价（单位：分）
     * @param discountPriceCents 折后价格（单位：分）
     * @return 格式化的折扣率字符串（如 "8.5折"）
     * @throws ArithmeticException 如果原价为零
     */
    public static String calculateDiscount(int originalPriceCents, int discountPriceCents) {
        // The ratio is rounded half-up to four places and multiplied by ten, then rounded to two
        // places with trailing zeros dropped. For 850 of 1000 this gives 0.8500, 8.5000, 8.50 and
        // then "8.5折". Equal prices give "10折", since toPlainString avoids printing 1E+1.
        BigDecimal originalPrice = new BigDecimal(originalPriceCents);
        BigDecimal discountPrice = new BigDecimal(discountPriceCents);
        BigDecimal discountRatio = discountPrice.divide(originalPrice, 4, RoundingMode.HALF_UP);
        return discountRatio.multiply(new BigDecimal("10"))
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString() + "折";
    }
}
