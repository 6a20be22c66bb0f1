/*
 * Gives direct references to the dialog_live_give_gift layout's root and fifteen child views: a
 * CircleIndicator2, a close ImageView, a RecyclerView, nine TextViews and three plain Views. The
 * inflate overloads create the layout and pass its root to bind. bind looks up each child by ID in
 * field order and throws on the first one that is absent. When all are found, it builds the
 * binding through the private constructor. Fields are final and public, so callers act on the
 * views directly while the binding only holds them.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;

public final class DialogLiveGiveGiftBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to FrameLayout, so the layout must have a FrameLayout
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the project's CircleIndicator2, so the view with this ID must be that class or a
   * subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final ImageView ivClose;

  /**
   * The binding only holds this RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvChargeUp;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFastGive;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvGiveGiftName;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvReceiveCoin;

  /**
   * Typed only as View, as are viewGift and viewMember, so any widget class declared for these IDs
   * passes the lookup; only absence fails.
   */
  @NonNull
  public final View viewFans;

  @NonNull
  public final View viewGift;

  @NonNull
  public final View viewMember;

  /**
   * Private so that instances come only from bind with every view present; the parameter order
   * must match the arguments in bind's return.
   */
  private DialogLiveGiveGiftBinding(@NonNull FrameLayout rootView,
      @NonNull CircleIndicator2 indicator, @NonNull ImageView ivClose, @NonNull RecyclerView rv,
      @NonNull TextView tvChargeUp, @NonNull TextView tvCoin, @NonNull TextView tvFans,
      @NonNull TextView tvFastGive, @NonNull TextView tvGift, @NonNull TextView tvGive,
      @NonNull TextView tvGiveGiftName, @NonNull TextView tvMember, @NonNull TextView tvReceiveCoin,
      @NonNull View viewFans, @NonNull View viewGift, @NonNull View viewMember) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvChargeUp = tvChargeUp;
    this.tvCoin = tvCoin;
    this.tvFans = tvFans;
    this.tvFastGive = tvFastGive;
    this.tvGift = tvGift;
    this.tvGive = tvGive;
    this.tvGiveGiftName = tvGiveGiftName;
    this.tvMember = tvMember;
    this.tvReceiveCoin = tvReceiveCoin;
    this.viewFans = viewFans;
    this.viewGift = viewGift;
    this.viewMember = viewMember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveGiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveGiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because inflating with true would return the parent instead of the layout
    // root that bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_live_give_gift, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveGiveGiftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that failed; the return at
    // the end runs only after all fifteen lookups succeed.
    missingId: {
      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      // If the view with this ID is not a RecyclerView, the assignment throws a ClassCastException
      // rather than breaking out.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvChargeUp;
      TextView tvChargeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeUp == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFastGive;
      TextView tvFastGive = ViewBindings.findChildViewById(rootView, id);
      if (tvFastGive == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvGive;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tvGiveGiftName;
      TextView tvGiveGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveGiftName == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvReceiveCoin;
      TextView tvReceiveCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoin == null) {
        break missingId;
      }

      id = R.id.viewFans;
      View viewFans = ViewBindings.findChildViewById(rootView, id);
      if (viewFans == null) {
        break missingId;
      }

      id = R.id.viewGift;
      View viewGift = ViewBindings.findChildViewById(rootView, id);
      if (viewGift == null) {
        break missingId;
      }

      id = R.id.viewMember;
      View viewMember = ViewBindings.findChildViewById(rootView, id);
      if (viewMember == null) {
        break missingId;
      }

      // Reaching here means every child was found; the root cast fails if the layout's top element
      // is not a FrameLayout.
      return new DialogLiveGiveGiftBinding((FrameLayout) rootView, indicator, ivClose, rv,
          tvChargeUp, tvCoin, tvFans, tvFastGive, tvGift, tvGive, tvGiveGiftName, tvMember,
          tvReceiveCoin, viewFans, viewGift, viewMember);
    }
    // Example: if every view through tvReceiveCoin is present but viewFans is absent, id remains
    // R.id.viewFans, and viewGift and viewMember are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
