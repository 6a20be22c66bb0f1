package org.cyridor.hello.chat.myfragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment that loads its data only when it is first shown (resumed and not hidden), not
 * when a pager creates it ahead of time.
 */
public abstract class BaseLazyFragment extends Fragment {
    private boolean loaded;

    /** Loads the fragment's data; called once, the first time it is shown. */
    protected abstract void onLazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && !isHidden()) {
            loaded = true;
            onLazyLoad();
        }
    }
}
