/*
 * Wraps the item_live_vote_create_option layout so callers reach each view through a field instead
 * of repeated lookups. Its LinearLayout root holds a NumberIndicatorEditText, a RoundAppTextView
 * and two TextViews. Inflation comes first: the inflate overloads create the view tree, then bind
 * finds the four children by id. bind passes them, with the cast root, to the private constructor.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.NumberIndicatorEditText;
import org.cyridor.hello.view.RoundAppTextView;

public final class ItemLiveVoteCreateOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and not null afterwards, because bind refuses to build an instance
   * when any lookup fails.
   */
  @NonNull
  public final NumberIndicatorEditText etText;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final RoundAppTextView tvVote;

  private ItemLiveVoteCreateOptionBinding(@NonNull LinearLayout rootView,
      @NonNull NumberIndicatorEditText etText, @NonNull TextView tvLabel, @NonNull TextView tvText,
      @NonNull RoundAppTextView tvVote) {
    this.rootView = rootView;
    this.etText = etText;
    this.tvLabel = tvLabel;
    this.tvText = tvText;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoteCreateOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoteCreateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_vote_create_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoteCreateOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order. If both tvLabel and tvVote are missing, id still holds
    // R.id.tvLabel when the break runs, so only that name is reported.
    missingId: {
      id = R.id.etText;
      NumberIndicatorEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvVote;
      RoundAppTextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type raises
      // ClassCastException here.
      return new ItemLiveVoteCreateOptionBinding((LinearLayout) rootView, etText, tvLabel, tvText,
          tvVote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
