/*
 * Shows a bottom sheet where the anchor's fans badge name is edited and saved. show builds the
 * sheet once and wires the save, close and keyboard handlers. It then starts getAnchorInfo to fill
 * the text field with the current title, and save posts the new title. Both network calls run on
 * the networkIO executor and post their results back to the main thread, where they read the
 * shared dialog, field and context references. Dismissing the sheet nulls those references and
 * then calls onDismiss, so the next show call inflates a fresh layout.
 */
package org.cyridor.hello.live;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.Optional;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.util.InputBoardUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class LiveFansGroupSettingView {

    /**
     * Serves as the open flag: it is non-null from inflation until the dismiss listener clears it,
     * and show does nothing while it is set.
     */
    private ConstraintLayout             mainLayout         = null;
    private BottomSheetDialog            bottomSheetDialog;
    private Context                      context;
    EditText                             editText;
    View                                 btnSave;
    private String                       liveID;
    private String                       anchorID;


    /**
     * Builds a two-part title: the 8-character heading, then a 12-character hint. The hint's spans
     * run from 0 to 12, cover the whole hint, and draw it at half size in grey.
     */
    private void formatTitle(TextDrawable tv){
        SpannableStringBuilder builder = new SpannableStringBuilder("设置粉团粉丝牌 ");
        SpannableString string = new SpannableString("粉丝牌名称（最多四个字）");
        string.setSpan(new RelativeSizeSpan(0.5f), 0, 12,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 12,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(builder.append(string));
    }

    public void show(final Context context , String liveID ,  String anchorID){
        if (mainLayout==null) {
            this.context = context;
            this.liveID = liveID;
            this.anchorID = anchorID;
            mainLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_fans_group_setting,null);
            formatTitle((TextDrawable)mainLayout.findViewById(R.id.tv_title));
            btnSave = mainLayout.findViewById(R.id.btn_submit);
            editText = mainLayout.findViewById(R.id.ed_fans_group_name);
            btnSave.setOnClickListener(view -> {
                // Input that is empty after trimming does nothing. Length counts chars, so a
                // five-character name such as "abcde" is rejected with a toast, and only names of
                // 1 to 4 characters reach save.
                String fansName = editText.getText().toString().trim();
                if (!StringUtils.isEmpty(fansName)){
                    if (fansName.length()>4){
                        Toast.makeText(context,"最多输入四位数,保存失败",Toast.LENGTH_SHORT).show();
                    } else {
                        save(fansName);
                    }
                }
            });
            mainLayout.setOnClickListener(view -> {
                InputBoardUtil.hideSoftKeyboard(editText,context);
                editText.clearFocus();
            });
            editText.setOnEditorActionListener((textView, actionID, keyEvent) -> {
                if (actionID == EditorInfo.IME_ACTION_DONE){
                    editText.clearFocus();
                }
                return false;
            });
            bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialog);
            bottomSheetDialog.setContentView(mainLayout);
            ((ViewGroup)mainLayout.getParent()).setBackgroundResource(R.color.transparent);
            // Clearing these references lets getAnchorInfo's callback see that the sheet is gone
            // and lets show rebuild it; onDismiss runs last, after the state is reset.
            bottomSheetDialog.setOnDismissListener(dialog -> {
                mainLayout = null;
                bottomSheetDialog = null;
                this.context = null;
                editText = null;
                onDismiss();
            });
            bottomSheetDialog.show();
            /*
             * 获取粉丝信息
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

    /**
     * Asks the server for the listed anchors and puts the first entry's fans title into the field.
     * A non-"0" code, a body that does not parse or an empty list shows a failure toast and closes
     * the sheet. The null check on the dialog skips all of this when the sheet was dismissed while
     * the request ran.
     */
    public void getAnchorInfo(final String[] anchorIDs) {
        AppExecutors.getInstance().networkIO().execute(()->{
            JsonUtils.Result result = NetWrapper.getAnchorInfo(anchorIDs);
            LiveAnchorInfoModel liveAnchorInfoModel = GsonUtils.gsonToBean(result.msg,LiveAnchorInfoModel.class);
            AppExecutors.getInstance().mainThread().post(()->{
                // 弹窗已关闭
                if (bottomSheetDialog == null) {
                    return;
                }
                if ("0".equals(result.code) && liveAnchorInfoModel!=null && liveAnchorInfoModel.getList()!=null && liveAnchorInfoModel.getList().size()>0){
                    LiveAnchorInfoModel.AnchorInfoListModel anchorInfo = liveAnchorInfoModel.getList().get(0);
                    editText.setText(StringUtils.isEmpty(anchorInfo.getFansTitle())? "" : anchorInfo.getFansTitle());
                } else {
                    ToastUtils.showShortToast(context,"获取陪伴员信息失败");
                    bottomSheetDialog.dismiss();
                }
            });
        });
    }

    /**
     * Hook for subclasses, called from the dismiss listener after the sheet's references are
     * cleared.
     */
    protected void onDismiss() {
    }

    public void save(String fansTitle){
        // Shows the loading dialog on the calling thread before the request; the posted callback
        // closes it whatever the result.
        LoadingDialog.getInstance().initLoadingDialogAndShow(this.context,"请稍候...");
        AppExecutors.getInstance().networkIO().execute(() ->{
            JsonUtils.Result result = NetWrapper.setFansTitle(this.liveID,this.anchorID,fansTitle);
            AppExecutors.getInstance().mainThread().post(()->{
               LoadingDialog.getInstance().close();
               if ("0".equals(result.code)){
                   // The sheet may have been dismissed while the request ran, which nulls the
                   // field, so it is closed only if still present. On failure it stays open for
                   // another try.
                   Optional.ofNullable(bottomSheetDialog).ifPresent(bottomSheetDialog1 -> bottomSheetDialog1.dismiss());
                   ToastUtils.showShortToast(context,"设置成功");
               } else {
                   ToastUtils.showShortToast(context,"设置失败");
               }

            });
        });

    }
}
