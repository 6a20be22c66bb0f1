/*
 * Binds activity_scaner, a RelativeLayout root with a ZXingScannerView inside it. The root is
 * exposed twice, as rootView and as activityScaner, and the scanner view is the only child that
 * bind must find.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.imchat.scan.ZXingScannerView;

/**
 * A view binding class for the layout file {@code activity_scaner.xml}.
 */
@SuppressWarnings({"all", "checkstyle:JavadocVariable"})
public final class ActivityScanerBinding implements ViewBinding {


  @NonNull
  private final RelativeLayout rootView;


  // Same object as rootView and the result of getRoot().
  @NonNull
  public final RelativeLayout activityScaner;


  @NonNull
  public final ZXingScannerView changZxingview;

  private ActivityScanerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityScaner, @NonNull ZXingScannerView changZxingview) {
    this.rootView = rootView;
    this.activityScaner = activityScaner;
    this.changZxingview = changZxingview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }






  @NonNull
  public static ActivityScanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityScanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the view is attached by the
    // explicit addView call and not by the inflater.
    View root = inflater.inflate(R.layout.activity_scaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityScanerBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // Taken by cast rather than lookup, so it can never be the reason bind throws a
      // NullPointerException; only chang_zxingview can be.
      RelativeLayout activityScaner = (RelativeLayout) rootView;

      id = R.id.chang_zxingview;
      ZXingScannerView changZxingview = ViewBindings.findChildViewById(rootView, id);
      if (changZxingview == null) {
        break missingId;
      }

      return new ActivityScanerBinding((RelativeLayout) rootView, activityScaner, changZxingview);
    }
    // Only reached when chang_zxingview was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
