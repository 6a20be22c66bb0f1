/*
 * Gives typed, non-null references to the views of the add-product dialog layout. Both inflate
 * overloads inflate the layout and hand the root to bind, which can also be called directly on a
 * view that is already inflated. bind resolves each required child by id, wraps the included
 * no-product section in its own binding, and passes everything to the private constructor. The
 * resulting object never changes, and its getRoot is the layout's LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundTextView;

public final class DialogAddProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMine;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * The included no-product section, reached through its own binding type rather than as a raw
   * View.
   */
  @NonNull
  public final LayoutNoProductBinding noData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RoundTextView tvAdd;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final XTabLayout xTablayout;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private DialogAddProductBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMine,
      @NonNull FrameLayout flToolbar, @NonNull ImageView ivBack, @NonNull LinearLayout llSelect,
      @NonNull LayoutNoProductBinding noData, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView1, @NonNull RoundTextView tvAdd, @NonNull TextView tvNum,
      @NonNull TextView tvTitle, @NonNull ViewPager viewpager, @NonNull XTabLayout xTablayout) {
    this.rootView = rootView;
    this.flMine = flMine;
    this.flToolbar = flToolbar;
    this.ivBack = ivBack;
    this.llSelect = llSelect;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.tvAdd = tvAdd;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
    this.xTablayout = xTablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false still lets the inflater take layout params from parent. It also
    // keeps the returned view as the inflated root rather than the parent, and attaching then
    // happens by hand.
    View root = inflater.inflate(R.layout.dialog_add_product, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a null result that breaks out of this labeled
    // block leaves id naming the missing view. Lookups stop at the first miss: if flMine is found
    // but flToolbar is not, id is R.id.flToolbar and no later view is searched.
    missingId: {
      id = R.id.flMine;
      FrameLayout flMine = ViewBindings.findChildViewById(rootView, id);
      if (flMine == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.noData;
      // Looked up as a plain View because the typed wrapper is built from it on the next step.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      LayoutNoProductBinding binding_noData = LayoutNoProductBinding.bind(noData);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      RoundTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.xTablayout;
      XTabLayout xTablayout = ViewBindings.findChildViewById(rootView, id);
      if (xTablayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogAddProductBinding((LinearLayout) rootView, flMine, flToolbar, ivBack,
          llSelect, binding_noData, recyclerView, textView1, tvAdd, tvNum, tvTitle, viewpager,
          xTablayout);
    }
    // Reached only through a break; getResourceName turns the recorded numeric id into its
    // readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
