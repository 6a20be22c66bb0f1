/*
 * Holds typed references to the eleven named views of the activity_add_group layout, plus its
 * ConstraintLayout root, so callers can use them without repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves every view by resource ID and creates the
 * binding only once all of them are found; otherwise it throws a NullPointerException naming the
 * first absent ID. All fields are final and set once in the private constructor, so one instance
 * always refers to a single view tree.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.ProgressImageView;

public final class ActivityAddGroupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which narrows
   * ViewBinding's View return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText activityAddEtSearch;

  @NonNull
  public final ImageView activityAddGroupBack;

  @NonNull
  public final TextView activityAddGroupCenter;

  @NonNull
  public final ConstraintLayout activityAddGroupLayoutBar;

  @NonNull
  public final ConstraintLayout activityAddGroupLoad;

  @NonNull
  public final ProgressImageView activityAddGroupLoadIv;

  @NonNull
  public final TextView activityAddGroupLoadText;

  @NonNull
  public final RecyclerView activityAddGroupRecycleView;

  @NonNull
  public final TextView activityAddGroupRight;

  /**
   * Typed as plain View, so it offers no widget-specific methods without a cast.
   */
  @NonNull
  public final View activityAddGroupView;

  @NonNull
  public final TextView activityAddTvSearch;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter.
   */
  private ActivityAddGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText activityAddEtSearch, @NonNull ImageView activityAddGroupBack,
      @NonNull TextView activityAddGroupCenter,
      @NonNull ConstraintLayout activityAddGroupLayoutBar,
      @NonNull ConstraintLayout activityAddGroupLoad,
      @NonNull ProgressImageView activityAddGroupLoadIv, @NonNull TextView activityAddGroupLoadText,
      @NonNull RecyclerView activityAddGroupRecycleView, @NonNull TextView activityAddGroupRight,
      @NonNull View activityAddGroupView, @NonNull TextView activityAddTvSearch) {
    this.rootView = rootView;
    this.activityAddEtSearch = activityAddEtSearch;
    this.activityAddGroupBack = activityAddGroupBack;
    this.activityAddGroupCenter = activityAddGroupCenter;
    this.activityAddGroupLayoutBar = activityAddGroupLayoutBar;
    this.activityAddGroupLoad = activityAddGroupLoad;
    this.activityAddGroupLoadIv = activityAddGroupLoadIv;
    this.activityAddGroupLoadText = activityAddGroupLoadText;
    this.activityAddGroupRecycleView = activityAddGroupRecycleView;
    this.activityAddGroupRight = activityAddGroupRight;
    this.activityAddGroupView = activityAddGroupView;
    this.activityAddTvSearch = activityAddTvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view, so the root is attached at most once, by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_add_group, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGroupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block, skips the return and falls through to the throw, with id still
    // holding the ID that failed. Example: if activity_add_group_center is absent, the two earlier
    // lookups succeed and control reaches the throw with id equal to
    // R.id.activity_add_group_center.
    missingId: {
      id = R.id.activity_add_et_search;
      // findChildViewById is generic, so a view with this ID that is not an EditText fails here
      // with a ClassCastException instead of yielding null.
      EditText activityAddEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (activityAddEtSearch == null) {
        break missingId;
      }

      id = R.id.activity_add_group_back;
      ImageView activityAddGroupBack = ViewBindings.findChildViewById(rootView, id);
      if (activityAddGroupBack == null) {
        break missingId;
      }

      id = R.id.activity_add_group_center;
      TextView activityAddGroupCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityAddGroupCenter == null) {
        break missingId;
      }

      id = R.id.activity_add_group_layout_bar;
      ConstraintLayout activityAddGroupLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityAddGroupLayoutBar == null) {
        break missingId;
      }

      id = R.id.activity_add_group_load;
      ConstraintLayout activityAddGroupLoad = ViewBindings.findChildViewById(rootView, id);
      if (activityAddGroupLoad == null) {
        break missingId;
      }

      id = R.id.activity_add_group_load_iv;
      ProgressImageView activityAddGroupLoadIv = ViewBindings.findChildViewById(rootView, id);
      if (activityAddGroupLoadIv == null) {
        break missingId;
      }

      id = R.id.activity_add_group_load_text;
      TextView activityAddGroupLoadText = ViewBindings.findChildViewById(rootView, id);
      if (activityAddGroupLoadText == null) {
        break missingId;
      }

      id = R.id.activity_add_group_recycle_view;
      RecyclerView activityAddGroupRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (activityAddGroupRecycleView == null) {
        break missingId;
      }

      id = R.id.activity_add_group_right;
      TextView activityAddGroupRight = ViewBindings.findChildViewById(rootView, id);
      if (activityAddGroupRight == null) {
        break missingId;
      }

      id = R.id.activity_add_group_view;
      View activityAddGroupView = ViewBindings.findChildViewById(rootView, id);
      if (activityAddGroupView == null) {
        break missingId;
      }

      id = R.id.activity_add_tv_search;
      TextView activityAddTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (activityAddTvSearch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException even after every lookup has succeeded.
      return new ActivityAddGroupBinding((ConstraintLayout) rootView, activityAddEtSearch,
          activityAddGroupBack, activityAddGroupCenter, activityAddGroupLayoutBar,
          activityAddGroupLoad, activityAddGroupLoadIv, activityAddGroupLoadText,
          activityAddGroupRecycleView, activityAddGroupRight, activityAddGroupView,
          activityAddTvSearch);
    }
    // getResourceName turns the numeric ID back into its package:type/name form so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
