/*
 * Binds the views of the activity_live_anchor_home layout to typed final fields, so callers can
 * reach each widget without looking it up again. Both inflate overloads inflate the layout and
 * pass the resulting root to bind. bind looks up every required child by id, stops at the first
 * one that is absent and throws, and otherwise passes all the views to the private constructor. A
 * finished binding only holds view references. getRoot returns the layout's top-level
 * ConstraintLayout.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.live.RoundLinerLayout;
import org.cyridor.hello.view.RoundAppTextView;
import org.cyridor.hello.view.customview.MaxHeightRecyclerView;

public final class ActivityLiveAnchorHomeBinding implements ViewBinding {
    /**
     * This is the layout's top view, held privately and exposed only through getRoot. Its
     * ConstraintLayout type means the layout's root element must be a ConstraintLayout, because
     * bind casts the root to that type and the cast fails otherwise.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set exactly once by the constructor. Since bind throws
     * before building a binding whenever a lookup returns null, none of these references is ever
     * null while the binding exists.
     */
    @NonNull
    public final FrameLayout activityChatMapLayout;

    @NonNull
    public final TextDrawable btnLotteryDraw;

    @NonNull
    public final TextDrawable btnMusic;

    @NonNull
    public final TextDrawable btnPlate;

    @NonNull
    public final TextDrawable btnProduct;

    @NonNull
    public final MaxHeightRecyclerView chatRecyclerview;

    @NonNull
    public final ConstraintLayout clBottomMenu;

    @NonNull
    public final View fakeStatusbarView;

    @NonNull
    public final TextView fanClubList;

    @NonNull
    public final TextView fansList;

    @NonNull
    public final ImageView ivTriangle;

    @NonNull
    public final LinearLayout llTopMsg;

    @NonNull
    public final LinearLayout llVipZanView;

    /**
     * This field is not found by id. bind assigns it the root view itself, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final TextView onlineUserList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RoundLinerLayout rlAudienceProblem;

    @NonNull
    public final RelativeLayout rlMore;

    @NonNull
    public final RoundLinerLayout rlReceiveMedia;

    @NonNull
    public final RoundLinerLayout rlShowSevereWeather;

    @NonNull
    public final RoundLinerLayout rlUserForbidden;

    @NonNull
    public final RoundAppTextView rtvTitle;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvReceiveMedia;

    @NonNull
    public final TextView tvShowSevereWeather;

    @NonNull
    public final TextView tvTopMsg;

    @NonNull
    public final MaxHeightRecyclerView voiceRecyclerview;

    @NonNull
    public final SmartRefreshLayout voiceRefreshLayout;

    /**
     * This constructor is private and is reached only through bind, which passes views in exactly
     * this parameter order. Several neighbouring parameters share a type, such as the four
     * TextDrawable and the run of TextView arguments. A reordered argument would still compile and
     * would quietly bind the wrong widget to a field, so any change here must be matched in the
     * call inside bind.
     */
    private ActivityLiveAnchorHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout activityChatMapLayout, @NonNull TextDrawable btnLotteryDraw,
            @NonNull TextDrawable btnMusic, @NonNull TextDrawable btnPlate,
            @NonNull TextDrawable btnProduct, @NonNull MaxHeightRecyclerView chatRecyclerview,
            @NonNull ConstraintLayout clBottomMenu, @NonNull View fakeStatusbarView,
            @NonNull TextView fanClubList, @NonNull TextView fansList, @NonNull ImageView ivTriangle,
            @NonNull LinearLayout llTopMsg, @NonNull LinearLayout llVipZanView,
            @NonNull ConstraintLayout mainView, @NonNull TextView onlineUserList,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundLinerLayout rlAudienceProblem,
            @NonNull RelativeLayout rlMore, @NonNull RoundLinerLayout rlReceiveMedia,
            @NonNull RoundLinerLayout rlShowSevereWeather,
            @NonNull RoundLinerLayout rlUserForbidden, @NonNull RoundAppTextView rtvTitle,
            @NonNull TextView tvMore, @NonNull TextView tvReceiveMedia,
            @NonNull TextView tvShowSevereWeather, @NonNull TextView tvTopMsg,
            @NonNull MaxHeightRecyclerView voiceRecyclerview,
            @NonNull SmartRefreshLayout voiceRefreshLayout) {
        // These assignments only store references and have no side effects, so their order does
        // not matter.
        this.rootView = rootView;
        this.activityChatMapLayout = activityChatMapLayout;
        this.btnLotteryDraw = btnLotteryDraw;
        this.btnMusic = btnMusic;
        this.btnPlate = btnPlate;
        this.btnProduct = btnProduct;
        this.chatRecyclerview = chatRecyclerview;
        this.clBottomMenu = clBottomMenu;
        this.fakeStatusbarView = fakeStatusbarView;
        this.fanClubList = fanClubList;
        this.fansList = fansList;
        this.ivTriangle = ivTriangle;
        this.llTopMsg = llTopMsg;
        this.llVipZanView = llVipZanView;
        this.mainView = mainView;
        this.onlineUserList = onlineUserList;
        this.refreshLayout = refreshLayout;
        this.rlAudienceProblem = rlAudienceProblem;
        this.rlMore = rlMore;
        this.rlReceiveMedia = rlReceiveMedia;
        this.rlShowSevereWeather = rlShowSevereWeather;
        this.rlUserForbidden = rlUserForbidden;
        this.rtvTitle = rtvTitle;
        this.tvMore = tvMore;
        this.tvReceiveMedia = tvReceiveMedia;
        this.tvShowSevereWeather = tvShowSevereWeather;
        this.tvTopMsg = tvTopMsg;
        this.voiceRecyclerview = voiceRecyclerview;
        this.voiceRefreshLayout = voiceRefreshLayout;
    }

    /**
     * This returns the same instance that bind cast from its argument, which is also the object
     * held in mainView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload delegates with a null parent and no attachment. The inflated tree therefore
     * gets no layout params from a container and stays detached until the caller adds it
     * somewhere.
     */
    @NonNull
    public static ActivityLiveAnchorHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveAnchorHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When parent is non-null, it is still used to
        // create matching layout params for the root, and attachment is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.activity_live_anchor_home, parent, false);
        // Attaching by hand keeps the inflated root as the value handed to bind. When
        // attachToParent is true, the parent must be non-null, or this call fails.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can throw if the inflated layout lacks any required id, so an inflate call surfaces
        // the same NullPointerException.
        return bind(root);
    }

    /**
     * This works on an already inflated view as well as on one coming from inflate. The argument
     * must be the layout's root ConstraintLayout, because every lookup searches beneath it.
     */
    @NonNull
    public static ActivityLiveAnchorHomeBinding bind(@NonNull View rootView) {
        // The id is declared outside the labeled block so that it still holds the id of the failed
        // lookup after a break. The code after the block reads it to build the error message.
        int id;
        // Each break leaves this block and skips the constructor call, so the first missing view
        // in this lookup order is the one that gets reported.
        missingId: {
            id = R.id.activity_chat_map_layout;
            // findChildViewById returns null when no view with this id exists under rootView. The
            // result is cast to the declared variable type, so a view with the right id but the
            // wrong widget class fails here with a ClassCastException rather than a null.
            FrameLayout activityChatMapLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityChatMapLayout == null) {
                break missingId;
            }

            id = R.id.btnLotteryDraw;
            TextDrawable btnLotteryDraw = ViewBindings.findChildViewById(rootView, id);
            if (btnLotteryDraw == null) {
                break missingId;
            }

            id = R.id.btn_music;
            TextDrawable btnMusic = ViewBindings.findChildViewById(rootView, id);
            if (btnMusic == null) {
                break missingId;
            }

            id = R.id.btn_plate;
            TextDrawable btnPlate = ViewBindings.findChildViewById(rootView, id);
            if (btnPlate == null) {
                break missingId;
            }

            id = R.id.btnProduct;
            TextDrawable btnProduct = ViewBindings.findChildViewById(rootView, id);
            if (btnProduct == null) {
                break missingId;
            }

            id = R.id.chat_recyclerview;
            MaxHeightRecyclerView chatRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerview == null) {
                break missingId;
            }

            id = R.id.cl_bottom_menu;
            ConstraintLayout clBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (clBottomMenu == null) {
                break missingId;
            }

            id = R.id.fake_statusbar_view;
            View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusbarView == null) {
                break missingId;
            }

            id = R.id.fan_club_list;
            TextView fanClubList = ViewBindings.findChildViewById(rootView, id);
            if (fanClubList == null) {
                break missingId;
            }

            id = R.id.fans_list;
            TextView fansList = ViewBindings.findChildViewById(rootView, id);
            if (fansList == null) {
                break missingId;
            }

            id = R.id.iv_triangle;
            ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
            if (ivTriangle == null) {
                break missingId;
            }

            id = R.id.llTopMsg;
            LinearLayout llTopMsg = ViewBindings.findChildViewById(rootView, id);
            if (llTopMsg == null) {
                break missingId;
            }

            id = R.id.ll_vip_zan_view;
            LinearLayout llVipZanView = ViewBindings.findChildViewById(rootView, id);
            if (llVipZanView == null) {
                break missingId;
            }

            // No lookup or null check happens here. The root is reused directly, and this cast
            // throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout mainView = (ConstraintLayout) rootView;

            id = R.id.online_user_list;
            TextView onlineUserList = ViewBindings.findChildViewById(rootView, id);
            if (onlineUserList == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_audience_problem;
            RoundLinerLayout rlAudienceProblem = ViewBindings.findChildViewById(rootView, id);
            if (rlAudienceProblem == null) {
                break missingId;
            }

            id = R.id.rl_more;
            RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
            if (rlMore == null) {
                break missingId;
            }

            id = R.id.rlReceiveMedia;
            RoundLinerLayout rlReceiveMedia = ViewBindings.findChildViewById(rootView, id);
            if (rlReceiveMedia == null) {
                break missingId;
            }

            id = R.id.rlShowSevereWeather;
            RoundLinerLayout rlShowSevereWeather = ViewBindings.findChildViewById(rootView, id);
            if (rlShowSevereWeather == null) {
                break missingId;
            }

            id = R.id.rlUserForbidden;
            RoundLinerLayout rlUserForbidden = ViewBindings.findChildViewById(rootView, id);
            if (rlUserForbidden == null) {
                break missingId;
            }

            id = R.id.rtvTitle;
            RoundAppTextView rtvTitle = ViewBindings.findChildViewById(rootView, id);
            if (rtvTitle == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvReceiveMedia;
            TextView tvReceiveMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveMedia == null) {
                break missingId;
            }

            id = R.id.tvShowSevereWeather;
            TextView tvShowSevereWeather = ViewBindings.findChildViewById(rootView, id);
            if (tvShowSevereWeather == null) {
                break missingId;
            }

            id = R.id.tvTopMsg;
            TextView tvTopMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvTopMsg == null) {
                break missingId;
            }

            id = R.id.voice_recyclerview;
            MaxHeightRecyclerView voiceRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (voiceRecyclerview == null) {
                break missingId;
            }

            id = R.id.voiceRefreshLayout;
            SmartRefreshLayout voiceRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceRefreshLayout == null) {
                break missingId;
            }

            // Control reaches this point only after every lookup has succeeded. The root is cast
            // again for the rootView parameter, so both rootView and mainView receive the same
            // object.
            return new ActivityLiveAnchorHomeBinding((ConstraintLayout) rootView,
                    activityChatMapLayout, btnLotteryDraw, btnMusic, btnPlate, btnProduct,
                    chatRecyclerview, clBottomMenu, fakeStatusbarView, fanClubList, fansList,
                    ivTriangle, llTopMsg, llVipZanView, mainView, onlineUserList, refreshLayout,
                    rlAudienceProblem, rlMore, rlReceiveMedia, rlShowSevereWeather, rlUserForbidden,
                    rtvTitle, tvMore, tvReceiveMedia, tvShowSevereWeather, tvTopMsg,
                    voiceRecyclerview, voiceRefreshLayout);
        }
        // Control reaches this point only through a break. getResourceName turns the numeric id
        // into its package:type/entry form, so the message names a readable resource rather than
        // an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if btn_music is absent, id still holds R.id.btn_music and the thrown
        // message ends in id/btn_music. The later lookups, from btnProduct onward, are never
        // attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
