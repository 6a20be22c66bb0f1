/*
 * Shows a custom layout in a cancellable dialog that is set up by chained calls: create, then
 * layout with the resource to inflate, view for a callback that receives the inflated view and
 * this fragment, and onDismiss for a callback run when the dialog closes. The inner dialog
 * inflates the layout when it is created, so layout must be called before the fragment is shown.
 */
package org.cyridor.hello.live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.cyridor.hello.R;

public class EventItemSelectorFragment extends DialogFragment {

    private int resId; // 布局文件
    private Consumer<Void> dismissConsumer; // 关闭的回调
    private BiConsumer<View, DialogFragment> viewConsumer; // 回调中返回View

    public static EventItemSelectorFragment create() {
        return new EventItemSelectorFragment();
    }

    public EventItemSelectorFragment layout(int resId) {
        this.resId = resId;
        return this;
    }

    public EventItemSelectorFragment view(BiConsumer<View, DialogFragment> consumer) {
        this.viewConsumer = consumer;
        return this;
    }

    public EventItemSelectorFragment onDismiss(Consumer<Void> consumer) {
        this.dismissConsumer = consumer;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        return new CusDialog(requireContext());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on each dismissal, a cancel included, and hands null to the callback because it
        // carries no value.
        Optional.ofNullable(dismissConsumer).ifPresent(it -> it.accept(null));
    }

    class CusDialog extends AlertDialog {

        protected CusDialog(@NonNull Context context) {
            this(context, 0);
        }

        protected CusDialog(Context context, int themeResId) {
            super(context, themeResId);
            // A transparent window background lets the inflated layout draw its own shape.
            Optional.ofNullable(getWindow()).ifPresent(window -> window.setBackgroundDrawableResource(R.color.transparent));
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = getLayoutInflater().inflate(resId, null);
            setContentView(view);
            // The fragment is passed along so the caller's view code can dismiss it.
            Optional.ofNullable(viewConsumer).ifPresent(it -> it.accept(view, EventItemSelectorFragment.this));
        }


    }
}
