/*
 * Wraps the views of R.layout.policy_sys_ui_dia: a LinearLayout root with a title, a description
 * in a MaxHeightTextView, and confirm and deny text views. Both inflate overloads build the tree
 * and hand it to bind. Callers holding an existing tree can call bind directly. bind resolves each
 * child by id once and stores it in a final field, so a missing view fails at bind time and not on
 * later use.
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
import org.cyridor.hello.view.customview.MaxHeightTextView;

/**
 * 政策对话框布局文件的ViewBinding类
 */
public final class PolicySysUiDiaBinding implements ViewBinding {
    /**
     * Reached through getRoot. bind gets it by casting the view it receives, so a root that is not
     * a LinearLayout fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView permPolicyConfirm;

    @NonNull
    public final TextView permPolicyDeny;

    // 使用MaxHeightTextView而不是普通TextView，限制文本最大高度
    @NonNull
    public final MaxHeightTextView permPolicyDesc;

    @NonNull
    public final TextView permPolicyTitle;

    private PolicySysUiDiaBinding(@NonNull LinearLayout rootView,
            @NonNull TextView permPolicyConfirm, @NonNull TextView permPolicyDeny,
            @NonNull MaxHeightTextView permPolicyDesc, @NonNull TextView permPolicyTitle) {
        this.rootView = rootView;
        this.permPolicyConfirm = permPolicyConfirm;
        this.permPolicyDeny = permPolicyDeny;
        this.permPolicyDesc = permPolicyDesc;
        this.permPolicyTitle = permPolicyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PolicySysUiDiaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PolicySysUiDiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root, not parent. When
        // parent is non-null it still supplies the layout params.
        View root = inflater.inflate(R.layout.policy_sys_ui_dia, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PolicySysUiDiaBinding bind(@NonNull View rootView) {
        // 绑定各个视图
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still holds the id that was
            // not found. The checks run in this order, so only the first missing id is reported.
            id = R.id.perm_policy_confirm;
            TextView permPolicyConfirm = ViewBindings.findChildViewById(rootView, id);
            if (permPolicyConfirm == null) {
                break missingId;
            }

            id = R.id.perm_policy_deny;
            TextView permPolicyDeny = ViewBindings.findChildViewById(rootView, id);
            if (permPolicyDeny == null) {
                break missingId;
            }

            // 注意：这里使用的是MaxHeightTextView而非普通TextView
            id = R.id.perm_policy_desc;
            MaxHeightTextView permPolicyDesc = ViewBindings.findChildViewById(rootView, id);
            if (permPolicyDesc == null) {
                break missingId;
            }

            id = R.id.perm_policy_title;
            TextView permPolicyTitle = ViewBindings.findChildViewById(rootView, id);
            if (permPolicyTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups returned a view.
            return new PolicySysUiDiaBinding((LinearLayout) rootView, permPolicyConfirm,
                    permPolicyDeny, permPolicyDesc, permPolicyTitle);
        }
        // 如果在布局文件中找不到指定ID的视图，抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:id/entry form, so a missing title yields a message
        // ending in id/perm_policy_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
