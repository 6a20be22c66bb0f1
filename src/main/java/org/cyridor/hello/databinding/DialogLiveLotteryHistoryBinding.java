/*
 * Wraps the view tree of dialog_live_lottery_history, whose root is a FrameLayout, and hands out
 * nine named children plus a nested binding for noData. The inflate overloads inflate the layout
 * and give its root to bind, which finds each child by id in field order, wraps noData on the way,
 * and throws at the first child absent. The private constructor only stores the results, so every
 * view an instance holds is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.photoview.PhotoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

/**
 * Binding for dialog_live_lottery_history. A history by month; photoGalleryView shows one picture over it.
 */
public final class DialogLiveLotteryHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LayoutNoProductBinding noData;

  @NonNull
  public final PhotoView photoGalleryView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  private DialogLiveLotteryHistoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose, @NonNull LinearLayout llDate, @NonNull LayoutNoProductBinding noData, @NonNull PhotoView photoGalleryView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv, @NonNull TextView tvMonth, @NonNull TextView tvTitle, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.llDate = llDate;
    this.noData = noData;
    this.photoGalleryView = photoGalleryView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvMonth = tvMonth;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs; the parent,
    // when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_live_lottery_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it on the first missing view, and the
    // later ones are never searched.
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

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.noData;
      // Found as a plain View, because the field keeps a binding over this child rather than the
      // child itself.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Built before the remaining lookups; if a later view such as tvYear is then missing, this
      // binding is dropped along with the throw.
      LayoutNoProductBinding binding_noData = LayoutNoProductBinding.bind(noData);

      id = R.id.photoGalleryView;
      PhotoView photoGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryView == null) {
        break missingId;
      }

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

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout and runs only after all ten lookups
      // succeed.
      return new DialogLiveLotteryHistoryBinding((FrameLayout) rootView, frameLayout0, ivClose, llDate, binding_noData, photoGalleryView, refreshLayout, rv, tvMonth, tvTitle, tvYear);
    }
    // getResourceName turns the stored id into its full name, ending in id/ and the view's name,
    // e.g. ending in id/rv when rv is the first one absent, so the message points at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
