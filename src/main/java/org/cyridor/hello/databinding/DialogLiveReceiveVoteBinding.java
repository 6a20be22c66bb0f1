/*
 * Maps the dialog_live_receive_vote layout onto ten typed view fields plus its root, for code that
 * fills the question, counts down and switches between the content and success panels. Either
 * inflate method inflates the layout and passes the result to bind, which looks each view up in a
 * fixed order. A missing view aborts the whole binding with an exception naming that view, so a
 * binding that exists always has every field filled. The only shared state is the view tree the
 * fields point into.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogLiveReceiveVoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAgree;

  /**
   * A FrameLayout found by id inside the root, not the root itself.
   */
  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOK;

  @NonNull
  public final ImageView ivVoteSuccess;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvQuestion;

  private DialogLiveReceiveVoteBinding(@NonNull FrameLayout rootView, @NonNull Button btnAgree,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose, @NonNull ImageView ivOK,
      @NonNull ImageView ivVoteSuccess, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSuccess, @NonNull TextView tvContent, @NonNull TextView tvCountDown,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.ivOK = ivOK;
    this.ivVoteSuccess = ivVoteSuccess;
    this.llContent = llContent;
    this.llSuccess = llSuccess;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveReceiveVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent, so no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveReceiveVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The view is added by hand when asked, so the value
    // passed to bind is always the inflated layout itself. A null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_live_receive_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveReceiveVoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnAgree, frameLayout0, ivClose, ivOK, ivVoteSuccess, llContent,
    // llSuccess, tvContent, tvCountDown, tvQuestion. The first null breaks out with id still set
    // to that view's id. If only tvQuestion were missing, the nine earlier lookups would succeed
    // and the exception would still be thrown, naming tvQuestion.
    missingId: {
      id = R.id.btnAgree;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing with the id is found, so one check per view covers both cases.
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOK;
      ImageView ivOK = ViewBindings.findChildViewById(rootView, id);
      if (ivOK == null) {
        break missingId;
      }

      id = R.id.ivVoteSuccess;
      ImageView ivVoteSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteSuccess == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llSuccess;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new DialogLiveReceiveVoteBinding((FrameLayout) rootView, btnAgree, frameLayout0,
          ivClose, ivOK, ivVoteSuccess, llContent, llSuccess, tvContent, tvCountDown, tvQuestion);
    }
    // Turns the int id of the missing view into its package:id/name text so the failure can be
    // traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
