/*
 * Wraps the view_live_add_problem_remind layout: a RoundTextView submit control, a
 * ConstraintLayout panel, a RecyclerView and four TextViews, all under a ConstraintLayout root.
 * inflate only builds the tree and delegates to bind, which resolves the seven children in id
 * order and stops at the first absent one. The resulting object only holds references; filling the
 * RecyclerView or the texts is up to the caller.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundTextView;

public final class ViewLiveAddProblemRemindBinding implements ViewBinding {
  /**
   * Not a public field; callers reach the root through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnSubmit;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRemindContent;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Takes the root plus seven children, in the same order that bind looks them up.
   */
  private ViewLiveAddProblemRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnSubmit, @NonNull ConstraintLayout llPanel,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvDesc,
      @NonNull TextView tvRemindContent, @NonNull TextView tvRemindTitle,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llPanel = llPanel;
    this.recyclerview = recyclerview;
    this.tvDesc = tvDesc;
    this.tvRemindContent = tvRemindContent;
    this.tvRemindTitle = tvRemindTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAddProblemRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAddProblemRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_add_problem_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAddProblemRemindBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which failure is reported: if tv_desc and tv_title1 are both
    // missing, the exception names tv_desc, and tv_title1 is reported only once tv_desc is
    // present.
    missingId: {
      id = R.id.btn_submit;
      RoundTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The RecyclerView is only found here; this class sets no adapter or layout manager on it.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_remind_content;
      TextView tvRemindContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindContent == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // All seven locals are non-null here; the root cast comes last, so a wrong root type shows
      // up as ClassCastException only after every child has been found.
      return new ViewLiveAddProblemRemindBinding((ConstraintLayout) rootView, btnSubmit, llPanel,
          recyclerview, tvDesc, tvRemindContent, tvRemindTitle, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
