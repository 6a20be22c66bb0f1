/*
 * Gives callers typed, ready-found references to the views of the dialog_live_send_image_preview
 * layout, so they never search for them again. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child in a fixed order and builds the binding only
 * when every one is present. The included no-data layout is wrapped in its own
 * LayoutNoProductBinding. The fields are final and set once by the private constructor, so a
 * binding never points at a different view later.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.photoview.PhotoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

/**
 * Binding for dialog_live_send_image_preview. The pictures sent today; photoGalleryView shows one over the list.
 */
public final class DialogLiveSendImagePreviewBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it is given to FrameLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final ImageView ivClose;

  /**
   * Binding of an included layout rather than a view, so the views inside it are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutNoProductBinding noData;

  @NonNull
  public final PhotoView photoGalleryView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTimes;

  private DialogLiveSendImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull Button btnGo, @NonNull ImageView ivClose, @NonNull LayoutNoProductBinding noData, @NonNull PhotoView photoGalleryView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv, @NonNull TextView tvHistory, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.ivClose = ivClose;
    this.noData = noData;
    this.photoGalleryView = photoGalleryView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvHistory = tvHistory;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSendImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSendImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root, not the
    // parent, and bind receives that root. The parent still supplies layout params. With
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_live_send_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSendImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first missing view in
    // this order. For example, with btnGo present and ivClose absent, the error names ivClose even
    // if later views are missing too.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.noData;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Binding the include can throw its own missing-view error for views inside it, before any
      // later id here is checked.
      LayoutNoProductBinding binding_noData = LayoutNoProductBinding.bind(noData);

      id = R.id.photoGalleryView;
      PhotoView photoGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryView == null) {
        break missingId;
      }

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

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      return new DialogLiveSendImagePreviewBinding((FrameLayout) rootView, btnGo, ivClose, binding_noData, photoGalleryView, refreshLayout, rv, tvHistory, tvTimes);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
