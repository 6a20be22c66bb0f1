/*
 * Fluent builder for a toast with a custom layout. with creates the builder, while layout and view
 * store a layout resource and a callback that fills the inflated view. show then inflates the
 * layout, hands the view to the callback, and displays a separate Toast centred on screen with the
 * short duration.
 */
package org.cyridor.hello.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.function.Consumer;

public class BaseToast extends Toast {
    private final Context context;
    private int layoutId;
    private Consumer<View> consumer;

    private BaseToast(Context context) {
        super(context);
        this.context = context;
    }

    public static BaseToast with(Context context) {
        return new BaseToast(context);
    }

    public BaseToast layout(int res) {
        this.layoutId = res;
        return this;
    }

    public BaseToast view(Consumer<View> view) {
        this.consumer = view;
        return this;
    }

    public BaseToast shortDuration() {
        this.setDuration(LENGTH_SHORT);
        return this;
    }

    public BaseToast longDuration() {
        this.setDuration(LENGTH_LONG);
        return this;
    }

    /**
     * Writes Toast's private mDuration field by reflection so any value can be set; if the field
     * is missing or inaccessible, it falls back to LENGTH_LONG.
     */
    public BaseToast customDuration(int duration) {
        Field field;
        try {
            field = Toast.class.getDeclaredField("mDuration");
            field.setAccessible(true);
            field.setInt(this, duration);
        } catch (Exception e) {
            setDuration(LENGTH_LONG);
        }
        return this;
    }

    public BaseToast showWithReturn() {
        show();
        return this;
    }

    @Override
    public void show() {
        // layout and view must be called first: a layoutId of 0 makes inflation fail, and a null
        // consumer throws on the next line.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        this.consumer.accept(view);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
