/*
 * Lets the user pick one or more of five report reasons and submit them. Each reason view toggles
 * its own flag and outline color in onClick. The submit button checks that at least one flag is
 * set, shows a loading dialog, and after 1500 ms closes it, shows a success toast and finishes.
 * Delayed work still pending is dropped in onStop.
 */
package org.cyridor.hello.imchat.chatdetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundTextView;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class ImReportActivity extends LightBarActivity implements View.OnClickListener {

    /**
     * One selection flag per reason, kept in step with the outline color of the matching view.
     */
    private boolean b_1_reported;
    private boolean b_2_reported;
    private boolean b_3_reported;
    private boolean b_4_reported;
    private boolean b_5_reported;

    private RoundTextView tvReport1;
    private RoundTextView tvReport2;
    private RoundTextView tvReport3;
    private RoundTextView tvReport4;
    private RoundTextView tvReport5;

    /**
     * Runs the delayed submit step on the main thread.
     */
    private final Handler mHandler = new Handler();

    public static void start(Context context) {

        Intent intent = new Intent(context, ImReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_report_user);

        findViewById(R.id.activity_im_report_back).setOnClickListener(view -> finish());
        findViewById(R.id.report_user_submit).setOnClickListener(view -> {

            // With no reason picked, only a hint toast is shown and the screen stays open.
            if (!b_1_reported && !b_2_reported && !b_3_reported && !b_4_reported && !b_5_reported) {
                Toast.makeText(this, "至少选择一项", Toast.LENGTH_SHORT).show();
            } else {
                LoadingDialog.getInstance().initLoadingDialogAndShow(this, "正在提交...");
                mHandler.postDelayed(() -> {
                    LoadingDialog.getInstance().close();
                    Toast.makeText(ImReportActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }, 1500);
            }
        });


        tvReport1 = findViewById(R.id.report_user_1);
        tvReport2 = findViewById(R.id.report_user_2);
        tvReport3 = findViewById(R.id.report_user_3);
        tvReport4 = findViewById(R.id.report_user_4);
        tvReport5 = findViewById(R.id.report_user_5);

        tvReport1.setOnClickListener(this);
        tvReport2.setOnClickListener(this);
        tvReport3.setOnClickListener(this);
        tvReport4.setOnClickListener(this);
        tvReport5.setOnClickListener(this);
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Leaving the screen before the 1500 ms delay ends cancels the posted close, toast and
        // finish step.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Each tap flips one flag. Tapping the second reason twice sets b_2_reported to true with
        // the vip outline, then back to false with the light gray one. Ids that match no reason
        // are ignored.
        int id = v.getId();

        if (id == R.id.report_user_1) {

            b_1_reported = !b_1_reported;
            tvReport1.setStrokeColor(getResources().getColor(b_1_reported ? R.color.vip : R.color.report_user_light_gray));

        } else if (id == R.id.report_user_2) {

            b_2_reported = !b_2_reported;
            tvReport2.setStrokeColor(getResources().getColor(b_2_reported ? R.color.vip : R.color.report_user_light_gray));

        } else if (id == R.id.report_user_3) {

            b_3_reported = !b_3_reported;
            tvReport3.setStrokeColor(getResources().getColor(b_3_reported ? R.color.vip : R.color.report_user_light_gray));

        } else if (id == R.id.report_user_4) {

            b_4_reported = !b_4_reported;
            tvReport4.setStrokeColor(getResources().getColor(b_4_reported ? R.color.vip : R.color.report_user_light_gray));

        } else if (id == R.id.report_user_5) {

            b_5_reported = !b_5_reported;
            tvReport5.setStrokeColor(getResources().getColor(b_5_reported ? R.color.vip : R.color.report_user_light_gray));
        }
    }
}
