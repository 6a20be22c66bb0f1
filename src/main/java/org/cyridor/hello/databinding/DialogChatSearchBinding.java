/*
 * Gives typed access to the views of the dialog_chat_search layout, whose root is a LinearLayout.
 * It holds sixteen child views, five of them RecyclerViews, plus an included layout wrapped in its
 * own LayoutNoDataBinding. The inflate overloads inflate the layout and delegate to bind. bind
 * checks each id in a fixed order and throws on the first one missing, so a constructed binding
 * always has every field set.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogChatSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Typed as a NestedScrollView whatever its prefix suggests. If a view of another class has this
   * id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView llCurrent;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llSelf;

  /**
   * Holds a binding built from the included layout's root view rather than the view itself. The
   * included layout's children are reached through that binding, not through this class.
   */
  @NonNull
  public final LayoutNoDataBinding noData;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvDefault;

  @NonNull
  public final RecyclerView rvFavorite;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private; bind is its only caller, and it calls only once all lookups have succeeded.
   */
  private DialogChatSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCreate,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivExpand, @NonNull NestedScrollView llCurrent,
      @NonNull LinearLayout llFavorite, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llRecommend, @NonNull LinearLayout llSelf,
      @NonNull LayoutNoDataBinding noData, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvDefault, @NonNull RecyclerView rvFavorite,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvRecommend,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivExpand = ivExpand;
    this.llCurrent = llCurrent;
    this.llFavorite = llFavorite;
    this.llHistory = llHistory;
    this.llRecommend = llRecommend;
    this.llSelf = llSelf;
    this.noData = noData;
    this.rv = rv;
    this.rvDefault = rvDefault;
    this.rvFavorite = rvFavorite;
    this.rvHistory = rvHistory;
    this.rvRecommend = rvRecommend;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent still determines the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_chat_search, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Worked case: if btnCreate through ivExpand are present but llCurrent is absent, id equals
      // R.id.llCurrent when the block is left, and that name is reported.
      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.llCurrent;
      NestedScrollView llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.llSelf;
      LinearLayout llSelf = ViewBindings.findChildViewById(rootView, id);
      if (llSelf == null) {
        break missingId;
      }

      id = R.id.noData;
      // Fetched as a plain View because only its presence is checked here. Its contents are
      // handled by the nested binding.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // The nested bind runs before rv and the later views are checked. If one of those is then
      // missing, this binding is simply dropped when the exception is thrown.
      LayoutNoDataBinding binding_noData = LayoutNoDataBinding.bind(noData);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvDefault;
      RecyclerView rvDefault = ViewBindings.findChildViewById(rootView, id);
      if (rvDefault == null) {
        break missingId;
      }

      id = R.id.rvFavorite;
      RecyclerView rvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorite == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogChatSearchBinding((LinearLayout) rootView, btnCreate, etSearch, ivBack,
          ivClear, ivExpand, llCurrent, llFavorite, llHistory, llRecommend, llSelf,
          binding_noData, rv, rvDefault, rvFavorite, rvHistory, rvRecommend, tvSearch);
    }
    // The full resource name is reported, e.g. "org.cyridor.hello:id/rvHistory" when that list is
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
