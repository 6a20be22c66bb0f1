/*
 * A DialogFragment wrapper that carries the confirm listener and the permission keys into a
 * PermissionDialog. It also defines the key strings that PermissionDialog uses to look up
 * descriptions. The fragment closes itself when it is re-created from saved state or when the
 * configuration changes.
 */
package org.cyridor.hello.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cyridor.commonlibrary.aty.BaseDialogFragment;

public class PermissionDialogFragment extends BaseDialogFragment {

    /**
     * Keys into PermissionDialog's description map; the fragment's keys are passed through
     * unchanged.
     */
    public static final String STORAGE = "storage";
    public static final String GPS = "gps";
    public static final String MIC = "mic";
    public static final String CAMERA = "camera";
    public static final String ALBUM = "camera_avatar_only";
    public static final String BLUETOOTH = "bluetooth";
    public static final String LOCATION = "location";
    public static final String AUDIO_RECORD = "audio_record";
    public static final String READ_PHONE = "read_phone";

    /**
     * Holds the same value as ALBUM.
     */
    public static final String CAMERA_AVATAR_ONLY = "camera_avatar_only";

    private PermissionDialog.OnClickListener onClickListener;
    private String[] strs;

    /**
     * Leaves the listener and the keys null; onCreate closes a fragment restored this way.
     */
    public PermissionDialogFragment() {
    }

    public PermissionDialogFragment(PermissionDialog.OnClickListener listener, String... strings) {
        this.onClickListener = listener;
        strs = strings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its listener and permission keys, so it
        // closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment is not cancelable either, which matches the dialog's own setting.
        setCancelable(false);
        return new PermissionDialog(requireContext(), onClickListener, strs);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes on a rotation or any other configuration change instead of rebuilding the dialog.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
