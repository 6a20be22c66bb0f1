/*
 * Binds the dialog_lottery_red_packet_win layout, whose only required child is tvPrice under a
 * LinearLayout root. bind either returns a binding holding it or throws an exception naming its
 * id.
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

/**
 * Binding for dialog_lottery_red_packet_win. A won red packet.
 */
public final class DialogLotteryRedPacketWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one child view this binding exposes. bind fails if the layout lacks it, and a view with
   * this id that is not a TextView fails with ClassCastException.
   */
  @NonNull
  public final TextView tvPrice;

  private DialogLotteryRedPacketWinBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryRedPacketWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryRedPacketWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterward, so bind always receives the layout root. Attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lottery_red_packet_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryRedPacketWinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPrice;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so a root carrying this id would not count.
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new DialogLotteryRedPacketWinBinding((LinearLayout) rootView, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
