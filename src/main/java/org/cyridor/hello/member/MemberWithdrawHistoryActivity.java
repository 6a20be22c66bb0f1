/*
 * Lists a member's withdrawals month by month for one year, with an overall total and a total for
 * that year. onCreate sets up the list adapter with refresh and paging turned off, picks the
 * current calendar year and calls getData, which fetches records off the main thread and fills the
 * list and totals on the main thread. Picking a different year in the year dialog stores it and
 * calls getData again.
 */
package org.cyridor.hello.member;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Calendar;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.member.model.WithdrawRecordResp;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.YearPickerDialog;

public class MemberWithdrawHistoryActivity extends BaseCompatActivity implements YearPickerDialog.IDatePick {

    private TextView tvPrice;
    private TextView tvTotal, tvYear;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private BaseRecyclerAdapter<WithdrawRecordResp.WithdrawRecord> mAdapter;
    private YearPickerDialog yearPickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_history);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        tvPrice = findViewById(R.id.tvPrice);
        tvTotal = findViewById(R.id.tvTotal);
        tvYear = findViewById(R.id.tvYear);
        mAdapter = new BaseRecyclerAdapter<WithdrawRecordResp.WithdrawRecord>(R.layout.item_withdraw, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, WithdrawRecordResp.WithdrawRecord model, int position) {
                holder.text(R.id.tvMonth, model.month + "");
                // Amounts come in hundredths; float division shows 150050 as 1500.5.
                holder.text(R.id.tvTotal, (model.amount * 1.0f / 100f) + "");
            }
        };

        refreshLayout = findViewById(R.id.refreshLayout);
        // Both pull gestures are off, so the list reloads only on a year change.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        rv = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mAdapter);
        year = Calendar.getInstance().get(Calendar.YEAR);
        findViewById(R.id.llYear).setOnClickListener(v -> {
            if (yearPickerDialog == null) {
                // The dialog is created on the first tap with the current year and 0, then reused;
                // picks come back through onDatePick.
                yearPickerDialog = new YearPickerDialog(Calendar.getInstance().get(Calendar.YEAR), 0);
                yearPickerDialog.setListener(this);
            }
            yearPickerDialog.show(getSupportFragmentManager(), "year");
        });
        getData();
    }

    private int year;

    private void getData() {
        // The label changes before the request finishes, so it shows the requested year even if
        // the request fails.
        tvYear.setText(year + "");
        AppExecutors.getInstance().networkIO().execute(() -> {
            WithdrawRecordResp resp = NetWrapper.withdrawList(year);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(resp.ERRORCODE)) {
                    tvPrice.setText("共计:" + (resp.RESULT.withdrawAmount / 100f));
                    tvTotal.setText("共计:" + (resp.RESULT.withdrawAmountYear / 100f));
                    // Clearing first makes each load replace the rows instead of appending to
                    // them.
                    mAdapter.clear();
                    mAdapter.insert(resp.RESULT.withdrawRecords);
                } else {
                    // On failure the previous year's totals and rows stay on screen.
                    ToastUtils.showShortToast(this, resp.MESSAGE);
                }
            });
        });
    }

    @Override
    public void onDatePick(int year, int month) {
        // The month is ignored, and picking the year already shown sends no request.
        if (year != this.year) {
            this.year = year;
            getData();
        }
    }
}
