/*
 * Binds the lottery-setting dialog layout to one object whose public final fields hold its
 * widgets, so callers read views by field instead of repeated ID lookups. Callers use one of two
 * entry points. An inflate overload inflates R.layout.dialog_live_lottery_setting and passes the
 * root to bind. Otherwise, callers call bind directly on a view that is already inflated. bind
 * resolves all 35 child views by ID and hands them, with the root, to the private constructor, and
 * nothing is reassigned afterwards. If any ID is absent, no object is built and a
 * NullPointerException names the first missing ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * Every field is assigned once in the constructor, and each is non-null by construction because
 * bind throws before reaching the constructor if any lookup returns null.
 */
public final class DialogLiveLotterySettingBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot(). bind casts it to ConstraintLayout, so
   * binding a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etStyle;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llNoProduct;

  /**
   * Held as a FrameLayout, and bind assigns the lookup result to a FrameLayout variable. A view of
   * another class under this ID therefore fails with ClassCastException inside bind.
   */
  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RadioButton rbFans;

  @NonNull
  public final RadioButton rbOlineChannel;

  @NonNull
  public final RadioButton rbTop;

  /**
   * Stored next to rbFans, rbOlineChannel and rbTop as separate fields. Nothing here links the
   * buttons to this group; each is found by its own ID.
   */
  @NonNull
  public final RadioGroup rgPerson;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvInkindType;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlatformProvide;

  @NonNull
  public final TextView tvSelfProvide;

  @NonNull
  public final TextView tvVirtualType;

  /**
   * Private, so bind is the only way to build an instance. It stores the references exactly as
   * passed, with no lookups or checks, and relies on bind having already rejected nulls.
   */
  private DialogLiveLotterySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGo,
                                          @NonNull CheckBox cbAgreement, @NonNull EditText etDesc, @NonNull EditText etName,
                                          @NonNull EditText etStyle, @NonNull EditText etTitle, @NonNull FrameLayout flName,
                                          @NonNull FrameLayout frameLayout0, @NonNull FrameLayout frameLayout1,
                                          @NonNull ImageView imageView, @NonNull ImageView ivClose,
                                          @NonNull LinearLayout linearLayout1, @NonNull LinearLayout llBalance,
                                          @NonNull LinearLayout llNoProduct, @NonNull FrameLayout llTitle,
                                          @NonNull LinearLayout llType, @NonNull RadioButton rbFans,
                                          @NonNull RadioButton rbOlineChannel, @NonNull RadioButton rbTop,
                                          @NonNull RadioGroup rgPerson, @NonNull TextView tvAgreement,
                                          @NonNull TextView tvBalance, @NonNull TextView tvDesc,
                                          @NonNull TextView tvHistory, @NonNull TextView tvInkindType,
                                          @NonNull TextView tvLabel0, @NonNull TextView tvLabel1,
                                          @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
                                          @NonNull TextView tvLabel4, @NonNull TextView tvLabel5,
                                          @NonNull TextView tvName, @NonNull TextView tvPlatformProvide,
                                          @NonNull TextView tvSelfProvide, @NonNull TextView tvVirtualType) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.cbAgreement = cbAgreement;
    this.etDesc = etDesc;
    this.etName = etName;
    this.etStyle = etStyle;
    this.etTitle = etTitle;
    this.flName = flName;
    this.frameLayout0 = frameLayout0;
    this.frameLayout1 = frameLayout1;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.linearLayout1 = linearLayout1;
    this.llBalance = llBalance;
    this.llNoProduct = llNoProduct;
    this.llTitle = llTitle;
    this.llType = llType;
    this.rbFans = rbFans;
    this.rbOlineChannel = rbOlineChannel;
    this.rbTop = rbTop;
    this.rgPerson = rgPerson;
    this.tvAgreement = tvAgreement;
    this.tvBalance = tvBalance;
    this.tvDesc = tvDesc;
    this.tvHistory = tvHistory;
    this.tvInkindType = tvInkindType;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvName = tvName;
    this.tvPlatformProvide = tvPlatformProvide;
    this.tvSelfProvide = tvSelfProvide;
    this.tvVirtualType = tvVirtualType;
  }

  /**
   * Returns the same root given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root gets no parent layout
   * params and stays detached, so the caller must place getRoot() somewhere, such as a dialog's
   * content view.
   */
  @NonNull
  public static DialogLiveLotterySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotterySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, it only supplies layout params
    // for the root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_live_lottery_setting, parent, false);
    // parent is marked @Nullable, but it must be non-null whenever attachToParent is true;
    // otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a view is missing, the root therefore stays
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose children carry the required IDs, not only one produced by inflate. It
   * either returns a fully bound object or throws; it never returns null.
   */
  @NonNull
  public static DialogLiveLotterySettingBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the ID that
    // was not found. Success returns from inside the block, so the code after the block runs only
    // on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both etName
      // and tvName are absent, the message names etName because it is checked earlier.
      id = R.id.btnGo;
      // findChildViewById searches below rootView and returns null, rather than throwing, when no
      // child matches. That null is what triggers the break.
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etStyle;
      EditText etStyle = ViewBindings.findChildViewById(rootView, id);
      if (etStyle == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flName;
      FrameLayout flName = ViewBindings.findChildViewById(rootView, id);
      if (flName == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.llBalance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llNoProduct;
      LinearLayout llNoProduct = ViewBindings.findChildViewById(rootView, id);
      if (llNoProduct == null) {
        break missingId;
      }

      id = R.id.llTitle;
      FrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.rbFans;
      RadioButton rbFans = ViewBindings.findChildViewById(rootView, id);
      if (rbFans == null) {
        break missingId;
      }

      id = R.id.rbOlineChannel;
      RadioButton rbOlineChannel = ViewBindings.findChildViewById(rootView, id);
      if (rbOlineChannel == null) {
        break missingId;
      }

      id = R.id.rbTop;
      RadioButton rbTop = ViewBindings.findChildViewById(rootView, id);
      if (rbTop == null) {
        break missingId;
      }

      id = R.id.rgPerson;
      RadioGroup rgPerson = ViewBindings.findChildViewById(rootView, id);
      if (rgPerson == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvInkindType;
      TextView tvInkindType = ViewBindings.findChildViewById(rootView, id);
      if (tvInkindType == null) {
        break missingId;
      }

      id = R.id.tvLabel0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvLabel4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tvLabel5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlatformProvide;
      TextView tvPlatformProvide = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformProvide == null) {
        break missingId;
      }

      id = R.id.tvSelfProvide;
      TextView tvSelfProvide = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfProvide == null) {
        break missingId;
      }

      id = R.id.tvVirtualType;
      TextView tvVirtualType = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualType == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. The cast is the one place the root's class is
      // checked.
      return new DialogLiveLotterySettingBinding((ConstraintLayout) rootView, btnGo, cbAgreement,
          etDesc, etName, etStyle, etTitle, flName, frameLayout0, frameLayout1, imageView, ivClose,
          linearLayout1, llBalance, llNoProduct, llTitle, llType, rbFans, rbOlineChannel, rbTop,
          rgPerson, tvAgreement, tvBalance, tvDesc, tvHistory, tvInkindType, tvLabel0, tvLabel1,
          tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvName, tvPlatformProvide, tvSelfProvide,
          tvVirtualType);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the layout's ID name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial object, so callers never hold a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
