/*
 * Shows a member's commission balances and a grid of fixed withdrawal amounts, and submits a
 * withdrawal of the chosen amount. onCreate wires the views and calls myCoupon, which fetches
 * balances and amount levels off the main thread and posts them back into the fields and the
 * adapter. A grid tap selects a level only when it does not exceed the available balance, and
 * withdraw sends that level's value. A successful withdrawal calls myCoupon again, and all amounts
 * arrive as integers in hundredths.
 */
package org.cyridor.hello.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.BindWechatActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.member.model.CouponResp;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.WrapGridView;

public class MemberWithdrawActivity extends BaseCompatActivity {
    private MyAdapter myAdapter;
    private TextView tvTotal, tvAvailable;
    private WrapGridView gridView;
    private TextView tvHistory;
    private TextView tvRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_withdraw);
        tvTotal = findViewById(R.id.tvTotal);
        tvAvailable = findViewById(R.id.tvAvailable);
        tvHistory = findViewById(R.id.tvHistory);
        tvHistory.setVisibility(View.GONE);
        tvHistory.setOnClickListener(v -> startActivity(new Intent(this, MemberWithdrawHistoryActivity.class)));
        findViewById(R.id.btnWithdraw).setOnClickListener(v -> withdraw());
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        tvRules = findViewById(R.id.tvRules);
        // Rule text comes from the cached global settings; a missing store or coupon section
        // leaves the layout's own text in place.
        GlobalSettingResp resp=PersistenceProfile.getInstance().getGlobalSettingResp();
        if (resp!=null&&resp.RESULT.store!=null&&resp.RESULT.store.coupon!=null){
            tvRules.setText(resp.RESULT.store.coupon.withdrawalMessage);
        }
        gridView = findViewById(R.id.gridView);
        myAdapter = new MyAdapter();
        gridView.setAdapter(myAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // A level is selectable only if it fits the available balance, e.g. balance 5000 with
            // levels 1000, 5000, 10000 allows the first two; before the first successful myCoupon
            // the balance is 0, so no positive level can be picked.
            if (myAdapter.getItem(position) <= commissionBalance) {
                myAdapter.selectedIndex = position;
                myAdapter.notifyDataSetChanged();
            }
        });

        myCoupon();
    }

    /**
     * Both balances are in hundredths as received and stay 0 until myCoupon succeeds;
     * commissionBalance gates grid selection.
     */
    private int commissionBalance, commissionTotalBalance;

    private void withdraw() {
        // A negative index means no level has been picked, so no request is sent.
        if (myAdapter.selectedIndex < 0) {
            ToastUtils.showShortToast(this, "请选一个提现金额，如果您的可提现金额小于最低档，将无法提现");
            return;
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            // The request carries the raw level value in hundredths, not the whole number shown in
            // the cell.
            BaseResp resp = NetWrapper.withdraw(myAdapter.getItem(myAdapter.selectedIndex));
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(resp.ERRORCODE)) {
                    ToastUtils.showShortToast(MemberWithdrawActivity.this, "提现申请成功，请注意您的微信账户变动");
                    // Reloading refreshes balances and levels; selectedIndex is kept, so it then
                    // points at the same position in the new list.
                    myCoupon();
                } else {
                    ToastUtils.showShortToast(this, resp.MESSAGE);
                    // this error code leads the user to bind a WeChat account
                    if ("JM170012".equals(resp.ERRORCODE)) {
                        startActivity(new Intent(MemberWithdrawActivity.this, BindWechatActivity.class));
                    }
                }
            });
        });
    }

    private void myCoupon() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.myCoupon();
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    // Only the first returned record is used; an empty array leaves the previous
                    // balances and grid unchanged.
                    List<CouponResp> list=GsonUtils.stringToArray(result.msg, CouponResp[].class);
                    if (list.size()>0){
                        CouponResp resp=list.get(0);
                        commissionBalance = resp.commissionBalance;
                        commissionTotalBalance = resp.commissionTotalBalance;
                        // Dividing as double keeps the fraction, e.g. 12345 becomes 123.45.
                        tvTotal.setText((commissionTotalBalance * 1.0 / 100) + "");
                        tvAvailable.setText("可提现金额: " + (commissionBalance * 1.0 / 100) + "元");
                        myAdapter.setData(resp.withdrawalSettlementPackageLevel);
                        myAdapter.notifyDataSetChanged();
                    }
                }
            });
        });
    }


    class MyAdapter extends BaseAdapter {
        /**
         * -1 means nothing selected; only the grid click listener changes it.
         */
        private int selectedIndex = -1;
        private List<Integer> data;

        public void setData(List<Integer> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // Before the first successful load the grid is empty.
            if (data == null) {
                return 0;
            }
            return data.size();
        }

        @Override
        public Integer getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MemberWithdrawActivity.this).inflate(R.layout.item_withdraw_price, parent, false);
            }
            TextView tvPrice = convertView.findViewById(R.id.tvPrice);
            // Integer division drops the fraction for display, e.g. 1050 shows as 10, while
            // withdraw still sends the full value.
            tvPrice.setText(data.get(position) / 100 + "");
            FrameLayout frameLayout0 = convertView.findViewById(R.id.frameLayout0);
            TextView tvYuan = convertView.findViewById(R.id.tvYuan);
            // Both styles are set on every bind because a recycled cell may still carry the other
            // state.
            if (selectedIndex == position) {
                frameLayout0.setBackgroundResource(R.drawable.bg_withdraw_level);
                tvPrice.setTextColor(Color.parseColor("#F55757"));
                tvYuan.setTextColor(Color.parseColor("#F55757"));
            } else {
                frameLayout0.setBackgroundResource(R.drawable.shape_10_radius_55ffffff_solid);
                tvPrice.setTextColor(Color.parseColor("#3D3D3D"));
                tvYuan.setTextColor(Color.parseColor("#3D3D3D"));
            }
            return convertView;
        }
    }
}
