/*
 * Binds the activity_member_welfare_list layout, a FrameLayout root with seven required children
 * including a TabLayout and a ViewPager2, to public final fields. Both inflate overloads produce
 * the view tree and pass it to bind. bind looks up the children one by one and stops at the first
 * absent one, throwing with its resource name. Otherwise it constructs the binding with every
 * field non-null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.cyridor.hello.R;

public final class ActivityMemberWelfareListBinding implements ViewBinding {
  /**
   * Distinct from frameLayout0: the root is taken by cast, while frameLayout0 is looked up among
   * the root's descendants by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFAQ;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  private ActivityMemberWelfareListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivBack, @NonNull ImageView ivFAQ,
      @NonNull LinearLayout llTab, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.ivBack = ivBack;
    this.ivFAQ = ivFAQ;
    this.llTab = llTab;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberWelfareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberWelfareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. When attachToParent is true the root is added
    // afterwards, so the view handed to bind is the layout's own FrameLayout and the cast in bind
    // holds.
    View root = inflater.inflate(R.layout.activity_member_welfare_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberWelfareListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Seven lookups follow in the order frameLayout0, ivBack, ivFAQ, llTab, tabLayout, tvTitle,
    // vp2. For example, if only tabLayout is absent, four views are found, id is left at
    // R.id.tabLayout and the exception names it.
    missingId: {
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFAQ;
      ImageView ivFAQ = ViewBindings.findChildViewById(rootView, id);
      if (ivFAQ == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null.
      return new ActivityMemberWelfareListBinding((FrameLayout) rootView, frameLayout0, ivBack,
          ivFAQ, llTab, tabLayout, tvTitle, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
