/*
 * Collects the twenty child views of the activity_conversation layout, plus its ConstraintLayout
 * root, into final fields so callers reach them without searching by ID. inflate always inflates
 * unattached, optionally adds the root to the parent, and passes it to bind. bind resolves the IDs
 * one by one, from action_bar to voice_layout, and stops at the first that is not found, reporting
 * it in a NullPointerException. Because every lookup must succeed, any layout variant used with
 * this class has to contain all twenty IDs with matching view types.
 */
package org.cyridor.hello.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final TextDrawable cameraSwitcher;

  @NonNull
  public final Camera2Preview cameraTextureview;

  @NonNull
  public final ImageView close;

  /**
   * Declared as a plain View, so the layout may use any view type under this ID without the cast
   * failing.
   */
  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final FrameLayout flAngle;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final ConstraintLayout interactionArea;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView onlineList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout remark;

  @NonNull
  public final ImageView remarkArrowDown;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final FrameLayout showArea;

  @NonNull
  public final FrameLayout speakerBtn;

  @NonNull
  public final TextView speakerText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout voiceLayout;

  /**
   * Parameters are in the same order as bind's arguments. Several share a type, so a swap would
   * still compile but bind the wrong views.
   */
  private ActivityConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull TextDrawable cameraSwitcher,
      @NonNull Camera2Preview cameraTextureview, @NonNull ImageView close,
      @NonNull View fakeStatusbarView, @NonNull FrameLayout flAngle, @NonNull FrameLayout flPreview,
      @NonNull GLSurfaceView glSurfaceView, @NonNull ConstraintLayout interactionArea,
      @NonNull ImageView ivHistory, @NonNull ImageView onlineList,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout remark,
      @NonNull ImageView remarkArrowDown, @NonNull TextView remarkText,
      @NonNull FrameLayout showArea, @NonNull FrameLayout speakerBtn,
      @NonNull TextView speakerText, @NonNull TextView title,
      @NonNull RelativeLayout voiceLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cameraSwitcher = cameraSwitcher;
    this.cameraTextureview = cameraTextureview;
    this.close = close;
    this.fakeStatusbarView = fakeStatusbarView;
    this.flAngle = flAngle;
    this.flPreview = flPreview;
    this.glSurfaceView = glSurfaceView;
    this.interactionArea = interactionArea;
    this.ivHistory = ivHistory;
    this.onlineList = onlineList;
    this.recyclerView = recyclerView;
    this.remark = remark;
    this.remarkArrowDown = remarkArrowDown;
    this.remarkText = remarkText;
    this.showArea = showArea;
    this.speakerBtn = speakerBtn;
    this.speakerText = speakerText;
    this.title = title;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind, which an activity can hand to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the layout root rather than the parent, and
    // bind relies on getting that root.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any lookup that comes back null jumps past the return to the error code below, with id set
    // to that lookup's ID.
    missingId: {
      id = R.id.action_bar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.camera_switcher;
      // cameraSwitcher and cameraTextureview are typed as project classes, so the views under
      // these IDs must be of those classes, or the assignment throws a ClassCastException.
      TextDrawable cameraSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitcher == null) {
        break missingId;
      }

      id = R.id.camera_textureview;
      Camera2Preview cameraTextureview = ViewBindings.findChildViewById(rootView, id);
      if (cameraTextureview == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.flAngle;
      // flAngle and flPreview are both FrameLayouts, so swapping their IDs in the layout would not
      // be caught here; each field simply gets whatever view has its ID.
      FrameLayout flAngle = ViewBindings.findChildViewById(rootView, id);
      if (flAngle == null) {
        break missingId;
      }

      id = R.id.flPreview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.glSurfaceView;
      GLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = R.id.interactionArea;
      ConstraintLayout interactionArea = ViewBindings.findChildViewById(rootView, id);
      if (interactionArea == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.online_list;
      ImageView onlineList = ViewBindings.findChildViewById(rootView, id);
      if (onlineList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // remark, remarkArrowDown and remarkText are separate lookups from the root, so none depends
      // on the others being nested in the remark layout.
      id = R.id.remark;
      ConstraintLayout remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_arrow_down;
      ImageView remarkArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (remarkArrowDown == null) {
        break missingId;
      }

      id = R.id.remark_text;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.show_area;
      FrameLayout showArea = ViewBindings.findChildViewById(rootView, id);
      if (showArea == null) {
        break missingId;
      }

      id = R.id.speaker_btn;
      FrameLayout speakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakerBtn == null) {
        break missingId;
      }

      id = R.id.speaker_text;
      TextView speakerText = ViewBindings.findChildViewById(rootView, id);
      if (speakerText == null) {
        break missingId;
      }

      id = R.id.title;
      // The same R.id.title is also used by the cropper layout. IDs only need to be unique within
      // the tree being searched, not across layouts.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      RelativeLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check. A root of any other type fails here even
      // after all twenty children were found.
      return new ActivityConversationBinding((ConstraintLayout) rootView, actionBar,
          cameraSwitcher, cameraTextureview, close, fakeStatusbarView, flAngle, flPreview,
          glSurfaceView, interactionArea, ivHistory, onlineList, recyclerView, remark,
          remarkArrowDown, remarkText, showArea, speakerBtn, speakerText, title, voiceLayout);
    }
    // For example, if only speaker_btn is absent, sixteen lookups succeed and the seventeenth
    // breaks out, so the message names speaker_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, matching the @NonNull promise
    // on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
