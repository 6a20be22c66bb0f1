/*
 * Binds the fragment_peripheral_hint layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up four required child views by ID and hands them, with the
 * root, to the private constructor. Callers can also call bind directly on a root they inflated
 * themselves. A binding is created only after every lookup has returned a view, so its public
 * fields are never null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.EmojiTextView;

public final class FragmentPeripheralHintBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same ConstraintLayout object that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiTextView emojiTextView;

  @NonNull
  public final ImageView itemAction;

  @NonNull
  public final ConstraintLayout itemActionWrap;

  @NonNull
  public final ImageView itemBtn;

  private FragmentPeripheralHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiTextView emojiTextView, @NonNull ImageView itemAction,
      @NonNull ConstraintLayout itemActionWrap, @NonNull ImageView itemBtn) {
    this.rootView = rootView;
    this.emojiTextView = emojiTextView;
    this.itemAction = itemAction;
    this.itemActionWrap = itemActionWrap;
    this.itemBtn = itemBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeripheralHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes and leaves the root
    // detached. The caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeripheralHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView below, so with attachToParent true the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_peripheral_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeripheralHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out reports the first missing view,
    // e.g. "Missing required view with ID: org.cyridor.hello:id/item_btn".
    missingId: {
      id = R.id.emojiTextView;
      EmojiTextView emojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (emojiTextView == null) {
        break missingId;
      }

      id = R.id.item_action;
      ImageView itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.item_action_wrap;
      ConstraintLayout itemActionWrap = ViewBindings.findChildViewById(rootView, id);
      if (itemActionWrap == null) {
        break missingId;
      }

      id = R.id.item_btn;
      ImageView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException, and it does so only after all four lookups have succeeded.
      return new FragmentPeripheralHintBinding((ConstraintLayout) rootView, emojiTextView,
          itemAction, itemActionWrap, itemBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
