/*
 * Binds activity_scheme, which has no referenced child views, so the binding holds only its
 * LinearLayout root.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;

/**
 * A view binding class for the layout file {@code activity_scheme.xml}.
 */
@SuppressWarnings({"all", "checkstyle:JavadocVariable"})
public final class ActivitySchemeBinding implements ViewBinding {


  @NonNull
  private final LinearLayout rootView;

  private ActivitySchemeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }






  @NonNull
  public static ActivitySchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivitySchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivitySchemeBinding bind(@NonNull View rootView) {

    // This is the only check and so the only failure bind reports by message; with no children to
    // look up, no labeled block or id tracking is needed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view is accepted here; a root that is not a LinearLayout fails with
    // ClassCastException.
    return new ActivitySchemeBinding((LinearLayout) rootView);
  }
}
