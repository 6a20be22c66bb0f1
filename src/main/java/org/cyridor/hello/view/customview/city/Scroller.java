package org.cyridor.hello.view.customview.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of names; turning it selects one and tells the listener its index.
 */
public class Scroller extends NumberPicker {

    public Scroller(Context context) {
        super(context);
    }

    public Scroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows names and selects the first; an empty list shows one blank row. */
    public void setData(List<String> names) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(names.size() - 1, 0));
        setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        setValue(0);
    }

    public int getSelected() {
        return getValue();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onSelect(newVal));
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }
}
