/*
 * Bottom-sheet form for reporting a road event. The name and detail are typed in, while the
 * colour, type and duration are picked from lists loaded from the persisted global settings, and
 * the location comes back from a map screen. Each picker stores its chosen code in a field, and
 * fill() then turns those codes into display names and refreshes the labels. On confirm the fields
 * are checked in order, packed into an AddRoadEventBroadcastBody and sent on the network executor,
 * and the result is handled back on the main thread.
 */
package org.cyridor.hello.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.data.AddRoadEventBroadcastBody;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.databinding.DialogNewEventBroadcastBinding;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.postmessage.ChooseMapActivity;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class NewEventBroadcastFragment extends BaseBottomSheetDialogFragment {

    /**
     * Picker selectors passed to showSelect to choose which list it shows.
     */
    private static final int SELECT_COLOR = 0;
    private static final int SELECT_TYPE = 1;
    private static final int SELECT_TIME = 2;
    /**
     * Matched in onActivityResult to recognise the map screen's reply.
     */
    private static final int REQUEST_CODE_MAP = 1000;
    /**
     * color and type hold a code taken from the settings lists, and time holds the decimal text of
     * a duration option. Each stays null until picked.
     */
    private String color;
    private String type;
    private String time;
    /**
     * Set only by an accepted map result. Coordinates of 0 count as unset in both the map-result
     * check and the confirm check.
     */
    private String loc;
    private double lon, lat;
    private String name, detail;

    private DialogNewEventBroadcastBinding binding;

    /**
     * Filled in onViewCreated from the settings. A list stays empty when its settings branch is
     * missing, and its picker then shows no items.
     */
    private final List<GlobalSettingResp.TypeCode> types = new ArrayList<>();
    private final List<GlobalSettingResp.ColorCode> colors = new ArrayList<>();
    private final List<Integer> times = new ArrayList<>();
    private GlobalSettingResp settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
    }

    @Override
    protected boolean fullScreen() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogNewEventBroadcastBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Resolved by fill(). Each keeps its last match, so a code with no entry in the list leaves
     * the previous name on screen.
     */
    private String typeName;
    private String colorName;
    private String colorValue;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.close.setOnClickListener(v -> dismiss());
        binding.eventColorGroup.setOnClickListener(v -> showSelect(SELECT_COLOR));
        binding.eventTypeGroup.setOnClickListener(v -> showSelect(SELECT_TYPE));
        binding.eventTimeGroup.setOnClickListener(v -> showSelect(SELECT_TIME));
        // Opens the map screen in "choose" mode. The reply arrives in onActivityResult under
        // REQUEST_CODE_MAP.
        binding.eventLocGroup.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(activity, ChooseMapActivity.class);
            intent.putExtra(ChooseMapActivity.InputKey.map_type.name(), "choose");
            startActivityForResult(intent, REQUEST_CODE_MAP);
        });
        binding.confirm.setOnClickListener(v -> {
            // An absent text becomes null, which then fails the empty check below.
            name = Optional.ofNullable(binding.eventNameInput.getText()).map(Editable::toString).orElse(null);
            detail = Optional.ofNullable(binding.eventDetailInput.getText()).map(Editable::toString).orElse(null);
            // The checks run in form order and stop at the first missing field, so each tap shows
            // only one toast.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast(getContext(), "请输入事件名称");
                return;
            }
            if (TextUtils.isEmpty(detail)) {
                ToastUtils.showShortToast(getContext(), "请输入详情");
                return;
            }
            if (TextUtils.isEmpty(color)) {
                ToastUtils.showShortToast(getContext(), "请选择事件颜色");
                return;
            }
            if (TextUtils.isEmpty(type)) {
                ToastUtils.showShortToast(getContext(), "请选择事件类型");
                return;
            }
            // A location needs both an address and non-zero coordinates; a coordinate of exactly 0
            // is treated as missing.
            if (TextUtils.isEmpty(loc) || lat == 0 || lon == 0) {
                ToastUtils.showShortToast(getContext(), "请使用地图定位");
                return;
            }
            if (TextUtils.isEmpty(time)) {
                ToastUtils.showShortToast(getContext(), "请设置持续时间");
                return;
            }
            AddRoadEventBroadcastBody body = new AddRoadEventBroadcastBody();
            body.title = name;
            body.content = detail;
            body.typeCode = type;
            body.colorCode = color;
            // Start time is in whole seconds since the epoch, for example 12,345 ms becomes 12.
            body.beginTime = (int) (System.currentTimeMillis() / 1000);
            // time came from an Integer tag's toString, so it parses back cleanly. The value is
            // the same number fill() shows with its seconds suffix.
            body.holdTime = Integer.parseInt(time);
            body.address = loc;
            body.lat = lat;
            body.lng = lon;
            // The spinner cannot be cancelled, so it shows only once the form is complete.
            LoadingDialog.getInstance().initLoadingDialogAndShow(getContext(), "正在上报...");
            // The request runs off the main thread. The toast, dismiss and spinner close are
            // posted back to the main thread because they touch views.
            AppExecutors.getInstance().networkIO().execute(() -> {
                JsonUtils.Result result = NetWrapper.addRoadEventBroadcast(body);
                AppExecutors.getInstance().mainThread().post(() -> {
                    // The report succeeds only when the result code string is "0". Any other code
                    // shows the retry toast and keeps the sheet open with its inputs intact.
                    if ("0".equals(result.code)) {
                        ToastUtils.showShortToast(getContext(), "上报成功");
                        dismiss();
                    } else {
                        ToastUtils.showShortToast(getContext(), "网络错误,请重新上报");
                    }
                    // Runs in both branches, so the spinner closes whether or not the report
                    // succeeded.
                    LoadingDialog.getInstance().close();
                });
            });
        });
        // Each Optional chain stops at the first null level, leaving that list untouched instead
        // of throwing.
        settings = PersistenceProfile.getInstance().getGlobalSettingResp();
        Optional.ofNullable(settings).map(s -> s.RESULT).map(r -> r.live)
                .map(l -> l.roadEventBroadcast).map(l -> l.types).ifPresent(types::addAll);
        Optional.ofNullable(settings).map(s -> s.RESULT).map(r -> r.live)
                .map(l -> l.roadEventBroadcast).map(l -> l.colors).ifPresent(colors::addAll);
        Optional.ofNullable(settings).map(s -> s.RESULT).map(r -> r.live)
                .map(l -> l.roadEventBroadcast).map(l -> l.holdTimeOptions).ifPresent(times::addAll);
    }

    private void fill() {
        // The type null check prevents a match before any type has been chosen. findFirst takes
        // the first entry when codes repeat.
        types.stream().filter(t -> type != null && type.equals(t.code)).map(t -> t.name).findFirst().ifPresent(t -> typeName = t);
        binding.eventTypeDesc.setText(typeName);
        // One lookup fills both the colour's label and its colour value.
        colors.stream().filter(t -> color != null && color.equals(t.code)).findFirst().ifPresent(t -> {
            colorName = t.name;
            colorValue = t.value;
        });
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so the
        // settings value must be in a form it accepts, such as #FF0000.
        if (!TextUtils.isEmpty(colorValue)) {
            binding.eventColorDesc.setTextColor(Color.parseColor(colorValue));
        }
        if (!TextUtils.isEmpty(colorName)) {
            binding.eventColorDesc.setText(colorName);
        }
        binding.eventLocDesc.setText(loc);
        // For example, a time of "300" is shown as 300 followed by the seconds suffix.
        if (!TextUtils.isEmpty(time)) {
            binding.eventTimeDesc.setText(time + "秒");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results with RESULT_OK and non-null data are used, so backing out of the map keeps
        // the earlier location.
        if (requestCode == REQUEST_CODE_MAP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String poiName = data.getStringExtra(ChooseMapActivity.OutputKey.poiName.name());
                    String location = data.getStringExtra(ChooseMapActivity.OutputKey.location.name());
                    // A default of 0 makes missing coordinate extras fail the check below.
                    double lat = data.getDoubleExtra(ChooseMapActivity.OutputKey.lat.name(), 0);
                    double lon = data.getDoubleExtra(ChooseMapActivity.OutputKey.lon.name(), 0);
                    // A rejected pick returns before any field is written, so the last accepted
                    // location survives.
                    if (TextUtils.isEmpty(location) || lat == 0 || lon == 0) {
                        ToastUtils.showShortToast(getContext(), "分享失败");
                        return;
                    }
                    // The this. prefix is needed because the local lat and lon shadow the fields.
                    this.loc = location;
                    this.lat = lat;
                    this.lon = lon;
                    fill();
                }

            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opens a horizontal list sheet for the picker given by code; any other code leaves the list
     * empty. Tapping an item stores its tag in the matching field and closes the sheet. The
     * dismiss callback then runs fill(), which also happens when the sheet closes without a pick
     * and simply redraws the current values.
     */
    private void showSelect(int code) {
        EventItemSelectorFragment.create().layout(R.layout.event_select).view((v, fragment) -> {
            RecyclerView recyclerView = v.findViewById(R.id.rv_event_select);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(manager);
            if (code == SELECT_TYPE) {
                BaseRecyclerAdapter<GlobalSettingResp.TypeCode> adapter = new BaseRecyclerAdapter<GlobalSettingResp.TypeCode>(R.layout.item_event) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, GlobalSettingResp.TypeCode model, int position) {
                        holder.text(R.id.tv_item, model.name);
                        // The tag carries the code, and the click handler reads it back. orElse
                        // keeps the previous selection if the tag is null.
                        holder.itemView.setTag(model.code);
                        holder.itemView.setOnClickListener(t -> {
                            type = Optional.ofNullable(t.getTag()).map(Object::toString).orElse(type);
                            fragment.dismiss();
                        });
                    }
                };
                recyclerView.setAdapter(adapter);
                adapter.addItems(types);
            } else if (code == SELECT_COLOR) {
                BaseRecyclerAdapter<GlobalSettingResp.ColorCode> adapter = new BaseRecyclerAdapter<GlobalSettingResp.ColorCode>(R.layout.item_event) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, GlobalSettingResp.ColorCode model, int position) {
                        holder.text(R.id.tv_item, model.name);
                        holder.itemView.setTag(model.code);
                        holder.itemView.setOnClickListener(t -> {
                            color = Optional.ofNullable(t.getTag()).map(Object::toString).orElse(color);
                            fragment.dismiss();
                        });
                    }
                };
                recyclerView.setAdapter(adapter);
                adapter.addItems(colors);
            } else if (code == SELECT_TIME) {
                BaseRecyclerAdapter<Integer> adapter = new BaseRecyclerAdapter<Integer>(R.layout.item_event) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, Integer model, int position) {
                        holder.text(R.id.tv_item, model + "");
                        // The tag here is an Integer, and its toString gives the decimal text that
                        // is parsed into holdTime at confirm.
                        holder.itemView.setTag(model);
                        holder.itemView.setOnClickListener(t -> {
                            time = Optional.ofNullable(t.getTag()).map(Object::toString).orElse(time);
                            fragment.dismiss();
                        });
                    }
                };
                recyclerView.setAdapter(adapter);
                adapter.addItems(times);
            }
        }).onDismiss(d -> {
            // Runs on every dismissal, so the labels reflect whatever field the tap just set.
            fill();
        }).show(getChildFragmentManager(), "event_selector");
    }
}
