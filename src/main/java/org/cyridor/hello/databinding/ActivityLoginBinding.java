/*
 * Gives typed, non-null access to the views of the activity_login layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass the root to bind. bind looks
 * up each view field's id below the root in declaration order and builds the object only when
 * every one is found. The first id not found aborts with a NullPointerException carrying its
 * resource name, and a root of another type fails the final cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id; passwordLine works
   * the same way.
   */
  @NonNull
  public final View codeLine;

  @NonNull
  public final TextView codeLogin;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final RelativeLayout codeView;

  @NonNull
  public final RelativeLayout forgetLayout;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final EditText imputPassword;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final LinearLayout loginRegister;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final TextView slognText;

  @NonNull
  public final TextView switchState;

  @NonNull
  public final LinearLayout thirdloginLayout;

  @NonNull
  public final LinearLayout weixinLin;

  @NonNull
  public final TextView yinsitiaokuan;

  /**
   * Only assigns; all the null checks happen in bind before this is called.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull View codeLine,
      @NonNull TextView codeLogin, @NonNull TextView codeText, @NonNull RelativeLayout codeView,
      @NonNull RelativeLayout forgetLayout, @NonNull TextView forgetPassword,
      @NonNull EditText imputPassword, @NonNull EditText inputCode, @NonNull EditText inputPhone,
      @NonNull LinearLayout loginRegister, @NonNull TextView loginText,
      @NonNull TextView loginTitle, @NonNull ImageView logoImg, @NonNull View passwordLine,
      @NonNull TextView slognText, @NonNull TextView switchState,
      @NonNull LinearLayout thirdloginLayout, @NonNull LinearLayout weixinLin,
      @NonNull TextView yinsitiaokuan) {
    this.rootView = rootView;
    this.codeLine = codeLine;
    this.codeLogin = codeLogin;
    this.codeText = codeText;
    this.codeView = codeView;
    this.forgetLayout = forgetLayout;
    this.forgetPassword = forgetPassword;
    this.imputPassword = imputPassword;
    this.inputCode = inputCode;
    this.inputPhone = inputPhone;
    this.loginRegister = loginRegister;
    this.loginText = loginText;
    this.loginTitle = loginTitle;
    this.logoImg = logoImg;
    this.passwordLine = passwordLine;
    this.slognText = slognText;
    this.switchState = switchState;
    this.thirdloginLayout = thirdloginLayout;
    this.weixinLin = weixinLin;
    this.yinsitiaokuan = yinsitiaokuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given container layout params, and the
   * caller must place getRoot itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while the addView below
    // controls attachment.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A non-null parent is required when attachToParent is true, since parent.addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as long as it is a RelativeLayout containing every id looked
   * up below; other views in the tree are ignored.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order decides the error: if code_line and yinsitiaokuan were both absent, only code_line
      // would be named, because the first break ends all further lookups.
      id = R.id.code_line;
      // Typed as View, so any view under code_line passes. The lookups assigned to narrower types
      // throw a ClassCastException if the view found is of another class.
      View codeLine = ViewBindings.findChildViewById(rootView, id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.code_login;
      TextView codeLogin = ViewBindings.findChildViewById(rootView, id);
      if (codeLogin == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.code_view;
      RelativeLayout codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.forget_layout;
      RelativeLayout forgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetLayout == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.imput_password;
      EditText imputPassword = ViewBindings.findChildViewById(rootView, id);
      if (imputPassword == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.login_register;
      LinearLayout loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      id = R.id.slogn_text;
      TextView slognText = ViewBindings.findChildViewById(rootView, id);
      if (slognText == null) {
        break missingId;
      }

      id = R.id.switch_state;
      TextView switchState = ViewBindings.findChildViewById(rootView, id);
      if (switchState == null) {
        break missingId;
      }

      id = R.id.thirdlogin_layout;
      LinearLayout thirdloginLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdloginLayout == null) {
        break missingId;
      }

      id = R.id.weixin_lin;
      LinearLayout weixinLin = ViewBindings.findChildViewById(rootView, id);
      if (weixinLin == null) {
        break missingId;
      }

      id = R.id.yinsitiaokuan;
      TextView yinsitiaokuan = ViewBindings.findChildViewById(rootView, id);
      if (yinsitiaokuan == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the RelativeLayout cast is the one check on the
      // root's own type.
      return new ActivityLoginBinding((RelativeLayout) rootView, codeLine, codeLogin, codeText,
          codeView, forgetLayout, forgetPassword, imputPassword, inputCode, inputPhone,
          loginRegister, loginText, loginTitle, logoImg, passwordLine, slognText, switchState,
          thirdloginLayout, weixinLin, yinsitiaokuan);
    }
    // id still holds the failed lookup's value because it is declared outside the block.
    // getResourceName renders it as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
