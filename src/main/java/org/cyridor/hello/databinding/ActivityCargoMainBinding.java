/*
 * Gives typed access to the views of the activity_cargo_main layout, whose root is a DrawerLayout.
 * Both inflate overloads inflate that layout and pass the root to bind, and bind can also be
 * called on a view tree that already exists. bind looks up each required child by id in the order
 * written below. It either returns a binding that holds all of them or throws an exception naming
 * the first id it could not find. Every field is final and set once in the private constructor, so
 * a binding always refers to the tree it was built from.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.VipFrameLayout;

public final class ActivityCargoMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CircleImageView cargoIcon;

  @NonNull
  public final RelativeLayout cargoMainRootLayout;

  @NonNull
  public final TextView cargoText;

  @NonNull
  public final LinearLayoutCompat cargoView;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final VipFrameLayout flHead;

  @NonNull
  public final FrameLayout navigationView;

  @NonNull
  public final WebView webview;

  private ActivityCargoMainBinding(@NonNull DrawerLayout rootView,
      @NonNull CircleImageView cargoIcon, @NonNull RelativeLayout cargoMainRootLayout,
      @NonNull TextView cargoText, @NonNull LinearLayoutCompat cargoView,
      @NonNull DrawerLayout dlMain, @NonNull VipFrameLayout flHead,
      @NonNull FrameLayout navigationView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cargoIcon = cargoIcon;
    this.cargoMainRootLayout = cargoMainRootLayout;
    this.cargoText = cargoText;
    this.cargoView = cargoView;
    this.dlMain = dlMain;
    this.flHead = flHead;
    this.navigationView = navigationView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCargoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached; the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCargoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is done by hand below. When attachToParent is true, parent must be non-null, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.activity_cargo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCargoMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cargo_icon;
      // findChildViewById returns null when no descendant has the id, and the null checks here
      // depend on that.
      CircleImageView cargoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cargoIcon == null) {
        break missingId;
      }

      id = R.id.cargo_main_root_layout;
      RelativeLayout cargoMainRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoMainRootLayout == null) {
        break missingId;
      }

      id = R.id.cargo_text;
      TextView cargoText = ViewBindings.findChildViewById(rootView, id);
      if (cargoText == null) {
        break missingId;
      }

      id = R.id.cargo_view;
      LinearLayoutCompat cargoView = ViewBindings.findChildViewById(rootView, id);
      if (cargoView == null) {
        break missingId;
      }

      // The drawer is the root itself, so this cast throws ClassCastException when bind is given a
      // tree with a different root type. Any lookup that fails above it is reported first.
      DrawerLayout dlMain = (DrawerLayout) rootView;

      id = R.id.flHead;
      VipFrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      FrameLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityCargoMainBinding((DrawerLayout) rootView, cargoIcon,
          cargoMainRootLayout, cargoText, cargoView, dlMain, flHead, navigationView, webview);
    }
    // Example: if cargo_icon is found but cargo_main_root_layout is not, id still holds
    // R.id.cargo_main_root_layout. getResourceName turns it into the full name, of the form
    // package:id/cargo_main_root_layout, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
