/*
 * Binds the header_toast layout, whose root is a LinearLayout holding three TextViews and an
 * up-arrow ImageView. Each child is found by its id, and all four are needed before the binding
 * exists. If any is missing, bind throws a NullPointerException naming the first absent id in the
 * order confirm, content, title, up arrow. The fields are final and set once in the private
 * constructor, so they keep pointing at the views of the tree that was bound.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class HeaderToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextWindowConfirm;

  @NonNull
  public final TextView titleTextWindowContent;

  @NonNull
  public final TextView titleTextWindowTitle;

  @NonNull
  public final ImageView titleTextWindowUpArrow;

  private HeaderToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTextWindowConfirm, @NonNull TextView titleTextWindowContent,
      @NonNull TextView titleTextWindowTitle, @NonNull ImageView titleTextWindowUpArrow) {
    this.rootView = rootView;
    this.titleTextWindowConfirm = titleTextWindowConfirm;
    this.titleTextWindowContent = titleTextWindowContent;
    this.titleTextWindowTitle = titleTextWindowTitle;
    this.titleTextWindowUpArrow = titleTextWindowUpArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the LinearLayout itself. Attaching
    // to parent is a separate step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.header_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderToastBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // Every lookup writes id before searching, so a break carries out the resource id of the view
    // that failed. If the content text is missing, id is R.id.title_text_window_content, and the
    // arrow lookup never runs.
    missingId: {
      id = R.id.title_text_window_confirm;
      TextView titleTextWindowConfirm = ViewBindings.findChildViewById(rootView, id);
      if (titleTextWindowConfirm == null) {
        break missingId;
      }

      id = R.id.title_text_window_content;
      TextView titleTextWindowContent = ViewBindings.findChildViewById(rootView, id);
      if (titleTextWindowContent == null) {
        break missingId;
      }

      id = R.id.title_text_window_title;
      TextView titleTextWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTextWindowTitle == null) {
        break missingId;
      }

      id = R.id.title_text_window_up_arrow;
      ImageView titleTextWindowUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (titleTextWindowUpArrow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root is another type throws
      // ClassCastException even though every child was found.
      return new HeaderToastBinding((LinearLayout) rootView, titleTextWindowConfirm,
          titleTextWindowContent, titleTextWindowTitle, titleTextWindowUpArrow);
    }
    // The id's resource name goes into the exception message, so the failure shows which view the
    // layout lacked, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
