/*
 * Binds a chat list row that shows text, holding the content view and a peripheral tip view.
 * inflate creates the tree from the row's layout and passes the root to bind. bind finds
 * peripheral_tip and then recycle_content. It then casts the root to RoundLinerLayout, which is
 * kept both as the root and as rlMain. A missing view ends binding with a NullPointerException
 * naming its id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundLinerLayout;

public final class ActivityChatRecycleViewItemTextBinding implements ViewBinding {
  @NonNull
  private final RoundLinerLayout rootView;

  @NonNull
  public final TextView peripheralTip;

  @NonNull
  public final TextView recycleContent;

  @NonNull
  public final RoundLinerLayout rlMain;

  private ActivityChatRecycleViewItemTextBinding(@NonNull RoundLinerLayout rootView,
      @NonNull TextView peripheralTip, @NonNull TextView recycleContent,
      @NonNull RoundLinerLayout rlMain) {
    this.rootView = rootView;
    this.peripheralTip = peripheralTip;
    this.recycleContent = recycleContent;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RoundLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecycleViewItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecycleViewItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the view is added to it afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_recycle_view_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecycleViewItemTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in order and stop at the first gap, so if both views were missing, only
      // peripheral_tip would be reported.
      id = R.id.peripheral_tip;
      TextView peripheralTip = ViewBindings.findChildViewById(rootView, id);
      if (peripheralTip == null) {
        break missingId;
      }

      id = R.id.recycle_content;
      TextView recycleContent = ViewBindings.findChildViewById(rootView, id);
      if (recycleContent == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong type is noticed only once both
      // children are found, and it throws ClassCastException rather than the missing-view error.
      RoundLinerLayout rlMain = (RoundLinerLayout) rootView;

      return new ActivityChatRecycleViewItemTextBinding((RoundLinerLayout) rootView, peripheralTip,
          recycleContent, rlMain);
    }
    // id still holds the id of the lookup that returned null; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
