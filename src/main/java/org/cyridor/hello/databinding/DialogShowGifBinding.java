/*
 * Binds the dialog_show_gif layout, a ConstraintLayout root holding one GifImageView, into a
 * holder with a single public field. Either inflate overload inflates the layout and calls bind,
 * which also works on a root inflated elsewhere. bind throws if the GifImageView id is absent, so
 * givGif is never null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogShowGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView givGif;

  private DialogShowGifBinding(@NonNull ConstraintLayout rootView, @NonNull GifImageView givGif) {
    this.rootView = rootView;
    this.givGif = givGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through addView below, so inflation with attachToParent true still goes
    // through bind exactly once.
    View root = inflater.inflate(R.layout.dialog_show_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowGifBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.giv_gif;
      GifImageView givGif = ViewBindings.findChildViewById(rootView, id);
      if (givGif == null) {
        break missingId;
      }

      // The only lookup succeeded; the cast demands a ConstraintLayout root.
      return new DialogShowGifBinding((ConstraintLayout) rootView, givGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
