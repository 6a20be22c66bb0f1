/*
 * Binds the activity_add_friend layout to a holder of its ConstraintLayout root and eight
 * children. One of the children, layoutBar, is kept as a nested LayoutTitleBinding rather than a
 * raw view. The inflate overloads inflate the layout, optionally attach it, and call bind. bind
 * checks each id in order and throws a NullPointerException naming the first one not found.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivMyQrCode;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Holds a binding object for the included title layout, not the View itself; the view is reached
   * through that binding.
   */
  @NonNull
  public final LayoutTitleBinding layoutBar;

  @NonNull
  public final LinearLayout searchAction;

  @NonNull
  public final TextView searchActionContent;

  @NonNull
  public final TextView tvMyQrCode;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View viewSearchFriendBg;

  private ActivityAddFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivMyQrCode, @NonNull ImageView ivSearch,
      @NonNull LayoutTitleBinding layoutBar, @NonNull LinearLayout searchAction,
      @NonNull TextView searchActionContent, @NonNull TextView tvMyQrCode,
      @NonNull View viewSearchFriendBg) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivMyQrCode = ivMyQrCode;
    this.ivSearch = ivSearch;
    this.layoutBar = layoutBar;
    this.searchAction = searchAction;
    this.searchActionContent = searchActionContent;
    this.tvMyQrCode = tvMyQrCode;
    this.viewSearchFriendBg = viewSearchFriendBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind needs. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the code after a break can report which view was
    // missing.
    int id;
    // A null from any lookup breaks out of this block to the throw; completing it means all eight
    // views exist.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_my_qr_code;
      ImageView ivMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivMyQrCode == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      // Fetched as a plain View because it is immediately wrapped by its own binding class.
      View layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }
      // The nested binding is created here, before the remaining four ids below are looked up.
      LayoutTitleBinding binding_layoutBar = LayoutTitleBinding.bind(layoutBar);

      id = R.id.search_action;
      LinearLayout searchAction = ViewBindings.findChildViewById(rootView, id);
      if (searchAction == null) {
        break missingId;
      }

      id = R.id.search_action_content;
      TextView searchActionContent = ViewBindings.findChildViewById(rootView, id);
      if (searchActionContent == null) {
        break missingId;
      }

      id = R.id.tv_my_qr_code;
      TextView tvMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyQrCode == null) {
        break missingId;
      }

      id = R.id.view_search_friend_bg;
      View viewSearchFriendBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFriendBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityAddFriendBinding((ConstraintLayout) rootView, etSearch, ivMyQrCode,
          ivSearch, binding_layoutBar, searchAction, searchActionContent, tvMyQrCode,
          viewSearchFriendBg);
    }
    // Turns the id of the failed lookup into its resource name, for example one ending in
    // id/search_action when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
