/*
 * Inflates or wraps the dialog_fleet_navigation_history layout and keeps typed references to its
 * title, close icon, refresh layout, list and the nested empty-state binding. Both inflate
 * overloads end in bind. bind resolves every required child by id in a fixed order. It either
 * builds the holder or throws with the name of the first id it could not find.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

public final class DialogFleetNavigationHistoryBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts its argument to FrameLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested binding for the included empty-state layout rather than a bare view.
   */
  @NonNull
  public final LayoutNoProductBinding noData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  private DialogFleetNavigationHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose,
      @NonNull LayoutNoProductBinding noData, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFleetNavigationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFleetNavigationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root, not parent, comes back; parent is
    // passed only for its LayoutParams. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_fleet_navigation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFleetNavigationHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was
      // missing.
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

      id = R.id.noData;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Built only after the included view is found, and before refreshLayout is checked.
      LayoutNoProductBinding noData_ = LayoutNoProductBinding.bind(noData);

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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFleetNavigationHistoryBinding((FrameLayout) rootView, frameLayout0, ivClose,
          noData_, refreshLayout, rv, tvTitle);
    }
    // getResourceName gives the package:type/name form of the failing id, e.g. one ending in id/rv
    // when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
