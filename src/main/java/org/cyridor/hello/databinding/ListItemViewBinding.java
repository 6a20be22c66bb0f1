/*
 * Wraps the list-item layout, whose LinearLayout root holds an EditText, an inner LinearLayout and
 * a TextView, each exposed as a final non-null field. inflate builds the layout and hands it to
 * bind. bind resolves the three children by ID in a fixed order and throws, naming the first one
 * that is absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etList;

  @NonNull
  public final LinearLayout lltItem;

  @NonNull
  public final TextView tvList;

  private ListItemViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etList,
      @NonNull LinearLayout lltItem, @NonNull TextView tvList) {
    this.rootView = rootView;
    this.etList = etList;
    this.lltItem = lltItem;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens on the next lines, so bind
    // always receives the item root.
    View root = inflater.inflate(R.layout.list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If tv_list is missing after et_list and llt_item were
    // found, id is R.id.tv_list when the block is left.
    missingId: {
      id = R.id.et_list;
      EditText etList = ViewBindings.findChildViewById(rootView, id);
      if (etList == null) {
        break missingId;
      }

      id = R.id.llt_item;
      LinearLayout lltItem = ViewBindings.findChildViewById(rootView, id);
      if (lltItem == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      return new ListItemViewBinding((LinearLayout) rootView, etList, lltItem, tvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
