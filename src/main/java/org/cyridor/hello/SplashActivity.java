/*
 * A launch screen that shows a layout and then either signs in at once, when the stored policy
 * flag is the string "true", or first opens the policy screen for a result. Any answer other than
 * RESULT_OK closes this screen without signing in.
 */
package org.cyridor.hello;

import android.content.Intent;
import android.os.Bundle;

import com.cyridor.library.yun.PersistenceProfile;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.hello.chat.policy.PolicyDiaActivity;
import org.cyridor.hello.databinding.ActivityAdBinding;

/**
 * 启动页：首次运行先征得同意（PolicyDiaActivity），之后登录（JMLogin.auth：保留的登录直接进首页，否则登录页）。
 */
public class SplashActivity extends BaseCompatActivity {

    private static final int REQUEST_POLICY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityAdBinding.inflate(getLayoutInflater()).getRoot());
        if ("true".equals(PersistenceProfile.getInstance().getPolicy(this))) {
            signIn();
        } else {
            startActivityForResult(new Intent(this, PolicyDiaActivity.class), REQUEST_POLICY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The else branch also covers other request codes and a back press, which returns
        // RESULT_CANCELED.
        if (requestCode == REQUEST_POLICY && resultCode == RESULT_OK) {
            signIn();
        } else {
            finish();
        }
    }

    private void signIn() {
        // auth picks its own context for the next screen, so this screen finishes right after it.
        JMLogin.auth();
        finish();
    }
}
