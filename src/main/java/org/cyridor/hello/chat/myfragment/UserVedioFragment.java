package org.cyridor.hello.chat.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.cyridor.hello.databinding.FragmentUservedioBinding;

/**
 * The "视频" page of UserMediaActivity: a grid of the user's videos.
 */
public class UserVedioFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentUservedioBinding.inflate(inflater, container, false).getRoot();
    }
}
