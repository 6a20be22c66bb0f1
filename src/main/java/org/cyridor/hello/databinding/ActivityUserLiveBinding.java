/*
 * Binds the views of the activity_user_live layout to typed fields, so callers reach them without
 * repeated lookups. inflate builds the view tree from that layout and hands its root to bind. bind
 * finds each required child by id, wraps the four included panels in their own binding classes,
 * and only then calls the private constructor. Callers either go through inflate or pass an
 * already inflated root to bind. In both paths one absent id stops construction with a
 * NullPointerException naming that id, so a returned instance has every field set.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.cyridor.hello.view.customview.CircleImageView;

/**
 * Every field is final and set once by bind, so an instance is a fixed set of references into one
 * inflated tree and does not follow later changes to that tree.
 */
public final class ActivityUserLiveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind fills it by casting the root it
   * was given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding of the included bottom panel rather than a raw view, so that panel's own
   * children are reached through this field's members.
   */
  @NonNull
  public final LayoutUserLiveBottomPanelBinding bottomPanel;

  @NonNull
  public final Camera2Preview cameraTextureview;

  @NonNull
  public final RecyclerView chatRV;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout flAngle;

  @NonNull
  public final FrameLayout flEditOuter;

  @NonNull
  public final FrameLayout flEditText;

  @NonNull
  public final FrameLayout flFavoritePanel;

  @NonNull
  public final ConstraintLayout fragUserLive;

  @NonNull
  public final CircleImageView ivBgSwitcher;

  @NonNull
  public final CircleImageView ivCameraSwitcher;

  @NonNull
  public final ImageView ivLiveBG;

  @NonNull
  public final CircleImageView ivMapSwitcher;

  @NonNull
  public final ImageView ivVoice;

  /**
   * A nested binding for the included left panel, built the same way as bottomPanel; rightPanel
   * and topPanel follow the same pattern.
   */
  @NonNull
  public final LayoutUserLiveLeftPanelBinding leftPanel;

  @NonNull
  public final ImageView leftPanelToggle;

  @NonNull
  public final FrameLayout liveMapLayout;

  @NonNull
  public final LinearLayout llTopMsg;

  @NonNull
  public final LinearLayout llVipZanView;

  @NonNull
  public final FrameLayout peripheralHintPlaceholder;

  @NonNull
  public final LayoutUserLiveRightPanelBinding rightPanel;

  @NonNull
  public final ImageView rightPanelToggle;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlSpeaker;

  @NonNull
  public final RoundAppTextView rtvTitle;

  @NonNull
  public final LayoutUserLiveToolbarBinding topPanel;

  @NonNull
  public final TextView tvBgSwitcher;

  @NonNull
  public final TextView tvCameraSwitcher;

  @NonNull
  public final TextView tvMapSwitcher;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTopMsg;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before it reaches here.
   */
  private ActivityUserLiveBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutUserLiveBottomPanelBinding bottomPanel,
      @NonNull Camera2Preview cameraTextureview, @NonNull RecyclerView chatRV,
      @NonNull EditText etText, @NonNull FrameLayout flAngle, @NonNull FrameLayout flEditOuter,
      @NonNull FrameLayout flEditText, @NonNull FrameLayout flFavoritePanel,
      @NonNull ConstraintLayout fragUserLive, @NonNull CircleImageView ivBgSwitcher,
      @NonNull CircleImageView ivCameraSwitcher, @NonNull ImageView ivLiveBG,
      @NonNull CircleImageView ivMapSwitcher, @NonNull ImageView ivVoice,
      @NonNull LayoutUserLiveLeftPanelBinding leftPanel, @NonNull ImageView leftPanelToggle,
      @NonNull FrameLayout liveMapLayout, @NonNull LinearLayout llTopMsg,
      @NonNull LinearLayout llVipZanView, @NonNull FrameLayout peripheralHintPlaceholder,
      @NonNull LayoutUserLiveRightPanelBinding rightPanel, @NonNull ImageView rightPanelToggle,
      @NonNull RelativeLayout rlBackground, @NonNull RelativeLayout rlSpeaker,
      @NonNull RoundAppTextView rtvTitle, @NonNull LayoutUserLiveToolbarBinding topPanel,
      @NonNull TextView tvBgSwitcher, @NonNull TextView tvCameraSwitcher,
      @NonNull TextView tvMapSwitcher, @NonNull TextView tvSend, @NonNull TextView tvTopMsg) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.cameraTextureview = cameraTextureview;
    this.chatRV = chatRV;
    this.etText = etText;
    this.flAngle = flAngle;
    this.flEditOuter = flEditOuter;
    this.flEditText = flEditText;
    this.flFavoritePanel = flFavoritePanel;
    this.fragUserLive = fragUserLive;
    this.ivBgSwitcher = ivBgSwitcher;
    this.ivCameraSwitcher = ivCameraSwitcher;
    this.ivLiveBG = ivLiveBG;
    this.ivMapSwitcher = ivMapSwitcher;
    this.ivVoice = ivVoice;
    this.leftPanel = leftPanel;
    this.leftPanelToggle = leftPanelToggle;
    this.liveMapLayout = liveMapLayout;
    this.llTopMsg = llTopMsg;
    this.llVipZanView = llVipZanView;
    this.peripheralHintPlaceholder = peripheralHintPlaceholder;
    this.rightPanel = rightPanel;
    this.rightPanelToggle = rightPanelToggle;
    this.rlBackground = rlBackground;
    this.rlSpeaker = rlSpeaker;
    this.rtvTitle = rtvTitle;
    this.topPanel = topPanel;
    this.tvBgSwitcher = tvBgSwitcher;
    this.tvCameraSwitcher = tvCameraSwitcher;
    this.tvMapSwitcher = tvMapSwitcher;
    this.tvSend = tvSend;
    this.tvTopMsg = tvTopMsg;
  }

  /**
   * This is the view to place on screen; every public field refers to a view inside it or to a
   * nested binding whose root lies inside it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and gets no layout params built from a
   * parent.
   */
  @NonNull
  public static ActivityUserLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching: the parent is used only to build the
    // root's layout params. The explicit addView below does the attaching. This way bind still
    // receives the layout root and not the parent, which inflate with true would return.
    View root = inflater.inflate(R.layout.activity_user_live, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in a fixed order and stops at the first one that is absent. A root that is
   * not a FrameLayout makes the final cast throw ClassCastException.
   */
  @NonNull
  public static ActivityUserLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // The labeled block lets every null check jump to one shared error path. id always holds the
    // last id tried, so after a break it names the missing view. For example, if etText is absent,
    // the checks for bottomPanel through chatRV pass, id is left as R.id.etText, and the message
    // names that resource.
    missingId: {
      id = R.id.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // Binding the include right away means a view missing inside the bottom panel is reported by
      // LayoutUserLiveBottomPanelBinding.bind before the remaining top-level ids are checked.
      LayoutUserLiveBottomPanelBinding binding_bottomPanel = LayoutUserLiveBottomPanelBinding.bind(bottomPanel);

      id = R.id.camera_textureview;
      // findChildViewById searches below the root, and its result is assigned to the declared type
      // unchecked. A view of another class under this id therefore fails here with
      // ClassCastException, not with the missing-view error.
      Camera2Preview cameraTextureview = ViewBindings.findChildViewById(rootView, id);
      if (cameraTextureview == null) {
        break missingId;
      }

      id = R.id.chatRV;
      RecyclerView chatRV = ViewBindings.findChildViewById(rootView, id);
      if (chatRV == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.flAngle;
      FrameLayout flAngle = ViewBindings.findChildViewById(rootView, id);
      if (flAngle == null) {
        break missingId;
      }

      id = R.id.flEditOuter;
      FrameLayout flEditOuter = ViewBindings.findChildViewById(rootView, id);
      if (flEditOuter == null) {
        break missingId;
      }

      id = R.id.flEditText;
      FrameLayout flEditText = ViewBindings.findChildViewById(rootView, id);
      if (flEditText == null) {
        break missingId;
      }

      id = R.id.flFavoritePanel;
      FrameLayout flFavoritePanel = ViewBindings.findChildViewById(rootView, id);
      if (flFavoritePanel == null) {
        break missingId;
      }

      id = R.id.frag_user_live;
      ConstraintLayout fragUserLive = ViewBindings.findChildViewById(rootView, id);
      if (fragUserLive == null) {
        break missingId;
      }

      id = R.id.iv_bg_switcher;
      CircleImageView ivBgSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSwitcher == null) {
        break missingId;
      }

      id = R.id.iv_camera_switcher;
      CircleImageView ivCameraSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitcher == null) {
        break missingId;
      }

      id = R.id.ivLiveBG;
      ImageView ivLiveBG = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBG == null) {
        break missingId;
      }

      id = R.id.iv_map_switcher;
      CircleImageView ivMapSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivMapSwitcher == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      View leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }
      // Same nested binding step as the bottom panel; the raw leftPanel view is used only for this
      // call, and only the nested binding reaches the constructor.
      LayoutUserLiveLeftPanelBinding binding_leftPanel = LayoutUserLiveLeftPanelBinding.bind(leftPanel);

      id = R.id.leftPanelToggle;
      ImageView leftPanelToggle = ViewBindings.findChildViewById(rootView, id);
      if (leftPanelToggle == null) {
        break missingId;
      }

      id = R.id.live_map_layout;
      FrameLayout liveMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveMapLayout == null) {
        break missingId;
      }

      id = R.id.llTopMsg;
      LinearLayout llTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (llTopMsg == null) {
        break missingId;
      }

      id = R.id.ll_vip_zan_view;
      LinearLayout llVipZanView = ViewBindings.findChildViewById(rootView, id);
      if (llVipZanView == null) {
        break missingId;
      }

      id = R.id.peripheral_hint_placeholder;
      FrameLayout peripheralHintPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (peripheralHintPlaceholder == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      View rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      // The right panel is bound as soon as it is found, so errors inside it surface before
      // rightPanelToggle is checked.
      LayoutUserLiveRightPanelBinding binding_rightPanel = LayoutUserLiveRightPanelBinding.bind(rightPanel);

      id = R.id.rightPanelToggle;
      ImageView rightPanelToggle = ViewBindings.findChildViewById(rootView, id);
      if (rightPanelToggle == null) {
        break missingId;
      }

      id = R.id.rlBackground;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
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
      // Binds the included toolbar. A failure inside it is reported before any of the remaining
      // text views are looked up.
      LayoutUserLiveToolbarBinding binding_topPanel = LayoutUserLiveToolbarBinding.bind(topPanel);

      id = R.id.tv_bg_switcher;
      TextView tvBgSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvBgSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_camera_switcher;
      TextView tvCameraSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_map_switcher;
      TextView tvMapSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSwitcher == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTopMsg;
      TextView tvTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMsg == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeed. The argument order must match the
      // constructor's parameter list: several neighbouring parameters share a type, so a swap
      // would still compile and silently mix up fields.
      return new ActivityUserLiveBinding((FrameLayout) rootView, binding_bottomPanel,
          cameraTextureview, chatRV, etText, flAngle, flEditOuter, flEditText, flFavoritePanel,
          fragUserLive, ivBgSwitcher, ivCameraSwitcher, ivLiveBG, ivMapSwitcher, ivVoice,
          binding_leftPanel, leftPanelToggle, liveMapLayout, llTopMsg, llVipZanView,
          peripheralHintPlaceholder, binding_rightPanel, rightPanelToggle, rlBackground, rlSpeaker,
          rtvTitle, binding_topPanel, tvBgSwitcher, tvCameraSwitcher, tvMapSwitcher, tvSend,
          tvTopMsg);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message is
    // readable. This lookup itself throws Resources.NotFoundException if the resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a missing view fails here rather than at its first use through a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
