/*
 * Binds the table_web_layout tree, giving typed access to its FrameLayout root and its
 * TransparentWebView child. Both inflate overloads funnel into bind, which resolves the child once
 * and builds the binding. Because the constructor is private, tableWebWeb is non-null in any built
 * binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.TransparentWebView;

public final class TableWebLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TransparentWebView tableWebWeb;

  private TableWebLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TransparentWebView tableWebWeb) {
    this.rootView = rootView;
    this.tableWebWeb = tableWebWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.table_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableWebLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.table_web_web;
      TransparentWebView tableWebWeb = ViewBindings.findChildViewById(rootView, id);
      if (tableWebWeb == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; otherwise this cast throws
      // ClassCastException.
      return new TableWebLayoutBinding((FrameLayout) rootView, tableWebWeb);
    }
    // Only the break reaches this point, with id set to the missing view's id, which becomes its
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
