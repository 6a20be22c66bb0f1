/*
 * Shows a centered popup where the user picks one of three report reasons and submits a report
 * against the account given at construction. show inflates the layout, wires every button to this
 * listener and preselects the third reason. onClick moves the black highlight and records the
 * reason code. Confirm hands the code and account to a network call on a background executor, then
 * closes the popup. dismiss drops the popup and the option views, so show must run again before
 * option clicks can reach them.
 */
package org.cyridor.hello.chat.customview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.PopWindowUtils;

/**
 * 举报 选择框，目前有三种类型
 */
public class ChatChooiceReportView implements View.OnClickListener {
    /**
     * Paired with popWindow: both must be set for the popup to count as open, and dismiss clears
     * both together.
     */
    private boolean isShowing = false;
    private PopWindowUtils popWindow = null;
    private TextView tvFraudulent;// 诈骗
    private TextView tvObscene;// 淫秽信息
    private TextView tvOther;// 其它
    private static final String FRAUDULENT = "0";
    private static final String OBSCENE = "1";
    private static final String OTHER = "2";
    /**
     * Reason code sent to the server, one of the three constants above; it is reset to OTHER on
     * every show, so a reopened popup starts from the same default.
     */
    private String type = OTHER;// 当前选中的举报类型
    private final String accountID;// 被举报的账号

    public ChatChooiceReportView(String accountID) {
        this.accountID = accountID;
    }

    public boolean isShowing() {
        return popWindow != null && isShowing;
    }

    public void show(Activity activity, View parent) {
        // A second show while the popup is open is ignored, so only one popup and one set of
        // option views exist at a time.
        if (popWindow != null || isShowing) {
            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_chooice_report, null, false);
        tvFraudulent = contentView.findViewById(R.id.report_fraudulent);
        tvObscene = contentView.findViewById(R.id.report_obscene);
        tvOther = contentView.findViewById(R.id.report_other);
        View confirm = contentView.findViewById(R.id.confirm_report);
        View cancel = contentView.findViewById(R.id.cancel_report);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        tvFraudulent.setOnClickListener(this);
        tvObscene.setOnClickListener(this);
        tvOther.setOnClickListener(this);
        // The default selection and the highlighted button must agree: OTHER gets the black
        // background and the other two get gray.
        type = OTHER;
        tvFraudulent.setBackgroundResource(R.drawable.chat_report_button_gray_bg);
        tvObscene.setBackgroundResource(R.drawable.chat_report_button_gray_bg);
        tvOther.setBackgroundResource(R.drawable.chat_report_button_black_bg);
        int width = activity.getResources().getDimensionPixelSize(R.dimen.report_layout_width);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.report_layout_height);
        // Outside touches close the popup, and the dismiss listener routes that close through
        // dismiss() so the fields are reset just as when cancel is tapped.
        popWindow = new PopWindowUtils.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(width, height)
                .enableOutsideTouchableDissmiss(true)
                .create()
                .setOnDismissListener(this::dismiss)
                .showAtLocation(parent, Gravity.CENTER, 0, 0);
        isShowing = true;
    }

    public void dismiss() {
        if (popWindow != null && isShowing) {
            popWindow.dissmiss();
            popWindow = null;
            isShowing = false;
            tvFraudulent = null;
            tvObscene = null;
            tvOther = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Exactly one option keeps the black background: each option branch grays the other two
        // and blackens itself.
        int id = v.getId();
        if (id == R.id.report_fraudulent) {
            type = FRAUDULENT;
            tvObscene.setBackgroundResource(R.drawable.chat_report_button_gray_bg);
            tvOther.setBackgroundResource(R.drawable.chat_report_button_gray_bg);
            tvFraudulent.setBackgroundResource(R.drawable.chat_report_button_black_bg);

        } else if (id == R.id.report_obscene) {
            type = OBSCENE;
            tvFraudulent.setBackgroundResource(R.drawable.chat_report_button_gray_bg);
            tvOther.setBackgroundResource(R.drawable.chat_report_button_gray_bg);
            tvObscene.setBackgroundResource(R.drawable.chat_report_button_black_bg);

        } else if (id == R.id.report_other) {
            type = OTHER;
            tvFraudulent.setBackgroundResource(R.drawable.chat_report_button_gray_bg);
            tvObscene.setBackgroundResource(R.drawable.chat_report_button_gray_bg);
            tvOther.setBackgroundResource(R.drawable.chat_report_button_black_bg);

        } else if (id == R.id.confirm_report) {
            // report only queues the request, so dismiss runs at once without waiting for the
            // reply.
            report();
            dismiss();

        } else if (id == R.id.cancel_report) {
            dismiss();

        }
    }

    /**
     * Runs on the network IO executor because the request blocks. The result tip goes through
     * ActivityCollector to whatever screen is current, since the popup is already closed by then.
     */
    private void report() {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result report = NetWrapper.report(type, accountID);
                String msg;
                // Code "0" means accepted and "-1" a network failure; any other code shows the
                // server's own message text.
                if ("0".equals(report.code)) {
                    msg = "已提交举报信息";
                } else if ("-1".equals(report.code)) {
                    msg = "网络异常，请稍后再试";
                } else {
                    msg = report.msg;
                }
                ActivityCollector.getInstance().showCurrTip(msg);
            }
        });
    }
}
