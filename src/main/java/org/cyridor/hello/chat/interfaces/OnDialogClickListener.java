/*
 * Dialog click callback; click1 is optional and does nothing by default.
 */
package org.cyridor.hello.chat.interfaces;

import android.content.DialogInterface;

public interface OnDialogClickListener {
    /**
     * 对话框的点击事件接口
     */

    void click(String from, String msg);

    default void click1(DialogInterface dialog, Object o) {

    }
}
