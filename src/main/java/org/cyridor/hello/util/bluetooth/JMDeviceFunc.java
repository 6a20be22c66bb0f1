/*
 * Maps key codes sent by a Bluetooth remote to buttons and to the action each button performs, in
 * a live mode and a chat mode. The current assignment lives in the mutable live and chat fields of
 * each ButtonEnum constant, and it is mirrored in configMap under keys "live" or "chat" plus the
 * button name, with ActionEnum names as values. retrieveConfig fills both for one address, trying
 * the locally saved setting first, then the server, then the built-in defaults. checkBltSetting
 * asks the server first and only loads settings for an official remote. All state is static and
 * shared by every caller.
 */
package org.cyridor.hello.util.bluetooth;

import android.text.TextUtils;

import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.hello.R;

public final class JMDeviceFunc {
    /**
     * Settings for macAddress. Keys are "live" or "chat" plus a button name, for example "liveA",
     * and values are ActionEnum names, for example "LIKE".
     */
    private static final Map<String, String> configMap = new HashMap<>();
    private static final String CHAT = "chat";
    private static final String LIVE = "live";
    public static final int VOICE = 0;
    public static final int SHARE_CONFIG = 1;
    public static final int CHAT_CONFIG = 2;
    public static final int LIVE_CONFIG = 3;
    public static final int FIXED_CONFIG = -1;

    /**
     * Address whose settings configMap holds now. retrieveConfig skips loading again for the same
     * address while the map is non-empty.
     */
    private static String macAddress;
    /** Server answers of checkFK: address -> whether it is an official remote. */
    private static final Map<String, Boolean> checkedMap = new ConcurrentHashMap<>();
    private static volatile String checkedAddress;

    /**
     * Matches key codes case-insensitively and takes the first button in declaration order. "8"
     * matches Y while "08" matches HASH, because codes compare as strings. An unknown or null code
     * gives null.
     */
    public static ActionEnum keyCode2ActionEnum(String keyCode, boolean isLive) {
        return Arrays.stream(ButtonEnum.values())
                .filter(v -> v.keyCode.equalsIgnoreCase(keyCode))
                .findFirst()
                .map(button -> isLive ? button.liveActionEnum : button.chatActionEnum)
                .orElse(null);
    }

    public static ButtonEnum keyCode2ButtonEnum(String keyCode) {
        return Arrays.stream(ButtonEnum.values())
                .filter(v -> v.keyCode.equalsIgnoreCase(keyCode))
                .findFirst()
                .orElse(null);
    }

    /**
     * PLAY gets a fixed label, and every other button gets its enum name. Returns null when no
     * button has the code.
     */
    public static String keyCode2ButtonName(String keyCode) {
        return Arrays.stream(ButtonEnum.values())
                .filter(v -> v.keyCode.equalsIgnoreCase(keyCode))
                .findFirst()
                .map(v -> {
                    if (v == ButtonEnum.PLAY) {
                        return "播放";
                    } else
                        return v.name();
                })
                .orElse(null);
    }

    /**
     * Compares with OK's code "05". A null code gives false.
     */
    public static boolean isOKKeyCode(String keyCode) {
        return ButtonEnum.OK.keyCode.equalsIgnoreCase(keyCode);
    }

    /**
     * Finds the first button whose current chat action is LIKE. With the defaults that is LIKE
     * "04", so only "04" returns true. The comparison is case-sensitive, and the result is false
     * when no button has LIKE.
     */
    public static boolean isLikeKeyCode(String keyCode) {
        return Arrays.stream(ButtonEnum.values())
                .filter(v -> v.chatActionEnum == ActionEnum.LIKE)
                .findFirst()
                .map(v -> v.keyCode.equals(keyCode))
                .orElse(false);
    }

    /**
     * With the defaults, the button whose chat action is INTERRUPT is GIFT, so only "06" returns
     * true.
     */
    public static boolean isDislikeKeyCode(String keyCode) {
        return Arrays.stream(ButtonEnum.values())
                .filter(v -> v.chatActionEnum == ActionEnum.INTERRUPT)
                .findFirst()
                .map(v -> v.keyCode.equals(keyCode))
                .orElse(false);
    }

    /**
     * With the defaults, the button whose chat action is POKE is ASTERISK, so only "07" returns
     * true.
     */
    public static boolean isPokeKeyCode(String keyCode) {
        return Arrays.stream(ButtonEnum.values())
                .filter(v -> v.chatActionEnum == ActionEnum.POKE)
                .findFirst()
                .map(v -> v.keyCode.equals(keyCode))
                .orElse(false);
    }

    /**
     * Reads the button's current action, so the result follows any applied configuration.
     */
    public static ActionEnum giftBtnAction(boolean isLive) {
        return isLive ? ButtonEnum.GIFT.liveActionEnum : ButtonEnum.GIFT.chatActionEnum;
    }

    public static ActionEnum asteriskBtnAction(boolean isLive) {
        return isLive ? ButtonEnum.ASTERISK.liveActionEnum : ButtonEnum.ASTERISK.chatActionEnum;
    }

    public static ActionEnum hashBtnAction(boolean isLive) {
        return isLive ? ButtonEnum.HASH.liveActionEnum : ButtonEnum.HASH.chatActionEnum;
    }

    /**
     * HASH is checked before ASTERISK. With the defaults, neither live action is GREET (they are
     * FOLLOW and EMOJI_SHORTCUT), so the result is -1 until a setting assigns GREET.
     */
    public static int greetRes() {
        if (ButtonEnum.HASH.liveActionEnum == ActionEnum.GREET){
            return R.drawable.peripheral_btn_hash_black;
        }else if (ButtonEnum.ASTERISK.liveActionEnum == ActionEnum.GREET){
            return R.drawable.peripheral_btn_asterisk_black;
        }else {
            return  -1;
        }
    }

    /**
     * Maps each key code, OVER's "FF" included, to the desc of the button's current action.
     * Collectors.toMap throws IllegalStateException on a duplicate key, so key codes must stay
     * distinct.
     */
    public static Map<String, String> keyCodeDescMap(boolean isLive) {
        return Arrays.stream(ButtonEnum.values())
                .collect(Collectors.toMap(v -> v.keyCode, v -> (isLive ? v.liveActionEnum : v.chatActionEnum).desc));
    }

    /**
     * Builds the actions a button may be given. The list keeps actions whose isVideoShare matches,
     * drops FIXED and VOICE types, and drops the other mode's type. LEFT and RIGHT ignore those
     * rules and get only the two voice actions of the mode, so they get an empty list when
     * isVideoShare is true. For example, isLive=true, isVideoShare=false and button A give FOLLOW,
     * GIFT, EMOJI_SHORTCUT and GREET. The button must be non-null, because a switch on null throws
     * NullPointerException.
     */
    public static List<ActionEnum> getActionList(boolean isLive, ButtonEnum button, boolean isVideoShare) {
        return Arrays.stream(ActionEnum.values())
                .filter(v -> isVideoShare == v.isVideoShare)
                .filter(v -> {
                    boolean show = v.configType != FIXED_CONFIG && v.configType != VOICE;
                    show &= v.configType != (isLive ? CHAT_CONFIG : LIVE_CONFIG);
                    switch (button) {
                        case LEFT:
                        case RIGHT:
                            show = isLive ? v == ActionEnum.PLAY || v == ActionEnum.LONG_PLAY
                                    : v == ActionEnum.RT_PLAY || v == ActionEnum.NO_RT_PLAY;
                            break;
                        default:
                            break;
                    }
                    return show;
                }).collect(Collectors.toList());
    }

    public static void retrieveConfig(String address) {
        // address must be non-null. A new address does not clear configMap, so loaded entries are
        // merged over what is already there.
        if (!configMap.isEmpty() && address.equals(macAddress)) {
            return;
        }
        macAddress = address;
        // The saved setting is a JSON object of key to action name.
        String config = PersistenceProfile.getInstance().getBltSetting(address);
        if (!TextUtils.isEmpty(config)) {
            Map<String, String> savedConfig = GsonUtils.gsonToMaps(config);
            if (!savedConfig.isEmpty()) {
                configMap.putAll(savedConfig);
                usingConfiguredSetting();
                return;
            }
        }
        // The call is synchronous and returns its Result directly. A code of "0" means msg carries
        // the JSON settings.
        JsonUtils.Result result = NetWrapper.getFkSetting(address);
        if ("0".equals(result.code)) {
            Map<String, String> fetchedConfig = GsonUtils.gsonToMaps(result.msg);
            if (!fetchedConfig.isEmpty()) {
                configMap.putAll(fetchedConfig);
                usingConfiguredSetting();
                return;
            }
        }
        // getConfig only seeds defaults when configMap is empty, so entries from an earlier
        // address stay in place.
        getConfig();
    }

    /**
     * Asks the server whether the remote at this address is an official one (blocking, off the
     * main thread) and remembers the answer; an official remote's key settings are then loaded.
     */
    static void checkBltSetting(String address) {
        // A code of "0" from checkFk counts as an official remote.
        boolean checked = "0".equals(NetWrapper.checkFk(address).code);
        checkedMap.put(address, checked);
        // The answer is stored in checkedMap before checkedAddress is published, so a reader of
        // checkedAddress finds the answer already present.
        checkedAddress = address;
        if (checked) {
            retrieveConfig(address);
        }
    }

    /** The address checkBltSetting asked about last. */
    static String checkedAddress() {
        return checkedAddress;
    }

    /** Whether the server called this address an official remote; false when not asked yet. */
    static boolean isChecked(String address) {
        return address != null && Boolean.TRUE.equals(checkedMap.get(address));
    }

    /**
     * Pushes each entry with a non-empty key and value into the ButtonEnum fields. An exception
     * ends the pass, and entries applied before it stay applied.
     */
    private static void usingConfiguredSetting() {
        if (configMap.isEmpty()) return;
        try {
            configMap.forEach((k, v) -> {
                if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                    setButtonByAction(k, v);
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Seeds the defaults from the current button fields, skipping OVER, which gives 15 buttons × 2
     * modes = 30 entries, for example "liveA" to "LIKE". It returns a copy, so changes by the
     * caller do not reach configMap.
     */
    public static Map<String, String> getConfig() {
        if (configMap.isEmpty()) {
            Arrays.stream(ButtonEnum.values())
                    .filter(v -> v != ButtonEnum.OVER)
                    .forEach(v -> {
                        configMap.put(LIVE + v.name(), v.liveActionEnum.name());
                        configMap.put(CHAT + v.name(), v.chatActionEnum.name());
                    });
        }
        return new HashMap<>(configMap);
    }

    static void setButtonByAction(String settingKey, String settingValue) {
        // The mode is "live" if that text appears anywhere in the key, and chat otherwise.
        boolean isLive = settingKey.contains(LIVE);
        // keys are "live"/"chat" followed by the button name
        String buttonName = settingKey.substring(Math.min(4, settingKey.length()));
        final ActionEnum action;
        final ButtonEnum button;
        try {
            action = ActionEnum.valueOf(settingValue.toUpperCase());
            button = ButtonEnum.valueOf(buttonName.toUpperCase());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            BluetoothLog.e("can't found button: " + settingKey + " - " + settingValue);
            return;
        }
        if (isLive ) {
            button.setLiveAction(action);
        } else {
            button.setChatAction(action);
        }
    }

    /**
     * configType decides where getActionList offers an action. FIXED is never offered, VOICE only
     * for LEFT and RIGHT, SHARE in both modes, CHAT only in chat and LIVE only in live. desc is
     * the label keyCodeDescMap returns.
     */
    public enum ActionEnum {
        OVER(FIXED_CONFIG, "placeholder", false),
        OK(FIXED_CONFIG, "确认键", false),
        LIKE(FIXED_CONFIG, "点赞", false),
        INTERRUPT(FIXED_CONFIG, "打断", false),
        ROAD_AND_TOWNSMAN(FIXED_CONFIG, "高速/老乡", false),
        DRIVING_COMPANION(FIXED_CONFIG, "安驾陪伴", false),
        NEARBY_AND_CUSTOM(FIXED_CONFIG, "附近/群聊", false),

        PLAY(VOICE, "短语音", false),
        LONG_PLAY(VOICE, "长语音", false),
        NO_RT_PLAY(VOICE, "非实时语音", false),
        RT_PLAY(VOICE, "实时语音", false),
        ROAD_CONDITION(SHARE_CONFIG, "路况分享", true),
        ROAD_NEWS(SHARE_CONFIG, "路上见闻", true),
        REPORT_INFRINGE(SHARE_CONFIG, "举报违章", true),
        ROAD_DAMAGE(SHARE_CONFIG, "路面损坏", true),
        ROAD_REPAIR(SHARE_CONFIG, "施工修路", true),

        FOLLOW_SHORTCUT(CHAT_CONFIG, "快速关注", false),
        PREVIOUS_CHANNEL(CHAT_CONFIG, "上一个频道", false),
        POKE(CHAT_CONFIG, "戳一下", false),
        USER_LOC(CHAT_CONFIG, "查看说话人位置", false),

        FOLLOW(LIVE_CONFIG, "关注", false),
        GIFT(LIVE_CONFIG, "礼物", false),
        EMOJI_SHORTCUT(LIVE_CONFIG, "快捷表情", false),
        GREET(LIVE_CONFIG, "欢迎", false);

        public final String desc;
        public final int configType;
        public final boolean isVideoShare;

        ActionEnum(int configType, String desc, boolean isVideoShare) {
            this.desc = desc;
            this.configType = configType;
            this.isVideoShare = isVideoShare;
        }
    }

    /**
     * keyCode is the code the remote sends. Declaration order matters, because the lookups take
     * the first match. The live and chat action fields are global mutable state. The constructor's
     * normalAction becomes the chat action.
     */
    enum ButtonEnum {
        PLAY(String.valueOf(10), ActionEnum.PLAY, ActionEnum.PLAY, false),
        A(String.valueOf(12), ActionEnum.LIKE, ActionEnum.ROAD_CONDITION, true),
        B(String.valueOf(9), ActionEnum.ROAD_CONDITION, ActionEnum.ROAD_CONDITION, true),
        X(String.valueOf(11), ActionEnum.REPORT_INFRINGE, ActionEnum.REPORT_INFRINGE, true),
        Y(String.valueOf(8), ActionEnum.FOLLOW, ActionEnum.FOLLOW_SHORTCUT, true),
        RIGHT("00", ActionEnum.LONG_PLAY, ActionEnum.RT_PLAY, false),
        ROAD_AND_TOWNSMAN("01", ActionEnum.ROAD_AND_TOWNSMAN, ActionEnum.ROAD_AND_TOWNSMAN, false),
        DRIVING_COMPANION("02", ActionEnum.DRIVING_COMPANION, ActionEnum.DRIVING_COMPANION, false),
        NEARBY_AND_CUSTOM("03", ActionEnum.NEARBY_AND_CUSTOM, ActionEnum.NEARBY_AND_CUSTOM, false),
        LIKE("04", ActionEnum.LIKE, ActionEnum.LIKE, false),
        OK("05", ActionEnum.OK, ActionEnum.OK, false),
        GIFT("06", ActionEnum.GIFT, ActionEnum.INTERRUPT, false),
        ASTERISK("07", ActionEnum.EMOJI_SHORTCUT, ActionEnum.POKE, true),
        HASH("08", ActionEnum.FOLLOW, ActionEnum.FOLLOW_SHORTCUT, true),
        LEFT("09", ActionEnum.PLAY, ActionEnum.NO_RT_PLAY, false),
        OVER("FF", ActionEnum.OVER, ActionEnum.OVER, false);

        public final String keyCode;
        public final boolean userConfigurable;
        public ActionEnum liveActionEnum;
        public ActionEnum chatActionEnum;

        ButtonEnum(String keyCode, ActionEnum liveAction, ActionEnum normalAction, boolean userConfigurable) {
            this.keyCode = keyCode;
            this.liveActionEnum = liveAction;
            this.chatActionEnum = normalAction;
            this.userConfigurable = userConfigurable;
        }

        /**
         * Compares by action name and writes configMap only on a change, so an unchanged value
         * adds no key. Returns whether the action changed.
         */
        boolean setChatAction(ActionEnum action) {
            if (!chatActionEnum.name().equals(action.name())) {
                chatActionEnum = action;
                configMap.put(CHAT + name(), action.name());
                return true;
            }
            return false;
        }

        /**
         * Same as setChatAction, for the live action under a "live" key.
         */
        boolean setLiveAction(ActionEnum action) {
            if (!liveActionEnum.name().equals(action.name())) {
                liveActionEnum = action;
                configMap.put(LIVE + name(), action.name());
                return true;
            }
            return false;
        }
    }
}
