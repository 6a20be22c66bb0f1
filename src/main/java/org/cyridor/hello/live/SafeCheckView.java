/*
 * Shows a full-size sign-in panel inside a caller's ConstraintLayout, with two tabs backed by
 * fragments in a ViewPager, and removes it again. show() inflates the panel, sets a slide
 * animation on the root, adds the panel and then builds the tabs through initView(). dismiss()
 * removes the panel and resets the state so that show() can run again. The mainLayout and isAdded
 * fields together record whether the panel is on screen.
 */
package org.cyridor.hello.live;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.cyridor.library.profile.MtNetUtil;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.myfragment.BaseFragmentStatePagerAdapter;
import org.cyridor.hello.util.ViewHelper;

//直播间安全签到
public class SafeCheckView {

    /**
     * Kept so that initView() can reach the support fragment manager; cleared by dismiss().
     */
    private     FragmentActivity activity;
    /**
     * Non-null only while the panel is attached; show() returns early when it is set.
     */
    private     ConstraintLayout mainLayout = null;
    private     XTabLayout xTablayout;
    private     ViewPager viewPager; //类似pagerView
    private List<Fragment> fragmentList;
    private List<String> mTitleList;
    private String liveID;

    private boolean isAdded = false;
    /**
     * Does nothing when the panel is already shown, so repeated calls never add a second copy.
     */
    public void show(String liveID, FragmentActivity activity, ConstraintLayout rootLayout) {
        if (isAdded){
            return;
        }
        if(mainLayout!=null){
            return ;
        }


        this.activity = activity;

        ViewHelper.setScale(activity);
        // Inflated without a parent, so the layout params are supplied later at addView.
        mainLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.view_anchor_safe_check, null,false);
        // liveID must be set before initView(), because both tab fragments are created from it.
        this.liveID = liveID;

        // A tap on the panel itself closes it, using the same rootLayout it was added to.
        mainLayout.setOnClickListener(v -> {
            SafeCheckView.this.dismiss(activity,rootLayout);
        });

        LayoutTransition transition = new LayoutTransition();
        // The slide distance is the root's height at the moment show() runs; for example, with a
        // height of 800 the panel rises from 800 to 0 over 200 ms, and with an unmeasured root of
        // height 0 it does not move.
        ObjectAnimator animIn = ObjectAnimator.ofFloat(rootLayout, "translationY", new float[]{rootLayout.getHeight(), 0});
        transition.setAnimator(LayoutTransition.APPEARING, animIn);
        ObjectAnimator animOut = ObjectAnimator.ofFloat(rootLayout, "translationY", new float[]{0, rootLayout.getHeight()});
        transition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
        transition.setDuration(200);
        rootLayout.setLayoutTransition(transition);
        // Fills the parent in both directions and is anchored to the parent's bottom.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomToBottom=ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayout.addView(mainLayout,layoutParams);
        // Runs after addView and after activity and liveID are set, because it reads mainLayout,
        // activity and liveID.
        initView();
        isAdded=true;
    }
    private void initView() {
        xTablayout = mainLayout.findViewById(R.id.x_tab_layout);
        viewPager =  mainLayout.findViewById(R.id.view_pager);
        // Fresh lists and fragments are built on every show(), because dismiss() drops the old
        // panel.
        fragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        mTitleList.clear();
        mTitleList.add("新的点到");
        mTitleList.add("历史点到");

        // The first tab receives the live ID and the current account ID; the second receives the
        // live ID and an empty string.
        fragmentList.add(LiveSafeCheckItemOneFragment.newInstance(this.liveID, MtNetUtil.getInstance().getAccountID()));
        fragmentList.add(LiveSafeCheckItemTwoFragment.newInstance(this.liveID,""));

        viewPager.setOffscreenPageLimit(0);
        // Titles are passed in the same order as the fragments, so title i labels fragment i.
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(activity.getSupportFragmentManager(),
                fragmentList, mTitleList));
        xTablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        //把titles设置给tabs
        xTablayout.setupWithViewPager(viewPager);
    }
    /**
     * A no-op unless the panel is shown. rootLayout must be the layout passed to show(), or
     * removeView finds nothing to remove.
     */
    public void dismiss(Activity activity,ConstraintLayout rootLayout){
        if(isAdded&&mainLayout!=null){
                rootLayout.removeView(mainLayout);
            mainLayout=null;
            this.activity=null;
            isAdded=false;
        }
    }

}
