/*
 * Binds a web page screen: a view reserved for the status bar area and a WebView inside a
 * RelativeLayout root. inflate creates the tree from its layout and hands the root to bind. bind
 * finds fake_statusbar_view, takes the root as webRootLayout, and then finds web_view. A missing
 * child stops binding with a NullPointerException naming its id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import org.cyridor.hello.R;

public final class ActivityCommuityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusbarView;

  /**
   * The same object as the root, exposed under a second name; getRoot and this field return one
   * instance.
   */
  @NonNull
  public final RelativeLayout webRootLayout;

  @NonNull
  public final WebView webView;

  private ActivityCommuityWebBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusbarView, @NonNull RelativeLayout webRootLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.fakeStatusbarView = fakeStatusbarView;
    this.webRootLayout = webRootLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommuityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommuityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, done only when attachToParent is true, so a null parent
    // is allowed only with false.
    View root = inflater.inflate(R.layout.activity_commuity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommuityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fake_statusbar_view;
      // Kept as a plain View, so only View methods are available on it without a cast.
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      // The cast sits between the two lookups without setting id, so a root of another type throws
      // ClassCastException here, after the status bar view is found but before the WebView is
      // checked.
      RelativeLayout webRootLayout = (RelativeLayout) rootView;

      id = R.id.web_view;
      // The WebView type comes from the imported library rather than the platform, so the view
      // declared under this id must be an instance of that class.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityCommuityWebBinding((RelativeLayout) rootView, fakeStatusbarView,
          webRootLayout, webView);
    }
    // id holds the lookup that returned null; if both children are missing, fake_statusbar_view is
    // the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
