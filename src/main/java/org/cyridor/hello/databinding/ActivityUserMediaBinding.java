/*
 * Binds the activity_user_media layout, rooted at a ConstraintLayout, to fifteen typed fields that
 * include a ViewPager and an XTabLayout. inflate creates the tree from that layout and hands the
 * root to bind. bind resolves the ids one at a time in field order and calls the private
 * constructor only after all fifteen are found. The first absent id stops the process with a
 * NullPointerException naming it, so no partly filled instance is returned.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ActivityUserMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleView;

  /**
   * A ConstraintLayout found by id beneath the root. It is distinct from rootView, which is never
   * looked up by id but taken as given.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView tvAddfriend;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvGuanzhu;

  @NonNull
  public final TextView tvGuanzhushu;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvMotto;

  @NonNull
  public final TextView tvPhoneno;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final TextView tvSexAge;

  /**
   * The pager and the tab layout are exposed as separate fields. This class does not connect them
   * to each other.
   */
  @NonNull
  public final ViewPager userViewpager;

  @NonNull
  public final XTabLayout userXtablayout;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ActivityUserMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleView, @NonNull ConstraintLayout constraintLayout1,
      @NonNull TextView tvAddfriend, @NonNull TextView tvFans, @NonNull TextView tvGuanzhu,
      @NonNull TextView tvGuanzhushu, @NonNull TextView tvLikes, @NonNull TextView tvMotto,
      @NonNull TextView tvPhoneno, @NonNull TextView tvProvince, @NonNull TextView tvRank,
      @NonNull TextView tvRemindTitle, @NonNull TextView tvSexAge,
      @NonNull ViewPager userViewpager, @NonNull XTabLayout userXtablayout) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.constraintLayout1 = constraintLayout1;
    this.tvAddfriend = tvAddfriend;
    this.tvFans = tvFans;
    this.tvGuanzhu = tvGuanzhu;
    this.tvGuanzhushu = tvGuanzhushu;
    this.tvLikes = tvLikes;
    this.tvMotto = tvMotto;
    this.tvPhoneno = tvPhoneno;
    this.tvProvince = tvProvince;
    this.tvRank = tvRank;
    this.tvRemindTitle = tvRemindTitle;
    this.tvSexAge = tvSexAge;
    this.userViewpager = userViewpager;
    this.userXtablayout = userXtablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root itself; the addView below
    // attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Checks run in declaration order. For example, with both tv_fans and tv_likes missing, the
    // error names tv_fans, the first one reached.
    missingId: {
      id = R.id.circle_view;
      CircleImageView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_addfriend;
      TextView tvAddfriend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddfriend == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_guanzhu;
      TextView tvGuanzhu = ViewBindings.findChildViewById(rootView, id);
      if (tvGuanzhu == null) {
        break missingId;
      }

      id = R.id.tv_guanzhushu;
      TextView tvGuanzhushu = ViewBindings.findChildViewById(rootView, id);
      if (tvGuanzhushu == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_motto;
      TextView tvMotto = ViewBindings.findChildViewById(rootView, id);
      if (tvMotto == null) {
        break missingId;
      }

      id = R.id.tv_phoneno;
      TextView tvPhoneno = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneno == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.tv_sex_age;
      TextView tvSexAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSexAge == null) {
        break missingId;
      }

      id = R.id.user_viewpager;
      ViewPager userViewpager = ViewBindings.findChildViewById(rootView, id);
      if (userViewpager == null) {
        break missingId;
      }

      id = R.id.user_xtablayout;
      // As with every lookup here, the result is assigned to the declared type unchecked, so a
      // view of a different class under this id fails with ClassCastException.
      XTabLayout userXtablayout = ViewBindings.findChildViewById(rootView, id);
      if (userXtablayout == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, matching the type getRoot returns; any
      // other type fails this cast.
      return new ActivityUserMediaBinding((ConstraintLayout) rootView, circleView,
          constraintLayout1, tvAddfriend, tvFans, tvGuanzhu, tvGuanzhushu, tvLikes, tvMotto,
          tvPhoneno, tvProvince, tvRank, tvRemindTitle, tvSexAge, userViewpager, userXtablayout);
    }
    // id still holds the identifier whose lookup broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
