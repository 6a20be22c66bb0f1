/*
 * Calls MiniModule's entry points as a mini-program would, each with a JSONObject of options and a
 * callback that appends its answer to answers. lastCode reads the code of the latest answer, and
 * started takes the next activity the screen started. module(running) sets mUniSDKInstance to an
 * instance on the screen, or to null to stand for no running mini-program. The tests expect code
 * "0" for a served call and "-1" for a refused one.
 */
package org.cyridor.minimodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The native module a mini-program calls answers it and opens the screens it asks for. */
@RunWith(RobolectricTestRunner.class)
public class MiniModuleTest {
    /** The mini-program's screen, the context the host hands to its modules. */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every answer in call order; after each call only the last one is checked.
     */
    private final List<Object> answers = new ArrayList<>();

    /** The module as the mini-program host sets it up, serving a running mini-program. */
    private MiniModule module(boolean running) {
        return new MiniModule() {
            {
                // The instance initializer of the anonymous subclass sets the field directly; with
                // null the module has no running instance, and the refusal test below shows it
                // then starts nothing.
                mUniSDKInstance = running ? new UniSDKInstance(screen) : null;
            }
        };
    }

    private String lastCode() {
        // Answers are cast to JSONObject, so an answer of any other type fails here with
        // ClassCastException.
        return ((JSONObject) answers.get(answers.size() - 1)).getString("code");
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one and
        // null once none is left.
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void opensTheAskedScreensAndAnswersTheirCodes() {
        JSONObject auth = new JSONObject();
        auth.put("appID", "__UNI__056AFF4");
        auth.put("toAppKey", "mediation");
        auth.put("scope", "userInfo,loc");
        // appID, toAppKey and scope from the options come through as the extras app_id, app_key
        // and scope of the started intent.
        module(true).toAuth(auth, answers::add);
        assertEquals("0", lastCode());
        Intent intent = started();
        assertEquals("org.cyridor.hello.finclip.AuthorizationAty", intent.getComponent().getClassName());
        assertEquals("__UNI__056AFF4", intent.getStringExtra("app_id"));
        assertEquals("mediation", intent.getStringExtra("app_key"));
        assertEquals("userInfo,loc", intent.getStringExtra("scope"));

        JSONObject identity = JSONObject.parseObject(
                "{\"appID\":\"__UNI__390D44E\",\"closeMini\":true,\"types\":[\"idCard\"]}");
        // closeMini and the types array come through as close_mini and a String[] extra named
        // types.
        module(true).registerIdentity(identity, answers::add);
        assertEquals("0", lastCode());
        intent = started();
        assertEquals("org.cyridor.hello.IdentificationActivity", intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("close_mini", false));
        assertArrayEquals(new String[] {"idCard"}, intent.getStringArrayExtra("types"));

        JSONObject phone = new JSONObject();
        phone.put("phoneNum", "4000000000");
        module(true).contactPhoneNum(phone, answers::add);
        assertEquals("0", lastCode());
        // The number is passed as a tel: URI in the intent data.
        assertEquals("tel:4000000000", started().getDataString());
    }

    @Test
    public void leftOutOptionsTakeTheirDefaults() {
        module(true).openCamera(new JSONObject(), answers::add);
        // With the options left out, facing is expected to be 0 and is_group false; the fallbacks
        // -1 and true show that the extras were really set.
        assertEquals(0, started().getIntExtra("facing", -1));
        module(true).contact(new JSONObject(), answers::add);
        assertFalse(started().getBooleanExtra("is_group", true));
    }

    @Test
    public void refusesWhatItCannotServe() {
        JSONObject noScope = new JSONObject();
        noScope.put("appID", "__UNI__056AFF4");
        noScope.put("toAppKey", "mediation");
        module(true).toAuth(noScope, answers::add);
        // Without scope, toAuth answers -1; an empty phone option and a module with no running
        // instance are refused the same way.
        assertEquals("-1", lastCode());

        module(true).contactPhoneNum(new JSONObject(), answers::add);
        assertEquals("-1", lastCode());

        module(false).toDriver(new JSONObject(), answers::add);
        assertEquals("-1", lastCode());
        assertNull(started());
    }
}
