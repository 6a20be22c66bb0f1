/*
 * Shows a full-width popup at the bottom of a layout with a community user's profile, loading the
 * data in the background after the window is already visible. showPopupWindow inflates the layout,
 * binds the views and click handlers, shows the window, sets hasShow and then calls getInfo.
 * getInfo runs the request on the network executor, parses the JSON, builds the age and sex text,
 * and posts all view updates to the main thread. replaceDate reloads data into the open window,
 * and hidePopupWindow dismisses it and clears the window reference. popDismiss and onUserGps are
 * empty hooks that subclasses can override.
 */
package org.cyridor.hello.chat.popupwindw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.channel.bean.CommunityUserInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.Calendar;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.ChatChooiceReportView;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.city.Code2Str;

public class UserInfoPop {
    /**
     * Shown in the description field when the fetched user has an empty sign.
     */
    private static final String DEFAULT_SIGN = "这个人太懒了，没有添加签名";

    private PopupWindow mPopWindow;
    private TextView tvPopNickname;
    private TextView tvPopSexAndCity;
    private TextView tvPopDescription;
    private TextView tvCityName;
    private TextView tvTelePhoto;
    private CircleImageView ivPopHeadpic;
    private TextDrawable tvReport;
    private TextDrawable tvUserGps;
    private TextDrawable tvUserAdd;
    private TextDrawable tvUserAttention;
    private TextDrawable tvUserCall;
    private TextDrawable tvUserHelp;
    /**
     * Set true once the window is shown and false on hide; replaceDate and hidePopupWindow do
     * nothing while it is false.
     */
    private boolean hasShow = false;

    /**
     * Empty hook run from the window's dismiss listener, so it fires for the close icon and for
     * hidePopupWindow alike.
     */
    protected void popDismiss() {
    }

    public void showPopupWindow(final Activity activity, final View layout, final String accountID) {
        // An empty id creates no window, so hasShow and mPopWindow keep their previous values.
        if (StringUtils.isEmpty(accountID)) return;

        // One drawable instance is shared as the background of the three small labels below.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(5);
        gradientDrawable.setColor(Color.parseColor("#335D638E"));

        View view = LayoutInflater.from(activity).inflate(R.layout.item_pop_useinfo, null);
        // The last argument makes the window focusable; it spans the full width and wraps its
        // content's height.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        mPopWindow.setAnimationStyle(R.style.contextMenuAnimButtom);
        tvPopNickname = view.findViewById(R.id.tv_remind_title);
        tvPopDescription = view.findViewById(R.id.tv_rank);
        tvPopSexAndCity = view.findViewById(R.id.tv_sex_age);
        tvPopSexAndCity.setBackground(gradientDrawable);
        tvCityName = view.findViewById(R.id.tv_province);
        tvCityName.setBackground(gradientDrawable);
        tvTelePhoto = view.findViewById(R.id.tv_telephoto);
        tvTelePhoto.setBackground(gradientDrawable);
        tvReport = view.findViewById(R.id.tv_report);
        tvUserGps = view.findViewById(R.id.tv_user_hi);
        tvUserAdd = view.findViewById(R.id.tv_user_add);
        tvUserAttention = view.findViewById(R.id.tv_user_attention);
        tvUserCall = view.findViewById(R.id.tv_user_call);
        tvUserHelp = view.findViewById(R.id.tv_user_help);
        ivPopHeadpic = view.findViewById(R.id.pop_userinfo_head);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popDismiss();
            }
        });

        tvUserGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the overridable onUserGps hook with the account this popup was
                // opened for.
                onUserGps(accountID);
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report view is shown over the same anchor layout as this popup.
                new ChatChooiceReportView(accountID).show(activity, layout);
            }
        });
        // These four actions only show a short toast and do nothing else.
        tvUserAdd.setOnClickListener(view1 -> Toast.makeText(activity, "暂未开放", Toast.LENGTH_SHORT).show());
        tvUserAttention.setOnClickListener(view1 -> Toast.makeText(activity, "暂未开放", Toast.LENGTH_SHORT).show());
        tvUserCall.setOnClickListener(view1 -> Toast.makeText(activity, "暂未开放", Toast.LENGTH_SHORT).show());
        tvUserHelp.setOnClickListener(view1 -> Toast.makeText(activity, "暂未开放", Toast.LENGTH_SHORT).show());

        view.findViewById(R.id.iv_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // The window appears before any data arrives, so the layout's own placeholder text shows
        // until getInfo posts its update.
        mPopWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        hasShow = true;
        getInfo(accountID);
    }

    /**
     * Empty hook for the location action; subclasses override it.
     */
    protected void onUserGps(String accountID) {

    }


    /**
     * Fetches the profile off the main thread. Result code "0" fills the views, "-1" shows a
     * network tip, and any other code shows a failure tip. Views are touched only inside the
     * main-thread post.
     */
    private void getInfo(final String accountID) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final JsonUtils.Result result = NetWrapper.getUserCommunityInfo(accountID);
                if ("0".equals(result.code)) {
                    final CommunityUserInfo user = GsonUtils.gsonToBean(result.msg, CommunityUserInfo.class);
                    // An unparseable body returns quietly and leaves the popup's placeholder
                    // content in place.
                    if (user == null) return;

                    String age = "";
                    String sex = "";
                    if (!StringUtils.isEmpty(user.birthday)) {
                        // The birth year is the text before the first "-" of the birthday.
                        String birthYear = user.birthday.substring(0, user.birthday.indexOf("-"));
                        // A year of "0000" is treated as unknown, so age stays empty.
                        if (!"0000".equals(birthYear)) {
                            try {
                                int yearEnd = Integer.valueOf(birthYear);
                                int now = Calendar.getInstance().get(Calendar.YEAR);
                                // Age is the current year minus the birth year, ignoring month and
                                // day. A birth year 30 below the current year gives "30" plus the
                                // suffix.
                                age = now - yearEnd + "岁";
                            } catch (NumberFormatException exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                    final String cityName = Code2Str.code2Name(MtApplication.getInstance(), user.cityCode, "-");
                    // sex 3 adds an empty prefix, 0 adds one label and any other value adds the
                    // other. The result holds sex and age, not the city.
                    final String sexAndCity = (user.sex == 3 ? sex : (user.sex == 0 ? "女  " : "男  ")) + age;

                    // Views are updated only when the returned account matches the id this request
                    // asked for.
                    if (!StringUtils.isEmpty(user.accountID) && user.accountID.equals(accountID)) {
                        AppExecutors.getInstance().mainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                if (tvPopNickname != null)
                                    tvPopNickname.setText(user.nickName);
                                // An empty mapped city name leaves the label's existing text.
                                if (!TextUtils.isEmpty(cityName))
                                    tvCityName.setText(cityName);
                                if (tvPopDescription != null)
                                    tvPopDescription.setText(StringUtils.isEmpty(user.sign) ? DEFAULT_SIGN : user.sign);
                                if (tvPopSexAndCity != null)
                                    tvPopSexAndCity.setText(sexAndCity);

                                if (ivPopHeadpic != null)
                                    ImageLoaderUtils.loadWithError(MtApplication.getInstance(), user.headPic, ivPopHeadpic);
                            }
                        });
                    }
                } else if ("-1".equals(result.code))
                    ActivityCollector.getInstance().showCurrTip("网络异常，请稍后再试");
                else
                    ActivityCollector.getInstance().showCurrTip("获取信息失败");
            }
        });
    }

    /**
     * Reloads data for the given account into the window that is already open; if the window is
     * not shown, the call is ignored.
     */
    public void replaceDate(Context context, String accountID) {
        if (hasShow && mPopWindow != null) {
            getInfo(accountID);
        }
    }

    /**
     * Dismissing also runs popDismiss through the listener. Nulling the window makes later hide
     * and replaceDate calls no-ops until the next show.
     */
    public void hidePopupWindow(Context context) {
        if (hasShow && mPopWindow != null) {
            mPopWindow.dismiss();
            hasShow = false;
            mPopWindow = null;
        }
    }

    private void reportUser() {

    }
}
