/*
 * Binds the seven named child views of the view_add_fans layout, whose root is a ConstraintLayout,
 * to final fields, including CircleImageView and RoundTextView widgets and a RecyclerView. Both
 * inflate overloads hand the inflated root to bind. bind is the single place that looks the
 * children up, checks each one for null and calls the private constructor. getRoot returns that
 * same root typed as ConstraintLayout. The one-argument inflate passes no parent, so the root gets
 * no layout parameters from a container and is not attached anywhere.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ViewAddFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final RadioButton rbAutoRenew;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundTextView tvPriceDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only with views it has already checked for null, so every public
   * field is non-null for the binding's whole life.
   */
  private ViewAddFansBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull ConstraintLayout llPanel, @NonNull RadioButton rbAutoRenew,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvName,
      @NonNull RoundTextView tvPriceDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llPanel = llPanel;
    this.rbAutoRenew = rbAutoRenew;
    this.recyclerview = recyclerview;
    this.tvName = tvName;
    this.tvPriceDesc = tvPriceDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root itself, which bind needs;
    // the parent, when given, only shapes the root's layout parameters. Attaching is then done by
    // hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_add_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddFansBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_head;
      // findChildViewById returns whatever type the receiving variable declares. If the element
      // with this id is not a CircleImageView, the assignment throws ClassCastException instead of
      // yielding null.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.rb_auto_renew;
      RadioButton rbAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (rbAutoRenew == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      // RoundTextView comes from the app's live package; the layout element with tv_price_desc
      // must be that class or a subclass for this assignment to succeed.
      RoundTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here, after all seven lookups have passed.
      return new ViewAddFansBinding((ConstraintLayout) rootView, ivHead, llPanel, rbAutoRenew,
          recyclerview, tvName, tvPriceDesc, tvTitle);
    }
    // Reached only through a break, with id left at the failing lookup. For example, if tv_name is
    // absent, the message names tv_name, and tv_price_desc and tv_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
