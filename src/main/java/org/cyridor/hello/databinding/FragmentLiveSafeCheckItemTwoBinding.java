/*
 * Maps fragment_live_safe_check_item_two, whose root is itself a SwipeRefreshLayout, onto typed
 * fields for a RecyclerView, a TagFlowLayout and a TextDrawable, and exposes the root a second
 * time as srlMain. Callers go through inflate or bind. bind checks the three children in order and
 * throws with the name of the first one missing.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.taglayout.TagFlowLayout;

public final class FragmentLiveSafeCheckItemTwoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * This is the same object as rootView. bind takes it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextDrawable tvNotMoreTip;

  private FragmentLiveSafeCheckItemTwoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout srlMain,
      @NonNull TagFlowLayout tagFlow, @NonNull TextDrawable tvNotMoreTip) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.srlMain = srlMain;
    this.tagFlow = tagFlow;
    this.tvNotMoreTip = tvNotMoreTip;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSafeCheckItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSafeCheckItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_safe_check_item_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSafeCheckItemTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several children are absent. The
      // recyclerview is checked first, then tag_flow, then tv_not_more_tip.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // There is no lookup or null check here because srlMain is the root. id keeps
      // R.id.recyclerview, and the only possible failure is a ClassCastException if the root is
      // not a SwipeRefreshLayout.
      SwipeRefreshLayout srlMain = (SwipeRefreshLayout) rootView;

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tv_not_more_tip;
      TextDrawable tvNotMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotMoreTip == null) {
        break missingId;
      }

      // Both cast results refer to one object, so rootView and srlMain always hold the same
      // instance.
      return new FragmentLiveSafeCheckItemTwoBinding((SwipeRefreshLayout) rootView, recyclerview,
          srlMain, tagFlow, tvNotMoreTip);
    }
    // Reached only through a break, so id names a child that findChildViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
