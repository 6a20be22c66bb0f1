/*
 * Fluent builder for a bottom sheet with a transparent container: with creates the dialog, layout
 * sets the resource to inflate, view sets a callback for binding the inflated view, and onDismiss
 * sets a callback for closing. These setters must come before show, which inflates resId, calls
 * the view callback, adds a listener that clears the fields and calls the dismiss callback, and
 * then shows the dialog.
 */
package org.cyridor.hello.live;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.cyridor.hello.R;

public class BottomSheetUtils {

   private View mainLayout = null;

   private BottomSheetDialog bottomSheetDialog;

   /**
    * Stays 0 unless layout is called before show.
    */
   private int resId;

   private BiConsumer<View, BottomSheetDialog> viewConsumer;

   private Consumer<Boolean> dismissConsumer;

   private BottomSheetUtils(Activity activity) {
      bottomSheetDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialog);
   }

   public static BottomSheetUtils with(Activity activity) {
      return new BottomSheetUtils(activity);
   }

   public BottomSheetUtils layout(int resId) {
      this.resId = resId;
      return this;
   }

   public BottomSheetUtils view(BiConsumer<View, BottomSheetDialog> consumer) {
      viewConsumer = consumer;
      return this;
   }

   public BottomSheetUtils onDismiss(Consumer<Boolean> consumer) {
      dismissConsumer = consumer;
      return this;
   }

   public void show() {
      if (mainLayout == null) {
         // Inflates through the dialog's own inflater, so the dialog made in the constructor must
         // still exist.
         mainLayout = bottomSheetDialog.getLayoutInflater().inflate(resId, null);
         bottomSheetDialog.setContentView(mainLayout);
         ((ViewGroup) mainLayout.getParent()).setBackgroundResource(R.color.transparent);
         // Runs after setContentView, so the callback gets the attached layout and the dialog,
         // which it can use to bind views or dismiss.
         Optional.ofNullable(viewConsumer).ifPresent(consumer -> consumer.accept(mainLayout, bottomSheetDialog));
         bottomSheetDialog.setOnDismissListener(di -> {
            mainLayout = null;
            bottomSheetDialog = null;
            // The dismiss callback always receives true.
            Optional.ofNullable(dismissConsumer).ifPresent(consumer -> consumer.accept(true));
         });
         bottomSheetDialog.show();
      }

   }
}
