/*
 * Screen that turns teenager mode on or off. `onCreate` opens the unlock panel when `TEENAGER_KEY`
 * is stored, and the description panel otherwise. The description panel leads to the password
 * panel. A valid 4-digit PIN saves its Base64 form under the key and closes the screen. The unlock
 * panel decodes the stored value, compares it with the entered PIN, and clears the key when they
 * match. `showMember` switches between three ViewStub panels, inflates each one only once, and
 * hides the other two.
 */
package org.cyridor.hello.util.teenager;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import java.util.Optional;

import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.databinding.ActivityTeenagerBinding;
import org.cyridor.hello.databinding.LayoutTeenagerDescBinding;
import org.cyridor.hello.databinding.LayoutTeenagerPasswdBinding;
import org.cyridor.hello.util.ToastUtils;

public class TeenagerSettingAty extends LightBarActivity {
    /**
     * These mode ids are only interpreted by the switch in `showMember`.
     */
    private static final int MODE_DESC = 0;
    private static final int MODE_PASSWD_SETTING = 1;
    private static final int MODE_UNLOCK = 2;

    private ActivityTeenagerBinding binding;
    private LayoutTeenagerDescBinding descBinding;
    private LayoutTeenagerPasswdBinding passwdBinding;
    /**
     * The password layout is reused for unlocking, and only its texts and click handling differ.
     */
    private LayoutTeenagerPasswdBinding unlockBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTeenagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(view -> finish());
        // The stored key decides whether the user sees the disable flow or the enable flow.
        if (MtApplication.get(TeenagerModeUtils.TEENAGER_KEY, null) != null) {
            showMember(MODE_UNLOCK);
        } else {
            showMember(MODE_DESC);
        }
    }

    /**
     * Every call replaces the confirm button's click listener, so showing a panel again never
     * leaves two listeners attached.
     */
    private void showMember(int mode) {
        switch (mode) {
            case MODE_DESC: {
                // After `inflate()` a ViewStub leaves its parent, so a non-null parent means the
                // panel has not been inflated yet. On later visits the cached binding is reused.
                if (binding.stubDesc.getParent() != null) {
                    descBinding = LayoutTeenagerDescBinding.bind(binding.stubDesc.inflate());
                }
                binding.title.setText("青少年模式");
                // The lambda parameter named `binding` shadows the activity field, so inside it
                // `binding` is the panel binding.
                Optional.ofNullable(descBinding).ifPresent(binding -> {
                    binding.getRoot().setVisibility(View.VISIBLE);
                    binding.confirm.setOnClickListener(view -> showMember(MODE_PASSWD_SETTING));
                });
                Optional.ofNullable(passwdBinding).ifPresent(binding -> binding.getRoot().setVisibility(View.GONE));
                Optional.ofNullable(unlockBinding).ifPresent(binding -> binding.getRoot().setVisibility(View.GONE));
                break;
            }

            case MODE_PASSWD_SETTING: {
                if (binding.stubPasswdSetting.getParent() != null) {
                    passwdBinding = LayoutTeenagerPasswdBinding.bind(binding.stubPasswdSetting.inflate());
                }
                binding.title.setText("设置监管密码");
                Optional.ofNullable(passwdBinding).ifPresent(binding -> {
                    binding.getRoot().setVisibility(View.VISIBLE);
                    binding.confirm.setText("确认并开启");
                    binding.passwdDesc.setText("*此密码用于关闭青少年模式");
                    binding.confirm.setOnClickListener(view -> {
                        // Text that is null or not exactly 4 characters empties the Optional and
                        // gives false. For example, "123" fails, while "1234" is stored as
                        // "MTIzNA==" and gives true.
                        var success = Optional.ofNullable(binding.pinView.getText())
                                .map(Editable::toString)
                                .map(s -> s.length() == 4 ? s : null)
                                .map(TeenagerModeUtils::obscure)
                                .map(s -> {
                                    MtApplication.set(TeenagerModeUtils.TEENAGER_KEY, s);
                                    return true;
                                })
                                .orElse(false);
                        if (success) {
                            ToastUtils.showShortToast(this, "已进入青少年模式");
                            // Closing the activity returns to the caller with the mode now
                            // enabled.
                            finish();
                        } else {
                            ToastUtils.showShortToast(this, "请检查密码是否输入完成");
                        }
                    });

                });
                Optional.ofNullable(descBinding).ifPresent(binding -> binding.getRoot().setVisibility(View.GONE));
                Optional.ofNullable(unlockBinding).ifPresent(binding -> binding.getRoot().setVisibility(View.GONE));
                break;
            }

            case MODE_UNLOCK: {
                if (binding.stubUnlock.getParent() != null) {
                    unlockBinding = LayoutTeenagerPasswdBinding.bind(binding.stubUnlock.inflate());
                }
                binding.title.setText("关闭青少年模式");
                Optional.ofNullable(unlockBinding).ifPresent(binding -> {
                    binding.getRoot().setVisibility(View.VISIBLE);
                    binding.confirm.setText("确认并关闭");
                    binding.passwdDesc.setText("*请收入监管密码");
                    binding.confirm.setOnClickListener(view -> {
                        // An incomplete PIN also gives false, so it produces the same "mismatch"
                        // toast as a wrong PIN.
                        var success = Optional.ofNullable(binding.pinView.getText())
                                .map(Editable::toString)
                                .map(s -> s.length() == 4 ? s : null)
                                .map(s -> {
                                    // The key is read again at click time, and a null value counts
                                    // as a mismatch instead of being decoded.
                                    var stored = MtApplication.get(TeenagerModeUtils.TEENAGER_KEY, null);
                                    if (stored != null && s.equals(TeenagerModeUtils.unobscure(stored))) {
                                        // Removing the key turns the mode off for every later
                                        // `inTeenagerMode` check.
                                        MtApplication.clearSharePrefrence(TeenagerModeUtils.TEENAGER_KEY);
                                        return true;
                                    }
                                    return false;
                                })
                                .orElse(false);
                        if (success) {
                            ToastUtils.showShortToast(this, "已退出入青少年模式");
                            finish();
                        } else {
                            ToastUtils.showShortToast(this, "密码不匹配");
                        }
                    });

                });
                Optional.ofNullable(descBinding).ifPresent(binding -> binding.getRoot().setVisibility(View.GONE));
                Optional.ofNullable(passwdBinding).ifPresent(binding -> binding.getRoot().setVisibility(View.GONE));
                break;
            }
        }
    }
}
