/*
 * Sign-in screen with four modes, SMS-code login, password login, registration and password reset,
 * switched by showMode, which shows only the fields and labels a mode needs. getCode and submit
 * check the inputs, then call the matching method on the LoginPresenterCompl singleton. onCreate
 * registers this activity as that presenter's view, and results come back through the
 * LoginContract.View callbacks. These close the loading dialog, show a message, change mode or
 * pass the signed-in user to JMConfiguration's AuthCallback. onCreate reads the static logo,
 * slogan and WeChat settings once, so they must be set before the screen opens.
 */
package org.cyridor.oauth.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.cyridor.hello.databinding.ActivityLoginBinding;
import org.cyridor.oauth.BuildConfig;
import org.cyridor.oauth.JMConfiguration;
import org.cyridor.oauth.utils.JMUserUtil;
import org.cyridor.oauth.utils.WechatResultHandler;

/**
 * The sign-in screen: phone + SMS code or phone + password, registration, password reset and
 * WeChat. Results come back from LoginPresenterCompl; a signed-in user goes to
 * JMConfiguration's AuthCallback.
 */
public class JMLoginActivity extends AppCompatActivity implements LoginContract.View {

    /**
     * Mode values also index the titles array in showMode, so they must stay 0 to 3 in this order.
     */
    private static final int MODE_CODE = 0;
    private static final int MODE_PASSWORD = 1;
    private static final int MODE_REGISTER = 2;
    private static final int MODE_RESET = 3;
    private static final String PREFS = "jm_auth";
    private static final String KEY_POLICY = "policy";

    /**
     * Static settings shared by every instance of this screen.
     */
    private static boolean wechatEnabled = true;
    private static String slogan;
    private static Drawable logo;

    private ActivityLoginBinding binding;
    private int mode = MODE_CODE;
    private CountDownTimer countDownTimer;

    public static void enableWechat(boolean enable) {
        wechatEnabled = enable;
    }

    public static void setSlogan(String text) {
        slogan = text;
    }

    public static void setLogo(Drawable drawable) {
        logo = drawable;
    }

    /**
     * Eleven digits starting with 1: "13812345678" passes, "+8613812345678" and "1381234567" fail.
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isCode(String code) {
        // Four to six digits only.
        return code != null && code.matches("\\d{4,6}");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Presenter results are delivered to this instance from here on.
        LoginPresenterCompl.getInstance().setLoginContractView(this);

        if (!TextUtils.isEmpty(slogan)) {
            binding.slognText.setText(slogan);
        }
        if (logo != null) {
            binding.logoImg.setImageDrawable(logo);
        }
        binding.thirdloginLayout.setVisibility(wechatEnabled ? View.VISIBLE : View.GONE);
        binding.yinsitiaokuan.setText(Html.fromHtml("登录即表示同意<a href=\"" + BuildConfig.USER_AGREEMENT + "\">《用户协议》</a>和<a href=\""
                + BuildConfig.PRIVACY_POLICY + "\">《隐私条款》</a>", Html.FROM_HTML_MODE_COMPACT));
        binding.yinsitiaokuan.setMovementMethod(LinkMovementMethod.getInstance());

        binding.codeText.setOnClickListener(v -> getCode());
        binding.loginText.setOnClickListener(v -> submit());
        // Switches between the two sign-in modes.
        binding.codeLogin.setOnClickListener(v -> showMode(mode == MODE_CODE ? MODE_PASSWORD : MODE_CODE));
        // From either sign-in mode it opens registration; from registration or reset it returns to
        // code login.
        binding.switchState.setOnClickListener(v -> showMode(mode == MODE_CODE || mode == MODE_PASSWORD ? MODE_REGISTER : MODE_CODE));
        binding.forgetPassword.setOnClickListener(v -> showMode(MODE_RESET));
        binding.weixinLin.setOnClickListener(v -> {
            if (JMConfiguration.getInstance().getWechatClickListener() != null) {
                JMConfiguration.getInstance().getWechatClickListener().onWechatClicked();
            }
        });
        showMode(MODE_CODE);

        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // The policy dialog returns on each launch until it is confirmed once; cancelling closes
        // the screen without saving the flag.
        if (!prefs.getBoolean(KEY_POLICY, false)) {
            new PolicyDialogFragment(new PolicyDialogFragment.OnClickListener() {
                @Override
                public void onConfirm() {
                    prefs.edit().putBoolean(KEY_POLICY, true).apply();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            }).show(getSupportFragmentManager(), "policy");
        }
    }

    private void showMode(int newMode) {
        mode = newMode;
        boolean signIn = mode == MODE_CODE || mode == MODE_PASSWORD;
        // Registration and reset need both a code and a password; code login needs no password,
        // password login no code.
        boolean needsCode = mode != MODE_PASSWORD;
        boolean needsPassword = mode != MODE_CODE;
        binding.codeView.setVisibility(needsCode ? View.VISIBLE : View.GONE);
        binding.codeLine.setVisibility(needsCode ? View.VISIBLE : View.GONE);
        binding.imputPassword.setVisibility(needsPassword ? View.VISIBLE : View.GONE);
        binding.passwordLine.setVisibility(needsPassword ? View.VISIBLE : View.GONE);
        binding.imputPassword.setHint(mode == MODE_RESET ? "请输入新密码" : "请输入密码");
        binding.forgetLayout.setVisibility(mode == MODE_PASSWORD ? View.VISIBLE : View.GONE);
        // The mode toggle appears only in the two sign-in modes.
        binding.codeLogin.setVisibility(signIn ? View.VISIBLE : View.GONE);
        binding.codeLogin.setText(mode == MODE_CODE ? "密码登录" : "验证码登录");
        binding.switchState.setText(signIn ? "注册账号" : "返回登录");
        String[] titles = {"验证码登录", "密码登录", "注册", "重置密码"};
        binding.loginTitle.setText(titles[mode]);
        binding.loginText.setText(mode == MODE_REGISTER ? "注册" : mode == MODE_RESET ? "确定" : "登录");
    }

    private void getCode() {
        // A running countdown means a code was requested within the last 60 s, so further taps are
        // ignored.
        if (countDownTimer != null) {
            return;
        }
        String phone = binding.inputPhone.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // The code request must match the mode the code will be used in.
        if (mode == MODE_REGISTER) {
            LoginPresenterCompl.getInstance().getCodeForRegisterAccount(phone);
        } else if (mode == MODE_RESET) {
            LoginPresenterCompl.getInstance().getCodeForCreateNewPassword(phone);
        } else {
            LoginPresenterCompl.getInstance().getCodeForCodeLogin(phone);
        }
        // The countdown starts as soon as the request is sent, whatever the presenter later
        // reports.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Seconds under 10 get a leading zero, so 9 shows as 09 and 42 as 42.
                binding.codeText.setText((seconds <= 9 ? " 0" : " ") + seconds + "s后重发 ");
            }

            @Override
            public void onFinish() {
                // Clearing the field lets getCode run again.
                countDownTimer = null;
                binding.codeText.setText("获取验证码");
            }
        }.start();
    }

    private void submit() {
        String phone = binding.inputPhone.getText().toString().trim();
        String code = binding.inputCode.getText().toString().trim();
        String password = binding.imputPassword.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // These checks mirror showMode: a code is required in every mode but password login, a
        // password in every mode but code login.
        if (mode != MODE_PASSWORD && !isCode(code)) {
            Toast.makeText(this, "验证码格式有误，请检查后重新输入！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mode != MODE_CODE && password.isEmpty()) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog opened here is closed by the result callbacks or by onDestroy.
        JMALoading.getInstance().initLoadingDialogAndShow(this, mode == MODE_RESET ? "提交中..." : "登录中...");
        switch (mode) {
            case MODE_PASSWORD:
                LoginPresenterCompl.getInstance().normalLogin(phone, password);
                break;
            case MODE_REGISTER:
                LoginPresenterCompl.getInstance().registerAccount(phone, password, code);
                break;
            case MODE_RESET:
                LoginPresenterCompl.getInstance().createNewPassword(phone, password, code);
                break;
            // Covers MODE_CODE.
            default:
                LoginPresenterCompl.getInstance().codeLogin(phone, code);
                break;
        }
    }

    private boolean checkPhone(String phone) {
        // An empty number and a malformed one get separate messages.
        if (phone.isEmpty()) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isMobile(phone)) {
            Toast.makeText(this, "手机号不符合规则，请重新输入！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void loginSuccess() {
        // With a callback set, the loading dialog is not closed here.
        if (JMConfiguration.getInstance().getAuthCallback() != null) {
            JMConfiguration.getInstance().getAuthCallback().onSucc(this, JMUserUtil.getInstance().getNewLoginInfo());
        } else {
            JMALoading.getInstance().close();
        }
    }

    @Override
    public void loginFail(String msg) {
        JMALoading.getInstance().close();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void thirdLoginFail() {
        JMALoading.getInstance().close();
        // No account is linked to this WeChat user, so the bind-phone screen opens with the
        // profile saved by WechatResultHandler as extras.
        startActivity(new Intent(this, UserInfoThirdActivity.class).putExtras(WechatResultHandler.getUserInfo()));
    }

    @Override
    public void pwsChangeSuccess() {
        JMALoading.getInstance().close();
        Toast.makeText(this, "密码修改成功，请登录", Toast.LENGTH_SHORT).show();
        // After a reset the user signs in with the new password.
        showMode(MODE_PASSWORD);
    }

    @Override
    public void getCodeSuccess() {
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to the views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Keeps the loading dialog from outliving the activity.
        JMALoading.getInstance().close();
        super.onDestroy();
    }
}
