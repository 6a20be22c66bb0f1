/*
 * Collects a phone number and an SMS code to bind a third-party account (WeChat, per the comments)
 * to a mobile number. onCreate reads the profile and tokens from the launching intent and
 * registers the activity as the presenter singleton's view. The code button checks the phone
 * number, asks the presenter to send a code and starts a 60-second countdown that blocks repeat
 * requests. The enter button checks both inputs and passes them, with the intent data, to the
 * presenter. The presenter reports back through loginSuccess or loginFail.
 */
package org.cyridor.oauth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.oauth.JMConfiguration;
import org.cyridor.oauth.R;
import org.cyridor.oauth.utils.JMUserUtil;

public class UserInfoThirdActivity extends AppCompatActivity implements View.OnClickListener,UserInfoThirdContract.View {

    private Context context;

    private TextView tv_code;
    private TextView tv_enter;
    private EditText et_input_phone;
    private EditText et_input_code;
    /**
     * True from a code request until the countdown's onFinish runs; while true, further taps on
     * the code button are ignored.
     */
    private boolean isCountDown = false;
    private String inputPhone;
    private String inputCode;
    private CountDownTimer countDownTimer;

    private String openid;
    private String nickname;
    private String headPicUrl;
    private int sex;
    private String sexInfo;
    private String unionid;
    private String access_token;
    private String refresh_token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jma_activity_user_info_third);

        //微信授权成功，获取参数信息
        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        access_token = intent.getStringExtra("access_token");
        refresh_token = intent.getStringExtra("refresh_token");
        nickname = intent.getStringExtra("nickname");
        headPicUrl = intent.getStringExtra("headPicUrl");
        sex = intent.getIntExtra("sex",0);
        // A missing sex extra defaults to 0; only the value 1 maps to "1", and every other value,
        // 2 included, becomes "0".
        if(sex==1){
            sexInfo="1";
        }else{
            sexInfo = "0";
        }
        unionid = intent.getStringExtra("unionid");

        // Registers this activity so the presenter's results reach loginSuccess and loginFail;
        // this happens before any click listener is attached.
        UserInfoThirdPresenterCompl.getInstance().setUserInfoThirdContractView(this);

        context = this;
        et_input_phone = findViewById(R.id.input_phone);
        et_input_code = findViewById(R.id.input_code);
        tv_code = findViewById(R.id.code_text);
        tv_code.setOnClickListener(this);
        tv_enter = findViewById(R.id.enter_text);
        tv_enter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.code_text) {
            if (isCountDown) return;
            inputPhone = et_input_phone.getText().toString().trim();
            // The blank check comes before the format check, so an empty field gets its own
            // message.
            if (inputPhone.equals("")) {
                Toast.makeText(context, "手机号不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!JMLoginActivity.isMobile(inputPhone)) {
                Toast.makeText(context, "手机号不符合规则，请重新输入！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isCountDown) {
                UserInfoThirdPresenterCompl.getInstance().getCodeForCodeLogin(inputPhone);
                // Ticks once a second for 60 seconds; for example, 9500 ms left gives r_time 9 by
                // integer division, shown as " 09s后重发 " so the label keeps two digits.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(final long millisUntilFinished) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                long r_time = millisUntilFinished / 1000;
                                if (r_time <= 9) {
                                    tv_code.setText(" 0" + r_time + "s后重发 ");
                                } else {
                                    tv_code.setText(" " + r_time + "s后重发 ");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the flag lets the next tap on the code button request a new
                        // code.
                        isCountDown = false;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_code.setText("获取验证码");
                            }

                        });
                    }
                }.start();
                isCountDown = true;
            }
        } else if (v.getId() == R.id.enter_text) {
            inputPhone = et_input_phone.getText().toString().trim();
            inputCode = et_input_code.getText().toString().trim();
            // Both fields must be non-empty before their formats are checked, so a blank phone and
            // a blank code share one message.
            if (inputPhone.equals("") || inputCode.equals("")) {
                Toast.makeText(this, "账号或验证码不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!JMLoginActivity.isMobile(inputPhone)) {
                Toast.makeText(this, "手机号码不符合规则，请检查后重新输入！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!JMLoginActivity.isCode(inputCode)) {
                Toast.makeText(this, "验证码格式有误，请检查后重新输入！", Toast.LENGTH_SHORT).show();
                return;
            }
            //wechat绑定手机号注册
            UserInfoThirdPresenterCompl.getInstance().wechatBindMobileRegister(openid, inputPhone,inputCode,nickname,sexInfo,headPicUrl,unionid,access_token,refresh_token, null);
        }
    }

    @Override
    public void loginSuccess() {
        // Posts to the main thread so the callback runs there whatever thread called loginSuccess;
        // if no auth callback is configured, nothing happens.
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                if (JMConfiguration.getInstance().getAuthCallback() != null)
                    JMConfiguration.getInstance().getAuthCallback().onSucc(UserInfoThirdActivity.this, JMUserUtil.getInstance().getNewLoginInfo());
            }
        });
    }

    @Override
    public void loginFail(String result) {
        // Unlike loginSuccess, this does not switch threads, so the caller has to invoke it on a
        // thread that can show a Toast.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

}
