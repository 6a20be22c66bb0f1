/*
 * Hosts the image picker for a mini-program in a transparent, undimmed window with no transition
 * animation. It reads app_id and a JSON ImageSelectorParam from the launch Intent, makes sure
 * camera and storage permissions are granted, then opens the gallery with request code 999. The
 * parsed param is kept in a field because onActivityResult passes it, together with the returned
 * data, to FragmentWebUtils.handle. The handled result goes back to the IUniMP for app_id as a
 * succ event, and a cancelled pick goes back as fail with errorCode -1.
 */
package org.cyridor.hello.finclip;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.cyridor.library.image_selector.ImageSelectorParam;
import com.cyridor.library.image_selector.ImageSelectorUtil;
import com.cyridor.library.log.JMLog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Optional;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.hello.imchat.FragmentWebUtils;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;

public class UniappImageSelectorAty extends BaseCompatActivity {
private static final String IMAGE_PARAM = "image_param";
private ImageSelectorParam imageSelectorParam;
private String appId;
private Disposable disposable;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
getWindow().setDimAmount(0f);
getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
overridePendingTransition(0, 0);
appId = getIntent().getStringExtra("app_id");
// Without app_id there is no mini-program to answer, so the activity closes at once.
if (TextUtils.isEmpty(appId)) {
finish();
return;
}
Optional.ofNullable(getIntent().getStringExtra(IMAGE_PARAM))
.ifPresent(imageParamStr -> {
String[] permission = new String[]{
Manifest.permission.CAMERA,
Manifest.permission.READ_EXTERNAL_STORAGE,
};
// If either permission is missing, the explanation dialog is shown first, and the system request
// runs only from its callback. A denial closes the activity without sending any event.
if ((ContextCompat.checkSelfPermission(this, permission[0]) != PackageManager.PERMISSION_GRANTED ||
ContextCompat.checkSelfPermission(this, permission[1]) != PackageManager.PERMISSION_GRANTED)) {
PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment(() ->
disposable = new RxPermissions(this).request(permission).subscribe(aBoolean -> {
if (aBoolean) {
chooseMedia(imageParamStr);

} else {
finish();
}
}), "camera_avatar_only");
permissionDialogFragment.show(getSupportFragmentManager(), "camerastorage");
return;
}
chooseMedia(imageParamStr);
});
}

@Override
protected void onDestroy() {
super.onDestroy();
// Disposing stops a pending permission result from calling chooseMedia or finish after the
// activity is destroyed.
if (disposable != null) {
disposable.dispose();
}
}

private void chooseMedia(String imageParamStr) {
imageSelectorParam = GsonUtils.gsonToBean(imageParamStr, ImageSelectorParam.class);
JMLog.i("imageSelectorParam:" + imageSelectorParam.toString());
ImageSelectorUtil.openGallery(this, imageSelectorParam, null, 999);
}


@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
super.onActivityResult(requestCode, resultCode, data);
// Any non-OK result closes the activity, but a fail event is sent only for request 999.
if (resultCode != RESULT_OK) {
if (requestCode == 999) {
Log.d(">>>>", "cancel select media");
IUniMP iuniMP = UniappIniter.getIUniMP(appId);
if (iuniMP != null) {
iuniMP.sendUniMPEvent("fail", JSONObject.parseObject("{\"errorCode\": -1}"));
}
}
finish();
return;
}
if (requestCode == 999) {
// finish is deferred until handle delivers its result string, which is parsed as JSON to form the
// succ payload.
FragmentWebUtils.handle(this, imageSelectorParam, data, result -> {
IUniMP iuniMP = UniappIniter.getIUniMP(appId);
if (iuniMP != null) {
iuniMP.sendUniMPEvent("succ", JSONObject.parseObject(result));
}

finish();
});
return;
}
finish();
}
}
