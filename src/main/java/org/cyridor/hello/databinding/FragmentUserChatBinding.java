/*
 * Binds the fragment_user_chat layout, a chat screen with a camera preview, a map container, a
 * message list, and two included panels that get their own binding objects. Inflation always
 * routes through bind, which checks fourteen ids in a fixed order and throws on the first one
 * absent. The root is stored twice, as the private rootView and as chatRootLayout, so both refer
 * to the same ConstraintLayout. The included panels are exposed as
 * LayoutUserChatBottomPanelBinding and LayoutUserChatTopPanelBinding rather than as raw views.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import org.cyridor.hello.view.RoundAppTextView;

public final class FragmentUserChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutUserChatBottomPanelBinding bottomPanel;

  @NonNull
  public final Camera2Preview cameraTextureview;

  @NonNull
  public final FrameLayout chatMapLayout;

  @NonNull
  public final RecyclerView chatRV;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chatRootLayout;

  @NonNull
  public final FrameLayout flAngle;

  @NonNull
  public final ImageView ivAccompany;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llTopMsg;

  @NonNull
  public final ImageView locSelf;

  @NonNull
  public final RelativeLayout rlSpeaker;

  @NonNull
  public final RoundAppTextView rtvTitle;

  @NonNull
  public final LayoutUserChatTopPanelBinding topPanel;

  @NonNull
  public final TextView tvTopMsg;

  private FragmentUserChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutUserChatBottomPanelBinding bottomPanel,
      @NonNull Camera2Preview cameraTextureview, @NonNull FrameLayout chatMapLayout,
      @NonNull RecyclerView chatRV, @NonNull ConstraintLayout chatRootLayout,
      @NonNull FrameLayout flAngle, @NonNull ImageView ivAccompany, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llTopMsg, @NonNull ImageView locSelf,
      @NonNull RelativeLayout rlSpeaker, @NonNull RoundAppTextView rtvTitle,
      @NonNull LayoutUserChatTopPanelBinding topPanel, @NonNull TextView tvTopMsg) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.cameraTextureview = cameraTextureview;
    this.chatMapLayout = chatMapLayout;
    this.chatRV = chatRV;
    this.chatRootLayout = chatRootLayout;
    this.flAngle = flAngle;
    this.ivAccompany = ivAccompany;
    this.ivCamera = ivCamera;
    this.llTopMsg = llTopMsg;
    this.locSelf = locSelf;
    this.rlSpeaker = rlSpeaker;
    this.rtvTitle = rtvTitle;
    this.topPanel = topPanel;
    this.tvTopMsg = tvTopMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root, which
    // bind needs in order to cast it to ConstraintLayout; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserChatBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // Each found view is kept only in a local until the end of the block, and the constructor runs
    // only if all lookups pass. If bottomPanel and tvTopMsg are both absent, the exception names
    // bottomPanel because it is checked first.
    missingId: {
      id = R.id.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // The include's root view is handed to the nested binding at once, before the later lookups
      // run, so this nested bind happens even when a view further down turns out to be missing.
      LayoutUserChatBottomPanelBinding binding_bottomPanel = LayoutUserChatBottomPanelBinding.bind(bottomPanel);

      id = R.id.camera_textureview;
      Camera2Preview cameraTextureview = ViewBindings.findChildViewById(rootView, id);
      if (cameraTextureview == null) {
        break missingId;
      }

      id = R.id.chat_map_layout;
      FrameLayout chatMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMapLayout == null) {
        break missingId;
      }

      id = R.id.chatRV;
      RecyclerView chatRV = ViewBindings.findChildViewById(rootView, id);
      if (chatRV == null) {
        break missingId;
      }

      // The root needs no id lookup, since findChildViewById searches below rootView and the root
      // is already in hand; the cast throws ClassCastException if the layout root is some other
      // type.
      ConstraintLayout chatRootLayout = (ConstraintLayout) rootView;

      id = R.id.flAngle;
      FrameLayout flAngle = ViewBindings.findChildViewById(rootView, id);
      if (flAngle == null) {
        break missingId;
      }

      id = R.id.ivAccompany;
      ImageView ivAccompany = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompany == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.llTopMsg;
      LinearLayout llTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (llTopMsg == null) {
        break missingId;
      }

      id = R.id.loc_self;
      ImageView locSelf = ViewBindings.findChildViewById(rootView, id);
      if (locSelf == null) {
        break missingId;
      }

      id = R.id.rlSpeaker;
      RelativeLayout rlSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeaker == null) {
        break missingId;
      }

      id = R.id.rtvTitle;
      RoundAppTextView rtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.topPanel;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }
      // The top panel gets the same treatment as the bottom one: its found root is wrapped in its
      // own binding, and that binding object is what the constructor receives.
      LayoutUserChatTopPanelBinding binding_topPanel = LayoutUserChatTopPanelBinding.bind(topPanel);

      id = R.id.tvTopMsg;
      TextView tvTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMsg == null) {
        break missingId;
      }

      // rootView is cast a second time here. The cast gives the same object as chatRootLayout, so
      // the two fields stay identical.
      return new FragmentUserChatBinding((ConstraintLayout) rootView, binding_bottomPanel,
          cameraTextureview, chatMapLayout, chatRV, chatRootLayout, flAngle, ivAccompany, ivCamera,
          llTopMsg, locSelf, rlSpeaker, rtvTitle, binding_topPanel, tvTopMsg);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
