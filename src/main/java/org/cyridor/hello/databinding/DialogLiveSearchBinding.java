/*
 * Binds the views of the dialog_live_search layout, a LinearLayout holding a search field, action
 * icons and two RecyclerViews, to typed fields. A caller inflates the layout with either inflate
 * method or binds an existing tree, and both paths pass through bind. bind looks up eight children
 * in a fixed order and gives up at the first missing one with an exception that names it. On
 * success every field refers to a live view in the tree that getRoot returns, which is the view to
 * place in the dialog.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogLiveSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAdv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llCurrent;

  /**
   * A RecyclerView found under id rv, kept apart from rvCurrent, which sits under its own id.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvCurrent;

  @NonNull
  public final TextView tvSearch;

  private DialogLiveSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivAdv, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull LinearLayout llCurrent, @NonNull RecyclerView rv, @NonNull RecyclerView rvCurrent,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivAdv = ivAdv;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llCurrent = llCurrent;
    this.rv = rv;
    this.rvCurrent = rvCurrent;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root's layout_
    // attributes then have no parent to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand only when attachToParent is true,
    // so the returned binding's root is the inflated LinearLayout even when a parent is given.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_live_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of lookups is etSearch, ivAdv, ivBack, ivClear, llCurrent, rv, rvCurrent, tvSearch.
    // Since id is set before each search, a break leaves it on the first missing view; with
    // everything present except rvCurrent, the exception names rvCurrent after six successful
    // lookups.
    missingId: {
      id = R.id.etSearch;
      // findChildViewById returns null both for an absent id and for a rootView with no children,
      // and either case ends the binding here.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivAdv;
      ImageView ivAdv = ViewBindings.findChildViewById(rootView, id);
      if (ivAdv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llCurrent;
      LinearLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvCurrent;
      RecyclerView rvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrent == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even though all
      // eight children were found.
      return new DialogLiveSearchBinding((LinearLayout) rootView, etSearch, ivAdv, ivBack, ivClear,
          llCurrent, rv, rvCurrent, tvSearch);
    }
    // The resource name in package:id/name form is what the exception message shows to identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
