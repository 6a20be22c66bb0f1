/*
 * Binds the activity_qn_live layout: a ConstraintLayout root holding three buttons, two text
 * inputs, a log TextView and a TextDrawable status view. Both inflate overloads end in bind, which
 * looks up the seven children one after another. The first child not found stops the chain, and
 * its resource name goes into a NullPointerException. Every field is final, so the binding has no
 * state beyond these references.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

/**
 * A view binding class for the layout file {@code activity_qn_live.xml}.
 */
@SuppressWarnings({"all", "checkstyle:JavadocVariable"})
public final class ActivityQnLiveBinding implements ViewBinding {


  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final Button button2;


  @NonNull
  public final Button button3;


  @NonNull
  public final Button button4;


  @NonNull
  public final EditText edPullText;


  @NonNull
  public final EditText edUrlText;


  @NonNull
  public final TextView logInfo;


  // TextDrawable is the declared type, but findChildViewById returns a generic view type; a view
  // with id tv_status of another class makes bind throw ClassCastException rather than the
  // missing-view exception.
  @NonNull
  public final TextDrawable tvStatus;

  private ActivityQnLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Button button2,
      @NonNull Button button3, @NonNull Button button4, @NonNull EditText edPullText,
      @NonNull EditText edUrlText, @NonNull TextView logInfo, @NonNull TextDrawable tvStatus) {
    this.rootView = rootView;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.edPullText = edPullText;
    this.edUrlText = edUrlText;
    this.logInfo = logInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }






  @NonNull
  public static ActivityQnLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout parameters for
    // the root, and the view comes back detached.
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityQnLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qn_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityQnLiveBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run in constructor-parameter order; if both ed_pull_text and log_info are absent,
    // the exception names ed_pull_text because it is checked first.
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.ed_pull_text;
      EditText edPullText = ViewBindings.findChildViewById(rootView, id);
      if (edPullText == null) {
        break missingId;
      }

      id = R.id.ed_url_text;
      EditText edUrlText = ViewBindings.findChildViewById(rootView, id);
      if (edUrlText == null) {
        break missingId;
      }

      id = R.id.log_info;
      TextView logInfo = ViewBindings.findChildViewById(rootView, id);
      if (logInfo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextDrawable tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityQnLiveBinding((ConstraintLayout) rootView, button2, button3, button4,
          edPullText, edUrlText, logInfo, tvStatus);
    }
    // getResourceName returns the package:type/entry form, e.g. "org.cyridor.hello:id/tv_status"
    // when tv_status is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
