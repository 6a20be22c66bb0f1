package org.cyridor.hello.imchat.chatdetail.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog in the given theme that shows a ready view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View contentView, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
