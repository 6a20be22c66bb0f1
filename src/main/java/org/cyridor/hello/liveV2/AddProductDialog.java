/*
 * Bottom sheet for managing live-room products in two modes held in current. MINE loads the
 * account's saved products with a delete on each item. SELECT builds one ProductFragment tab per
 * category, while an activity-scoped SelectedProductsViewModel supplies the chosen ids whose count
 * appears in tvNum. The bottom button turns MINE into SELECT; in SELECT it sends the ids with
 * addMyProducts, after which the sheet closes when opened with FROM_CREATE or goes back to MINE.
 * Each request runs on the networkIO executor and its result is applied on the main thread.
 */
package org.cyridor.hello.liveV2;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.chat.myfragment.BaseFragmentStatePagerAdapter;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.liveV2.model.LiveProductListResp;
import org.cyridor.hello.liveV2.model.ProductCateResp;
import org.cyridor.hello.liveV2.model.SelectedProductsViewModel;
import org.cyridor.hello.util.ToastUtils;

public class AddProductDialog extends BaseBottomSheetDialogFragment {

    private XTabLayout xTablayout;
    private ViewPager viewpager;

    private View flMine, llSelect, noData;

    private TextView textView1, tvNum, tvAdd, tvTitle;
    private RecyclerView recyclerView;

    private SelectedProductsViewModel selectedProductsViewModel;

    private List<String> mTitleList;
    private List<Fragment> fragmentList;

    private BaseRecyclerAdapter<LiveProductListResp.Product> mAdapter;


    /**
     * Values for from; only FROM_CREATE is tested, so any other value behaves like FROM_LIVE.
     */
    public static final int FROM_CREATE = 1;
    public static final int FROM_LIVE = 2;

    /**
     * Values for current; addProducts compares against the literals 1 and 2, which equal these.
     */
    public static final int MINE = 1;
    public static final int SELECT = 2;

    private int from;
    private int current;
    /**
     * Latest id list from the view model; it stays null until the observer first fires, and
     * addProducts sends it as it is.
     */
    private List<Long> ids;

    /**
     * Leaves from and current at 0, which updateUI treats as SELECT; a system re-creation is
     * closed in onCreate anyway.
     */
    public AddProductDialog() {
    }

    /**
     * FROM_CREATE opens in SELECT, and any other from opens in MINE.
     */
    public AddProductDialog(int from) {
        this.from = from;
        if (from == FROM_CREATE) {
            current = SELECT;
        } else {
            current = MINE;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the sheet has lost its from and mode, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // Makes the sheet fill the parent height.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            View finalView = getView();
            // Posted so the view has been measured; a peek height equal to the measured height,
            // with hiding disabled, makes the collapsed state show the whole sheet and stops it
            // being dragged away.
            finalView.post(() -> {
                ViewGroup parent = (ViewGroup) finalView.getParent();
                CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) param.getBehavior();
                behavior.setHideable(false);
                behavior.setPeekHeight(finalView.getMeasuredHeight());
                //设置背景色透明
                ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);


            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_product, container, false);
        xTablayout = view.findViewById(R.id.xTablayout);
        viewpager = view.findViewById(R.id.viewpager);

        fragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        xTablayout.setTabMode(XTabLayout.MODE_SCROLLABLE);

        // Scoped to the host activity, so any fragment in that activity asking for
        // SelectedProductsViewModel shares this instance and its data. The cast fails if the
        // context is not an AppCompatActivity.
        selectedProductsViewModel = ViewModelProviders.of((AppCompatActivity) getContext()).get(SelectedProductsViewModel.class);
        // tvNum is bound further down, which is in time because LiveData delivers to a
        // fragment-owned observer only once the fragment is started.
        selectedProductsViewModel.data.observe(this, list -> {
            this.ids = list;
            tvNum.setText(this.ids.size() + "");
        });
        view.findViewById(R.id.ivBack).setOnClickListener(v -> {
            dismiss();
        });
        llSelect = view.findViewById(R.id.llSelect);

        flMine = view.findViewById(R.id.flMine);
        textView1 = view.findViewById(R.id.textView1);
        tvNum = view.findViewById(R.id.tvNum);
        tvAdd = view.findViewById(R.id.tvAdd);
        tvAdd.setOnClickListener(view1 -> {
            addProducts();
        });

        tvTitle = view.findViewById(R.id.tvTitle);
        recyclerView = view.findViewById(R.id.recyclerView);
        noData = view.findViewById(R.id.noData);
        //设置适配器
        mAdapter = new BaseRecyclerAdapter<LiveProductListResp.Product>(R.layout.item_live_select_product, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveProductListResp.Product model, int position) {
                // Checkmark and remaining count are hidden; tapping the row opens the shop detail
                // page with the product id as a string, and the delete label asks for confirmation
                // first.
                View root = holder.findViewById(R.id.clItem);
                ImageView ivChecked = holder.findViewById(R.id.ivChecked);
                ivChecked.setVisibility(View.GONE);
                ImageView ivProduct = holder.findViewById(R.id.ivProduct);
                ImageLoaderUtils.loadWithError(AddProductDialog.this.getContext(), model.image, ivProduct);
                holder.text(R.id.tvProductName, model.productName);
                holder.gone(R.id.tvRemain);
                holder.text(R.id.tvProductPrice, model.price);
                View tvDelete = holder.findViewById(R.id.tvDelete);
                root.setOnClickListener(view1 -> {
                    UniappIniter.startShopDetailPage(AddProductDialog.this.getContext(), "", model.id+"");
                });
                tvDelete.setOnClickListener(view1 -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddProductDialog.this.getContext());
                    builder.setTitle("提示");
                    builder.setMessage("请确认删除商品");
                    builder.setNegativeButton("取消", (dialogInterface, i) -> {

                    });
                    // Only the positive button deletes; cancel and dismissal do nothing.
                    builder.setPositiveButton("确认", (dialogInterface, i) -> {
                        deleteProduct(model);
                    });
                    builder.setCancelable(true);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        updateUI();

        return view;
    }

    /**
     * Switches the visible panel and labels for current, then loads that mode's data; tvNum is
     * reset to 0 and later overwritten by the load result or the view model.
     */
    private void updateUI() {
        if (current == MINE) {
            flMine.setVisibility(View.VISIBLE);
            llSelect.setVisibility(View.GONE);
            textView1.setText("合计");
            tvAdd.setText("添加选品");
            tvTitle.setText("我的选品");
            getMyProducts();
        } else {
            flMine.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
            textView1.setText("已选");
            tvAdd.setText("添加");
            tvTitle.setText("选择商品");
            getCate();
        }
        tvNum.setText("0");
    }

    /**
     * Titles and fragments are rebuilt from scratch each time SELECT is entered, one tab per
     * category with its id in the cateId argument.
     */
    private void getCate() {
        mTitleList.clear();
        fragmentList.clear();
        AppExecutors.getInstance().networkIO().execute(() -> {
            ProductCateResp cateList = NetWrapper.getCateList();
            AppExecutors.getInstance().mainThread().post(() -> {
                // Tabs are built only while the sheet is still added, for ERRORCODE "0" with a
                // non-empty list. Otherwise nothing changes and no message is shown.
                if (isAdded() && "0".equals(cateList.ERRORCODE) && cateList.RESULT != null && cateList.RESULT.size() > 0) {
                    cateList.RESULT.forEach(cate -> {
                        mTitleList.add(cate.name);
                        ProductFragment fragment = new ProductFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("cateId", cate.id);
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    });
                    // The child fragment manager keeps the tab fragments owned by this sheet;
                    // setupWithViewPager builds the tabs from the pager's adapter.
                    viewpager.setAdapter(new BaseFragmentStatePagerAdapter(getChildFragmentManager(), fragmentList, mTitleList));
                    xTablayout.setupWithViewPager(viewpager);

                }
            });
        });

    }

    private void getMyProducts() {
        // The old list is cleared before the request, so on an error code the list stays empty and
        // only a toast shows.
        mAdapter.clear();
        tvNum.setText("0");
        AppExecutors.getInstance().networkIO().execute(() -> {
            LiveProductListResp liveProductList = NetWrapper.getLiveProductList(PersistenceProfile.getInstance().getAccountID(getContext()));
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(liveProductList.ERRORCODE)) {
                    // A null RESULT shows the empty state; an empty but non-null list shows the
                    // empty RecyclerView with a count of 0.
                    if (liveProductList.RESULT == null) {
                        noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        tvNum.setText("0");
                    } else {
                        noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        tvNum.setText(liveProductList.RESULT.size() + "");
                        // loadMore appends, which yields the full list because the adapter was
                        // cleared above.
                        mAdapter.loadMore(liveProductList.RESULT);
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), liveProductList.MESSAGE);
                }

            });
        });


    }

    private void addProducts() {
        // In MINE (1) the button only switches to SELECT (2) and sends nothing.
        if (current == 1) {
            current = 2;
            updateUI();
            return;
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            BaseResp baseResp = NetWrapper.addMyProducts(ids);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(baseResp.ERRORCODE)) {
                    // From creation the sheet closes; otherwise it returns to MINE, which reloads
                    // the saved list.
                    if (from == FROM_CREATE) {
                        dismiss();
                    } else {
                        current = 1;
                        updateUI();
                    }

                } else {
                    // A failure leaves the mode and selection unchanged.
                    ToastUtils.showShortToast(getContext(), baseResp.MESSAGE);
                }
            });
        });
    }

    /**
     * Deletes one saved product; on success the item is removed locally and the count is taken
     * from the adapter, and a failure shows nothing.
     */
    private void deleteProduct(LiveProductListResp.Product product) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            BaseResp baseResp = NetWrapper.deleteMyProducts(product.id);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(baseResp.ERRORCODE)) {
                    mAdapter.delete(product);
                    tvNum.setText(mAdapter.getCount() + "");
                }
            });
        });
    }


}
