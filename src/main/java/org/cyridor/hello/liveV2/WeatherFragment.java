/*
 * Lists severe-weather alerts filtered by the "level" and "keyword" fragment arguments, in a
 * RecyclerView inside a SmartRefreshLayout with refresh and load-more both turned off.
 * onCreateView builds the row adapter and calls getData once. getData clears the adapter, fetches
 * on the network executor and posts the result to the main thread, where it switches between the
 * empty view and the list. Each row loads an icon from assets named after alarmType, and a tap
 * opens a dialog with the alert's title and description.
 */
package org.cyridor.hello.liveV2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.InputStream;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.liveV2.model.SevereWeatherListResp;
import org.cyridor.hello.util.DateUtil;

public class WeatherFragment extends BaseSupportFragment {

    private View noData;
    private TextView tvNoData;
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;

    private String level;

    private String keyword;

    private BaseRecyclerAdapter<SevereWeatherListResp.Weather> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_recyclerview, container, false);
        Bundle bundle = getArguments();
        // Without arguments both filters stay null and are passed to the request as null.
        if (bundle != null) {
            level = bundle.getString("level");
            keyword = bundle.getString("keyword");
        }
        noData = view.findViewById(R.id.noData);
        tvNoData = view.findViewById(R.id.tvNoData);
        tvNoData.setText("没有数据");
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rv = view.findViewById(R.id.rv);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mAdapter = new BaseRecyclerAdapter<SevereWeatherListResp.Weather>(R.layout.item_severe_weather,true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, SevereWeatherListResp.Weather model, int position) {
                String alarmType = model.alarmType;
                ImageView img = holder.findViewById(R.id.img);
                try {
                    // The asset path carries the extension twice: an alarmType of "A" looks for
                    // "weather/A.png.png".
                    String fileName = "weather"+"/"+alarmType+".png"+".png";
                    // A missing asset throws IOException, which is caught and logged, and the
                    // ImageView is left as it was.
                    InputStream open = WeatherFragment.this.getContext().getAssets().open(fileName);
                    // decodeStream returns null for data it cannot decode; the log line records
                    // whether that happened.
                    Bitmap bitmap = BitmapFactory.decodeStream(open);
                    Log.d(">>>>","fileName:"+fileName+", "+(bitmap == null));
                    img.setImageBitmap(bitmap);
                    open.close();
                } catch (IOException e) {
                    Log.d(">>>>","image not found "+alarmType);
                }

                holder.text(R.id.title,model.title);
                holder.text(R.id.time, DateUtil.secondToTimeString(model.createdTime));
                // The dialog's only button has an empty handler, so pressing it just closes the
                // dialog.
                holder.setItemClick((view)-> new AlertDialog.Builder(WeatherFragment.this.getContext()).setTitle(model.title).setMessage(model.description).setPositiveButton("确定",(dialog,which)-> {}).setCancelable(true).create().show());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);
        refreshLayout.setEnableAutoLoadMore(false);
        getData();
        return view;
    }

    private void getData() {

        // Emptied before the request so results from an earlier call are not kept.
        mAdapter.clear();
        AppExecutors.getInstance().networkIO().execute(()-> {
            SevereWeatherListResp result = NetWrapper.getSevereWeatherList(null, null, keyword, level);
            AppExecutors.getInstance().mainThread().post(()->{
                // A non-"0" code changes nothing, so the adapter stays empty and the visibilities
                // are left unchanged.
                if ("0".equals(result.ERRORCODE)) {
                    // An empty or null result shows only the "没有数据" view and hides the list.
                    if (result.RESULT == null || result.RESULT.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        noData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Hands the whole result to the adapter that was cleared at the start of
                    // getData.
                    mAdapter.loadMore(result.RESULT);
                }
            });
        });

    }
}
