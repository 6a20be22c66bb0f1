/*
 * Lists severe-weather warnings in five tabs: all levels, red, orange, yellow and blue. Each page
 * is a WeatherFragment that receives a level filter and the current keyword as arguments. Pages
 * read the keyword only when they are created. That is why search copies the text field into
 * keyword and then installs a fresh adapter, which makes ViewPager2 build new pages. The clear
 * icon is shown only while the field has text.
 */
package org.cyridor.hello.liveV2;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.hello.R;

public class LiveSevereWeatherDialog extends BaseBottomSheetDialogFragment implements TextWatcher {
    private TabLayout tabLayout;
    private ViewPager2 vp2;
    private EditText etSearch;
    private View ivClear;
    private WeatherAdapter weatherAdapter;
    private String keyword;
    /**
     * These are the tab titles. Their order must match the cases in getLevel and the page count of
     * 5 in WeatherAdapter.
     */
    private String[] levels = new String[]{"全部", "红色", "橙色", "黄色", "蓝色"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_severe_weather, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tabLayout);
        vp2 = view.findViewById(R.id.vp2);
        etSearch = view.findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(this);
        view.findViewById(R.id.tvSearch).setOnClickListener(view1 -> {
            search();
        });
        view.findViewById(R.id.tvClose).setOnClickListener(view1 -> {
            dismiss();
        });
        ivClear = view.findViewById(R.id.ivClear);
        ivClear.setOnClickListener(view1 -> {
            clear();
        });
        initTab();
    }

    public void initTab() {
        Context context = getContext();
        // No adapter is set unless the context is an AppCompatActivity.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            weatherAdapter = new WeatherAdapter(appCompatActivity);
            vp2.setAdapter(weatherAdapter);
        }
        // The mediator titles each tab from levels by its position.
        new TabLayoutMediator(tabLayout, vp2, (tab, position) -> tab.setText(levels[position])).attach();
    }

    void search() {
        // For example, typing a word and pressing search stores it here, and the new adapter
        // passes it to all five rebuilt pages.
        this.keyword = etSearch.getText().toString();
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            weatherAdapter = new WeatherAdapter(appCompatActivity);
            vp2.setAdapter(weatherAdapter);
        }
    }

    void clear() {
        // Clearing does not rebuild the pages. They keep the previous keyword until search is
        // pressed again.
        keyword = "";
        etSearch.setText(keyword);
    }

    /**
     * Maps a tab position to a level filter: 1 gives RED, 2 gives ORANGE, 3 gives YELLOW and 4
     * gives BLUE. Position 0, or any value outside 1 to 4, gives null, meaning no level filter.
     */
    private String getLevel(int level) {
        // 0: 全部 1-4 对应 level
        String levelFilter = null;
        switch (level) {
            case 0:
                levelFilter = null;
                break;
            case 1:
                levelFilter = "RED";
                break;
            case 2:
                levelFilter = "ORANGE";
                break;
            case 3:
                levelFilter = "YELLOW";
                break;
            case 4:
                levelFilter = "BLUE";
                break;
        }
        return levelFilter;
    }

    class WeatherAdapter extends FragmentStateAdapter {

        public WeatherAdapter(@NonNull FragmentActivity fragmentActivity) {
            // The adapter is bound to this dialog fragment rather than to the activity, so its
            // pages live in the dialog's child fragment manager.
            super(LiveSevereWeatherDialog.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            WeatherFragment fragment = new WeatherFragment();
            Bundle data = new Bundle();
            data.putString("level", getLevel(position));
            // Before the first search, keyword is null and is passed on as null.
            data.putString("keyword", keyword);
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while the field is not empty. Any change to the text,
        // including clear(), updates it.
        ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
