/*
 * Wraps the item_shop_scope layout: a FrameLayout root with one text view. The inflate overloads
 * build the layout and pass the root to bind, which finds the single child by id and throws if it
 * is absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemShopScopeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemScope;

  private ItemShopScopeBinding(@NonNull FrameLayout rootView, @NonNull TextView itemScope) {
    this.rootView = rootView;
    this.itemScope = itemScope;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopScopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent only supplies layout params, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_shop_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopScopeBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; a failed lookup throws directly, with
    // the resource name of item_scope in the message.
    int id = R.id.item_scope;
    TextView itemScope = ViewBindings.findChildViewById(rootView, id);
    if (itemScope == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the lookup succeeds, so a root that is not a FrameLayout throws
    // ClassCastException here.
    return new ItemShopScopeBinding((FrameLayout) rootView, itemScope);
  }
}
