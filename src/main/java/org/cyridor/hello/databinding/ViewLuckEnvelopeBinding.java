/*
 * Binds the view_luck_envelope layout, exposing thirteen required child views as final public
 * fields: a button, three text inputs, a panel, four labels and four plain views. Both inflate
 * overloads end in bind, which finds each child by id in declaration order, then passes all of
 * them to the private constructor. A single missing child stops the process with an exception
 * naming that id, so a returned binding always has every field non-null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundTextView;

public final class ViewLuckEnvelopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnSubmit;

  @NonNull
  public final EditText edAmount;

  @NonNull
  public final EditText edCount;

  @NonNull
  public final EditText edTime;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; no narrower cast
   * can fail here.
   */
  @NonNull
  public final View vDivide;

  @NonNull
  public final View vDivide2;

  @NonNull
  public final View vDivide3;

  @NonNull
  public final View vDivide4;

  /**
   * Called only from bind, after all thirteen lookups have succeeded.
   */
  private ViewLuckEnvelopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnSubmit, @NonNull EditText edAmount, @NonNull EditText edCount,
      @NonNull EditText edTime, @NonNull ConstraintLayout llPanel, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull View vDivide, @NonNull View vDivide2, @NonNull View vDivide3,
      @NonNull View vDivide4) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edAmount = edAmount;
    this.edCount = edCount;
    this.edTime = edTime;
    this.llPanel = llPanel;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.vDivide = vDivide;
    this.vDivide2 = vDivide2;
    this.vDivide3 = vDivide3;
    this.vDivide4 = vDivide4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuckEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; a given
    // parent still contributes layout params.
    View root = inflater.inflate(R.layout.view_luck_envelope, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckEnvelopeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups start with btn_submit and end with v_divide4. If ed_count and tv_title3 were
    // both missing, the break after ed_count would leave id set to R.id.ed_count, and tv_title3
    // would never be looked up.
    missingId: {
      id = R.id.btn_submit;
      // The assignment casts to RoundTextView, so the element with this id must be that class or a
      // subclass, or a ClassCastException is thrown.
      RoundTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ed_amount;
      EditText edAmount = ViewBindings.findChildViewById(rootView, id);
      if (edAmount == null) {
        break missingId;
      }

      id = R.id.ed_count;
      EditText edCount = ViewBindings.findChildViewById(rootView, id);
      if (edCount == null) {
        break missingId;
      }

      id = R.id.ed_time;
      EditText edTime = ViewBindings.findChildViewById(rootView, id);
      if (edTime == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // The four divide lookups accept any view type, so they fail only when the id is absent.
      id = R.id.v_divide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      id = R.id.v_divide2;
      View vDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivide2 == null) {
        break missingId;
      }

      id = R.id.v_divide3;
      View vDivide3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivide3 == null) {
        break missingId;
      }

      id = R.id.v_divide4;
      View vDivide4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivide4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws after every lookup has
      // succeeded.
      return new ViewLuckEnvelopeBinding((ConstraintLayout) rootView, btnSubmit, edAmount, edCount,
          edTime, llPanel, tvTitle, tvTitle2, tvTitle3, tvTitle4, vDivide, vDivide2, vDivide3,
          vDivide4);
    }
    // Reached only after a break; the numeric id is turned into its resource name so the exception
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
