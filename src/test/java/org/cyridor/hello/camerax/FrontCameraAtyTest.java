/*
 * Registers a recording IUniMP under the ID "__UNI__CAM" in UniappIniter's map. An anonymous
 * MiniModule, given a UniSDKInstance on a plain activity, is asked to open the camera for that ID
 * with facing 1, and the intent it starts is taken from that activity's shadow. FrontCameraAty is
 * then built from the intent with camera and storage permission granted. Pressing back finishes it
 * and sends capturePicFail with a cancel message to the registered program.
 */
package org.cyridor.hello.camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.uniapp.UniSDKInstance;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.minimodule.MiniModule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A mini-program opens the front-camera page through the app's module (MiniModule.openCamera);
 * with the camera allowed its preview starts (CameraX finds its configuration in the manifest);
 * leaving it without a picture tells that mini-program capturePicFail.
 */
@RunWith(RobolectricTestRunner.class)
public class FrontCameraAtyTest {

    @Test
    public void leavingWithoutAPictureTellsTheMiniProgram() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        Map<String, Object> events = new LinkedHashMap<>();
        // The key must match the appID in the request below so that the page's result reaches this
        // recorder.
        UniappIniter.unimpMap.put("__UNI__CAM", new IUniMP() {
            @Override
            public boolean sendUniMPEvent(String event, Object data) {
                events.put(event, data);
                return true;
            }

            @Override
            public void closeUniMP() {
            }

            @Override
            public boolean isRuning() {
                return true;
            }

            @Override
            public void showUniMP() {
            }
        });
        Activity miniProgram = Robolectric.buildActivity(Activity.class).setup().get();
        new MiniModule() {
            {
                mUniSDKInstance = new UniSDKInstance(miniProgram);
            }
        }.openCamera(JSONObject.parseObject("{\"appID\":\"__UNI__CAM\",\"facing\":1}"), null);
        Intent intent = Shadows.shadowOf(miniProgram).getNextStartedActivity();

        // Permission is granted before the page is built, so its setup runs with camera and
        // storage allowed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        FrontCameraAty camera = Robolectric.buildActivity(FrontCameraAty.class, intent).setup().get();
        assertFalse(camera.isFinishing());
        camera.onBackPressed();

        assertTrue(camera.isFinishing());
        // The recorded event data is compared through its JSON string form.
        assertEquals("{\"message\":\"取消了拍照\"}", String.valueOf(events.get("capturePicFail")));
    }
}
