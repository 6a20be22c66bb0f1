/*
 * Hides or shows a fragment through a FragmentManager, given the other fragment and a view.
 */
package org.cyridor.hello.chat.map;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;

public interface IFragmentAction {
    void hide(FragmentManager fm, Fragment newFragment, View view);
    void show(FragmentManager fm, Fragment oldFrgment, View view);
}
