package org.cyridor.hello.liveV2.util;

import androidx.fragment.app.DialogFragment;

/**
 * A popup waiting in a {@link LiveDialogManager}: a lottery draw, a red packet or lucky bag, the
 * turntable, a vote, a pushed image ...
 */
public interface ILiveDialogItem {
    /** The kind of popup. */
    int type();

    /** Higher priorities are shown first. */
    int priority();

    /** Whether this item stands for the same popup as another one, so that it is shown once. */
    boolean same(ILiveDialogItem item);

    /** Whether the item is time-limited: it goes ahead of the waiting items of its priority. */
    boolean timeout();

    /** A new dialog for this item. */
    DialogFragment dialog();

    /** Called when its dialog is shown. */
    void show();

    /** Called when its dialog is gone. */
    void onDismiss();
}
