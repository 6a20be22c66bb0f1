/*
 * Binds the jm_dialog_alarm_ui layout, whose RelativeLayout root must contain one TextView exposed
 * as jmNoticeText. Both inflate overloads end in bind, which throws if the text view is absent, so
 * a returned binding always holds both views.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class JmDialogAlarmUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView jmNoticeText;

  private JmDialogAlarmUiBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView jmNoticeText) {
    this.rootView = rootView;
    this.jmNoticeText = jmNoticeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDialogAlarmUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDialogAlarmUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is added to it afterwards, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.jm_dialog_alarm_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDialogAlarmUiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.jm_noticeText;
      TextView jmNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (jmNoticeText == null) {
        break missingId;
      }

      return new JmDialogAlarmUiBinding((RelativeLayout) rootView, jmNoticeText);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so the
    // exception names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
