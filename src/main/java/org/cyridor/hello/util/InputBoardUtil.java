/*
 * Hides the soft keyboard shown for the field's window. Nothing happens when the input method
 * service cannot be obtained.
 */
package org.cyridor.hello.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class InputBoardUtil {

    public static void hideSoftKeyboard(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
