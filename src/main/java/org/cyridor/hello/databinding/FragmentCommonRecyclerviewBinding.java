/*
 * Binds fragment_common_recyclerview: a FrameLayout root with an included no-data layout, a
 * refresh layout and a RecyclerView. inflate passes the new tree to bind. bind finds the include
 * first, wraps it in LayoutNoProductBinding, then looks up the refresh layout and the list. Any
 * missing view stops binding with an exception naming it.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

/**
 * Binding for fragment_common_recyclerview. A refreshable list with its empty tip.
 */
public final class FragmentCommonRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built from the include's root, so its inner views are reached through it.
   */
  @NonNull
  public final LayoutNoProductBinding noData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  private FragmentCommonRecyclerviewBinding(@NonNull FrameLayout rootView, @NonNull LayoutNoProductBinding noData, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the layout's own root because attachToRoot is false. attachToParent true needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_common_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // noData is checked first, so if it and rv are both absent the message names noData.
      id = R.id.noData;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Runs before refreshLayout is looked up. A view missing inside the include fails from
      // LayoutNoProductBinding.bind, not from this method's message.
      LayoutNoProductBinding binding_noData = LayoutNoProductBinding.bind(noData);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentCommonRecyclerviewBinding((FrameLayout) rootView, binding_noData, refreshLayout, rv);
    }
    // id holds the lookup that broke out of the block, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
