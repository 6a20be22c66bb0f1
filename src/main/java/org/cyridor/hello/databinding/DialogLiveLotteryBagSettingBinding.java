/*
 * Ties the views of the dialog_live_lottery_bag_setting layout to typed fields: one check box,
 * seven text inputs, four frames, five images, five rows, two radio buttons, two radio groups and
 * eight labels. bind looks up all thirty-four views under a ScrollView root, in alphabetical order
 * of field name, and stops at the first one that is absent. inflate only builds the layout and
 * passes it to bind. A binding exists only when every view was found, so its fields are never
 * null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * Binding for dialog_live_lottery_bag_setting. Holds the lucky-bag and red-packet form; rbFans, rbOlineChannel and rbJustNow are found by id.
 */
public final class DialogLiveLotteryBagSettingBinding implements ViewBinding {
  /**
   * The ScrollView the layout starts with, kept private and reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The one check box and the first lookup in bind, so a layout without it reports cbAgreement
   * even when other views are missing too.
   */
  @NonNull
  public final CheckBox cbAgreement;

  /**
   * First of the seven EditText fields; like every field here, it is set once by the constructor
   * and never reassigned.
   */
  @NonNull
  public final EditText etDelay;

  @NonNull
  public final EditText etDuration;

  @NonNull
  public final EditText etParticipantNum;

  @NonNull
  public final EditText etRedPacketNum;

  @NonNull
  public final EditText etSingleRedPacket;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etWinnerNum;

  /**
   * Each of the four FrameLayout fields shares a name with an EditText (flDelay and etDelay, for
   * instance), but this class looks them up separately and does not link them.
   */
  @NonNull
  public final FrameLayout flDelay;

  @NonNull
  public final FrameLayout flRedPacketNum;

  @NonNull
  public final FrameLayout flSingleRedPacket;

  @NonNull
  public final FrameLayout flWinnerNum;

  /**
   * imageView0 to imageView3 are four separate ids with four separate lookups, not an indexed
   * list.
   */
  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivClose;

  /**
   * The five LinearLayout rows are checked in name order, which need not match where they sit in
   * the layout.
   */
  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llNoProduct;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPresent;

  @NonNull
  public final LinearLayout llSelectedImages;

  @NonNull
  public final RadioButton rbDelay;

  @NonNull
  public final RadioButton rbTop;

  @NonNull
  public final RadioGroup rgDrawStyle;

  @NonNull
  public final RadioGroup rgPerson;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvHappyPoint;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMoreProducts;

  @NonNull
  public final TextView tvPlatformProvide;

  /**
   * tvRemain is the last lookup in bind, so it is reported only when every other view was found.
   */
  @NonNull
  public final TextView tvRemain;

  /**
   * Private and fed only by bind; the thirty-four arguments follow the field order, and since many
   * share a type, a swapped pair of same-typed arguments would still compile.
   */
  private DialogLiveLotteryBagSettingBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbAgreement, @NonNull EditText etDelay, @NonNull EditText etDuration, @NonNull EditText etParticipantNum, @NonNull EditText etRedPacketNum, @NonNull EditText etSingleRedPacket, @NonNull EditText etTitle, @NonNull EditText etWinnerNum, @NonNull FrameLayout flDelay, @NonNull FrameLayout flRedPacketNum, @NonNull FrameLayout flSingleRedPacket, @NonNull FrameLayout flWinnerNum, @NonNull ImageView imageView0, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView ivClose, @NonNull LinearLayout llBalance, @NonNull LinearLayout llNoProduct, @NonNull LinearLayout llPay, @NonNull LinearLayout llPresent, @NonNull LinearLayout llSelectedImages, @NonNull RadioButton rbDelay, @NonNull RadioButton rbTop, @NonNull RadioGroup rgDrawStyle, @NonNull RadioGroup rgPerson, @NonNull TextView tvAgreement, @NonNull TextView tvBalance, @NonNull TextView tvCoin, @NonNull TextView tvHappyPoint, @NonNull TextView tvHistory, @NonNull TextView tvMoreProducts, @NonNull TextView tvPlatformProvide, @NonNull TextView tvRemain) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.etDelay = etDelay;
    this.etDuration = etDuration;
    this.etParticipantNum = etParticipantNum;
    this.etRedPacketNum = etRedPacketNum;
    this.etSingleRedPacket = etSingleRedPacket;
    this.etTitle = etTitle;
    this.etWinnerNum = etWinnerNum;
    this.flDelay = flDelay;
    this.flRedPacketNum = flRedPacketNum;
    this.flSingleRedPacket = flSingleRedPacket;
    this.flWinnerNum = flWinnerNum;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivClose = ivClose;
    this.llBalance = llBalance;
    this.llNoProduct = llNoProduct;
    this.llPay = llPay;
    this.llPresent = llPresent;
    this.llSelectedImages = llSelectedImages;
    this.rbDelay = rbDelay;
    this.rbTop = rbTop;
    this.rgDrawStyle = rgDrawStyle;
    this.rgPerson = rgPerson;
    this.tvAgreement = tvAgreement;
    this.tvBalance = tvBalance;
    this.tvCoin = tvCoin;
    this.tvHappyPoint = tvHappyPoint;
    this.tvHistory = tvHistory;
    this.tvMoreProducts = tvMoreProducts;
    this.tvPlatformProvide = tvPlatformProvide;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on each call; nothing is inflated anew.
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryBagSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build parameters from,
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryBagSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so bind receives the layout's root rather than the
    // parent, while the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_live_lottery_bag_setting, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if a required view is missing, so an inflated but incomplete layout never yields
    // a binding.
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryBagSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the one that failed.
    int id;
    // Each null result breaks out of this labelled block straight to the throw; reaching the
    // return means all thirty-four lookups succeeded.
    missingId: {
      id = R.id.cbAgreement;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // fails with a ClassCastException here rather than with the missing-view error.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etDelay;
      EditText etDelay = ViewBindings.findChildViewById(rootView, id);
      if (etDelay == null) {
        break missingId;
      }

      id = R.id.etDuration;
      EditText etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = R.id.etParticipantNum;
      EditText etParticipantNum = ViewBindings.findChildViewById(rootView, id);
      if (etParticipantNum == null) {
        break missingId;
      }

      id = R.id.etRedPacketNum;
      EditText etRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketNum == null) {
        break missingId;
      }

      id = R.id.etSingleRedPacket;
      EditText etSingleRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (etSingleRedPacket == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.etWinnerNum;
      EditText etWinnerNum = ViewBindings.findChildViewById(rootView, id);
      if (etWinnerNum == null) {
        break missingId;
      }

      // The FrameLayout lookups come after all seven EditTexts; the order only decides which id is
      // reported when several are absent.
      id = R.id.flDelay;
      FrameLayout flDelay = ViewBindings.findChildViewById(rootView, id);
      if (flDelay == null) {
        break missingId;
      }

      id = R.id.flRedPacketNum;
      FrameLayout flRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (flRedPacketNum == null) {
        break missingId;
      }

      id = R.id.flSingleRedPacket;
      FrameLayout flSingleRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (flSingleRedPacket == null) {
        break missingId;
      }

      id = R.id.flWinnerNum;
      FrameLayout flWinnerNum = ViewBindings.findChildViewById(rootView, id);
      if (flWinnerNum == null) {
        break missingId;
      }

      // A missing image id stops the lookups here, before the rows, buttons, groups and labels are
      // checked.
      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.llPresent;
      LinearLayout llPresent = ViewBindings.findChildViewById(rootView, id);
      if (llPresent == null) {
        break missingId;
      }

      id = R.id.llSelectedImages;
      LinearLayout llSelectedImages = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedImages == null) {
        break missingId;
      }

      // The radio buttons are found by their own ids, apart from rgDrawStyle and rgPerson below.
      id = R.id.rbDelay;
      RadioButton rbDelay = ViewBindings.findChildViewById(rootView, id);
      if (rbDelay == null) {
        break missingId;
      }

      id = R.id.rbTop;
      RadioButton rbTop = ViewBindings.findChildViewById(rootView, id);
      if (rbTop == null) {
        break missingId;
      }

      // The two RadioGroups are checked after the buttons; reading a checked id from them is left
      // to the code that uses the binding.
      id = R.id.rgDrawStyle;
      RadioGroup rgDrawStyle = ViewBindings.findChildViewById(rootView, id);
      if (rgDrawStyle == null) {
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

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvHappyPoint;
      TextView tvHappyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHappyPoint == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvMoreProducts;
      TextView tvMoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreProducts == null) {
        break missingId;
      }

      id = R.id.tvPlatformProvide;
      TextView tvPlatformProvide = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformProvide == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView, which getRoot's return type relies on.
      return new DialogLiveLotteryBagSettingBinding((ScrollView) rootView, cbAgreement, etDelay, etDuration, etParticipantNum, etRedPacketNum, etSingleRedPacket, etTitle, etWinnerNum, flDelay, flRedPacketNum, flSingleRedPacket, flWinnerNum, imageView0, imageView1, imageView2, imageView3, ivClose, llBalance, llNoProduct, llPay, llPresent, llSelectedImages, rbDelay, rbTop, rgDrawStyle, rgPerson, tvAgreement, tvBalance, tvCoin, tvHappyPoint, tvHistory, tvMoreProducts, tvPlatformProvide, tvRemain);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so the crash points to the exact view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
