/*
 * Checks runtime permissions and, when any is missing, asks for them through a RequestFragment
 * added to the activity's support fragment manager. The fragment requests on creation, sorts the
 * answer into granted or denied, removes itself and calls the listener. requestPermission wraps
 * the caller's listener so that, after a denial, a dialog built from TipInfo can lead to the app's
 * settings page through gotoSetting. A request from an activity that is not a FragmentActivity is
 * reported as denied without prompting.
 */
package com.cyridor.library.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, requests whose answer reaches a PermissionListener (through a
 * headless fragment of the activity), and the app's settings page.
 */
public final class PermissionUtils {

    /**
     * Each request adds a new fragment under this same tag.
     */
    private static final String FRAGMENT_TAG = "permission_request";

    /** The texts of the dialog that leads to the settings page after a denial. */
    public static class TipInfo {
        public final String title;
        public final String content;
        public final String cancel;
        public final String ensure;

        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }

    /**
     * True only when every listed permission is granted; with no permissions at all it is true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, PermissionListener listener, String... permissions) {
        requestPermission(activity, listener, permissions, false, null);
    }

    /**
     * Calls the listener at once when all are granted; else asks, and on a denial with showTip
     * shows the tip dialog whose ensure button opens the settings page.
     */
    public static void requestPermission(Activity activity, PermissionListener listener, String[] permissions, boolean showTip, TipInfo tip) {
        // When all are already granted, the listener gets the whole requested array at once and no
        // fragment is added.
        if (hasPermission(activity, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        // The request fragment needs a support fragment manager, so any other activity gets the
        // whole array back as denied.
        if (!(activity instanceof FragmentActivity)) {
            listener.permissionDenied(permissions);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = new PermissionListener() {
            @Override
            public void permissionGranted(String[] granted) {
                listener.permissionGranted(granted);
            }

            @Override
            public void permissionDenied(String[] denied) {
                // The caller hears of the denial first; the dialog follows only when showTip is
                // set, tip is given and the activity isn't finishing.
                listener.permissionDenied(denied);
                if (showTip && tip != null && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(tip.title)
                            .setMessage(tip.content)
                            .setNegativeButton(tip.cancel, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton(tip.ensure, (dialog, which) -> gotoSetting(activity))
                            .show();
                }
            }
        };
        // commitAllowingStateLoss lets the fragment be added even after the activity's state was
        // saved.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static void gotoSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks once when added, hands the answer on and removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5a;
        String[] permissions;
        PermissionListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only requestPermission sets permissions and listener, so an instance made any other
            // way, such as one the fragment manager recreates, removes itself without asking.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            // results[i] answers names[i]: for names CAMERA and RECORD_AUDIO with results granted
            // and denied, denied holds only RECORD_AUDIO.
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                }
            }
            // The fragment removes itself before the listener runs.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty answer, which the platform reports when the request is interrupted, counts
            // as a denial of the empty names array rather than as a grant.
            if (denied.isEmpty() && names.length > 0) {
                listener.permissionGranted(names);
            } else {
                listener.permissionDenied(denied.isEmpty() ? names : denied.toArray(new String[0]));
            }
        }
    }
}
