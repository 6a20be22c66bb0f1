/*
 * Binds the activity_main_web layout, a LinearLayout root holding one required FrameLayout child,
 * to typed fields. Both inflate overloads end in bind. bind finds the child and either builds the
 * binding or throws naming the missing ID, so any returned binding has non-null views.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityMainWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  private ActivityMainWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout0) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's own root is returned instead of the
    // parent, and the parent, if given, still supplies layout params. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_main_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainWebBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainWebBinding((LinearLayout) rootView, frameLayout0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
