/*
 * Wraps the view tree of dialog_live_lottery_preview, a LinearLayout root, and hands out thirteen
 * named children plus a nested binding for noData. The inflate overloads inflate the layout and
 * give its root to bind, which looks each child up by id in field order, wraps noData when it is
 * reached, and throws at the first child absent. The private constructor just stores what bind
 * found, so every view an instance holds is non-null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Binding for dialog_live_lottery_preview. The lottery hub: balance, today's uses and the list of past lotteries.
 */
public final class DialogLiveLotteryPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llBalance;

  /**
   * Holds a binding over the noData child rather than the view, so that layout's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutNoProductBinding noData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvHappyPoint;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsageHistory;

  /**
   * Private, so instances come only from bind, which has null-checked every view before passing
   * it.
   */
  private DialogLiveLotteryPreviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnGo, @NonNull ImageView ivClose, @NonNull ImageView ivQuestion, @NonNull LinearLayout llBalance, @NonNull LayoutNoProductBinding noData, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv, @NonNull TextView tvHappyPoint, @NonNull TextView tvHistory, @NonNull TextView tvLabel0, @NonNull TextView tvLabel2, @NonNull TextView tvTimes, @NonNull TextView tvTitle, @NonNull TextView tvUsageHistory) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.ivClose = ivClose;
    this.ivQuestion = ivQuestion;
    this.llBalance = llBalance;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvHappyPoint = tvHappyPoint;
    this.tvHistory = tvHistory;
    this.tvLabel0 = tvLabel0;
    this.tvLabel2 = tvLabel2;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.tvUsageHistory = tvUsageHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here because inflate would otherwise return the parent instead of
    // the layout root that bind searches; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_live_lottery_preview, parent, false);
    if (attachToParent) {
      // Callers that set attachToParent must pass a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id first, so a break leaves id on the first view not found: with
    // btnGo, ivClose and ivQuestion present but llBalance absent, id ends as R.id.llBalance and
    // nothing after it is searched.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.llBalance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.noData;
      // Found as a plain View since only a binding over it is kept.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Wrapped here, before the remaining nine lookups; should one of them find nothing, this
      // binding is discarded with the throw.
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

      id = R.id.tvHappyPoint;
      TextView tvHappyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHappyPoint == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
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

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsageHistory;
      TextView tvUsageHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageHistory == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout and happens only once all fourteen lookups
      // have succeeded.
      return new DialogLiveLotteryPreviewBinding((LinearLayout) rootView, btnGo, ivClose, ivQuestion, llBalance, binding_noData, refreshLayout, rv, tvHappyPoint, tvHistory, tvLabel0, tvLabel2, tvTimes, tvTitle, tvUsageHistory);
    }
    // The stored id becomes its full resource name, ending in id/ and the view name, so the
    // message names the first view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
