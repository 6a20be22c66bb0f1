/*
 * Shows a bottom sheet with one switch that turns the anchor's coin lottery on or off. show builds
 * the sheet once and loads the current state through getAnchorInfo to set the switch. Each toggle
 * sends the new value through setLiveCoinLottery. Both requests run on the networkIO executor and
 * report back on the main thread. The dismiss listener clears only mainLayout, so show can rebuild
 * while the other fields keep their last values.
 */
package org.cyridor.hello.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.SwitchView;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class LiveOpenCoinLotteryView {

    private ConstraintLayout             mainLayout         = null;
    private BottomSheetDialog            bottomSheetDialog;
    private Context                      context;
    SwitchView                           switchView;
    private String                       liveID;
    private String                       anchorID;

    public void show(final Context context , String liveID ,  String anchorID){
        // mainLayout is non-null only while a sheet is open, so repeated calls during that time
        // are ignored.
        if (mainLayout==null) {
            this.context = context;
            this.liveID = liveID;
            this.anchorID = anchorID;
            mainLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_live_open_coin_lottery,null);
            switchView =  mainLayout.findViewById(R.id.switchView);
            switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    switchView.toggleSwitch(true);
                    setLiveCoinLottery(1);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    switchView.toggleSwitch(false);
                    setLiveCoinLottery(0);
                }
            });
            bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialog);
            bottomSheetDialog.setOnDismissListener(dialog -> {
                mainLayout = null;
                onDismiss();
            });
            bottomSheetDialog.setContentView(mainLayout);
            ((ViewGroup)mainLayout.getParent()).setBackgroundResource(R.color.transparent);
            bottomSheetDialog.show();
            /*
             * 获取陪伴员信息
             */
            getAnchorInfo(new String[]{anchorID});
            /**
             * 关闭
             */
            mainLayout.findViewById(R.id.iv_close).setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
            });
        }
    }

    public void getAnchorInfo(final String[] anchorIDs) {
        AppExecutors.getInstance().networkIO().execute(()->{
            JsonUtils.Result result = NetWrapper.getAnchorInfo(anchorIDs);
            LiveAnchorInfoModel liveAnchorInfoModel = GsonUtils.gsonToBean(result.msg,LiveAnchorInfoModel.class);
            AppExecutors.getInstance().mainThread().post(()->{
                if ("0".equals(result.code) && liveAnchorInfoModel!=null && liveAnchorInfoModel.getList()!=null && liveAnchorInfoModel.getList().size()>0){
                    LiveAnchorInfoModel.AnchorInfoListModel anchorInfo = liveAnchorInfoModel.getList().get(0);
                    // Only a getOpenLedian() value of 1 shows the switch as on; 0 or any other
                    // value shows it off.
                    switchView.setOpened(anchorInfo.getOpenLedian()==1 ? true : false);
                } else {
                    // Failure here covers a non-"0" code, a body that does not parse and an empty
                    // list, and it closes the sheet.
                    ToastUtils.showShortToast(context,"获取陪伴员信息失败");
                    bottomSheetDialog.dismiss();
                }
            });
        });
    }

    /**
     * Hook for subclasses, run after mainLayout is cleared on dismiss.
     */
    protected void onDismiss() {

    }

    public void setLiveCoinLottery(int coinLottery){
        // The loading dialog opens before the request, and the posted callback closes it on
        // success and failure alike.
        LoadingDialog.getInstance().initLoadingDialogAndShow(this.context,"请稍候...");
        AppExecutors.getInstance().networkIO().execute(() ->{
            JsonUtils.Result result = NetWrapper.setLiveCoinLottery(this.liveID,this.anchorID,coinLottery);
            AppExecutors.getInstance().mainThread().post(()->{
               LoadingDialog.getInstance().close();
               if ("0".equals(result.code)){
                   ToastUtils.showShortToast(context,"设置成功");
               } else {
                   ToastUtils.showShortToast(context,"设置失败");
               }

            });
        });

    }
}
