/*
 * Shows the user's coupon and its invite list through one adapter, and checks the result of an
 * order the adapter holds. On create it loads the coupon list, and the first entry goes to the
 * adapter, which then loads its invite list. When the screen resumes with an order id in the
 * adapter, it polls the order status through a main-looper handler, and a confirmed payment
 * reloads the coupon. Pausing cancels any poll still waiting to run.
 */
package org.cyridor.hello.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.member.model.CouponResp;
import org.cyridor.hello.member.model.GetOrderStatusResp;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.util.ToastUtils;

public class MemberMyCouponActivity extends BaseCompatActivity {
    private ImageView ivBack;
    private MemberMyCouponAdapter mAdapter;
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    private boolean isVip;
    private String detail;
    /**
     * Main-looper handler used only for delayed order polls, so onPause can drop them all with one
     * call.
     */
    private Handler handler;
    private String myCouponCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_mycoupon);

        isVip = getIntent().getBooleanExtra("isVip",false);

        refreshLayout = findViewById(R.id.pullToRefresh);
        // Pull-to-refresh and load-more both start disabled; the load-more listener forwards to
        // the adapter's inviteList.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mAdapter.inviteList();
            }
        });

        rv = findViewById(R.id.rv);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> {
            finish();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        mAdapter = new MemberMyCouponAdapter(this,isVip);
        rv.setAdapter(mAdapter);
        GlobalSettingResp globalSettingResp = PersistenceProfile.getInstance().getGlobalSettingResp();
        // The activity message is passed on only when the stored global settings and their store
        // section both exist.
        if (globalSettingResp != null && globalSettingResp.RESULT.store != null)  {
            detail = globalSettingResp.RESULT.store.coupon.activityMessage;
            mAdapter.setDetail(detail);
        }
        handler = new Handler(Looper.getMainLooper());

        myCoupon();
    }


    /**
     * Only the first coupon is used: its code is kept, the adapter receives it, and the invite
     * list is started. An error code or an empty list just redraws the adapter with its current
     * data.
     */
    private void myCoupon() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.myCoupon();
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    List<CouponResp> coupons = GsonUtils.stringToArray(result.msg, CouponResp[].class);
                    if (coupons.size() > 0 ) {
                        myCouponCode = coupons.get(0).couponCode;
                        mAdapter.setCoupon(coupons.get(0));
                        mAdapter.notifyDataSetChanged();
                        mAdapter.inviteList();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume with an order id starts a new poll chain with the count set to 5.
        if (mAdapter.orderId != null) {
            queryOrder(mAdapter.orderId, 5);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending poll callback. A request already running on the network pool still
        // posts its result to the main thread.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Waits 1.5s, asks for the order status, then acts on the main thread. A status of "1" logs
     * success and reloads the coupon; "2" with times at most 6 schedules another poll; anything
     * else shows an error toast. Starting from 5, the calls run with 5, 6 and 7, so there are at
     * most three checks, about 4.5s apart in total, before the toast.
     */
    private void queryOrder(String orderId, int times) {
        handler.postDelayed(() -> {
            AppExecutors.getInstance().networkIO().execute(() -> {
                JsonUtils.Result result = NetWrapper.getOrderStatus(orderId);
                Log.d(">>>>", result.msg);
                AppExecutors.getInstance().mainThread().post(() -> {
                    if ("0".equals(result.code)) {
                        GetOrderStatusResp resp = GsonUtils.gsonToBean(result.msg, GetOrderStatusResp.class);
                        if ("1".equals(resp.rechargeStatus)) {
                            Log.d(">>>>", "支付成功");
                            myCoupon();
                        } else if ("2".equals(resp.rechargeStatus) && times <= 6) {
                            queryOrder(orderId, times + 1);
                        } else {
                            ToastUtils.showShortToast(this, "支付状态错误");
                        }
                    } else {
                        ToastUtils.showShortToast(this, "未查询到支付结果");
                    }
                });
            });
        }, 1500);
    }
}
