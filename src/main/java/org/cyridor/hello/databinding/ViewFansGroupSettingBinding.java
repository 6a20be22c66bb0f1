/*
 * Exposes the controls of the view_fans_group_setting layout: a submit Button, a name EditText, a
 * close image, a ConstraintLayout panel and a TextDrawable title. bind looks them up one at a time
 * in alphabetical id order, then passes all five, plus the root cast to ConstraintLayout, to the
 * private constructor. The inflate overloads only create the view tree and delegate to bind.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class ViewFansGroupSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edFansGroupName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final TextDrawable tvTitle;

  /**
   * Private so that only bind, after confirming each view is present, can create an instance.
   */
  private ViewFansGroupSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText edFansGroupName, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llPanel, @NonNull TextDrawable tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edFansGroupName = edFansGroupName;
    this.ivClose = ivClose;
    this.llPanel = llPanel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFansGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFansGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params at this step; attachToParent
    // decides afterwards whether the root is added to it.
    View root = inflater.inflate(R.layout.view_fans_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFansGroupSettingBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block; control cannot fall off the block's end,
    // because its last statement returns.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ed_fans_group_name;
      EditText edFansGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edFansGroupName == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextDrawable tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewFansGroupSettingBinding((ConstraintLayout) rootView, btnSubmit,
          edFansGroupName, ivClose, llPanel, tvTitle);
    }
    // Reached only through a break, with id naming the first missing view: if btn_submit is
    // present but ed_fans_group_name is absent, the message names ed_fans_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
