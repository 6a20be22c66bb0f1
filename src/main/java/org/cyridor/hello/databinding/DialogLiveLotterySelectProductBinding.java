/*
 * Gives typed access to the views of the dialog_live_lottery_select_product layout, including a
 * SmartRefreshLayout, a RecyclerView and the included noData layout. inflate creates the view tree
 * and always ends in bind, which looks up ten children in a fixed order and returns an instance
 * only if all are found. The noData child is wrapped in a LayoutNoProductBinding, so it is exposed
 * as a nested binding. Any missing child ends bind with a NullPointerException naming that child's
 * resource.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

public final class DialogLiveLotterySelectProductBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; only getRoot exposes it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout0;

  /**
   * A LayoutNoProductBinding over the noData view, so that layout's own views are reached through
   * this object's fields.
   */
  @NonNull
  public final LayoutNoProductBinding noData;

  /**
   * Typed to the com.scwang SmartRefreshLayout class, so the view under refreshLayout must be that
   * class or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  private DialogLiveLotterySelectProductBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGo, @NonNull FrameLayout frameLayout0, @NonNull FrameLayout frameLayout1,
      @NonNull ImageView ivClose, @NonNull LinearLayout linearLayout0,
      @NonNull LayoutNoProductBinding noData, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull TextView tvNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.frameLayout0 = frameLayout0;
    this.frameLayout1 = frameLayout1;
    this.ivClose = ivClose;
    this.linearLayout0 = linearLayout0;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotterySelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotterySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root even when parent is
    // given; attach true would return parent, and bind would look for children in the wrong tree.
    View root = inflater.inflate(R.layout.dialog_live_lottery_select_product, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotterySelectProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // A failed lookup leaves id set to the ID just tried and breaks out. For example, if noData
    // and tvPrice are both missing, noData is checked sixth and is the one reported.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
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

      id = R.id.noData;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Runs as soon as noData is found, so anything LayoutNoProductBinding.bind rejects surfaces
      // before refreshLayout, rv, tvNum and tvPrice are looked up.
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

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a non-FrameLayout root fails here with
      // ClassCastException instead of the missing-view path.
      return new DialogLiveLotterySelectProductBinding((FrameLayout) rootView, btnGo, frameLayout0,
          frameLayout1, ivClose, linearLayout0, binding_noData, refreshLayout, rv, tvNum, tvPrice);
    }
    // Reports the resource name, such as "org.cyridor.hello:id/rv", so the failing element can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so the message always names the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
