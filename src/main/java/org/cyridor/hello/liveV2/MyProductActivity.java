/*
 * Lists the current account's own products for a live session, lets the user add or delete them,
 * and starts the live session with the values passed in by the launching intent. getData clears
 * the list, fetches products on the network executor and posts the view updates back to the main
 * thread. Closing the add dialog triggers getData again, and a confirmed delete removes the row
 * once the server reports success. The isOpening flag makes repeated taps on the live button wait
 * while a start is in progress.
 */
package org.cyridor.hello.liveV2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.liveV2.model.LiveProductListResp;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class MyProductActivity extends BaseCompatActivity {

    private View ivBack, noData;
    private List<LiveProductListResp.Product> products;
    private RecyclerView rv;
    private TextView tvNum;
    private BaseRecyclerAdapter<LiveProductListResp.Product> mAdapter;

    private String title, topicStr, location, description, descriptionVoiceUrl;
    private String coverUrl, bgUrl;
    private LiveListModel.ServiceFee serviceFee;
    private int maxViewerLimit, descriptionVoiceLength;
    /**
     * live() sets this to true before starting. While it stays true, further taps only show a wait
     * toast. The same object is passed to LiveUtil.startLive.
     */
    private final AtomicBoolean isOpening = new AtomicBoolean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product);

        // A missing extra leaves the string fields null and the two int fields at 0. These values
        // are only read again when live() builds the start call.
        title = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("url");
        bgUrl = getIntent().getStringExtra("bgUrl");
        topicStr = getIntent().getStringExtra("topicStr");
        location = getIntent().getStringExtra("location");
        description = getIntent().getStringExtra("description");
        descriptionVoiceUrl = getIntent().getStringExtra("descriptionVoiceUrl");
        serviceFee = getIntent().getParcelableExtra("serviceFee");
        maxViewerLimit = getIntent().getIntExtra("maxViewerLimit", 0);
        descriptionVoiceLength = getIntent().getIntExtra("descriptionVoiceLength", 0);

        (ivBack = findViewById(R.id.ivBack)).setOnClickListener(view -> finish());
        noData = findViewById(R.id.noData);
        tvNum = findViewById(R.id.tvNum);
        findViewById(R.id.tvAdd).setOnClickListener(view -> addProduct());
        // Lambdas are used so each tap calls the current method; no state is captured here.
        findViewById(R.id.tvLive).setOnClickListener(view -> live());

        // The item layout is shared with the product selection screen, so the checkbox and the
        // remaining-count view are hidden and each row only offers open and delete.
        mAdapter = new BaseRecyclerAdapter<LiveProductListResp.Product>(R.layout.item_live_select_product, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveProductListResp.Product model, int position) {
                View clItem = holder.findViewById(R.id.clItem);
                ImageView checkBox = holder.findViewById(R.id.ivChecked);
                checkBox.setVisibility(View.GONE);
                ImageView productImage = holder.findViewById(R.id.ivProduct);
                ImageLoaderUtils.loadWithError(MyProductActivity.this, model.image, productImage);
                holder.text(R.id.tvProductName, model.productName);
                holder.gone(R.id.tvRemain);
                holder.text(R.id.tvProductPrice, model.price.toString());
                View deleteView = holder.findViewById(R.id.tvDelete);

                // The first argument is left empty and the product id is turned into a string by
                // concatenation.
                clItem.setOnClickListener(v -> UniappIniter.startShopDetailPage(MyProductActivity.this, "", "" + model.id));
                deleteView.setOnClickListener(v -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyProductActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("请确认删除商品");
                    builder.setNegativeButton("取消", (dialog, which) -> {
                    });

                    // Deletion runs only from the positive button. The negative button has an
                    // empty handler, so the dialog just closes.
                    builder.setPositiveButton("确认", (dialog, which) -> deleteProduct(model));
                    builder.setCancelable(true);
                    builder.create().show();
                });
            }
        };

        rv = findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);

        // The first load runs as soon as the views and adapter are wired.
        getData();
    }

    /**
     * Clearing the adapter and zeroing the count first means a reload always starts from empty, so
     * loadMore below shows only the fresh result rather than appending to old rows.
     */
    private void getData() {
        mAdapter.clear();
        tvNum.setText("0");
        AppExecutors.getInstance().networkIO().execute(() -> {
            LiveProductListResp liveProductList = NetWrapper.getLiveProductList(PersistenceProfile.getInstance().getAccountID(this));
            // The views may only be touched on the main thread, so the result is posted there.
            AppExecutors.getInstance().mainThread().post(() -> {
                // ERRORCODE "0" means success. A null RESULT shows the empty view. Any other code
                // shows MESSAGE as a toast and leaves the list empty.
                if ("0".equals(liveProductList.ERRORCODE)) {
                    if (liveProductList.RESULT == null) {
                        noData.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                        tvNum.setText("0");
                    } else {
                        noData.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        // The count comes from the response size. For example, 3 products gives
                        // "3".
                        tvNum.setText("" + liveProductList.RESULT.size());
                        products = liveProductList.RESULT;
                        mAdapter.loadMore(products);
                    }
                } else {
                    ToastUtils.showShortToast(this, liveProductList.MESSAGE);
                }
            });
        });
    }

    /**
     * Guard against a second start: if isOpening is already true, the method returns after the
     * toast without showing the loading dialog.
     */
    private void live() {
        if (isOpening.get()) {
            ToastUtils.showShortToast(this, "正在初始化直播间, 请等待...");
            return;
        }
        isOpening.set(true);
        LoadingDialog.getInstance().initLoadingDialogAndShow(this, "正在准备直播间...");
        LiveUtil.startLive(this, isOpening, title, coverUrl, bgUrl, topicStr, location, 1, maxViewerLimit, description, serviceFee, descriptionVoiceUrl, descriptionVoiceLength);
    }

    /**
     * The dialog is created with argument 1. Its ON_DESTROY event runs getData, so products added
     * in the dialog appear once it is gone.
     */
    private void addProduct() {
        AddProductDialog dialog = new AddProductDialog(1);
        dialog.show(getSupportFragmentManager(), "add_product");

        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Log.d(">>>>", "dismiss");
                getData();
            }
        });
    }

    /**
     * The server delete runs off the main thread. Only ERRORCODE "0" changes the screen: the row
     * is removed and the count is read back from the adapter, so 3 items become "2". A failure
     * leaves the list unchanged and shows nothing.
     */
    private void deleteProduct(LiveProductListResp.Product p) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            BaseResp resp = NetWrapper.deleteMyProducts(p.id);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(resp.ERRORCODE)) {
                    mAdapter.delete(p);
                    tvNum.setText("" + mAdapter.getCount());
                }
            });
        });
    }
}
