/*
 * Shows one road event broadcast in a full-screen bottom sheet and lets its author delete it. The
 * event passed in fills the view at once. Pull-to-refresh fetches it again by id on the network
 * pool, replaces the field, and then fillData posts the texts to the main-thread handler. Color
 * and type codes become a title background and a type name through lists copied from the stored
 * global settings. The delete button is shown only to the event's own account; it calls the server
 * off the main thread and reports the outcome to the optional callback.
 */
package org.cyridor.hello.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.data.RoadEventBroadcast;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.databinding.DialogEventBroadcastDetailBinding;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.postmessage.ChooseMapActivity;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class EventBroadcastDetailFragment extends BaseBottomSheetDialogFragment {

    private DialogEventBroadcastDetailBinding binding;
    /**
     * Replaced by each successful fetch. fillData reads it when its posted block runs, so the view
     * shows the newest value.
     */
    private RoadEventBroadcast event;
    /**
     * May be null, since the no-argument constructor passes null; each call is wrapped in Optional
     * so a null callback is skipped.
     */
    private final Consumer<Boolean> deleteConsumer;
    /**
     * Set while a fetch is running, so a second pull-to-refresh starts no second request.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean();
    /**
     * Created without a looper argument, so it posts to the thread that builds the fragment;
     * results from the network pool reach the views through it.
     */
    private final Handler handler = new Handler();
    /**
     * Filled in onViewCreated from the global settings. They stay empty when any link of the
     * settings chain is null, and then the lookups in fillData fall back to their defaults.
     */
    private final List<GlobalSettingResp.ColorCode> colors = new ArrayList<>();
    private final List<GlobalSettingResp.TypeCode> types = new ArrayList<>();

    public EventBroadcastDetailFragment() {
        this(null, null);
    }

    public EventBroadcastDetailFragment(RoadEventBroadcast event, Consumer<Boolean> deleteConsumer) {
        this.event = event;
        this.deleteConsumer = deleteConsumer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        // Re-created by the system, the sheet has lost its event and the list's callback, so it
        // closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogEventBroadcastDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.close.setOnClickListener(view1 -> dismiss());
        final GlobalSettingResp globalSettingResp = PersistenceProfile.getInstance().getGlobalSettingResp();
        Optional.ofNullable(globalSettingResp).map(it -> it.RESULT).map(it -> it.live)
                .map(live -> live.roadEventBroadcast).map(event -> event.types).ifPresent(types::addAll);
        Optional.ofNullable(globalSettingResp).map(it -> it.RESULT).map(it -> it.live)
                .map(live -> live.roadEventBroadcast).map(event -> event.colors).ifPresent(colors::addAll);

        //刷新
        binding.refresh.setOnRefreshListener(() -> {
            getEventBroadcast();
        });

        binding.locGroup.setOnClickListener(__ -> {
            if (event != null) {
                // A zero latitude or longitude counts as no location, so no map opens.
                if (event.lat == 0 || event.lng == 0) return;
                Intent intent = new Intent();
                intent.setClass(activity, ChooseMapActivity.class);
                // Opens the map screen in show mode at the event's coordinates.
                intent.putExtra(ChooseMapActivity.InputKey.map_type.name(), "show");
                intent.putExtra(ChooseMapActivity.InputKey.lon.name(), event.lng);
                intent.putExtra(ChooseMapActivity.InputKey.lat.name(), event.lat);
                startActivity(intent);
            }
        });

        // fillData returns false only when no event was passed in. With no event ID to fetch,
        // getEventBroadcast then only stops the spinner.
        if (!fillData()) {
            getEventBroadcast();
        }

        // Only the account that posted the event sees the delete button.
        if (event != null && event.accountID.equals(MtNetUtil.getInstance().getAccountID())) {
            binding.delete.setVisibility(View.VISIBLE);
            binding.delete.setOnClickListener(view1 -> {
                LoadingDialog.getInstance().initLoadingDialogAndShow(getContext(), "正在删除...");
                AppExecutors.getInstance().networkIO().execute(() -> {
                    final JsonUtils.Result result = NetWrapper.deleteRoadEventBroadcast(event.id);
                    handler.post(() -> {
                        // Code "0" means success: the callback gets true and the sheet closes. Any
                        // other code keeps the sheet open and passes false. The loading dialog is
                        // closed in both cases.
                        if ("0".equals(result.code)) {
                            Optional.ofNullable(deleteConsumer).ifPresent(consumer -> consumer.accept(true));
                            ToastUtils.showShortToast(getContext(), "删除成功");
                            dismiss();
                        } else {
                            Optional.ofNullable(deleteConsumer).ifPresent(consumer -> consumer.accept(false));
                            ToastUtils.showShortToast(getContext(), "网络错误, 删除失败");
                        }
                        LoadingDialog.getInstance().close();
                    });
                });
            });
        } else {
            binding.delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected boolean fullScreen() {
        return true;
    }

    private void getEventBroadcast() {
        // There is no id to fetch, so only the spinner is stopped.
        if (event == null) {
            binding.refresh.setRefreshing(false);
            return;
        }
        // Only the call that flips the flag from false to true fetches; a refresh pulled while a
        // fetch runs is dropped.
        if (isLoading.compareAndSet(false, true)) {
            binding.refresh.setRefreshing(true);
            AppExecutors.getInstance().networkIO().execute(() -> {
                final JsonUtils.Result result = NetWrapper.getRoadEventBroadcast(event.id);
                if ("0".equals(result.code)) {
                    final RoadEventBroadcast broadcast = GsonUtils.gsonToBean(result.msg, RoadEventBroadcast.class);
                    // A reply that does not parse keeps the old event, and fillData still runs and
                    // stops the spinner.
                    if (broadcast != null) {
                        event = broadcast;
                    }
                    fillData();
                } else {
                    // On a failed request the view keeps its old texts and only the spinner stops.
                    handler.post(() -> binding.refresh.setRefreshing(false));
                }
                // Cleared on the network thread after the UI work is posted, so the next refresh
                // may start.
                isLoading.set(false);
            });
        }
    }

    private boolean fillData() {
        if (event != null) {
            // 切换到主线程更新界面
            handler.post(() -> {
                binding.eventTitle.setText(event.title);
                try {
                    // Takes the value of the first configured color whose code equals the event's
                    // colorCode; a null or unmatched code gives white.
                    final String colorStr = colors.stream()
                            .filter(it -> (event.colorCode != null && event.colorCode.equals(it.code)))
                            .findFirst().map(it -> it.value).orElse("#FFFFFF");
                    binding.eventTitle.setBackgroundColor(Color.parseColor(colorStr));
                } catch (IllegalArgumentException e) {
                    JMLog.e("err color" + event.colorCode);
                }

                binding.eventDetail.setText(event.content);
                binding.locStr.setText(event.address);
                // A null or unknown type code gives an empty type label.
                final String typeStr = types.stream()
                        .filter(it -> (event.typeCode != null && event.typeCode.equals(it.code)))
                        .findFirst().map(it -> it.name).orElse("");
                binding.eventTypeDesc.setText(typeStr);
                binding.eventEndTimeDesc.setText(StringUtils.stampToDateNoYear(event.endTime));
                // Stopping the spinner here ends a successful refresh, because getEventBroadcast
                // stops it itself only on failure.
                binding.refresh.setRefreshing(false);
            });
            return true;
        }

        return false;
    }
}
