/*
 * Binds the play_back_view layout: a ConstraintLayout root, two nested ConstraintLayouts, an
 * ImageView and two TextViews. inflate builds the tree and passes it to bind. bind looks up the
 * five children in declaration order and constructs the binding only when all of them exist. A
 * missing child stops the lookups and raises a NullPointerException that names its resource. The
 * fields are final, so a binding keeps pointing at the tree it was built from.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class PlayBackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnSpeak is typed as ConstraintLayout, not Button, so code using it gets a ViewGroup and can
   * reach its children.
   */
  @NonNull
  public final ConstraintLayout btnSpeak;

  @NonNull
  public final ConstraintLayout clPanel1;

  @NonNull
  public final ImageView ivRecordShower;

  @NonNull
  public final TextView tvRecordViewTime;

  @NonNull
  public final TextView tvSpeakMode;

  private PlayBackViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnSpeak, @NonNull ConstraintLayout clPanel1,
      @NonNull ImageView ivRecordShower, @NonNull TextView tvRecordViewTime,
      @NonNull TextView tvSpeakMode) {
    this.rootView = rootView;
    this.btnSpeak = btnSpeak;
    this.clPanel1 = clPanel1;
    this.ivRecordShower = ivRecordShower;
    this.tvRecordViewTime = tvRecordViewTime;
    this.tvSpeakMode = tvSpeakMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent applies no container layout params and does not attach the root, so the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps inflation from attaching. The optional addView below
    // attaches instead, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.play_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBackViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before it looks the view up. A break therefore leaves id on the failing
    // view, for example R.id.cl_panel1 when btn_speak is found but cl_panel1 is not.
    missingId: {
      id = R.id.btn_speak;
      ConstraintLayout btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.cl_panel1;
      ConstraintLayout clPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (clPanel1 == null) {
        break missingId;
      }

      id = R.id.iv_record_shower;
      // The assignment casts the found view to ImageView. A view of another type under this ID
      // throws ClassCastException, not the missing-view error.
      ImageView ivRecordShower = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordShower == null) {
        break missingId;
      }

      id = R.id.tv_record_view_time;
      TextView tvRecordViewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordViewTime == null) {
        break missingId;
      }

      id = R.id.tv_speak_mode;
      TextView tvSpeakMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakMode == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root. Binding any other tree throws
      // ClassCastException.
      return new PlayBackViewBinding((ConstraintLayout) rootView, btnSpeak, clPanel1,
          ivRecordShower, tvRecordViewTime, tvSpeakMode);
    }
    // getResourceName gives the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
