/*
 * Bottom dialog with share options. The constructor places the window at the bottom at full screen
 * width with a bottom-to-top animation, inflates the share layout, and looks up its option rows.
 * It also wires the cancel text to dismiss the dialog, and back or an outside touch closes it too.
 */
package org.cyridor.hello.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;

public class ShareBottomDialog extends Dialog {
    private final Context context;
    private final RelativeLayout rl_sx;
    private final RelativeLayout rl_wechat;
    private final RelativeLayout rl_store;
    private final RelativeLayout rl_jb;
    private final TextView tv_cancle;

    public ShareBottomDialog(Context context) {
        super(context, R.style.common_my_dialog_style);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The attributes are edited in place: gravity and position are set first, then the width
        // is set to the screen width after setContentView and applied with setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        final int cMakeWidth = ParameterUtil.screenWidth(context);
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        setContentView(R.layout.dialog_sharebottom);
        params.width = cMakeWidth;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.BottomToTopAnim);

        // findViewById returns null for an id absent from dialog_sharebottom, leaving the final
        // field null.
        rl_sx = findViewById(R.id.rl_sx);
        rl_wechat = findViewById(R.id.rl_wechat);
        rl_store = findViewById(R.id.rl_store);
        rl_jb = findViewById(R.id.rl_jb);
        tv_cancle = findViewById(R.id.tv_cancle);


        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
