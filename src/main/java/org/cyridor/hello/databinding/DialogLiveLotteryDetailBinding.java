/*
 * Wraps the dialog_live_lottery_detail layout in an object with typed references to its
 * ConstraintLayout root and seventeen public fields, one of which is a nested
 * LayoutNoProductBinding. Both inflate methods end in bind, and callers can also pass an existing
 * root to bind directly. bind looks up every child by id before the private constructor stores the
 * results in final fields. If any child is absent, bind throws before an instance exists, so a
 * returned binding never holds a null reference.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

public final class DialogLiveLotteryDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is fixed by the cast in bind, so a
   * root of any other class makes bind throw ClassCastException, and it does so only after all
   * child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout0;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Holds the nested binding that LayoutNoProductBinding.bind built from the child with id noData,
   * not that child view itself.
   */
  @NonNull
  public final LayoutNoProductBinding noData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final TextView tvLabel8;

  @NonNull
  public final TextView tvLabel9;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only once every lookup
   * has returned a non-null view.
   */
  private DialogLiveLotteryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose,
      @NonNull LinearLayout linearLayout0, @NonNull LinearLayout linearLayout1,
      @NonNull LayoutNoProductBinding noData, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull TextView tvLabel0, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvLabel4, @NonNull TextView tvLabel5,
      @NonNull TextView tvLabel6, @NonNull TextView tvLabel7, @NonNull TextView tvLabel8,
      @NonNull TextView tvLabel9, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.linearLayout0 = linearLayout0;
    this.linearLayout1 = linearLayout1;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvLabel0 = tvLabel0;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvLabel8 = tvLabel8;
    this.tvLabel9 = tvLabel9;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout attributes are not
    // turned into layout parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested. The parent is used only to build layout
    // parameters for root, and the explicit addView below does the attaching. That keeps root as
    // the inflated layout itself rather than the parent, which inflate would return on attach.
    View root = inflater.inflate(R.layout.dialog_live_lottery_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    // Example: if frameLayout0 through tvLabel3 are found but tvLabel4 is null, the break leaves
    // id equal to R.id.tvLabel4. The exception then names that id, and no later child is looked
    // up.
    missingId: {
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout0;
      LinearLayout linearLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout0 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.noData;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // The found view is wrapped at once, before the remaining lookups, and the nested binding
      // rather than the view is what goes to the constructor.
      LayoutNoProductBinding binding_noData = LayoutNoProductBinding.bind(noData);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvLabel0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvLabel4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tvLabel5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tvLabel6;
      TextView tvLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel6 == null) {
        break missingId;
      }

      id = R.id.tvLabel7;
      TextView tvLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel7 == null) {
        break missingId;
      }

      id = R.id.tvLabel8;
      TextView tvLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel8 == null) {
        break missingId;
      }

      id = R.id.tvLabel9;
      TextView tvLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel9 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast of rootView happens here,
      // after them.
      return new DialogLiveLotteryDetailBinding((ConstraintLayout) rootView, frameLayout0, ivClose,
          linearLayout0, linearLayout1, binding_noData, refreshLayout, rv, tvLabel0, tvLabel2,
          tvLabel3, tvLabel4, tvLabel5, tvLabel6, tvLabel7, tvLabel8, tvLabel9, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It runs
    // only on the failure path, where id is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
