/*
 * Binds the activity_chat_recycle_view_item_footer layout, a RoundLinerLayout root holding one
 * image view. bind finds the image by id and exposes the root a second time as rlMain. If the
 * image is missing, bind throws an exception naming recycle_footer_content.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundLinerLayout;

public final class ActivityChatRecycleViewItemFooterBinding implements ViewBinding {
  @NonNull
  private final RoundLinerLayout rootView;

  @NonNull
  public final ImageView recycleFooterContent;

  /**
   * Set by casting the root in bind, so it is the same object as the root field.
   */
  @NonNull
  public final RoundLinerLayout rlMain;

  private ActivityChatRecycleViewItemFooterBinding(@NonNull RoundLinerLayout rootView,
      @NonNull ImageView recycleFooterContent, @NonNull RoundLinerLayout rlMain) {
    this.rootView = rootView;
    this.recycleFooterContent = recycleFooterContent;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RoundLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecycleViewItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecycleViewItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here. The branch below adds the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_recycle_view_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecycleViewItemFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recycle_footer_content;
      ImageView recycleFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (recycleFooterContent == null) {
        break missingId;
      }

      // The root cast comes after the image lookup, so a missing recycle_footer_content is
      // reported even when the root type is also wrong.
      RoundLinerLayout rlMain = (RoundLinerLayout) rootView;

      return new ActivityChatRecycleViewItemFooterBinding((RoundLinerLayout) rootView,
          recycleFooterContent, rlMain);
    }
    // With only one lookup, id here is always R.id.recycle_footer_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
