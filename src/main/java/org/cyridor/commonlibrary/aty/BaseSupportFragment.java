/*
 * Base support fragment that holds its host activity while attached, forwards start, resume, pause
 * and stop to registered presenters, and hosts child fragments by class-name tag in its child
 * FragmentManager. A result launcher registered at construction passes only RESULT_OK results to
 * onResult, which subclasses override. addedProtected is reset on each attach and acts as a
 * one-shot flag read through isAddedProtected.
 */
package org.cyridor.commonlibrary.aty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseSupportFragment extends Fragment {

    public AppCompatActivity activity;
    /**
     * Reset to false in onAttach; the first isAddedProtected call after that sets it to true.
     */
    protected AtomicBoolean addedProtected = new AtomicBoolean(false);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
        addedProtected.set(false);
    }

    /**
     * Registered as a field initializer, before the fragment is created, as the result API
     * requires; results other than RESULT_OK get no callback.
     */
    protected ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            onResult(result);
        }
    });

    protected void onResult(ActivityResult result) {

    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    public AppCompatActivity getMyActivity() {
        return activity;
    }

    /**
     * Returns false by default, so key events count as unhandled unless a subclass overrides this.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @SuppressWarnings("ALL")
    private ArrayList<BasePresenter> presenterList = new ArrayList<>();

    protected void initBasePresenter(BasePresenter basePresenter) {
        if (!presenterList.contains(basePresenter)) {
            presenterList.add(basePresenter);
        }
    }

    /**
     * compareAndSet succeeds only while the flag is false, so after an attach the first call
     * returns false and every later call returns true.
     */
    public boolean isAddedProtected() {
        return !addedProtected.compareAndSet(false, true);
    }

    protected void releaseBasePresenter(BasePresenter basePresenter) {
        if (!presenterList.isEmpty()) {
            presenterList.remove(basePresenter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenters run in registration order, after the fragment's own super call.
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.start();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.stop();
            }
        }
    }

    /**
     * Default container id for addFragment(Fragment); subclasses override it to choose another
     * container.
     */
    protected int getFragmentContentId() {
        return android.R.id.content;
    }

    /**
     * Uses the child FragmentManager, so these fragments and their back stack belong to this
     * fragment; an existing fragment of the same class is brought back by popping to its entry
     * instead of adding newFragment.
     */
    public void addFragment(Fragment newFragment) {
        if (newFragment != null) {
            FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
            String tag = newFragment.getClass().getSimpleName();
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragmentTransaction.replace(getFragmentContentId(), newFragment, tag)
                        .addToBackStack(tag).commitAllowingStateLoss();
            } else {
                this.getChildFragmentManager().popBackStackImmediate(tag, 0);
            }
        }
    }

    public void addFragment(Fragment newFragment, int contentId) {
        if (newFragment != null) {
            FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
            String tag = newFragment.getClass().getSimpleName();
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                fragmentTransaction.replace(contentId, newFragment, tag)
                        .addToBackStack(tag).commitAllowingStateLoss();
            } else {
                this.getChildFragmentManager().popBackStackImmediate(tag, 0);
            }
        }
    }

    /**
     * Pops the top child back stack entry asynchronously; an empty stack is left unchanged.
     */
    protected void removeFragment() {
        this.getChildFragmentManager().popBackStack();
    }
}
