/*
 * Builds styled chat and live-room text as Spannables: bold and coloured names, fan badges, user
 * level, VIP and veteran icons, like counts and two-line notices. Icons are inserted by placing an
 * image span over placeholder text such as " " or "[img]", after setting the drawable's bounds to
 * the wanted size. One like icon is kept in a static field shared by initDrawable, getLikeDrawable
 * and formatLike. The other methods build a fresh string on each call and keep no state.
 */
package com.cyridor.library.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.appcompat.content.res.AppCompatResources;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.channel.bean.CommunityUserInfo;
import com.cyridor.library.yun.net.http.response.GetUserInfo;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;
import org.cyridor.hello.view.BackgroundImageSpan;
import org.cyridor.hello.view.RoundBackgroundColorSpan;

public final class RichTextUtils {

  /**
   * Set by initDrawable, or by the first formatLike call while it is null; formatLike then calls
   * setBounds on this same object every time.
   */
  private static Drawable likeDrawable;

  public static void initDrawable(Drawable drawable) {
    likeDrawable = drawable;
  }

  public static Drawable getLikeDrawable() {
    return likeDrawable;
  }

  public static Spannable formatTip(String msg) {
    Spannable sp = new SpannableString(msg);
    sp.setSpan(new ForegroundColorSpan(0xFF9DEAF8), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sp;
  }

  public static Spannable formatFansTitle(AnchorFollowStatusModel.FansModel fansModel, String groupName) {
    // A null model or type 0 gives an empty string, as does any type other than 2, 3 or 4 through
    // the default branch.
    if (fansModel == null || fansModel.getType() == 0) {
      return new SpannableString("");

    }
    String name;
    switch (fansModel.getType()) {
      case 2:
        name = "粉丝";
        return formatBackGroundColorSpan(name, 0xFFB2D9FF);
      case 4:
        name = "BOSS";
        return formatBackGroundColorSpan(name, 0xFFFF0000);
      case 3:
        // Type 3 shows the level followed by the group name, with a BackgroundImageSpan whose
        // image covers only the level digits; level 12 with group "Fans" gives "12Fans" with the
        // image over indices 0 to 2.
        name = String.format("%s%s", fansModel.getLv(), groupName);
        Spannable sp = new SpannableString(name);
        sp.setSpan(BackgroundImageSpan.Builder.aBackgroundImageSpan()
                .withImgTextSize(20)
                .withTextColor(0xFFFFFFFF)
                .withBgColor(0xFFF8E71C)
                .withImgIndexStart(0)
                .withImgIndexEnd(String.valueOf(fansModel.getLv())
                        .length())
                .withDrawable(MtNetUtil.getInstance()
                        .getMsgFansGroupImage())
                .build(), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
      default:
        return new SpannableString("");
    }
  }

  public static Spannable format(String name, String msg, int color) {
    final String msgFormat = name + " " + msg;
    Spannable sp = new SpannableString(msgFormat);
    // The name plus its trailing space (0 to name.length() + 1) is bold white, and the rest of the
    // message is white; for "Ann" and "hi" the split falls at index 4.
    sp.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(new ForegroundColorSpan(0xFFFFFFFF), name.length() + 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sp;
  }

  public static Spannable formatVoice(String msg) {
    Spannable sp = new SpannableString(msg);
    sp.setSpan(new ForegroundColorSpan(0xFF9DEAF8), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sp;
  }

  public static Spannable formatBackGroundColorSpan(String msg, @ColorInt int backgroundColor) {
    // Empty text yields an empty Spannable instead of a zero-length span.
    if (StringUtils.isEmpty(msg)) {
      return new SpannableString("");
    }
    Spannable sp = new SpannableString(msg);
    sp.setSpan(new RoundBackgroundColorSpan(backgroundColor, 0xFFFFFFFF), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sp;
  }

  public static Spannable formatUserState(String name, String msg) {
    final String msgFormat = name + " " + msg;
    Spannable sp = new SpannableString(msgFormat);
    // Uses the same split as format, but the name part takes the tip colour instead of white.
    sp.setSpan(new ForegroundColorSpan(0xFF9DEAF8), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(new ForegroundColorSpan(0xFFFFFFFF), name.length() + 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sp;
  }

  /**
   * 用于显示用户名称
   */
  public static SpannableString formatName(String name, int MsgColor) {
    SpannableString sp = new SpannableString(name);
    sp.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(new ForegroundColorSpan(MsgColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sp;
  }

  /**
   * 根据用户vip状态显示消息内容更改vip图标
   */
  public static SpannableString formatNameWithVip(Drawable drawable, int width, int height, boolean isVip, String name, int MsgColor) {
    if (isVip) {
      // The "[vip]" placeholder is appended after the name and hidden behind the icon span; the
      // drawable is resized in place to width by height.
      String vip = "[vip]";
      String msg = name + vip;
      SpannableString sp = new SpannableString(msg);
      sp.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      sp.setSpan(new ForegroundColorSpan(MsgColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      drawable.setBounds(0, 0, width, height);
      sp.setSpan(new MyImageSpan(drawable), name.length(), msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return sp;
    } else {
      return formatName(name, MsgColor);
    }
  }

  public static Spannable formatUserLevels(Context context, String msg, int WL, OnlineUser onlineUsers) {
    // Starts with the message and a space; when context or the user is null, nothing else is
    // appended.
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    spannableStringBuilder.append(new SpannableString(msg));
    spannableStringBuilder.append(new SpannableString(" "));

    if (context != null && onlineUsers != null) {
      if (onlineUsers.medals != null && onlineUsers.medals.size() > 0) {
        SpannableString mg = new SpannableString(" ");
        SpannableString ml = new SpannableString(" ");
        for (GetUserInfo.TypeLevel m : onlineUsers.medals) {
          String mdi;
          if (m.type == 1) {
            // Medal icons are looked up by a resource name built from type and level: type 1 level
            // 5 gives "level_j5_30x30", and type 2 gives the "level_l" form. An id of 0 means no
            // such drawable exists, and the medal is skipped.
            mdi = "level_j" + m.level + "_" + 30 + "x" + 30;
            int resId = context.getResources().getIdentifier(mdi, "drawable", context.getPackageName());
            if (resId != 0) {
              Drawable drawable = context.getResources().getDrawable(resId);
              drawable.setBounds(0, 0, WL, WL);
              // Each icon sits on a single space character and is followed by another space as a
              // gap; medal types other than 1 and 2 add nothing.
              mg.setSpan(new MyImageSpan(drawable), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              spannableStringBuilder.append(mg);
              spannableStringBuilder.append(new SpannableString(" "));
            }
          }
          if (m.type == 2) {
            mdi = "level_l" + m.level + "_" + 30 + "x" + 30;
            int resId = context.getResources().getIdentifier(mdi, "drawable", context.getPackageName());
            if (resId != 0) {
              Drawable drawable = context.getResources().getDrawable(resId);
              drawable.setBounds(0, 0, WL, WL);
              ml.setSpan(new MyImageSpan(drawable), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
              spannableStringBuilder.append(ml);
              spannableStringBuilder.append(new SpannableString(" "));
            }
          }
        }
      }
      // 会员处理
      boolean isVip = false;
      CommunityUserInfo.VipInfo vipInfo = onlineUsers.vipInfo;
      // Any VIP info whose member level is not the string "none" counts as VIP, including a null
      // level.
      if (vipInfo != null && !"none".equals(vipInfo.memberLv)) {
        isVip = true;
      }
      SpannableString vipText = new SpannableString(" ");
      if (isVip) {
        Drawable vipDrawable = AppCompatResources.getDrawable(MtApplication.getInstance(), R.drawable.vip_small_token);
        // Sizes are in dp converted to pixels, so the VIP icon is 22 by 12 dp at any screen
        // density.
        int width = ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 22);
        int height = ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 12);
        vipDrawable.setBounds(0, 0, width, height);
        vipText.setSpan(new MyImageSpan(vipDrawable), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(vipText);
        spannableStringBuilder.append(new SpannableString(" "));
      }

      // 是否是老兵
      SpannableString veteranText = new SpannableString(" ");
      // Only isVeteran equal to 1 adds the soldier icon, sized 22 by 11 dp, after any medal and
      // VIP icons.
      if (onlineUsers.isVeteran == 1) {
        Drawable veteranDrawable = AppCompatResources.getDrawable(MtApplication.getInstance(), R.drawable.ic_soldier);
        int width = ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 22);
        int height = ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 11);
        veteranDrawable.setBounds(0, 0, width, height);
        veteranText.setSpan(new MyImageSpan(veteranDrawable), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(veteranText);
        spannableStringBuilder.append(new SpannableString(" "));
      }
    }
    return spannableStringBuilder;
  }

  public static Spannable formatLike(Drawable drawable, int size, int count) {
    // The drawable argument is used only while no like icon is stored; after that it is ignored.
    if (likeDrawable == null) {
      likeDrawable = drawable;
    }
    final String icon = "[img]";
    // For count 3 the text is "点了3个 [img]". The prefix is 5 characters, so the icon span covers
    // indices 5 to 10 and hides the placeholder.
    String msg = String.format("点了%s个 %s", count, icon);
    SpannableString sp = new SpannableString(msg);
    likeDrawable.setBounds(0, 0, size, size);
    sp.setSpan(new MyImageSpan(likeDrawable),
        String.format("点了%s个 ", count).length(),
        msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return sp;
  }

  public static Spannable formatMedia(Drawable drawable, String msg, int size) {
    SpannableString sp;
    // With a drawable, "[img]" is prepended and covered by the icon at size by size; with null,
    // the message is returned unstyled.
    if (drawable != null) {
      final String icon = "[img]";
      msg = icon + msg;
      sp = new SpannableString(msg);
      drawable.setBounds(0, 0, size, size);
      sp.setSpan(new MyImageSpan(drawable), 0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      sp = new SpannableString(msg);
    }
    return sp;
  }
  public static Spannable formatMessage(String content, String description) {
    // The content line is enlarged 1.3 times and coloured white; the description after the newline
    // keeps the view's default style.
    final String msgFormat = content + "\n" + description;
    Spannable sp = new SpannableString(msgFormat);
    sp.setSpan(new RelativeSizeSpan(1.3f), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sp;
  }

  public static Spannable formatVipMessage(String content, String description, boolean isVip) {
    final String msgFormat = content + "\n" + description;
    Spannable sp = new SpannableString(msgFormat);
    sp.setSpan(new RelativeSizeSpan(1.3f), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // VIP colouring skips the first four description characters: content "Hi" puts the description
    // at index 3 and the green from index 7. So the description needs at least four characters, or
    // setSpan rejects the range. Non-VIP text colours the whole description red.
    if (isVip) {
      sp.setSpan(new ForegroundColorSpan(Color.parseColor("#51aa38")), (content + "\n").length() + 4, msgFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ED1C24")), (content + "\n").length(), msgFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return sp;
  }


}
