/*
 * Shows a paged list of invitations that used the member's coupon within a date range, with usage,
 * refund and settlement counts above it. The range starts as the current month and is replaced
 * when `MemberDatePickDialog` reports a pick through `onDatePick`. `inviteList` fetches pages on
 * the network pool and applies them on the main thread. A generation counter makes sure only the
 * response for the current range is applied. Balances arrive as intent extras and are passed on to
 * the withdraw screen.
 */
package org.cyridor.hello.member;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.member.model.CouponInviteListResp;
import org.cyridor.hello.member.model.CouponInviteResp;
import org.cyridor.hello.util.DateUtil;

public class MemberMyCouponHistoryActivity extends BaseCompatActivity implements MemberDatePickDialog.IDatePick {

    private TextView tvMonth;
    private TextView tvMonthText;
    private TextView tvMonthCount;
    private TextView tvWithdrawCount;
    private TextView tvTotalWithdrawCount;
    private TextView tvSettleCount;
    private TextView tvTotalSettleCount;
    private TextView tvTotalCount;
    private TextView tvWithdraw;
    private BaseRecyclerAdapter<CouponInviteResp> mAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    /**
     * Range bounds in epoch seconds, as sent to `inviteListNew`.
     */
    private long begin = 0;
    private long to = 0;
    private MemberDatePickDialog memberDatePickDialog;
    private View tvNoData;
    private int commissionBalance;
    private int commissionTotalBalance;
    private int totalUsedCount;
    /**
     * Increased on each new date pick. A response whose captured value differs is dropped.
     */
    private int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_history);
        // Missing extras default to 0.
        commissionBalance = getIntent().getIntExtra("commissionBalance", 0);
        commissionTotalBalance = getIntent().getIntExtra("commissionTotalBalance", 0);
        totalUsedCount = getIntent().getIntExtra("totalUsedCount", 0);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // The dialog is created once and reused. The listener is set again after each `show`.
        findViewById(R.id.ivSetTime).setOnClickListener(v -> {
            if (memberDatePickDialog == null) {
                memberDatePickDialog = new MemberDatePickDialog();
            }
            memberDatePickDialog.show(getSupportFragmentManager(), "date-pick");
            memberDatePickDialog.setListener(this);
        });
        tvMonth = findViewById(R.id.tvMonth);
        tvMonthText = findViewById(R.id.tvMonthText);
        tvMonthCount = findViewById(R.id.tvMonthCount);
        tvTotalCount = findViewById(R.id.tvTotalCount);
        // Starts with the passed-in count. The first successful response replaces it with the
        // server's `totalCount`.
        tvTotalCount.setText("总使用次数: " + totalUsedCount);
        tvWithdrawCount = findViewById(R.id.tvWithdrawCount);
        tvTotalWithdrawCount = findViewById(R.id.tvTotalWithdrawCount);
        tvSettleCount = findViewById(R.id.tvSettleCount);
        tvTotalSettleCount = findViewById(R.id.tvTotalSettleCount);
        tvWithdraw = findViewById(R.id.tvWithdraw);
        tvWithdraw.setOnClickListener(v -> {
            Intent intent = new Intent(this, MemberWithdrawActivity.class);
            intent.putExtra("commissionBalance", commissionBalance);
            intent.putExtra("commissionTotalBalance", commissionTotalBalance);
            startActivity(intent);
        });
        // The default range runs from day 1 at hour 0 and minute 0 of the current month to the
        // last day of the month, keeping the current time of day for the end point.
        Calendar beginCalendar = Calendar.getInstance();
        Calendar toCalendar = Calendar.getInstance();
        beginCalendar.set(Calendar.DAY_OF_MONTH, 1);
        beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
        beginCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.DAY_OF_MONTH, toCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        begin = beginCalendar.getTimeInMillis() / 1000;
        to = toCalendar.getTimeInMillis() / 1000;

        // Binds the same item layout as the coupon adapter but hides the extra header and the
        // create block. The column header shows only on row 0.
        mAdapter = new BaseRecyclerAdapter<CouponInviteResp>(R.layout.item_coupon_invite, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CouponInviteResp model, int position) {
                holder.text(R.id.tvMobile, model.userInfo.mobile);
                holder.findViewById(R.id.tvHeader).setVisibility(View.GONE);
                holder.findViewById(R.id.clHeader).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                holder.findViewById(R.id.flCreateCoupon).setVisibility(View.GONE);

                ImageView ivSettled = holder.findView(R.id.ivSettled);
                ImageView ivWithdrawn = holder.findView(R.id.ivWithdrawn);
                TextView tvDate = holder.findView(R.id.tvDate);
                ivSettled.setVisibility(model.settledCommission == 1 ?
                        View.VISIBLE : View.GONE);
                ivWithdrawn.setVisibility(model.couponStatus == 5 ?
                        View.VISIBLE : View.GONE);
                tvDate.setText(DateUtil.secondToDateString(model.usedTime));
                String commissionSource = "";
                if ("vip".equals(model.commissionFrom)) {
                    commissionSource = "开通会员";
                } else if ("insurance".equals(model.commissionFrom)) {
                    commissionSource = "免责安运服务";
                }
                holder.text(R.id.tvType, commissionSource);
                // Hundredths rounded half-up to two places, so 1234 shows as 12.34.
                BigDecimal amount = new BigDecimal(model.commissionAmount)
                        .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                String price = StringUtils.formatCurrency("####.##", amount);
                holder.text(R.id.tvPrice, price);
            }
        };
        tvNoData = findViewById(R.id.tvNoData);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off. More pages load only through load-more, which calls `inviteList`
        // again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> inviteList());
        rv = findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        inviteList();
    }

    @Override
    public void onDatePick(Calendar from, Calendar to) {
        Log.d(">>>>", "from: " + from.get(Calendar.YEAR) + " " + from.get(Calendar.MONTH) + " " + from.get(Calendar.DAY_OF_MONTH) +
                "to:" + to.get(Calendar.YEAR) + " " + to.get(Calendar.MONTH) + " " + to.get(Calendar.DAY_OF_MONTH));
        // Clears the list before bumping the generation, so the next offset is 0 and any reply
        // still in flight is ignored.
        mAdapter.clear();
        requestGeneration++;
        tvMonth.setText("");
        tvMonthText.setText("");
        begin = from.getTimeInMillis() / 1000;
        this.to = to.getTimeInMillis() / 1000;
        inviteList();
    }

    /**
     * Requests up to 10 invitations starting after the rows already shown. The no-more-data flag
     * is reset first, so load-more works again after a new range is picked.
     */
    public void inviteList() {
        refreshLayout.resetNoMoreData();
        final int generation = requestGeneration;
        AppExecutors.getInstance().networkIO().execute(() -> {
            CouponInviteListResp resp = NetWrapper.inviteListNew(mAdapter.getCount(), 10, begin, to);
            AppExecutors.getInstance()
                    .mainThread().post(() -> {
                        // Stale reply from an earlier range. It returns before anything else runs,
                        // including `finishLoadMore`.
                        if (generation != requestGeneration) {
                            return;
                        }
                        if ("0".equals(resp.ERRORCODE)) {
                            tvMonthCount.setText("使用次数: " + resp.RESULT.count);
                            tvTotalCount.setText("总使用次数: " + resp.RESULT.totalCount);
                            tvWithdrawCount.setText("退款次数： " + resp.RESULT.refundCount);
                            tvTotalWithdrawCount.setText("退款总数： " + resp.RESULT.totalRefundCount);
                            tvSettleCount.setText("结算次数： " + resp.RESULT.commissionCount);
                            tvTotalSettleCount.setText("结算总数： " + resp.RESULT.totalCommissionCount);
                            // An empty page marks the end of the list so load-more stops asking.
                            if (resp.RESULT.list.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            mAdapter.loadMore(resp.RESULT.list);
                            // Chooses between the list and the empty view from the total number of
                            // rows, not from the last page alone.
                            if (mAdapter.getCount() > 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs after both success and error codes, so the load-more spinner stops
                        // either way.
                        refreshLayout.finishLoadMore();
                    });
        });
    }
}
