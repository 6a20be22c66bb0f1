/*
 * Wraps the item_live_chat_text layout, whose root is a RoundLinerLayout holding a single
 * TextView. The inflate overloads create the tree and pass it to bind. bind fills both rlMain and
 * the private root from that same root view, and it looks up only the TextView.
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

public final class ItemLiveChatTextBinding implements ViewBinding {
  @NonNull
  private final RoundLinerLayout rootView;

  /**
   * The same object as rootView, so rlMain and getRoot() return one view.
   */
  @NonNull
  public final RoundLinerLayout rlMain;

  @NonNull
  public final TextView tvMsg;

  private ItemLiveChatTextBinding(@NonNull RoundLinerLayout rootView,
      @NonNull RoundLinerLayout rlMain, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RoundLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root itself.
    View root = inflater.inflate(R.layout.item_live_chat_text, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatTextBinding bind(@NonNull View rootView) {
    // The root view itself serves as rlMain; only tv_msg is looked up among the children.
    RoundLinerLayout rlMain = (RoundLinerLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new ItemLiveChatTextBinding((RoundLinerLayout) rootView, rlMain, tvMsg);
    }
    // Only tv_msg can be reported here, since it is the sole lookup. A root of the wrong type
    // fails earlier, at the rlMain cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
