/*
 * Activity that shows a web page below a white action bar. The page URL comes from the "tag" extra
 * and the title text from the "title" extra. The back button finishes the activity, and the
 * channel and right-hand buttons are hidden. getParameterValue can fetch a URL from the server on
 * the network pool and load it into the same WebView.
 */
package org.cyridor.oauth.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.oauth.R;
import org.cyridor.oauth.log.ALog;
import org.cyridor.oauth.net.NetWrapper;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends AppCompatActivity {
    private ImageView bt_actionbar_left;
    private ImageView iv_switch_channel;
    private ImageView bt_actionbar_right;
    private JMAAutoSizeTextView actionbar_title;

    private WebView web_info;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jma_activity_web);

        View actionBar = findViewById(R.id.actionbar);
        actionBar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        Intent intent = getIntent();
        String tag = intent.getStringExtra("tag");
        String title = intent.getStringExtra("title");

        iv_switch_channel = findViewById(R.id.iv_switch_channel);
        iv_switch_channel.setVisibility(View.GONE);

        bt_actionbar_right = findViewById(R.id.bt_actionbar_right);
        bt_actionbar_right.setVisibility(View.GONE);


        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setTextColor(Color.rgb(0,0,0));

        bt_actionbar_left = findViewById(R.id.bt_actionbar_left);
        // dp2px converts 10 dp to pixels for the back button's padding on every side.
        int padding = dp2px(this, 10);
        bt_actionbar_left.setPadding(padding, padding, padding, padding);
        bt_actionbar_left.setImageResource(R.drawable.channel_left_back);
        bt_actionbar_left.setOnClickListener(v -> finish());


        web_info = findViewById(R.id.web_info);
        // JavaScript is enabled before the first load, so it applies to the page given in "tag".
        web_info.getSettings().setJavaScriptEnabled(true);
        web_info.loadUrl(tag);

        // A missing or empty title is shown as an empty string.
        actionbar_title.setText(TextUtils.isEmpty(title) ? "":title);
    }

    private int dp2px(Context context, int dp) {
        // applyDimension multiplies dp by the display density, and the cast truncates: 10 dp at
        // density 2.625 gives 26.25, which becomes 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * On code "0", result.msg is parsed as JSON, and a "value" field is loaded as the new URL.
     * "-1" and all other codes are only logged. Any exception, including malformed JSON, is
     * printed and swallowed, so the current page stays.
     */
    public void getParameterValue(String tagUrl) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonUtils.Result result = NetWrapper.getParameterValue(tagUrl);
                    if ("0".equals(result.code)) {

                        JSONObject json = new JSONObject(result.msg);
                        if (json.has("value")) {
                            // WebView methods must run on the UI thread, so the load is posted to
                            // the view rather than called from the pool thread.
                            web_info.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ALog.d("val: "+json.getString("value"));
                                        web_info.loadUrl(json.getString("value"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else if ("-1".equals(result.code)) {
                        ALog.e("getParameterValue: 网络异常");
                    } else {
                        ALog.e("getParameterValue: 数据异常");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

    }
}
