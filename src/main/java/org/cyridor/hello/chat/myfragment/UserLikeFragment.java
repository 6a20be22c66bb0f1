/*
 * Shows a fixed layout and nothing more: onCreateView inflates its binding without attaching it,
 * because the fragment manager adds the returned root, and keeps no reference to it.
 */
package org.cyridor.hello.chat.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.cyridor.hello.databinding.FragmentUserlikeBinding;

/**
 * The "喜欢" page of UserMediaActivity.
 */
public class UserLikeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentUserlikeBinding.inflate(inflater, container, false).getRoot();
    }
}
