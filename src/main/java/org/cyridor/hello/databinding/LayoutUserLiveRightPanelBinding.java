/*
 * Holds typed, final references to the child views of one panel layout, so callers can reach them
 * without looking up ids themselves. Callers either inflate the layout resource through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up every required child by id in a fixed order. The first lookup that fails stops the search and
 * throws a NullPointerException naming that id, so a binding object exists only when all its views
 * were found.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;
import org.cyridor.hello.view.customview.circleprogress.CircleProgress;

public final class LayoutUserLiveRightPanelBinding implements ViewBinding {
  /**
   * This is the top-level view of the layout. bind obtains it by casting the given view to
   * LinearLayout, so binding a view of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is assigned once in the constructor and is never null,
   * because bind builds the object only after every lookup has returned a view.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final CircleProgress cpLuckyBag;

  @NonNull
  public final CircleProgress cpTurnplate;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final JMRoundedImageView ivEast;

  @NonNull
  public final JMRoundedImageView ivNorth;

  @NonNull
  public final JMRoundedImageView ivSouth;

  @NonNull
  public final JMRoundedImageView ivWest;

  @NonNull
  public final LinearLayout llBag;

  @NonNull
  public final TextView tvBag;

  @NonNull
  public final TextView tvBottomLeft;

  @NonNull
  public final TextView tvBottomRight;

  @NonNull
  public final TextView tvEast;

  @NonNull
  public final TextView tvNorth;

  @NonNull
  public final TextView tvSouth;

  @NonNull
  public final TextView tvTodayDistance;

  @NonNull
  public final TextView tvTodayOnline;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvTurnplate;

  @NonNull
  public final TextView tvWest;

  /**
   * The constructor is private, so bind is the only way to create an instance. bind passes the
   * root first and then the children in the order the fields are declared.
   */
  private LayoutUserLiveRightPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull CircleProgress cpLuckyBag,
      @NonNull CircleProgress cpTurnplate, @NonNull FrameLayout frameLayout0,
      @NonNull FrameLayout frameLayout1, @NonNull JMRoundedImageView ivEast,
      @NonNull JMRoundedImageView ivNorth, @NonNull JMRoundedImageView ivSouth,
      @NonNull JMRoundedImageView ivWest, @NonNull LinearLayout llBag, @NonNull TextView tvBag,
      @NonNull TextView tvBottomLeft, @NonNull TextView tvBottomRight, @NonNull TextView tvEast,
      @NonNull TextView tvNorth, @NonNull TextView tvSouth, @NonNull TextView tvTodayDistance,
      @NonNull TextView tvTodayOnline, @NonNull TextView tvTopLeft, @NonNull TextView tvTopRight,
      @NonNull TextView tvTurnplate, @NonNull TextView tvWest) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cpLuckyBag = cpLuckyBag;
    this.cpTurnplate = cpTurnplate;
    this.frameLayout0 = frameLayout0;
    this.frameLayout1 = frameLayout1;
    this.ivEast = ivEast;
    this.ivNorth = ivNorth;
    this.ivSouth = ivSouth;
    this.ivWest = ivWest;
    this.llBag = llBag;
    this.tvBag = tvBag;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
    this.tvEast = tvEast;
    this.tvNorth = tvNorth;
    this.tvSouth = tvSouth;
    this.tvTodayDistance = tvTodayDistance;
    this.tvTodayOnline = tvTodayOnline;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.tvTurnplate = tvTurnplate;
    this.tvWest = tvWest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static LayoutUserLiveRightPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserLiveRightPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. Attaching is left to the next step, so the value returned here is the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.layout_user_live_right_panel, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the layout's ids, not only on views inflated here.
   * The view itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static LayoutUserLiveRightPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and falls through to the error path, with id
    // still holding the failed lookup's resource id.
    missingId: {
      id = R.id.cl1;
      // findChildViewById returns null when no view with that id is found, and that is the only
      // failure each step checks for. The view's type comes from the assignment target.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      // Example: if cl1 is found but cpLuckyBag is not, id is R.id.cpLuckyBag at the break. The
      // message names that resource, and later ids such as tvWest are never looked up.
      id = R.id.cpLuckyBag;
      CircleProgress cpLuckyBag = ViewBindings.findChildViewById(rootView, id);
      if (cpLuckyBag == null) {
        break missingId;
      }

      id = R.id.cpTurnplate;
      CircleProgress cpTurnplate = ViewBindings.findChildViewById(rootView, id);
      if (cpTurnplate == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.ivEast;
      JMRoundedImageView ivEast = ViewBindings.findChildViewById(rootView, id);
      if (ivEast == null) {
        break missingId;
      }

      id = R.id.ivNorth;
      JMRoundedImageView ivNorth = ViewBindings.findChildViewById(rootView, id);
      if (ivNorth == null) {
        break missingId;
      }

      id = R.id.ivSouth;
      JMRoundedImageView ivSouth = ViewBindings.findChildViewById(rootView, id);
      if (ivSouth == null) {
        break missingId;
      }

      id = R.id.ivWest;
      JMRoundedImageView ivWest = ViewBindings.findChildViewById(rootView, id);
      if (ivWest == null) {
        break missingId;
      }

      id = R.id.llBag;
      LinearLayout llBag = ViewBindings.findChildViewById(rootView, id);
      if (llBag == null) {
        break missingId;
      }

      id = R.id.tvBag;
      TextView tvBag = ViewBindings.findChildViewById(rootView, id);
      if (tvBag == null) {
        break missingId;
      }

      id = R.id.tvBottomLeft;
      TextView tvBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvBottomRight;
      TextView tvBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRight == null) {
        break missingId;
      }

      id = R.id.tvEast;
      TextView tvEast = ViewBindings.findChildViewById(rootView, id);
      if (tvEast == null) {
        break missingId;
      }

      id = R.id.tvNorth;
      TextView tvNorth = ViewBindings.findChildViewById(rootView, id);
      if (tvNorth == null) {
        break missingId;
      }

      id = R.id.tvSouth;
      TextView tvSouth = ViewBindings.findChildViewById(rootView, id);
      if (tvSouth == null) {
        break missingId;
      }

      id = R.id.tvTodayDistance;
      TextView tvTodayDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDistance == null) {
        break missingId;
      }

      id = R.id.tvTodayOnline;
      TextView tvTodayOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayOnline == null) {
        break missingId;
      }

      id = R.id.tvTopLeft;
      TextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tvTopRight;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.tvTurnplate;
      TextView tvTurnplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnplate == null) {
        break missingId;
      }

      id = R.id.tvWest;
      TextView tvWest = ViewBindings.findChildViewById(rootView, id);
      if (tvWest == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so every constructor argument is non-null.
      return new LayoutUserLiveRightPanelBinding((LinearLayout) rootView, cl1, cpLuckyBag,
          cpTurnplate, frameLayout0, frameLayout1, ivEast, ivNorth, ivSouth, ivWest, llBag, tvBag,
          tvBottomLeft, tvBottomRight, tvEast, tvNorth, tvSouth, tvTodayDistance, tvTodayOnline,
          tvTopLeft, tvTopRight, tvTurnplate, tvWest);
    }
    // id is definitely assigned here, because the block sets it before any break. getResourceName
    // turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, rather than at some later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
