/*
 * A cancel-proof dialog that explains why a list of permissions is needed, then calls a listener
 * when the user confirms. A static map, filled once when the class loads, holds a styled
 * description for each permission key defined in PermissionDialogFragment. The constructor appends
 * the descriptions for the given keys, in the given order, into one SpannableStringBuilder.
 * initData() shows that text in a scrollable TextView. The confirm button runs the listener and
 * then dismisses the dialog.
 */
package org.cyridor.hello.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.dialog.BaseDialog;

public class PermissionDialog extends BaseDialog {


    /**
     * Called when the confirm button is pressed.
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * Shared by every instance; each dialog appends these prebuilt strings instead of styling them
     * again.
     */
    private static final Map<String, SpannableString> MAP = new HashMap<>(4);

    static {
        // Each description ends with "\n", so consecutive entries appended in the constructor
        // start on separate lines.
        SpannableString descStorage = new SpannableString("\u5b58\u50a8:\n\u5b58\u50a8\u767b\u9646\u72b6\u6001\u3001\u4e2a\u4eba\u4fe1\u606f\u3001\u4fdd\u5b58\u804a\u5929\u8bb0\u5f55\u3001\u9009\u62e9\u76f8\u518c\u56fe\u50cf\n");
        SpannableString descGps = new SpannableString("\u4f4d\u7f6e\u6743\u9650:\n\u7528\u4e8e\u7cbe\u786e\u5b9a\u4f4d\uff0c\u5bfb\u6c42\u5e2e\u52a9\uff0c\u5f00\u8f66\u7ec4\u961f\uff0c\u5339\u914d\u597d\u53cb\u7b49\u529f\u80fd\u548c\u670d\u52a1\uff0c\u8d27\u8fd0\u5907\u8bc1\u8f68\u8ff9\u3001\u83b7\u53d6\u5468\u56f4\u8def\u51b5\uff0c\u6bcf2\u79d2\u6536\u96c6\u4e00\u6b21\u4f4d\u7f6e\u4fe1\u606f\uff0c\u7528\u4e8e\u5730\u56fe\u529f\u80fd\u6b63\u5e38\u8fd0\u884c\u4f7f\u7528\n");
        SpannableString descMic = new SpannableString("\u9ea6\u514b\u98ce:\n\u7528\u4e8e\u5f55\u5236\u548c\u53d1\u9001\u8bed\u97f3\u4fe1\u606f\n");
        SpannableString descCamera = new SpannableString("\u6444\u50cf\u5934:\n\u7528\u4e8e\u793e\u533a\u53d1\u5e16\u3001\u62cd\u6444\u5934\u50cf\u3001\u62cd\u6444\u8bc1\u4ef6\u4fe1\u606f\u3001\u62cd\u6444\u8def\u51b5\u7b49\n");
        SpannableString descAlbum = new SpannableString("\u6444\u50cf\u5934\u548c\u76f8\u518c:\n\u7528\u4e8e\u4fee\u6539\u5934\u50cf\uff0c\u53d1\u5e16\u4e0a\u4f20\u56fe\u7247\u7b49\n");
        SpannableString descBlueTooth = new SpannableString("\u84dd\u7259:\n\u7528\u6237\u8fde\u63a5\u5916\u90e8\u84dd\u7259\u8bbe\u5907\u7b49\n");
        SpannableString descLocation = new SpannableString("\u5b9a\u4f4d\u6743\u9650:\n\u7528\u4e8e\u626b\u63cf\u84dd\u7259\u8bbe\u5907\n");
        SpannableString descAudioRecord = new SpannableString("\u58f0\u97f3\u6743\u9650:\n\u7528\u4e8e\u58f0\u6d6a\u6548\u679c\n");
        SpannableString readPhoneState = new SpannableString("\u8bfb\u53d6\u8bbe\u5907\u72b6\u6001:\n\u7528\u4e8e\u914d\u5408\u4f4d\u7f6e\u6743\u9650\uff0c\u4f7f\u5b9a\u4f4d\u66f4\u7cbe\u786e\n");
        // Every description gets the same three spans, 0.75× text size, a 50 px indent on the
        // first and following lines, and gray colour, over the range from a per-string start
        // offset up to but excluding the final newline. For example, a 20-character string with
        // offset 3 styles characters 3 to 18.
        descStorage.setSpan(new RelativeSizeSpan(0.75f), 3, descStorage.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descStorage.setSpan(new LeadingMarginSpan.Standard(50, 50), 3, descStorage.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descStorage.setSpan(new ForegroundColorSpan(Color.GRAY), 3, descStorage.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each string has its own start offset; the characters before it keep the default style.
        descGps.setSpan(new RelativeSizeSpan(0.75f), 5, descGps.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descGps.setSpan(new LeadingMarginSpan.Standard(50, 50), 5, descGps.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descGps.setSpan(new ForegroundColorSpan(Color.GRAY), 5, descGps.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descMic.setSpan(new RelativeSizeSpan(0.75f), 4, descMic.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descMic.setSpan(new LeadingMarginSpan.Standard(50, 50), 4, descMic.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descMic.setSpan(new ForegroundColorSpan(Color.GRAY), 4, descMic.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descCamera.setSpan(new RelativeSizeSpan(0.75f), 4, descCamera.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descCamera.setSpan(new LeadingMarginSpan.Standard(50, 50), 4, descCamera.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descCamera.setSpan(new ForegroundColorSpan(Color.GRAY), 4, descCamera.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descAlbum.setSpan(new RelativeSizeSpan(0.75f), 7, descAlbum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descAlbum.setSpan(new LeadingMarginSpan.Standard(50, 50), 7, descAlbum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descAlbum.setSpan(new ForegroundColorSpan(Color.GRAY), 7, descAlbum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descBlueTooth.setSpan(new RelativeSizeSpan(0.75f), 3, descBlueTooth.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descBlueTooth.setSpan(new LeadingMarginSpan.Standard(50, 50), 3, descBlueTooth.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descBlueTooth.setSpan(new ForegroundColorSpan(Color.GRAY), 3, descBlueTooth.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descLocation.setSpan(new RelativeSizeSpan(0.75f), 5, descLocation.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descLocation.setSpan(new LeadingMarginSpan.Standard(50, 50), 5, descLocation.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descLocation.setSpan(new ForegroundColorSpan(Color.GRAY), 5, descLocation.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descAudioRecord.setSpan(new RelativeSizeSpan(0.75f), 5, descAudioRecord.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descAudioRecord.setSpan(new LeadingMarginSpan.Standard(50, 50), 5, descAudioRecord.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descAudioRecord.setSpan(new ForegroundColorSpan(Color.GRAY), 5, descAudioRecord.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        readPhoneState.setSpan(new RelativeSizeSpan(0.75f), 7, readPhoneState.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        readPhoneState.setSpan(new LeadingMarginSpan.Standard(50, 50), 7, readPhoneState.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        readPhoneState.setSpan(new ForegroundColorSpan(Color.GRAY), 7, readPhoneState.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Keys are the PermissionDialogFragment constants. ALBUM and CAMERA_AVATAR_ONLY hold the
        // same string, so either one selects the same entry.
        MAP.put(PermissionDialogFragment.STORAGE, descStorage);
        MAP.put(PermissionDialogFragment.GPS, descGps);
        MAP.put(PermissionDialogFragment.MIC, descMic);
        MAP.put(PermissionDialogFragment.CAMERA, descCamera);
        MAP.put(PermissionDialogFragment.ALBUM, descAlbum);
        MAP.put(PermissionDialogFragment.BLUETOOTH, descBlueTooth);
        MAP.put(PermissionDialogFragment.LOCATION, descLocation);
        MAP.put(PermissionDialogFragment.AUDIO_RECORD, descAudioRecord);
        MAP.put(PermissionDialogFragment.READ_PHONE, readPhoneState);
    }

    private TextView tvDesc;
    private OnClickListener onClickListener;
    private SpannableStringBuilder strDesc;
    private TextView btConfirm;

    /**
     * listener may be null, in which case the confirm button does nothing. strings lists the
     * permission keys whose descriptions are shown.
     */
    public PermissionDialog(Context context, OnClickListener listener, String[] strings) {
        super(context);
        this.onClickListener = listener;
        strDesc = new SpannableStringBuilder("");
        // A null or empty key array leaves the description text empty.
        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                strDesc.append(MAP.get(strings[i]));
            }
        }

        // The transparent window background lets the layout draw its own shape, and
        // setCancelable(false) keeps the back key and outside taps from closing the dialog.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCancelable(false);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        this.dismiss();
    }

    @Override
    protected void initView() {
        tvDesc = findViewById(R.id.perm_policy_desc);
        btConfirm = findViewById(R.id.perm_policy_confirm);

        if (tvDesc != null) {
            // The scrolling movement method lets a long list of descriptions scroll inside the
            // TextView.
            tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    @Override
    protected void initData() {
        // Shows the text built in the constructor, which is complete before the views exist.
        tvDesc.setText(strDesc);
    }

    @Override
    protected void initEvent() {
        btConfirm.setOnClickListener(v -> {
            // The dialog is dismissed only when a listener exists, so with a null listener the
            // button leaves it open.
            if (onClickListener != null) {
                onClickListener.onClick();
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.policy_activity_dia_new;
    }

}
