/*
 * Checks the remote's key map through JMDeviceFunc's static calls: key codes resolved per mode,
 * per-key settings given by name, and the action lists offered for each key. The second test
 * changes two key settings, and restore() writes them back after every test, so each test starts
 * from the same map whatever order they run in.
 */
package org.cyridor.hello.util.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote's key map: key codes to actions by mode, settings applied by key name, the pickable actions. */
@RunWith(RobolectricTestRunner.class)
public class JMDeviceFuncTest {

    @After
    public void restore() {
        // Writes back the values that aSettingChangesOneModeOfOneKey overrides, FOLLOW on liveHASH
        // and ROAD_CONDITION on chatA.
        JMDeviceFunc.setButtonByAction("liveHASH", "FOLLOW");
        JMDeviceFunc.setButtonByAction("chatA", "ROAD_CONDITION");
    }

    @Test
    public void keyCodesTurnIntoTheModesActions() {
        // The boolean picks the mode: the same code "00" gives LONG_PLAY with true and RT_PLAY
        // with false.
        assertEquals(JMDeviceFunc.ActionEnum.OVER, JMDeviceFunc.keyCode2ActionEnum("ff", true));
        assertEquals(JMDeviceFunc.ActionEnum.LONG_PLAY, JMDeviceFunc.keyCode2ActionEnum("00", true));
        assertEquals(JMDeviceFunc.ActionEnum.RT_PLAY, JMDeviceFunc.keyCode2ActionEnum("00", false));
        assertEquals(JMDeviceFunc.ActionEnum.INTERRUPT, JMDeviceFunc.keyCode2ActionEnum("06", false));
        // A code with no entry is expected to give null rather than throw.
        assertNull(JMDeviceFunc.keyCode2ActionEnum("99", false));
        assertTrue(JMDeviceFunc.isOKKeyCode("05"));
        assertTrue(JMDeviceFunc.isLikeKeyCode("04"));
        assertFalse(JMDeviceFunc.isLikeKeyCode("12"));
    }

    @Test
    public void aSettingChangesOneModeOfOneKey() {
        // The name is passed in lower case, yet GREET is what the key gives and what getConfig
        // holds, so names are matched without regard to case; only the true mode of code "08"
        // changes, and the false mode keeps FOLLOW_SHORTCUT.
        JMDeviceFunc.setButtonByAction("liveHASH", "greet");
        // An unknown action name is expected to leave the key as it was: code "12" in the false
        // mode still gives ROAD_CONDITION below.
        JMDeviceFunc.setButtonByAction("chatA", "NO_SUCH_ACTION");
        assertEquals(JMDeviceFunc.ActionEnum.GREET, JMDeviceFunc.keyCode2ActionEnum("08", true));
        assertEquals(JMDeviceFunc.ActionEnum.FOLLOW_SHORTCUT, JMDeviceFunc.keyCode2ActionEnum("08", false));
        assertEquals(JMDeviceFunc.ActionEnum.ROAD_CONDITION, JMDeviceFunc.keyCode2ActionEnum("12", false));
        assertEquals("GREET", JMDeviceFunc.getConfig().get("liveHASH"));
    }

    @Test
    public void sideKeysOnlyTakeVoiceActions() {
        // The side key LEFT offers only the two voice actions in the false mode and nothing when
        // the third argument is true; list order is part of what is checked.
        assertEquals(List.of(JMDeviceFunc.ActionEnum.NO_RT_PLAY, JMDeviceFunc.ActionEnum.RT_PLAY),
                JMDeviceFunc.getActionList(false, JMDeviceFunc.ButtonEnum.LEFT, false));
        assertTrue(JMDeviceFunc.getActionList(false, JMDeviceFunc.ButtonEnum.LEFT, true).isEmpty());
        List<JMDeviceFunc.ActionEnum> live = JMDeviceFunc.getActionList(true, JMDeviceFunc.ButtonEnum.A, false);
        assertEquals(List.of(JMDeviceFunc.ActionEnum.FOLLOW, JMDeviceFunc.ActionEnum.GIFT,
                JMDeviceFunc.ActionEnum.EMOJI_SHORTCUT, JMDeviceFunc.ActionEnum.GREET), live);
    }
}
