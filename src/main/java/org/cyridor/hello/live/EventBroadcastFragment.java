/*
 * Lists road event broadcasts in a full-screen bottom sheet, with keyword search, paging and two
 * rows of toggle chips that filter by type and by color. listEventBroadcast fetches a page of ten
 * on the network pool into originEventList. showNewEventData then filters those events into
 * filteredeventList and posts a copy to the event adapter through the main-thread handler. Chip
 * taps change the selected code sets and rerun the filter over every loaded event. The loaded,
 * filtered and selected collections are shared between the main thread and pool threads and are
 * changed under the fragment's own lock; isLoading lets only one page request run at a time.
 */
package org.cyridor.hello.live;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.data.ListRoadEventBroadcast;
import com.cyridor.library.yun.net.data.ListRoadEventBroadcastBody;
import com.cyridor.library.yun.net.data.RoadEventBroadcast;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.databinding.DialogEventBroadcastBinding;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.view.customview.RoundConstraintLayout;

public class EventBroadcastFragment extends BaseBottomSheetDialogFragment {

    private DialogEventBroadcastBinding binding;
    /**
     * Type and color options from the global settings. They feed the chip rows and also the
     * code-to-name and code-to-color lookups for each event row.
     */
    private final List<GlobalSettingResp.TypeCode> types = new ArrayList<>();
    /**
     * Codes of the chips currently selected. They are changed on the main thread and read by the
     * filter on pool threads, both under the fragment's lock.
     */
    private final Set<String> selectedTypes = new HashSet<>();
    private final List<GlobalSettingResp.ColorCode> colors = new ArrayList<>();
    private final Set<String> selectedColors = new HashSet<>();
    /**
     * Every event loaded so far, page after page in server order; its size is the offset of the
     * next page.
     */
    private final List<RoadEventBroadcast> originEventList = new ArrayList<>();
    /**
     * The loaded events that pass the chip filter, kept in the same order.
     */
    private final List<RoadEventBroadcast> filteredeventList = new ArrayList<>();

    /**
     * Created without a looper argument, so it posts to the thread that builds the fragment; all
     * view updates from pool threads go through it.
     */
    private final Handler handler = new Handler();

    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Keyword of the last new search, or null after a refresh. Load-more sends it again, so later
     * pages stay within the same search.
     */
    private String currentKeyword;

    private final BaseRecyclerAdapter<GlobalSettingResp.TypeCode> typeAdapter = new BaseRecyclerAdapter<GlobalSettingResp.TypeCode>(R.layout.item_event) {
        @Override
        protected void onBindViewHolder(SmartViewHolder holder, GlobalSettingResp.TypeCode model, int position) {
            holder.text(R.id.tv_item, model.name);
            holder.itemView.setOnClickListener(v -> {
                // Uses the same lock as the synchronized showNewEventData, so a filter run never
                // sees a set halfway through a change.
                synchronized (EventBroadcastFragment.this) {
                    // The item view's selected state doubles as the chip's toggle state: a tap
                    // flips it and adds or removes the code to match.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        selectedTypes.remove(model.code);
                    } else {
                        v.setSelected(true);
                        selectedTypes.add(model.code);
                    }
                }
                // Filters again on a pool thread over all loaded events with isRefresh true, so
                // the shown list is rebuilt rather than appended to.
                AppExecutors.getInstance().networkIO().execute(() -> {
                    showNewEventData(originEventList, true);
                });


            });

        }
    };

    private final BaseRecyclerAdapter<GlobalSettingResp.ColorCode> colorAdapter = new BaseRecyclerAdapter<GlobalSettingResp.ColorCode>(R.layout.item_event) {
        @Override
        protected void onBindViewHolder(SmartViewHolder holder, GlobalSettingResp.ColorCode model, int position) {
            // The chip text is drawn in the configured color value.
            holder.textAndColor(R.id.tv_item, model.name, Color.parseColor(model.value));

            holder.itemView.setOnClickListener(v -> {
                synchronized (EventBroadcastFragment.this) {
                    if (v.isSelected()) {
                        v.setSelected(false);
                        selectedColors.remove(model.code);
                    } else {
                        v.setSelected(true);
                        selectedColors.add(model.code);
                    }
                }


                AppExecutors.getInstance().networkIO().execute(() -> {
                    showNewEventData(originEventList, true);
                });
            });

        }
    };

    private final BaseRecyclerAdapter<RoadEventBroadcast> eventAdapter = new BaseRecyclerAdapter<RoadEventBroadcast>(R.layout.item_event_detail, true) {
        @Override
        protected void onBindViewHolder(SmartViewHolder holder, RoadEventBroadcast model, int position) {
            // Border color is the first configured color with the event's code, else white; the
            // type label is the first matching type name, else empty.
            final String colorStr = colors.stream()
                    .filter(it -> (model.colorCode != null && model.colorCode.equals(it.code)))
                    .findFirst().map(it -> it.value).orElse("#FFFFFF");
            final String typeStr = types.stream()
                    .filter(it -> (model.typeCode != null && model.typeCode.equals(it.code)))
                    .findFirst().map(it -> it.name).orElse("");
            RoundConstraintLayout rootLayout = (RoundConstraintLayout) holder.itemView;
            rootLayout.setStrokeColor(Color.parseColor(colorStr));
            holder.text(R.id.desc, model.title);
            holder.text(R.id.type, typeStr);
            holder.text(R.id.time, StringUtils.stampToDateNoYear(model.createTime));
            // Opens the detail sheet as a child fragment with an empty delete callback, so a
            // deletion there does not change this list.
            holder.itemView.setOnClickListener(v -> {
                new EventBroadcastDetailFragment(model, (deleted) -> {
                }).show(getChildFragmentManager(), "event_detail");
            });

        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogEventBroadcastBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.ivClose.setOnClickListener(view1 -> dismiss());
        // Search reads the field's text and starts a fresh search from offset 0; an empty text
        // sends no keyword.
        binding.tvSearch.setOnClickListener(__ -> Optional.ofNullable(binding.edSearch.getText())
                .map(Editable::toString)
                .ifPresent(k -> listEventBroadcast(k, false))
        );
        binding.tvAdd.setOnClickListener(__ ->
                new NewEventBroadcastFragment().show(getChildFragmentManager(), "new_event_broadcast"));


        // Both chip rows scroll horizontally, and item animations are off for all three lists.
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getContext());
        typeLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        typeAdapter.setOpenAnimationEnable(false);
        binding.rvType.setItemAnimator(null);
        binding.rvType.setLayoutManager(typeLayoutManager);
        binding.rvType.setAdapter(typeAdapter);


        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(getContext());
        colorLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        colorAdapter.setOpenAnimationEnable(false);
        binding.rvColor.setItemAnimator(null);
        binding.rvColor.setLayoutManager(colorLayoutManager);
        binding.rvColor.setAdapter(colorAdapter);

        LinearLayoutManager eventLayoutManager = new LinearLayoutManager(getContext());
        eventLayoutManager.setOrientation(RecyclerView.VERTICAL);
        eventAdapter.setOpenAnimationEnable(false);
        binding.rvEvents.setItemAnimator(null);
        binding.rvEvents.setLayoutManager(eventLayoutManager);
        binding.rvEvents.setAdapter(eventAdapter);
        // The settings lists must be filled before addItems below hands them to the chip adapters.
        final GlobalSettingResp globalSettingResp = PersistenceProfile.getInstance().getGlobalSettingResp();
        Optional.ofNullable(globalSettingResp).map(it -> it.RESULT).map(it -> it.live)
                .map(live -> live.roadEventBroadcast).map(event -> event.types).ifPresent(types::addAll);
        Optional.ofNullable(globalSettingResp).map(it -> it.RESULT).map(it -> it.live)
                .map(live -> live.roadEventBroadcast).map(event -> event.colors).ifPresent(colors::addAll);

        typeAdapter.addItems(types);
        colorAdapter.addItems(colors);
        // Starts with the still-empty filtered list; rows arrive through eventAdapter.refresh once
        // the first page loads.
        eventAdapter.addItems(filteredeventList);

        binding.refresh.setEnableRefresh(true);

        // Pull-to-refresh reloads the first page without a keyword. Load-more appends the next
        // page for the last keyword.
        binding.refresh.setOnRefreshListener(__ -> listEventBroadcast(null, false));
        binding.refresh.setOnLoadMoreListener(__ -> listEventBroadcast(currentKeyword, true));

        // Loads the first page, without a keyword, when the sheet opens.
        listEventBroadcast(null, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops view updates still queued when the sheet stops, so they do not run against a
        // stopped view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean fullScreen() {
        return true;
    }


    private void listEventBroadcast(String nameLike, boolean isLoadMore) {
        // Calls made while a request runs are dropped, e.g. a load-more fired during a refresh.
        if (isLoading.compareAndSet(false, true)) {
            // Only a new search or a refresh records its keyword; load-more keeps the stored one.
            if (!isLoadMore) {
                currentKeyword = nameLike;
            }
            AppExecutors.getInstance().networkIO().execute(() -> {
                final ListRoadEventBroadcastBody body = new ListRoadEventBroadcastBody();
                if (!TextUtils.isEmpty(nameLike)) {
                    body.keyword = nameLike;
                }
                // Load-more continues after what is already loaded. After two full pages
                // originEventList holds 20, so the offset is 20; a refresh or search starts at 0.
                body.offset = isLoadMore ? originEventList.size() : 0;
                body.limit = 10;

                // sync call
                final JsonUtils.Result result = NetWrapper.listRoadEventBroadcast(body);
                // Code "0" is success. On any other code the lists stay as they were and only the
                // loading indicators stop.
                if ("0".equals(result.code)) {
                    final ListRoadEventBroadcast events = GsonUtils.gsonToBean(result.msg, ListRoadEventBroadcast.class);
                    // With a count of 0 a load-more changes nothing, while a refresh empties the list.
                    if (events.count > 0 || !isLoadMore) {
                        synchronized (EventBroadcastFragment.this) {
                            // 重新加载时丢弃旧数据，避免重复和分页偏移错误
                            if (!isLoadMore) {
                                originEventList.clear();
                            }
                            if (events.count > 0) {
                                originEventList.addAll(events.list);
                            }
                            // The filtered list is rebuilt when this page replaced the loaded list.
                            // Otherwise it is appended to.
                            showNewEventData(isLoadMore ? events.list : originEventList, !isLoadMore);
                        }
                    }
                }

                // Both indicators are finished whatever the outcome, so whichever gesture started
                // the request ends.
                handler.post(() -> {
                    binding.refresh.finishLoadMore();
                    binding.refresh.finishRefresh();
                });

                // Cleared after the request, so the next refresh, search or load-more can run.
                isLoading.set(false);
            });
        }
    }

    private synchronized void showNewEventData(List<RoadEventBroadcast> newEventList, boolean isRefresh) {
        // A refresh empties the shown list first; an append keeps it and adds the filtered new
        // page after it.
        if (isRefresh) {
            filteredeventList.clear();
        }
        List<RoadEventBroadcast> filteredList = new ArrayList<>();

        // Within one group any selected code matches, and when both groups have selections an
        // event must match both. E.g. colors {A} with no types keeps every A event, while colors
        // {A} with types {T1} drops an event of color A and type T2.
        if (selectedColors.isEmpty() && selectedTypes.isEmpty()) {
            // 默认显示所有值
            filteredeventList.addAll(newEventList);
        } else {
            newEventList.forEach(event -> {
                if (selectedColors.contains(event.colorCode) && selectedTypes.isEmpty()) {
                    filteredList.add(event);
                } else if (selectedColors.isEmpty() && selectedTypes.contains(event.typeCode)) {
                    filteredList.add(event);
                } else if (selectedColors.contains(event.colorCode) && selectedTypes.contains(event.typeCode)) {
                    filteredList.add(event);
                }
            });
            filteredeventList.addAll(filteredList);
        }
        // Adapter changes happen only on the handler's thread. The adapter holds its own copy, so
        // it takes the whole filtered list anew (appending it after a page would repeat the rows).
        final List<RoadEventBroadcast> snapshot = new ArrayList<>(filteredeventList);
        handler.post(() -> eventAdapter.refresh(snapshot));
    }
}
