/*
 * Exercises IdentificationActivity against the StandIn server. The first test signs in and writes
 * two small photo files whose recognition answers MemberRoutes is given in advance. It opens a
 * mini-program and has MiniModule.registerIdentity start the screen. It then feeds both photos
 * through onActivityResult and submits. After checking the detail fragment it confirms it, and
 * expects the mini-program's registerSuccess event and the server's stored card. A changed name
 * sent straight to confirmIdentityDocument comes back with status 3. The other tests cover an
 * unknown document type and the dialogs after re-creation.
 */
package org.cyridor.hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.cyridor.library.yun.net.oss.Saver;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.MemberRoutes;
import org.cyridor.minimodule.MiniModule;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Both sides of an ID card are uploaded and recognised, the user confirms the recognised
 * fields, and the mini-program that asked is told the card is registered; fields that differ from
 * the recognised ones are not confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationActivityTest {
    private static final String APP_ID = "__UNI__390D44E";
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void anIdCardIsConfirmedFromItsRecognisedFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        Saver.getInstance().init(app);
        Accounts.Account me = SignedIn.as("13800000058");
        File front = photo(app, "front.jpg", 1);
        File back = photo(app, "back.jpg", 2);
        // Each recognition answer is registered for these exact bytes, which is why the two files
        // differ in their mark byte. The front yields name, sex and number; the back yields the
        // issuing office and the validity dates.
        MemberRoutes.photoShows(Files.readAllBytes(front.toPath()), "idCard",
                Map.of("name", "张三", "sex", "男", "idCardNumber", "110101199001011234"));
        MemberRoutes.photoShows(Files.readAllBytes(back.toPath()), "idCard",
                Map.of("idCardIssuingOrg", "北京市公安局", "idCardTimeFrom", "2015.01.01", "idCardTimeTo", "2035.01.01"));
        UniappIniter.initUniapp(app);
        DCUniMPSDK.UniMP mini = (DCUniMPSDK.UniMP) DCUniMPSDK.getInstance().openUniMP(app, APP_ID, new UniMPOpenConfiguration());
        // The opened mini-program is put in unimpMap under APP_ID, so the result event lands on
        // this same object and can be read from mini.events.
        UniappIniter.unimpMap.put(APP_ID, mini);

        // the mini-program asks through the app's module
        Activity miniProgram = Robolectric.buildActivity(Activity.class).setup().get();
        // An anonymous subclass sets mUniSDKInstance in its initializer. The module then starts
        // the screen from miniProgram, and the intent can be taken from that activity.
        new MiniModule() {
            {
                mUniSDKInstance = new UniSDKInstance(miniProgram);
            }
        }.registerIdentity(JSONObject.parseObject("{\"appID\":\"" + APP_ID + "\",\"types\":[\"idCard\"]}"), null);
        Intent ask = Shadows.shadowOf(miniProgram).getNextStartedActivity();
        IdentificationActivity screen = Robolectric.buildActivity(IdentificationActivity.class, ask).setup().get();
        TextView frontTip = screen.findViewById(R.id.activity_identification_curr_card_tip_front);
        // Waiting for the front tip shows that setup has finished and that the screen expects the
        // front photo first.
        SignedIn.await(() -> "请拍摄身份证正面".equals(frontTip.getText().toString()));
        // The test delivers the front photo with request code 0x1001 and the back with 0x1010.
        // picked wraps each file as the picker's result intent.
        screen.onActivityResult(0x1001, Activity.RESULT_OK, picked(front));
        screen.onActivityResult(0x1010, Activity.RESULT_OK, picked(back));
        screen.findViewById(R.id.activity_identification_submit).performClick();

        // The detail fragment appears only after recognition answers, so the wait needs both the
        // fragment and its view.
        SignedIn.await(() -> screen.getSupportFragmentManager().findFragmentByTag("iden_fragment") != null
                && screen.getSupportFragmentManager().findFragmentByTag("iden_fragment").getView() != null);
        android.view.View detail = screen.getSupportFragmentManager().findFragmentByTag("iden_fragment").getView();
        assertEquals("张三", ((TextView) detail.findViewById(R.id.id_card_name_value)).getText().toString());
        // The validity dates are joined with a hyphen, from-date first.
        assertEquals("2015.01.01-2035.01.01", ((TextView) detail.findViewById(R.id.id_card_time_duration_value)).getText().toString());
        detail.findViewById(R.id.activity_identification_submit).performClick();

        // The notification and server checks run only once the screen is finishing.
        SignedIn.await(screen::isFinishing);
        assertEquals("1", ((JSONObject) mini.events.get("registerSuccess")).getString("idCard"));
        assertEquals("张三", MemberRoutes.registered.get(me.accountID).get("idCard").get("name"));

        IdentityConfirm altered = new IdentityConfirm();
        altered.accountID = me.accountID;
        altered.idCard = new IdentityDocument.IdCard.Data();
        altered.idCard.name = "李四";
        // A name that differs from the recognised one is sent directly, without the activity. The
        // answer's msg holds JSON whose idCard status is expected to be 3.
        String status = JSONObject.parseObject(NetWrapper.confirmIdentityDocument(altered).msg)
                .getJSONObject("idCard").getString("status");
        assertEquals("3", status);
    }

    /** A mini-program that asks only for a document type the app does not know gets no capture screen. */
    @Test
    public void onlyUnknownTypesCloseTheScreen() {
        Activity miniProgram = Robolectric.buildActivity(Activity.class).setup().get();
        new MiniModule() {
            {
                mUniSDKInstance = new UniSDKInstance(miniProgram);
            }
        }.registerIdentity(JSONObject.parseObject("{\"appID\":\"" + APP_ID + "\",\"types\":[\"passport\"]}"), null);
        Intent ask = Shadows.shadowOf(miniProgram).getNextStartedActivity();
        // Only passport was asked for, so the screen is already finishing when setup returns.
        assertTrue(Robolectric.buildActivity(IdentificationActivity.class, ask).setup().get().isFinishing());
    }

    /** The recognition's message and the recognised documents shown while the screen is re-created close, as what they showed is gone, and the app goes on. */
    @Test
    public void theScreensDialogsCloseWhenItIsRecreated() {
        // A plain AppCompatActivity hosts the dialog and the fragment, so only their own behaviour
        // on re-creation is tested.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new IdentificationDialog("识别失败").show(screen.get().getSupportFragmentManager(), "identification");
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new IdentificationDetailFragment(new IdentityDocument(), (ok, result) -> null), "iden_fragment").commit();
        // Idling commits the show and the add before re-creation; the second idle lets the
        // restored fragments run their own handling.
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (String tag : new String[] {"identification", "iden_fragment"}) {
            assertNull(tag, screen.get().getSupportFragmentManager().findFragmentByTag(tag));
        }
        screen.pause().stop().destroy();
    }

    /**
     * The mark byte makes the two files' contents differ, so each file gets its own recognition
     * answer.
     */
    private static File photo(Application app, String name, int mark) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) mark, 0x11, 0x22});
        return f;
    }

    /**
     * Builds the picker's result intent for one file, with path and real path both set to that
     * file.
     */
    private static Intent picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        Intent data = PictureSelector.putIntentResult(list);
        assertNotNull(data);
        return data;
    }
}
