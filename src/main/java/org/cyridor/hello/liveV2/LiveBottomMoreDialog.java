/*
 * Shows a bottom sheet of six action icons and reports the tapped one to its caller as a
 * CaptureType, leaving what to do with it to the listener; the close icon only dismisses the
 * sheet.
 */
package org.cyridor.hello.liveV2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.function.Consumer;

import org.cyridor.hello.R;

public class LiveBottomMoreDialog extends BottomSheetDialogFragment {
    /**
     * Final and supplied only by the one-argument constructor; the no-argument form leaves it
     * null, and onCreate then closes the sheet because every icon calls it.
     */
    private final Consumer<CaptureType> listener;
    private View ivClose;

    public LiveBottomMoreDialog() {
        this.listener = null;
    }

    public LiveBottomMoreDialog(Consumer<CaptureType> listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        if (listener == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_live_more1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose = view.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> dismiss());
        // The icons only report a type and do not dismiss; even ivMore6, which sends CLOSE, leaves
        // closing to the listener.
        view.findViewById(R.id.ivMore1).setOnClickListener(v -> listener.accept(CaptureType.ROAD_CONDITION_REPORT));
        view.findViewById(R.id.ivMore2).setOnClickListener(v -> listener.accept(CaptureType.ROAD_NEWS));
        view.findViewById(R.id.ivMore3).setOnClickListener(v -> listener.accept(CaptureType.REPORT_INFRINGE));
        view.findViewById(R.id.ivMore4).setOnClickListener(v -> listener.accept(CaptureType.ROAD_DAMAGE));
        view.findViewById(R.id.ivMore5).setOnClickListener(v -> listener.accept(CaptureType.ROAD_REPAIR));
        view.findViewById(R.id.ivMore6).setOnClickListener(v -> listener.accept(CaptureType.CLOSE));
    }

    /**
     * Each type carries its own int value, unrelated to declaration order, so read value rather
     * than ordinal where a number is needed. TAKE_VIDEO has no icon in this sheet.
     */
    public enum CaptureType {
        CLOSE(-1),
        TAKE_VIDEO(10),
        REPORT_INFRINGE(7),
        ROAD_CONDITION_REPORT(11),
        ROAD_NEWS(12),
        ROAD_DAMAGE(13),
        ROAD_REPAIR(14),

        ;
        public final int value;

        CaptureType(int i) {
            this.value = i;
        }
    }
}
