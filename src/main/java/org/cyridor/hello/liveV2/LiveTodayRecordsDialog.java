/*
 * Shows today's records for a live room in three tabs: today's mileage, online in this session,
 * and today's gifts. Each tab is a TodayRecordsFragment that receives its tab index and the room's
 * live id. Titles come from types and the page count is types.length, so tabs and pages stay in
 * step.
 */
package org.cyridor.hello.liveV2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.cyridor.hello.R;
import org.cyridor.hello.live.model.LiveListModel;

public class LiveTodayRecordsDialog extends BottomSheetDialogFragment {
    private TabLayout tabLayout;
    private ViewPager2 vp2;
    private RecordsAdapter recordsAdapter;
    /**
     * Tab titles in page order. A page's index is its type, so 0 is mileage, 1 is online and 2 is
     * gifts.
     */
    private final String[] types = new String[]{"今日里程", "本场在线", "今日礼物"};
    /**
     * Must be set before pages are created, because createFragment reads its live id.
     */
    public LiveListModel.LiveInfo curLiveInfo;

    public LiveTodayRecordsDialog() {
    }

    public LiveTodayRecordsDialog(LiveListModel.LiveInfo curLiveInfo) {
        this.curLiveInfo = curLiveInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // Re-created by the system, the records have lost their room, so they close.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_today_records, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tabLayout);
        vp2 = view.findViewById(R.id.vp2);
        initTab();
    }

    public void initTab() {
        Context context = getContext();
        // No adapter is set unless the context is an AppCompatActivity.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            recordsAdapter = new RecordsAdapter(appCompatActivity);
            vp2.setAdapter(recordsAdapter);
        }
        new TabLayoutMediator(tabLayout, vp2, (tab, position) -> tab.setText(types[position])).attach();
    }

    class RecordsAdapter extends FragmentStateAdapter {

        public RecordsAdapter(@NonNull FragmentActivity fragmentActivity) {
            // The adapter is bound to this dialog fragment, so its pages live in the dialog's
            // child fragment manager.
            super(LiveTodayRecordsDialog.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            TodayRecordsFragment fragment = new TodayRecordsFragment();
            Bundle data = new Bundle();
            // The page passes its position as the type, so the fragment picks its record kind from
            // the tab index alone.
            data.putInt("type", position);
            data.putString("liveID", curLiveInfo.getLiveID());
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return types.length;
        }
    }
}
