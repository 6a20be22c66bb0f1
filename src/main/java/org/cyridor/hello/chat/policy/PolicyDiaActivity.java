/*
 * Consent screen that lists permission names with their descriptions. Two fixed ranges of the
 * policy text become links that open WebActivity on the privacy policy or the user agreement. The
 * confirm button stores the acceptance flag and returns RESULT_OK with a "result" extra of true.
 * The back key is ignored, and a receiver for ACTION_CLOSE_SYSTEM_DIALOGS is registered only
 * between onResume and onPause.
 */
package org.cyridor.hello.chat.policy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.PersistenceProfile;

import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;

public class PolicyDiaActivity extends BaseActivity implements View.OnClickListener{
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    /**
     * Parallel arrays from resources: titleArr[i] pairs with descArr[i] in the list below, and
     * titleArr alone sets the row count.
     */
    private String[] titleArr,descArr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_activity_dia);

        titleArr = getResources().getStringArray(R.array.permission_name_array);
        descArr = getResources().getStringArray(R.array.permission_desc_array);
        findViewById(R.id.policy_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy flag is written on the network executor, so the activity finishes and
                // reports its result without waiting for the write to complete.
                AppExecutors.getInstance().networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        PersistenceProfile.getInstance().setPolicy(getApplicationContext(), "true");
                    }
                });
                // The caller receives RESULT_OK plus a boolean "result" extra of true; no other
                // path in this class sets a result.
                Intent intent = new Intent();
                intent.putExtra("result", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        TextView desc_TV = findViewById(R.id.policy_desc);
        String string = getResources().getString(R.string.policy_Desc);
        SpannableString ss = new SpannableString(string);
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent=new Intent();
                intent.setClass(PolicyDiaActivity.this, WebActivity.class);
                // The "tag" extra tells WebActivity which server parameter to fetch and which
                // title to show.
                intent.putExtra("tag", "SYS_PRIVACY_POLICY_URL");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        ClickableSpan userAgree = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent();
                intent.setClass(PolicyDiaActivity.this, WebActivity.class);
                intent.putExtra("tag", "SYS_USER_AGREEMENT_URL");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // Offsets are hard-coded character positions in R.string.policy_Desc with an exclusive
        // end, so 53 to 59 covers six characters. If the string text changes, these offsets must
        // move with it, and an end past the string's length makes setSpan throw
        // IndexOutOfBoundsException.
        ss.setSpan(privacyPolicy, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second link starts one character after the first ends, at 60, and also spans six
        // characters.
        ss.setSpan(userAgree, 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 60, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        desc_TV.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps;
        // a highlight color of 0 is transparent, so a tapped link shows no background flash.
        desc_TV.setMovementMethod(LinkMovementMethod.getInstance());
        desc_TV.setHighlightColor(0);

        RecyclerView recyclerView = findViewById(R.id.policy_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PAdapter());
    }
    /**
     * Leaves out super.onBackPressed(), so the back key does not close this screen and no result
     * is sent.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the receiver is live only while this screen
        // is in the foreground, and each resume creates a fresh one.
        registerHomeKeyReceiver();
    }
    @Override
    protected void onPause() {
        super.onPause();
        unregisterHomeKeyReceiver();

    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private BroadcastReceiver mHomeReceiver = null;
    public void registerHomeKeyReceiver() {
        mHomeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                homeFinish(intent);
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeReceiver, filter);
    }

    public void unregisterHomeKeyReceiver() {
        // The null check and reset let unregisterHomeKeyReceiver be called twice without
        // unregistering the same receiver again, which would throw IllegalArgumentException.
        if(null != mHomeReceiver){
            unregisterReceiver(mHomeReceiver);
            mHomeReceiver = null;
        }
    }

    private void homeFinish(Intent intent){
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (reason != null) {
                if(!reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)){
                    if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        //最近任务列表键
                    }
                }
            }
        }
    }
    private class Holder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView titleTv,descTv;
        public Holder(View itemView) {
            super(itemView);
            mView = itemView;
            titleTv = itemView.findViewById(R.id.policy_dia_item_title);
            descTv = itemView.findViewById(R.id.policy_dia_item_desc);
        }
    }
    /**
     * Builds rows from policy_dia_item and fills them from the two arrays by position.
     */
    private class PAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PolicyDiaActivity.Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.policy_dia_item, viewGroup, false));
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows beyond descArr's length are left unbound: with five titles and four
            // descriptions, position 4 is counted by getItemCount but keeps the layout's default
            // text.
            if(position < titleArr.length && position < descArr.length){
                PolicyDiaActivity.Holder viewHolder = (PolicyDiaActivity.Holder) holder;
                viewHolder.titleTv.setText(titleArr[position]);
                viewHolder.descTv.setText(descArr[position]);
            }
        }
        @Override
        public int getItemCount() {
            return titleArr.length;
        }
    }
}
