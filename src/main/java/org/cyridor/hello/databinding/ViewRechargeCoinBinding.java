/*
 * Binds the view_recharge_coin layout, exposing twelve required child views beside its
 * ConstraintLayout root as final public fields. These are two RoundTextView buttons, two
 * RadioButtonDrawable views, a RadioGroup, a RecyclerView, two layouts and four TextViews. inflate
 * builds the layout and passes its root to bind. bind looks up each child by id in a fixed order
 * and constructs the binding only when all are present; otherwise it throws, naming the first id
 * it could not find. After construction the fields never change, so callers may hold them for as
 * long as they hold the binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundTextView;
import org.cyridor.hello.view.RadioButtonDrawable;

public final class ViewRechargeCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnCancel;

  @NonNull
  public final RoundTextView btnSubmit;

  /**
   * The lookup result is assigned to RadioButtonDrawable, so the element with this id must be that
   * class or a subclass.
   */
  @NonNull
  public final RadioButtonDrawable btnWx;

  @NonNull
  public final RadioButtonDrawable btnZfb;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final LinearLayout llRefreshBalance;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RadioGroup rgPayType;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvToDesc;

  /**
   * Private and called only from bind, once every argument has been found.
   */
  private ViewRechargeCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnCancel, @NonNull RoundTextView btnSubmit,
      @NonNull RadioButtonDrawable btnWx, @NonNull RadioButtonDrawable btnZfb,
      @NonNull ConstraintLayout llPanel, @NonNull LinearLayout llRefreshBalance,
      @NonNull RecyclerView recyclerview, @NonNull RadioGroup rgPayType, @NonNull TextView tvBalance,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvToDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.btnWx = btnWx;
    this.btnZfb = btnZfb;
    this.llPanel = llPanel;
    this.llRefreshBalance = llRefreshBalance;
    this.recyclerview = recyclerview;
    this.rgPayType = rgPayType;
    this.tvBalance = tvBalance;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvToDesc = tvToDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRechargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRechargeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent. When a
    // parent is given, it is used only for layout params.
    View root = inflater.inflate(R.layout.view_recharge_coin, parent, false);
    // attachToParent true needs a non-null parent, because addView dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRechargeCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so it always names the step that broke. For example, if
    // btn_cancel, btn_submit and btn_wx resolve but btn_zfb does not, the break leaves id equal to
    // R.id.btn_zfb, and the later ids are never checked.
    missingId: {
      id = R.id.btn_cancel;
      RoundTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RoundTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // btn_wx and btn_zfb are found under the root by id, independently of rg_pay_type, so
      // neither lookup depends on which group contains them.
      id = R.id.btn_wx;
      RadioButtonDrawable btnWx = ViewBindings.findChildViewById(rootView, id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.btn_zfb;
      RadioButtonDrawable btnZfb = ViewBindings.findChildViewById(rootView, id);
      if (btnZfb == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.ll_refresh_balance;
      LinearLayout llRefreshBalance = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshBalance == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rg_pay_type;
      RadioGroup rgPayType = ViewBindings.findChildViewById(rootView, id);
      if (rgPayType == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_to_desc;
      TextView tvToDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvToDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all twelve children were found.
      return new ViewRechargeCoinBinding((ConstraintLayout) rootView, btnCancel, btnSubmit, btnWx,
          btnZfb, llPanel, llRefreshBalance, recyclerview, rgPayType, tvBalance, tvTitle1, tvTitle2,
          tvToDesc);
    }
    // Only reached by a break from a failed lookup. getResourceName turns the numeric id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
