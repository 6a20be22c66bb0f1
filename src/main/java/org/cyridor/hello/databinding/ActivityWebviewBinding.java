/*
 * Binds the activity_webview layout: a LinearLayout root with two image views, a progress bar and
 * an X5WebView. inflate creates the tree and bind resolves the four children in a fixed order. Any
 * absent child stops the lookup with a NullPointerException naming the first missing id; otherwise
 * a holder with final public fields is returned.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.czb.X5WebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbzWebBack;

  @NonNull
  public final ImageView cbzWebClose;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as the app's own X5WebView class, so the view declared with this id must be of that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final X5WebView x5Webview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbzWebBack,
      @NonNull ImageView cbzWebClose, @NonNull ProgressBar progress,
      @NonNull X5WebView x5Webview) {
    this.rootView = rootView;
    this.cbzWebBack = cbzWebBack;
    this.cbzWebClose = cbzWebClose;
    this.progress = progress;
    this.x5Webview = x5Webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned even when a parent is given, since attachToRoot is false. The
    // parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so if both cbz_web_close and progress are missing, the message
      // names cbz_web_close.
      id = R.id.cbz_web_back;
      ImageView cbzWebBack = ViewBindings.findChildViewById(rootView, id);
      if (cbzWebBack == null) {
        break missingId;
      }

      id = R.id.cbz_web_close;
      ImageView cbzWebClose = ViewBindings.findChildViewById(rootView, id);
      if (cbzWebClose == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Checked last, so a missing x5Webview is reported only when the other three views are
      // present.
      id = R.id.x5Webview;
      X5WebView x5Webview = ViewBindings.findChildViewById(rootView, id);
      if (x5Webview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityWebviewBinding((LinearLayout) rootView, cbzWebBack, cbzWebClose, progress,
          x5Webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message starts with a fixed prefix followed by the full resource name, e.g. ending in
    // id/x5Webview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
