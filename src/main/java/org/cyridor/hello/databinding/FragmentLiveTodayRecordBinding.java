/*
 * Maps fragment_live_today_record, a LinearLayout root, onto a CircleImageView, a RecyclerView and
 * four TextViews. The inflate overloads pass the tree to bind. bind finds the six children by ID
 * in declaration order and either constructs the holder or throws a NullPointerException naming
 * the first missing ID. The instance holds only these final view references and no other state.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class FragmentLiveTodayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civMyAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMyDiff;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyRank;

  @NonNull
  public final TextView tvMyScore;

  /**
   * The constructor is private, so values arrive only from bind, which has already rejected nulls.
   * Each field is assigned exactly once.
   */
  private FragmentLiveTodayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civMyAvatar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvMyDiff, @NonNull TextView tvMyName, @NonNull TextView tvMyRank,
      @NonNull TextView tvMyScore) {
    this.rootView = rootView;
    this.civMyAvatar = civMyAvatar;
    this.recyclerView = recyclerView;
    this.tvMyDiff = tvMyDiff;
    this.tvMyName = tvMyName;
    this.tvMyRank = tvMyRank;
    this.tvMyScore = tvMyScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTodayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form passes no parent, so the root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTodayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching happens only in the branch below, and only when a
    // non-null parent is supplied.
    View root = inflater.inflate(R.layout.fragment_live_today_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTodayRecordBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id set to the view that failed. Finishing the block means
    // all six children were found.
    missingId: {
      // Only the first failure is reported. For example, if civMyAvatar and tvMyScore are both
      // absent, the message names civMyAvatar because the break happens before tvMyScore is
      // checked.
      id = R.id.civMyAvatar;
      CircleImageView civMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civMyAvatar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMyDiff;
      TextView tvMyDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDiff == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvMyRank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tvMyScore;
      TextView tvMyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyScore == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Otherwise it throws
      // ClassCastException even though every child was found.
      return new FragmentLiveTodayRecordBinding((LinearLayout) rootView, civMyAvatar, recyclerView,
          tvMyDiff, tvMyName, tvMyRank, tvMyScore);
    }
    // Turns the int held in id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
