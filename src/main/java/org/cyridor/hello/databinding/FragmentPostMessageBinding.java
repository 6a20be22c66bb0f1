/*
 * Binds the fragment_post_message layout, whose root is a LinearLayout, to seven typed child-view
 * fields. inflate builds the tree and routes it through bind, which checks each required ID in a
 * fixed order and constructs the binding only once all seven are found. If any one is absent, bind
 * stops at that ID and throws NullPointerException naming it, so a caller never receives a partly
 * filled binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import org.cyridor.hello.R;

public final class FragmentPostMessageBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. It is separate from the seven child fields, which are
   * descendants found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final RecyclerView imageSelectedRecyclerview;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final RelativeLayout mapRel;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final ImageView moreLocation;

  private FragmentPostMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull RecyclerView imageSelectedRecyclerview,
      @NonNull EditText input, @NonNull ImageView mapImage, @NonNull RelativeLayout mapRel,
      @NonNull TextView mapText, @NonNull ImageView moreLocation) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.imageSelectedRecyclerview = imageSelectedRecyclerview;
    this.input = input;
    this.mapImage = mapImage;
    this.mapRel = mapRel;
    this.mapText = mapText;
    this.moreLocation = moreLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params. The caller is responsible for
    // adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching happens separately below.
    // So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostMessageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. If input is missing, flexboxLayout and
    // imageSelectedRecyclerview have already been found, id still equals the input ID after the
    // break, and the message ends in id/input.
    int id;
    missingId: {
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.image_selected_recyclerview;
      RecyclerView imageSelectedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedRecyclerview == null) {
        break missingId;
      }

      id = R.id.input;
      // A view found under this ID that is not an EditText fails the assignment with
      // ClassCastException rather than reaching the missing-view exception.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.map_image;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.map_rel;
      RelativeLayout mapRel = ViewBindings.findChildViewById(rootView, id);
      if (mapRel == null) {
        break missingId;
      }

      id = R.id.map_text;
      TextView mapText = ViewBindings.findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.more_location;
      ImageView moreLocation = ViewBindings.findChildViewById(rootView, id);
      if (moreLocation == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentPostMessageBinding((LinearLayout) rootView, flexboxLayout,
          imageSelectedRecyclerview, input, mapImage, mapRel, mapText, moreLocation);
    }
    // Reached only through a break. When every view is found, the method returns from inside the
    // block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
