/*
 * Holds typed references to the views of the item_pop_useinfo layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up sixteen child views by id in a fixed order and calls the private constructor only
 * after all of them are found, so every public field is non-null once an instance exists. The root
 * must be a RelativeLayout, and getRoot returns that same object. Instances keep no state beyond
 * their final view fields.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemPopUseinfoBinding implements ViewBinding {
  /**
   * Root view given to bind; it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final CircleImageView popUserinfoHead;

  /**
   * Typed as a plain View, so the layout may use any view class for this id, and bind casts it no
   * further.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final TextDrawable tvReport;

  @NonNull
  public final TextView tvSexAge;

  @NonNull
  public final TextView tvTelephoto;

  @NonNull
  public final TextDrawable tvUserAdd;

  @NonNull
  public final TextDrawable tvUserAttention;

  @NonNull
  public final TextDrawable tvUserCall;

  @NonNull
  public final TextDrawable tvUserHelp;

  @NonNull
  public final TextDrawable tvUserHi;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so on that path no argument
   * is null.
   */
  private ItemPopUseinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ImageView ivHide,
      @NonNull LinearLayout llLine, @NonNull CircleImageView popUserinfoHead, @NonNull View tvLine,
      @NonNull TextView tvProvince, @NonNull TextView tvRank, @NonNull TextView tvRemindTitle,
      @NonNull TextDrawable tvReport, @NonNull TextView tvSexAge, @NonNull TextView tvTelephoto,
      @NonNull TextDrawable tvUserAdd, @NonNull TextDrawable tvUserAttention,
      @NonNull TextDrawable tvUserCall, @NonNull TextDrawable tvUserHelp,
      @NonNull TextDrawable tvUserHi) {
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.ivHide = ivHide;
    this.llLine = llLine;
    this.popUserinfoHead = popUserinfoHead;
    this.tvLine = tvLine;
    this.tvProvince = tvProvince;
    this.tvRank = tvRank;
    this.tvRemindTitle = tvRemindTitle;
    this.tvReport = tvReport;
    this.tvSexAge = tvSexAge;
    this.tvTelephoto = tvTelephoto;
    this.tvUserAdd = tvUserAdd;
    this.tvUserAttention = tvUserAttention;
    this.tvUserCall = tvUserCall;
    this.tvUserHelp = tvUserHelp;
    this.tvUserHi = tvUserHi;
  }

  /**
   * Returns the same RelativeLayout that bind received, so adding it to a hierarchy brings all the
   * bound views along with it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the root is attached nowhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static ItemPopUseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemPopUseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the root's layout params.
    // Attaching happens only through the explicit addView below, which runs before bind.
    View root = inflater.inflate(R.layout.item_pop_useinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id if a required child is absent. Throws
   * ClassCastException if rootView is not a RelativeLayout or a found view has an incompatible
   * type.
   */
  @NonNull
  public static ItemPopUseinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried; only a
    // full pass reaches the return inside it.
    missingId: {
      id = R.id.constraintLayout1;
      // Lookups run in this fixed order, so when several ids are missing only the first in the
      // sequence is reported. For example, if both iv_hide and tv_rank are absent, the message
      // names iv_hide.
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.pop_userinfo_head;
      CircleImageView popUserinfoHead = ViewBindings.findChildViewById(rootView, id);
      if (popUserinfoHead == null) {
        break missingId;
      }

      id = R.id.tv_line;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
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

      id = R.id.tv_report;
      TextDrawable tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_sex_age;
      TextView tvSexAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSexAge == null) {
        break missingId;
      }

      id = R.id.tv_telephoto;
      TextView tvTelephoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephoto == null) {
        break missingId;
      }

      id = R.id.tv_user_add;
      TextDrawable tvUserAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAdd == null) {
        break missingId;
      }

      id = R.id.tv_user_attention;
      TextDrawable tvUserAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAttention == null) {
        break missingId;
      }

      id = R.id.tv_user_call;
      TextDrawable tvUserCall = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCall == null) {
        break missingId;
      }

      id = R.id.tv_user_help;
      TextDrawable tvUserHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHelp == null) {
        break missingId;
      }

      id = R.id.tv_user_hi;
      TextDrawable tvUserHi = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHi == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type shows up as a
      // ClassCastException rather than a missing-id error.
      return new ItemPopUseinfoBinding((RelativeLayout) rootView, constraintLayout1, ivHide,
          llLine, popUserinfoHead, tvLine, tvProvince, tvRank, tvRemindTitle, tvReport, tvSexAge,
          tvTelephoto, tvUserAdd, tvUserAttention, tvUserCall, tvUserHelp, tvUserHi);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message;
    // getResourceName itself throws if that id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
