/*
 * Binds a map-based location picker: an action bar, a map, a centre marker, a return button and a
 * switch for sending no location. inflate creates the tree from its layout and calls bind. bind
 * finds each child in a fixed order. The included action bar view is handed to its own binding
 * class, and the result is stored as a nested binding. Any missing view stops binding with a
 * NullPointerException naming its id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;

import org.cyridor.hello.R;

public final class ActivityChooseMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, so its children are reached through this object, and its
   * own root is the view found under the actionbar id.
   */
  @NonNull
  public final ActivityChatLayoutActionbarBinding actionbar;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivLocationReturn;

  @NonNull
  public final ImageView loctionPoint;

  @NonNull
  public final MapView mapChat;

  @NonNull
  public final RelativeLayout noLocation;

  @NonNull
  public final TextView showText;

  @NonNull
  public final SwitchCompat swNoLocation;

  private ActivityChooseMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityChatLayoutActionbarBinding actionbar, @NonNull View centerView,
      @NonNull ImageView ivLocationReturn, @NonNull ImageView loctionPoint,
      @NonNull MapView mapChat, @NonNull RelativeLayout noLocation, @NonNull TextView showText,
      @NonNull SwitchCompat swNoLocation) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.centerView = centerView;
    this.ivLocationReturn = ivLocationReturn;
    this.loctionPoint = loctionPoint;
    this.mapChat = mapChat;
    this.noLocation = noLocation;
    this.showText = showText;
    this.swNoLocation = swNoLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_map, parent, false);
    // Attachment is never done by the inflater; it happens only when attachToParent is true, and
    // then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      // The included layout is first found as a plain View, so the missing-id check can report the
      // actionbar id itself.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // this class checks center_view and the rest.
      ActivityChatLayoutActionbarBinding binding_actionbar = ActivityChatLayoutActionbarBinding.bind(actionbar);

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.ivLocationReturn;
      ImageView ivLocationReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationReturn == null) {
        break missingId;
      }

      id = R.id.loction_point;
      ImageView loctionPoint = ViewBindings.findChildViewById(rootView, id);
      if (loctionPoint == null) {
        break missingId;
      }

      id = R.id.map_chat;
      // The map is found like any other child; this bind only stores the reference and does not
      // manage the map's lifecycle.
      MapView mapChat = ViewBindings.findChildViewById(rootView, id);
      if (mapChat == null) {
        break missingId;
      }

      id = R.id.no_location;
      RelativeLayout noLocation = ViewBindings.findChildViewById(rootView, id);
      if (noLocation == null) {
        break missingId;
      }

      id = R.id.show_text;
      TextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.swNoLocation;
      // The switch is the last lookup, so the holder is built only once all seven required
      // children and the nested binding exist.
      SwitchCompat swNoLocation = ViewBindings.findChildViewById(rootView, id);
      if (swNoLocation == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has succeeded, so a root of another
      // type throws ClassCastException at this point.
      return new ActivityChooseMapBinding((RelativeLayout) rootView, binding_actionbar, centerView,
          ivLocationReturn, loctionPoint, mapChat, noLocation, showText, swNoLocation);
    }
    // id holds the id of the lookup that returned null, for example no_location when that
    // container is absent even though the map was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
