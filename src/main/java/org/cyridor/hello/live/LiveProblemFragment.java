package org.cyridor.hello.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.cyridor.hello.databinding.FragmentLiveProblemBinding;
import org.cyridor.hello.util.ToastUtils;

/**
 * The "ask the anchor" panel of a live channel. Asking is not open yet: the speak button says so,
 * as the screen's question key does; the back arrow closes the panel.
 */
public class LiveProblemFragment extends Fragment {

    public static LiveProblemFragment newInstance() {
        return new LiveProblemFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentLiveProblemBinding binding = FragmentLiveProblemBinding.inflate(inflater, container, false);
        binding.chatActivityLeftIvLayout.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        binding.btnSpeak.setOnClickListener(v -> ToastUtils.showShortToast(requireContext(), "功能未开放"));
        return binding.getRoot();
    }
}
