/*
 * Shows three fragment pages in a ViewPager under a fixed tab strip, with titles paired to pages
 * by index through the adapter. A private helper parses a JSON response and shows its "msg" field
 * as a toast when the response reports an error.
 */
package org.cyridor.hello.chat.myactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.myfragment.BaseFragmentStatePagerAdapter;
import org.cyridor.hello.chat.myfragment.UserLikeFragment;
import org.cyridor.hello.chat.myfragment.UserTieziFragment;
import org.cyridor.hello.chat.myfragment.UserVedioFragment;
import org.cyridor.hello.util.ToastUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMediaActivity extends AppCompatActivity {

    private ViewPager user_viewpager;
    private XTabLayout xTablayout;
    private List<String> mTitleList;
    private List<Fragment> fragmentList;
    private UserLikeFragment userLikeFragment;
    private UserTieziFragment userTieziFragment;
    private UserVedioFragment userVedioFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_media);
        xTablayout = findViewById(R.id.user_xtablayout);
        user_viewpager = findViewById(R.id.user_viewpager);
        fragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        mTitleList.clear();
        mTitleList.add("视频");
        mTitleList.add("帖子");
        mTitleList.add("喜欢");
        xTablayout.setTabMode(XTabLayout.MODE_FIXED);
        userLikeFragment = new UserLikeFragment();
        userTieziFragment = new UserTieziFragment();
        userVedioFragment = new UserVedioFragment();
        // Add order, not construction order, decides the pages: video, posts, then likes, matching
        // the three titles above.
        fragmentList.add(userVedioFragment);
        fragmentList.add(userTieziFragment);
        fragmentList.add(userLikeFragment);
        user_viewpager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), fragmentList, mTitleList));
        xTablayout.setupWithViewPager(user_viewpager);
    }

    /**
     * Toasts "msg" when ERRORCODE is missing or not "0" and msg exists; e.g. ERRORCODE "1" with
     * msg shows a toast, while ERRORCODE "0" or no msg shows nothing, and invalid JSON only prints
     * a stack trace.
     */
    private void checkUserMediaResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // 请求失败时提示服务端返回的信息
            if ((!jsonObject.has("ERRORCODE") || !jsonObject.getString("ERRORCODE").equals("0"))
                    && jsonObject.has("msg")) {
                ToastUtils.showShortToast(UserMediaActivity.this, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
