/*
 * Assorted view helpers: unit conversions between sp, dp and pixels from the context's display
 * metrics, a centred avatar for a RelativeLayout, a VIP status label built as a Spannable, and a
 * font-scale override for an Activity. formatVipInfo reads the shared user info and the
 * application resources, and uses TimeUtils to count the days to the stored VIP date.
 */
package org.cyridor.hello.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.cyridor.library.text.MyImageSpan;
import com.cyridor.library.yun.MtUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public class ViewHelper {
    public static void initMyself(Context context, RelativeLayout relativeLayout) {
        CircleImageView circleImageView = new CircleImageView(context);
        circleImageView.setBorderColor(Color.BLACK);
        circleImageView.setImageResource(R.drawable.myself_icon);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                dp2px(context, 30), dp2px(context, 30)
        );
        // -1 is the value RelativeLayout uses as TRUE for verb rules such as CENTER_IN_PARENT; the
        // avatar is 30 dp square, converted through dp2px.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1/**true*/);
        relativeLayout.addView(circleImageView, layoutParams);
    }

    public static int sp2px(Context context, int sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 14 sp at scaledDensity 2.75 is 38.5, which becomes 39 px.
        return (int) (sp * scaledDensity + 0.5f);

    }
    public static float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / fontScale;
    }

    public static int dp2px(Context context, int dp) {
        // The cast truncates the float from applyDimension; for example, 30 dp at density 2.625 is
        // 78.75, which becomes 78 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()
        );
    }

    public static Spannable formatVipInfo() {
        String vip;
        Drawable VIpDrawable;
        // VIP users get the coloured crown and a day count, and everyone else gets the grey crown
        // and the sign-up text.
        if (MtUserInfo.getInstance().getVip() > 0) {
            VIpDrawable = MtApplication.getInstance().getResources().getDrawable(R.drawable.vip_crown);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Stays -1 when the stored VIP date does not parse as yyyyMMdd, which leaves the
            // generic label without a number.
            long mss = -1;
            try {
                mss = sdf.parse(MtUserInfo.getInstance().getVipDate()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            vip = "剩余天数";
            if (mss > 0) {
                int diffDay = TimeUtils.differentDaysByMillisecond(System.currentTimeMillis(), mss);
                vip = "剩余" + diffDay + "天";
            }
        } else {
            VIpDrawable = MtApplication.getInstance().getResources().getDrawable(R.drawable.vip_crown_gray);
            vip = "开通会员";
        }
        // The drawable needs bounds before it can draw; both width and height come from the
        // hear_size integer resource.
        VIpDrawable.setBounds(0, 0, MtApplication.getInstance().getResources().getInteger(R.integer.hear_size),
                MtApplication.getInstance().getResources().getInteger(R.integer.hear_size));
        String textToCopy = "[img] " + vip;
        Spannable content = new SpannableString(textToCopy);
        // The five-character [img] placeholder at indices 0 to 5 is replaced by the crown image.
        // Index 5 is a space, and the label text from index 6 to the end is coloured grey.
        content.setSpan(new MyImageSpan(VIpDrawable), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.GRAY), 6, textToCopy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    /**
     * 解决字体放大或者缩小时布局不正常问题
     */
    public static void setScale(Activity context) {
        Resources resources = context.getResources();//获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = new DisplayMetrics();//获得屏幕参数：主要是分辨
        config.fontScale = 1f;//设置大小比率 1 是正常大小 0.1f-0.99f按比率缩小 1.0以上为放大
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);//获取与当前屏幕的样式及基本信息
        // With fontScale forced to 1, scaledDensity equals density, so sp values render like dp
        // and ignore the user's system font size.
        dm.scaledDensity = config.fontScale * dm.density;//让文本框的比率乘以手机像素密度来达到正常比率
        context.getBaseContext().getResources().updateConfiguration(config, dm);
    }


}
