/*
 * Serves a list of fragments as ViewPager pages, with optional titles kept in a second list that
 * matches it by index.
 */
package org.cyridor.hello.chat.myfragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of a ViewPager from a list of fragments and their titles.
 */
public class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behavior only the current page is resumed and the others stop at started, so
        // work done in onResume, such as BaseLazyFragment's load, runs only when a page is
        // selected.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or too-short titles list gives null for that page instead of throwing.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
