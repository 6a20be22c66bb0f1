/*
 * Binds the view_live_vip_zan_list layout, whose ConstraintLayout root must contain an indicator
 * and a recycler_zan child. inflate creates the layout and then calls bind, which finds both
 * children and stores them in final fields. If either child is missing, no binding is returned and
 * bind throws naming that id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;

public final class ViewLiveVipZanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final RecyclerView recyclerZan;

  private ViewLiveVipZanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator2 indicator, @NonNull RecyclerView recyclerZan) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recyclerZan = recyclerZan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveVipZanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveVipZanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always gets the layout root, not the parent; a parent
    // passed with attachToParent false only affects layout params.
    View root = inflater.inflate(R.layout.view_live_vip_zan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveVipZanListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only two lookups, a missing indicator is reported even if recycler_zan is missing too,
    // because the indicator is checked first.
    missingId: {
      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recycler_zan;
      RecyclerView recyclerZan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerZan == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException.
      return new ViewLiveVipZanListBinding((ConstraintLayout) rootView, indicator, recyclerZan);
    }
    // Only a break from a failed lookup reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
