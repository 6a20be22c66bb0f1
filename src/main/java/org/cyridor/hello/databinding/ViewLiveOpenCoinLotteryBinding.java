/*
 * Binds the view_live_open_coin_lottery layout to four required child views plus its
 * ConstraintLayout root. inflate creates the layout and always finishes by calling bind, which
 * looks up the children in declaration order. It constructs the binding only when all of them are
 * found, and otherwise throws with the name of the first missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.SwitchView;

public final class ViewLiveOpenCoinLotteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextDrawable tvTitle;

  private ViewLiveOpenCoinLotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout llPanel,
      @NonNull SwitchView switchView, @NonNull TextDrawable tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPanel = llPanel;
    this.switchView = switchView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveOpenCoinLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no parent-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveOpenCoinLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, which keeps the returned view equal to the layout root;
    // attachment, when requested, is done by addView just below.
    View root = inflater.inflate(R.layout.view_live_open_coin_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveOpenCoinLotteryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_close, ll_panel, switchView, tv_title. The first null one stops
    // the rest and determines which id the error reports.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextDrawable tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all four children non-null; the root must be a ConstraintLayout or the
      // cast throws.
      return new ViewLiveOpenCoinLotteryBinding((ConstraintLayout) rootView, ivClose, llPanel,
          switchView, tvTitle);
    }
    // The failing id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
