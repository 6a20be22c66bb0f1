/*
 * Maps fragment_live_safe_check_item_one, a ConstraintLayout root, onto three required children: a
 * RoundTextView, a TextView and a TextDrawable. inflate builds the view tree detached and passes
 * it to bind. bind finds each child by ID and either returns the holder or throws, naming the
 * first ID that is missing.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.live.RoundTextView;

public final class FragmentLiveSafeCheckItemOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnSubmit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextDrawable tvWaitTime;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private FragmentLiveSafeCheckItemOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnSubmit, @NonNull TextView tvContent,
      @NonNull TextDrawable tvWaitTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvContent = tvContent;
    this.tvWaitTime = tvWaitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSafeCheckItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSafeCheckItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater. The addView below is the only attach
    // step, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_live_safe_check_item_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSafeCheckItemOneBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break exits with id still set to that view. For example, if btn_submit
    // is found but tv_content is not, id stays at R.id.tv_content.
    missingId: {
      id = R.id.btn_submit;
      RoundTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextDrawable tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout, or a ClassCastException
      // follows.
      return new FragmentLiveSafeCheckItemOneBinding((ConstraintLayout) rootView, btnSubmit,
          tvContent, tvWaitTime);
    }
    // The failing int ID is turned into its resource name so the message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
