/*
 * Shows a confirmation dialog for a found update, using the map that JMUpdateConfiguration stored.
 * It shows the new version, the size in MB and the release notes as HTML, hides the cancel button
 * when forceInstall is "true", and passes the confirm click back through SureUpdate. When no map
 * is stored, the dialog dismisses itself during onCreate.
 */
package org.cyridor.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

public class ServiceDialog extends Dialog {

    /**
     * A self-reference so the anonymous click listener can pass this dialog on. It and sureUpdate
     * are set only by the SureUpdate constructor; the other two constructors leave both null.
     */
    private ServiceDialog dialog;
    private TextView tv_update_info;
    private Button tv_cancle;
    private SureUpdate sureUpdate;

    public ServiceDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ServiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ServiceDialog(Context context, SureUpdate sureUpdate) {
        super(context);
        this.sureUpdate = sureUpdate;
        dialog = this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jm_update_confirm_dialog);
        setCanceledOnTouchOutside(false);
        //初始化界面数据
        HashMap<String, String> updateData = JMUpdateConfiguration.getInstance().getHashmap();
        // The text and cancel views are looked up only when update data exists, because the method
        // returns early otherwise.
        if (updateData != null) {
            tv_update_info = findViewById(R.id.tv_update_info);
            tv_cancle = findViewById(R.id.btn_cancle);

            //强制升级时隐藏取消按钮
            if ("true".equals(updateData.get("forceInstall"))) {
                tv_cancle.setVisibility(View.INVISIBLE);//会不可见，但还占着原来的位置
            }
        } else {
            dismiss();
            return;
        }

        if (!TextUtils.isEmpty(updateData.get("updateInfo"))) {
            // Example: a fileSize of "5242880" gives 5242880 / 1024 / 1024 = 5 MB. Integer
            // division truncates, so anything under 1 MB shows 0, as does an unparsable value.
            String updateInfo = "<b>当前最新版本：" + updateData.get("versionName") + "</b> <br/>";
            if (!TextUtils.isEmpty(updateData.get("fileSize")) && !"0".equals(updateData.get("fileSize"))) {
                updateInfo += "<b>本次更新大小：" + (tryParseInteger(updateData.get("fileSize"), 0) / 1024 / 1024) + " MB </b> <br/>";
            }
            updateInfo += updateData.get("updateInfo");
            tv_update_info.setText(Html.fromHtml(updateInfo));
        }
        //设置textview滚动
        tv_update_info.setMovementMethod(ScrollingMovementMethod.getInstance());

        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureUpdate.sureUpdate(dialog);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Returns defValue for null, empty or non-numeric input instead of throwing.
     */
    public int tryParseInteger(String src, int defValue) {
        try {
            return Integer.parseInt(src);
        } catch (Exception e) {
            return defValue;
        }
    }

    public interface SureUpdate {
        void sureUpdate(ServiceDialog dialog);
    }
}
