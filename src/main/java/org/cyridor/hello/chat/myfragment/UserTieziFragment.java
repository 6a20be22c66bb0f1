/*
 * Shows only a fixed layout: onCreateView inflates the binding unattached, because the fragment
 * manager attaches the returned root, and keeps neither the binding nor any data.
 */
package org.cyridor.hello.chat.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.cyridor.hello.databinding.FragmentUsertieziBinding;

/**
 * The "帖子" page of UserMediaActivity.
 */
public class UserTieziFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentUsertieziBinding.inflate(inflater, container, false).getRoot();
    }
}
