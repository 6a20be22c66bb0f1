/*
 * Binds the dialog_new_event_broadcast layout to twenty-five required child views under a
 * ConstraintLayout root. Field names are the camel-case forms of the snake-case layout ids; for
 * example, R.id.event_color_arrow becomes eventColorArrow. Most entries share a prefix per row: a
 * ConstraintLayout group plus some of a label TextView, a desc TextView, an arrow ImageView and an
 * EditText input. Both inflate overloads delegate to bind, which verifies every id before calling
 * the private constructor, so a caller never receives a partly filled instance.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class DialogNewEventBroadcastBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower ConstraintLayout type, so callers need no cast to use
   * layout-specific methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView eventColor;

  @NonNull
  public final ImageView eventColorArrow;

  @NonNull
  public final TextView eventColorDesc;

  /**
   * This and the other Group fields are ConstraintLayout rows found beneath the root, separate
   * from rootView itself.
   */
  @NonNull
  public final ConstraintLayout eventColorGroup;

  @NonNull
  public final TextView eventDetail;

  @NonNull
  public final ConstraintLayout eventDetailGroup;

  /**
   * One of the two EditText fields. The name and detail rows carry an input in place of the arrow
   * and desc views that the color and type rows have.
   */
  @NonNull
  public final EditText eventDetailInput;

  /**
   * Has no matching group, arrow or desc field. The time row's other views use the event_time
   * prefix, and there is no eventTime field.
   */
  @NonNull
  public final TextView eventEndTime;

  @NonNull
  public final TextView eventLoc;

  @NonNull
  public final TextView eventLocDesc;

  @NonNull
  public final ConstraintLayout eventLocGroup;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final ConstraintLayout eventNameGroup;

  @NonNull
  public final EditText eventNameInput;

  @NonNull
  public final ImageView eventTimeArrow;

  @NonNull
  public final TextView eventTimeDesc;

  @NonNull
  public final ConstraintLayout eventTimeGroup;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final ImageView eventTypeArrow;

  @NonNull
  public final TextView eventTypeDesc;

  @NonNull
  public final ConstraintLayout eventTypeGroup;

  /**
   * The only field of the TextDrawable type. The view with id loc_icon must be that class, or the
   * assignment from findChildViewById in bind throws a ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final TextDrawable locIcon;

  @NonNull
  public final TextView title;

  /**
   * Twenty-six parameters in the same order as the arguments bind passes. Many share the types
   * TextView and ConstraintLayout, so swapping two of them would still compile while wiring fields
   * to the wrong views.
   */
  private DialogNewEventBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView confirm, @NonNull TextView eventColor,
      @NonNull ImageView eventColorArrow, @NonNull TextView eventColorDesc,
      @NonNull ConstraintLayout eventColorGroup, @NonNull TextView eventDetail,
      @NonNull ConstraintLayout eventDetailGroup, @NonNull EditText eventDetailInput,
      @NonNull TextView eventEndTime, @NonNull TextView eventLoc, @NonNull TextView eventLocDesc,
      @NonNull ConstraintLayout eventLocGroup, @NonNull TextView eventName,
      @NonNull ConstraintLayout eventNameGroup, @NonNull EditText eventNameInput,
      @NonNull ImageView eventTimeArrow, @NonNull TextView eventTimeDesc,
      @NonNull ConstraintLayout eventTimeGroup, @NonNull TextView eventType,
      @NonNull ImageView eventTypeArrow, @NonNull TextView eventTypeDesc,
      @NonNull ConstraintLayout eventTypeGroup, @NonNull TextDrawable locIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.eventColor = eventColor;
    this.eventColorArrow = eventColorArrow;
    this.eventColorDesc = eventColorDesc;
    this.eventColorGroup = eventColorGroup;
    this.eventDetail = eventDetail;
    this.eventDetailGroup = eventDetailGroup;
    this.eventDetailInput = eventDetailInput;
    this.eventEndTime = eventEndTime;
    this.eventLoc = eventLoc;
    this.eventLocDesc = eventLocDesc;
    this.eventLocGroup = eventLocGroup;
    this.eventName = eventName;
    this.eventNameGroup = eventNameGroup;
    this.eventNameInput = eventNameInput;
    this.eventTimeArrow = eventTimeArrow;
    this.eventTimeDesc = eventTimeDesc;
    this.eventTimeGroup = eventTimeGroup;
    this.eventType = eventType;
    this.eventTypeArrow = eventTypeArrow;
    this.eventTypeDesc = eventTypeDesc;
    this.eventTypeGroup = eventTypeGroup;
    this.locIcon = locIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewEventBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends only layout parameters during inflation. The root is added to it afterwards,
   * only when attachToParent is true, and then parent must not be null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogNewEventBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_event_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewEventBroadcastBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it identifies exactly which view
    // was absent.
    int id;
    // Lookups follow the alphabetical order of the ids, from close through title, and the first
    // one not found breaks out. For instance, a layout missing both event_loc_desc and title
    // reports only event_loc_desc, because the break comes before title is searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.event_color;
      TextView eventColor = ViewBindings.findChildViewById(rootView, id);
      if (eventColor == null) {
        break missingId;
      }

      id = R.id.event_color_arrow;
      ImageView eventColorArrow = ViewBindings.findChildViewById(rootView, id);
      if (eventColorArrow == null) {
        break missingId;
      }

      id = R.id.event_color_desc;
      TextView eventColorDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventColorDesc == null) {
        break missingId;
      }

      id = R.id.event_color_group;
      ConstraintLayout eventColorGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventColorGroup == null) {
        break missingId;
      }

      id = R.id.event_detail;
      TextView eventDetail = ViewBindings.findChildViewById(rootView, id);
      if (eventDetail == null) {
        break missingId;
      }

      id = R.id.event_detail_group;
      ConstraintLayout eventDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailGroup == null) {
        break missingId;
      }

      // A view with this id that is not an EditText fails the assignment with a
      // ClassCastException, which is not caught by the null check below.
      id = R.id.event_detail_input;
      EditText eventDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailInput == null) {
        break missingId;
      }

      id = R.id.event_end_time;
      TextView eventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTime == null) {
        break missingId;
      }

      id = R.id.event_loc;
      TextView eventLoc = ViewBindings.findChildViewById(rootView, id);
      if (eventLoc == null) {
        break missingId;
      }

      id = R.id.event_loc_desc;
      TextView eventLocDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventLocDesc == null) {
        break missingId;
      }

      id = R.id.event_loc_group;
      ConstraintLayout eventLocGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventLocGroup == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_name_group;
      ConstraintLayout eventNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventNameGroup == null) {
        break missingId;
      }

      id = R.id.event_name_input;
      EditText eventNameInput = ViewBindings.findChildViewById(rootView, id);
      if (eventNameInput == null) {
        break missingId;
      }

      id = R.id.event_time_arrow;
      ImageView eventTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeArrow == null) {
        break missingId;
      }

      id = R.id.event_time_desc;
      TextView eventTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeDesc == null) {
        break missingId;
      }

      id = R.id.event_time_group;
      ConstraintLayout eventTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeGroup == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.event_type_arrow;
      ImageView eventTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeArrow == null) {
        break missingId;
      }

      id = R.id.event_type_desc;
      TextView eventTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeDesc == null) {
        break missingId;
      }

      id = R.id.event_type_group;
      ConstraintLayout eventTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeGroup == null) {
        break missingId;
      }

      id = R.id.loc_icon;
      TextDrawable locIcon = ViewBindings.findChildViewById(rootView, id);
      if (locIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all twenty-five children are found. The ConstraintLayout cast of rootView
      // comes last, so a wrong root class surfaces only after every child check passes.
      return new DialogNewEventBroadcastBinding((ConstraintLayout) rootView, close, confirm,
          eventColor, eventColorArrow, eventColorDesc, eventColorGroup, eventDetail,
          eventDetailGroup, eventDetailInput, eventEndTime, eventLoc, eventLocDesc, eventLocGroup,
          eventName, eventNameGroup, eventNameInput, eventTimeArrow, eventTimeDesc, eventTimeGroup,
          eventType, eventTypeArrow, eventTypeDesc, eventTypeGroup, locIcon, title);
    }
    // Converts the failing id into its resource name for the message, such as the entry for
    // event_loc_desc in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
