/*
 * Lists the posting types passed in as a JSON array string and offers confirm or cancel. onCreate
 * wires the toolbar, then parses the messageList extra on the network executor. It keeps only
 * entries whose status is 1 and sets the adapter on the UI thread once parsing finishes. Confirm
 * returns RESULT_OK with an empty intent, and cancel finishes without setting a result.
 */
package org.cyridor.hello.postmessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.postmessage.adapter.PostingTypeAdapter;
import org.cyridor.hello.postmessage.bean.PostingTypeBean;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseTypeActivity extends BaseActivity {
    TextView bt_actionbar_right_text;
    ImageView bt_actionbar_right;
    TextView bt_actionbar_left_text;
    ImageView bt_actionbar_left;
    ImageView iv_switch_channel;
    AutoSizeTextView actionbar_title;
    RecyclerView rv_type_list;
    /**
     * Filled on the worker thread and read on the UI thread only after the runnable posted at the
     * end of parsing.
     */
    List<PostingTypeBean> postingTypeBeanList = new ArrayList<>();
    String messageList;
    Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_type);
        mContext = this;
        messageList = getIntent().getStringExtra("messageList");
        initView();

        initPostList();
    }

    private void initView() {
        rv_type_list = findViewById(R.id.type_list_recyclerview);
        CustomLinearManager customLinearManager = new CustomLinearManager(this);
        rv_type_list.setLayoutManager(customLinearManager);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("类型");
        actionbar_title.setTextColor(Color.rgb(255, 255, 255));

        iv_switch_channel = findViewById(R.id.iv_switch_channel);
        iv_switch_channel.setVisibility(View.GONE);

        bt_actionbar_right = findViewById(R.id.bt_actionbar_right);
        bt_actionbar_right.setVisibility(View.GONE);
        bt_actionbar_left = findViewById(R.id.bt_actionbar_left);
        bt_actionbar_left.setVisibility(View.GONE);

        bt_actionbar_right_text = findViewById(R.id.bt_actionbar_right_text);
        bt_actionbar_right_text.setVisibility(View.VISIBLE);

        bt_actionbar_right_text.setText("确定");
        bt_actionbar_right_text.setTextColor(Color.rgb(255, 255, 255));
        bt_actionbar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so this screen itself hands the caller no chosen
                // type.
                Intent resultIntent = new Intent();
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        bt_actionbar_left_text = findViewById(R.id.bt_actionbar_left_text);
        bt_actionbar_left_text.setVisibility(View.VISIBLE);
        bt_actionbar_left_text.setText("取消");
        bt_actionbar_left_text.setTextColor(Color.rgb(255, 255, 255));
        bt_actionbar_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }
        });


    }

    private void initPostList() {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    Log.d("res", "run: " + messageList);
                    // If the extra is missing or is not a JSON array, the exception is printed and
                    // no adapter is ever set.
                    JSONArray postArray = new JSONArray(messageList);
                    for (int i = 0; i < postArray.length(); i++) {
                        PostingTypeBean postingTypeBean = new PostingTypeBean();
                        // Each entry needs key, value, style and status. A missing field throws,
                        // aborts the loop and skips the adapter, even for entries already added.
                        JSONObject jsonObject = postArray.getJSONObject(i);
                        postingTypeBean.setKey(jsonObject.getString("key"));
                        postingTypeBean.setValue(jsonObject.getString("value"));
                        postingTypeBean.setStyle(jsonObject.getInt("style"));
                        postingTypeBean.setStatus(jsonObject.getInt("status"));
                        // Only status 1 entries are kept. For example, entries a with status 1 and
                        // b with status 0 give a list holding only a.
                        if (jsonObject.getInt("status") == 1) {
                            postingTypeBeanList.add(postingTypeBean);
                        }

                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PostingTypeAdapter postingTypeAdapter = new PostingTypeAdapter(postingTypeBeanList, mContext);
                            rv_type_list.setAdapter(postingTypeAdapter);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
