package org.cyridor.hello.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.cyridor.hello.databinding.DialogCommonImageBinding;

/**
 * Shows one picture (e.g. the explanation of a level); a tap closes it.
 */
public class CommonImageDialog extends DialogFragment {
    private final int imageRes;

    public CommonImageDialog() {
        this(0);
    }

    public CommonImageDialog(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its picture, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogCommonImageBinding binding = DialogCommonImageBinding.inflate(inflater, container, false);
        binding.imageView.setImageResource(imageRes);
        binding.getRoot().setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
