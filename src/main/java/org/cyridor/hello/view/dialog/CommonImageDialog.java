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

    public CommonImageDialog(int imageRes) {
        this.imageRes = imageRes;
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
