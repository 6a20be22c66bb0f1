/*
 * Binds the activity_web layout: a LinearLayout root holding an included action bar layout and a
 * WebView from com.tencent.smtt.sdk. bind first resolves the included layout and binds it with its
 * own binding class, then finds the web view. Callers reach the action bar's inner views through
 * the nested binding stored in actionbar.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import org.cyridor.hello.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included layout rather than a raw view. The views inside the action
   * bar are reached through this object's own fields.
   */
  @NonNull
  public final ActivityChatLayoutActionbarBinding actionbar;

  @NonNull
  public final WebView webInfo;

  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityChatLayoutActionbarBinding actionbar, @NonNull WebView webInfo) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.webInfo = webInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated LinearLayout itself comes back and can be handed to
    // bind.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.actionbar;
      // Kept as a plain View because it is only passed on to the nested bind call.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The nested bind runs before web_info is looked up, so any error it raises surfaces before
      // a missing web_info would be reported.
      ActivityChatLayoutActionbarBinding binding_actionbar = ActivityChatLayoutActionbarBinding.bind(actionbar);

      id = R.id.web_info;
      WebView webInfo = ViewBindings.findChildViewById(rootView, id);
      if (webInfo == null) {
        break missingId;
      }

      // The cast requires activity_web's root element to be a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, binding_actionbar, webInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
