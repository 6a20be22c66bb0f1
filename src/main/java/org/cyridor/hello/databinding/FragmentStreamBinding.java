/*
 * Binds the fragment_stream layout, rooted at a RelativeLayout, to nine typed child views. inflate
 * builds the view tree and hands it to bind, which looks up each required ID in order. The private
 * constructor is called only after every lookup has returned a view. The first missing ID stops
 * the lookups and raises NullPointerException with that ID's resource name, so a returned binding
 * has no null fields.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyridor.library.liveStream.radio.stream.PlayingView;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class FragmentStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both fragStreamCenter and fragStreamCenterLine are typed as plain View. Any view carrying
   * their IDs is accepted, and only its presence is checked.
   */
  @NonNull
  public final View fragStreamCenter;

  @NonNull
  public final View fragStreamCenterLine;

  @NonNull
  public final TextView fragStreamDesc;

  @NonNull
  public final CircleImageView fragStreamPlay;

  @NonNull
  public final PlayingView fragStreamPlayAnim;

  @NonNull
  public final LinearLayout streamTitle;

  @NonNull
  public final ImageView streamTitleBack;

  @NonNull
  public final AutoSizeTextView streamTitleDes;

  @NonNull
  public final TextView streamTitleMore;

  /**
   * Private, so bind is the only caller, and every argument has passed its null check before it
   * arrives.
   */
  private FragmentStreamBinding(@NonNull RelativeLayout rootView, @NonNull View fragStreamCenter,
      @NonNull View fragStreamCenterLine, @NonNull TextView fragStreamDesc,
      @NonNull CircleImageView fragStreamPlay, @NonNull PlayingView fragStreamPlayAnim,
      @NonNull LinearLayout streamTitle, @NonNull ImageView streamTitleBack,
      @NonNull AutoSizeTextView streamTitleDes, @NonNull TextView streamTitleMore) {
    this.rootView = rootView;
    this.fragStreamCenter = fragStreamCenter;
    this.fragStreamCenterLine = fragStreamCenterLine;
    this.fragStreamDesc = fragStreamDesc;
    this.fragStreamPlay = fragStreamPlay;
    this.fragStreamPlayAnim = fragStreamPlayAnim;
    this.streamTitle = streamTitle;
    this.streamTitleBack = streamTitleBack;
    this.streamTitleDes = streamTitleDes;
    this.streamTitleMore = streamTitleMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout_* attributes are ignored.
    // The caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing while attachToParent is true, the
    // root remains attached to the parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentStreamBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. For example, if stream_title is missing, the five frag_stream
    // lookups have succeeded, id holds the stream_title ID, and the message names id/stream_title.
    int id;
    missingId: {
      id = R.id.frag_stream_center;
      View fragStreamCenter = ViewBindings.findChildViewById(rootView, id);
      if (fragStreamCenter == null) {
        break missingId;
      }

      id = R.id.frag_stream_center_line;
      View fragStreamCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (fragStreamCenterLine == null) {
        break missingId;
      }

      id = R.id.frag_stream_desc;
      TextView fragStreamDesc = ViewBindings.findChildViewById(rootView, id);
      if (fragStreamDesc == null) {
        break missingId;
      }

      id = R.id.frag_stream_play;
      // A view under this ID that is not a CircleImageView throws ClassCastException at this
      // assignment rather than reaching the missing-view exception.
      CircleImageView fragStreamPlay = ViewBindings.findChildViewById(rootView, id);
      if (fragStreamPlay == null) {
        break missingId;
      }

      id = R.id.frag_stream_play_anim;
      PlayingView fragStreamPlayAnim = ViewBindings.findChildViewById(rootView, id);
      if (fragStreamPlayAnim == null) {
        break missingId;
      }

      id = R.id.stream_title;
      LinearLayout streamTitle = ViewBindings.findChildViewById(rootView, id);
      if (streamTitle == null) {
        break missingId;
      }

      id = R.id.stream_title_back;
      ImageView streamTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (streamTitleBack == null) {
        break missingId;
      }

      id = R.id.stream_title_des;
      AutoSizeTextView streamTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (streamTitleDes == null) {
        break missingId;
      }

      id = R.id.stream_title_more;
      TextView streamTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (streamTitleMore == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException, and it does so only after all nine lookups have succeeded.
      return new FragmentStreamBinding((RelativeLayout) rootView, fragStreamCenter,
          fragStreamCenterLine, fragStreamDesc, fragStreamPlay, fragStreamPlayAnim, streamTitle,
          streamTitleBack, streamTitleDes, streamTitleMore);
    }
    // The message carries the full resource name, e.g. "org.cyridor.hello:id/frag_stream_play_anim",
    // so a layout that drops or renames a required ID fails here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
