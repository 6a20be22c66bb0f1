/*
 * Keeps a process-wide singleton cache of the signed-in user's profile and app flags, backed by
 * two SharedPreferences files: profile strings go to MYSELF_PROFILE, while VIP, gift, emoji,
 * first-start, audio, drawer and per-address settings go to PREF_NAME. Setters that take a Context
 * update the field, mirror some values into MtUserInfo and BodyGen, and write to storage at once.
 * The chained setters do the same in memory but queue the write in commitMap until commit(context)
 * stores the batch and empties the map. Most getters return the in-memory field when it is set and
 * otherwise read storage. All writes use apply(), so disk writes are asynchronous.
 */
package com.cyridor.library.yun;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.BodyGen;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.util.DateUtil;

/**
 * <b>功能描述：</b>模拟实现实现持久化键值对功能 <br/>
 */
public final class PersistenceProfile {
    /**
     * checkDouble falls back to this when nothing is stored. markAudio accepts any string, so
     * every stored value other than "double", SINGLE_AUDIO included, makes checkDouble return
     * false.
     */
    private static final String DOUBLE_AUDIO = "double";
    public static final String SINGLE_AUDIO = "single";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile PersistenceProfile instance;

    /**
     * Held only in memory and never persisted, so it is false again after every process start.
     */
    private boolean isChangeByUser = false;

    private static final String KEY_FIRST_START = "is_first_start";

    /**
     * A Boolean rather than a boolean so that null can mean "not loaded yet". getIsVip and
     * setIsVip fill it, and getVipExpired returns "" while it is null.
     */
    private Boolean isVip;//是否VIP

    private static final String IS_VIP = "is_vip";
    private static final String VIP_EXPIRED = "vip_expired";

    private static final int STATUS_UNKNOWN = -1;
    private static final int STATUS_NOT_FIRST = 0;
    /**
     * A tri-state cache: STATUS_UNKNOWN until storage says otherwise. Only STATUS_NOT_FIRST lets
     * isFirstTimeStart skip the storage read.
     */
    private int isFirstTimeStart = STATUS_UNKNOWN;
    /**
     * This file is separate from MYSELF_PROFILE, so clear(context) leaves the VIP, gift, emoji,
     * first-start, audio, drawer and per-address values in it untouched.
     */
    private static final String PREF_NAME = "jm_app_first_start";

    private static final String DRAWER_ITEM_KEY = "draw_item";
    public final static String DRAWER_ITEM_DRIVER = "driver";
    public final static String DRAWER_ITEM_TAXI = "taxi";
    public final static String DRAWER_ITEM_VOLUNTEER = "volunteer";
    private String drawerItem;

    private String bltSettings;

    private PersistenceProfile() {
        // commitMap has no initializer, so it is created here once when the single instance is
        // built. The chained setters put into it without a null check.
        if (commitMap == null) {
            commitMap = new HashMap<>();
        }
    }

    public static PersistenceProfile getInstance() {
        // The unlocked check avoids taking the lock on every call after creation. The second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (null == instance) {
            synchronized (PersistenceProfile.class) {
                if (null == instance) {
                    instance = new PersistenceProfile();
                }
            }
        }
        return instance;
    }

    // 用户名
    private String account;
    private static final String ACCOUNT = "account";

    // 别名
    private String nickName;
    private static final String NICK_NAME = "nickname";

    // 性别
    private String sex;
    private static final String SEX = "sex";

    // 本地头像
    private String localHeadPic;
    private static final String LOCAL_HEAD_PIC = "local_head_pic";

    // 网络头像
    private String headPic;
    private static final String HEAD_PIC = "head_pic";

    // 城市码
    private String cityCode;
    private static final String CITY_CODE = "city_code";

    // 城市
    private String cityText;
    private static final String CITY_TEXT = "city_text";

    // 帐号id
    private String accountID;
    private static final String ACCOUNT_ID = "account_id";

    // 手机号码
    private String mobile;
    private static final String MOBILE = "mobile";

    // token
    private String tokenCode;
    private static final String TOKEN_CODE = "token_code";

    // server token
    private String accessToken;
    private static final String ACCESS_TOKEN = "access_token";

    // 主播-推流地址
    private String rtmp;
    private static final String RTMP = "rtmp";

    // 主播-断流时间
    private String breakOff;
    private static final String BREAK_OFF = "break_off";

    // 主播-断流策略
    private String policy;
    private static final String POLICY = "policy";

    // 虚拟礼物
    private static final String EMOJI = "emoji";
    private String emoji;

    // 虚拟礼物url
    private static final String GIFT_ICON = "gift_url";
    private String giftIcon;

    // 虚拟礼物状态
    private static final String GIFT = "gift";
    private int gift = -1;

    // 主播音频方案
    private static final String KEY_SINGLE_AUDIO = "single_audio";
    private String singleAudio;

    // 数据提交的内存缓存map
    private Map<String, String> commitMap;

    /**
     * Each is a single listener slot, and setting one replaces the previous listener. The listener
     * runs synchronously on the thread that calls setGiftIcon or setEmoji.
     */
    private Consumer<String> giftIconConsumer;
    private Consumer<String> emojiConsumer;

    private static final String MYSELF_PROFILE = "JM_myself_profile";

    /**
     * Filled only by setGlobalSettingResp. Until then, getGlobalSettingResp parses the stored JSON
     * again on every call.
     */
    private GlobalSettingResp globalSettingResp;

    public boolean isChangeByUser() {
        return isChangeByUser;
    }

    public void setChangeByUser(boolean changeByUser) {
        isChangeByUser = changeByUser;
    }


    // 设置账号
    public void setAccount(Context context, String account) {
        this.account = account;
        // The order is field, then MtUserInfo, then disk. persist skips null or "" values, so
        // clearing with an empty value empties the field and MtUserInfo but keeps the old stored
        // value, and getAccount then returns that stored value.
        MtUserInfo.getInstance().setAccount(account);
        persist(context, ACCOUNT, account);
    }

    // 设置昵称
    public void setNickName(Context context, String nickName) {
        this.nickName = nickName;
        // BodyGen is updated along with MtUserInfo, so later request bodies carry the new nickname
        // before the disk write completes.
        BodyGen.setNickName(nickName);
        MtUserInfo.getInstance().setName(nickName);
        persist(context, NICK_NAME, nickName);
    }

    // 设置性别
    public void setSex(Context context, String sex) {
        this.sex = sex;
        MtUserInfo.getInstance().setSex(sex);
        BodyGen.setSex(sex);
        persist(context, SEX, sex);
    }

    // 设置本地头像
    public void setLocalHeadPic(Context context, String icPath) {
        this.localHeadPic = icPath;
        persist(context, LOCAL_HEAD_PIC, icPath);
    }

    // 设置网络头像
    public void setHeadPic(Context context, String icUrl) {
        this.headPic = icUrl;
        MtUserInfo.getInstance().setImageUrl(icUrl);
        BodyGen.setHeadPic(icUrl);
        persist(context, HEAD_PIC, icUrl);
    }

    // 设置城市编号
    public void setCityCode(Context context, String cityCode) {
        this.cityCode = cityCode;
        MtUserInfo.getInstance().setCity(cityCode);
        BodyGen.setCityCode(cityCode);
        persist(context, CITY_CODE, cityCode);
    }

    // 设置城市名字
    public void setCityText(Context context, String cityText) {
        this.cityText = cityText;
        persist(context, CITY_TEXT, cityText);
    }

    // 设置server访问token
    public void setAccessToken(Context context, String token) {
        // Only the field and storage are touched here; neither MtUserInfo nor BodyGen sees the
        // token.
        this.accessToken = token;
        persist(context, ACCESS_TOKEN, token);
    }

    // 设置帐号id
    public void setAccountID(Context context, String accountID) {
        this.accountID = accountID;
        persist(context, ACCOUNT_ID, accountID);
    }

    // 设置手机号
    public void setMobile(Context context, String mobile) {
        this.mobile = mobile;
        persist(context, MOBILE, mobile);
    }

    // 设置token
    public void setTokenCode(Context context, String tokenCode) {
        this.tokenCode = tokenCode;
        persist(context, TOKEN_CODE, tokenCode);
    }

    // 设置主播推流地址
    public void setRtmp(Context context, String rtmp) {
        this.rtmp = rtmp;
        persist(context, RTMP, rtmp);
    }

    // 设置主播断流时间
    public void setBreakOff(Context context, String breakOff) {
        this.breakOff = breakOff;
        persist(context, BREAK_OFF, breakOff);
    }

    // 设置主播断流策略
    public void setPolicy(Context context, String policy) {
        this.policy = policy;
        persist(context, POLICY, policy);
    }

    /**
     * 以下为set数据
     * 注意的是，调用这些set是为了缓存到内存缓存commitMap里面，不能立即设置生效
     */

    public PersistenceProfile setAccount(String account) {
        // The value takes effect in memory and in MtUserInfo right away. Only the disk write waits
        // for commit(context), so if commit is never called the value is lost when the process
        // restarts.
        this.account = account;
        MtUserInfo.getInstance().setAccount(account);
        // A later set of the same key overwrites the queued value, so only the last one is
        // committed. Null or "" can be queued, but persist drops it when writing.
        commitMap.put(ACCOUNT, account);
        // Returns the singleton, which is this same object, so calls can be chained before
        // commit(context).
        return instance;
    }

    public PersistenceProfile setNickName(String nickName) {
        this.nickName = nickName;
        MtUserInfo.getInstance().setName(nickName);
        BodyGen.setNickName(nickName);
        commitMap.put(NICK_NAME, nickName);
        return instance;
    }

    public PersistenceProfile setSex(String sex) {
        this.sex = sex;
        BodyGen.setSex(sex);
        MtUserInfo.getInstance().setSex(sex);
        commitMap.put(SEX, sex);
        return instance;
    }

    public PersistenceProfile setLocalHeadPic(String icPath) {
        this.localHeadPic = icPath;
        commitMap.put(LOCAL_HEAD_PIC, icPath);
        return instance;
    }

    public PersistenceProfile setHeadPic(String icUrl) {
        this.headPic = icUrl;
        MtUserInfo.getInstance().setImageUrl(icUrl);
        BodyGen.setHeadPic(icUrl);
        commitMap.put(HEAD_PIC, icUrl);
        return instance;
    }

    public PersistenceProfile setCityCode(String cityCode) {
        this.cityCode = cityCode;
        BodyGen.setCityCode(cityCode);
        MtUserInfo.getInstance().setCity(cityCode);
        commitMap.put(CITY_CODE, cityCode);
        return instance;
    }

    public PersistenceProfile setCityText(String cityText) {
        this.cityText = cityText;
        commitMap.put(CITY_TEXT, cityText);
        return instance;
    }

    public PersistenceProfile setAccessToken(String token) {
        this.accessToken = token;
        commitMap.put(ACCESS_TOKEN, token);
        return instance;
    }

    public PersistenceProfile setAccountID(String accountID) {
        this.accountID = accountID;
        commitMap.put(ACCOUNT_ID, accountID);
        return instance;
    }

    public PersistenceProfile setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
        commitMap.put(TOKEN_CODE, tokenCode);
        return instance;
    }

    public PersistenceProfile setRtmp(String rtmp) {
        this.rtmp = rtmp;
        commitMap.put(RTMP, rtmp);
        return instance;
    }

    public PersistenceProfile setBreakOff(String breakOff) {
        this.breakOff = breakOff;
        commitMap.put(BREAK_OFF, breakOff);
        return instance;
    }

    public PersistenceProfile setPolicy(String policy) {
        this.policy = policy;
        commitMap.put(POLICY, policy);
        return instance;
    }

    /**
     * 缓存完，最后统一提交数据
     */
    public void commit(Context context) {
        // commitMap.clear() runs even when persist returned early because context was null, so in
        // that case the queued values are discarded without being stored.
        persist(context, commitMap);
        commitMap.clear();
    }

    // 获取持久化数值
    public String getAccount(Context context) {
        // Storage is read on every call while the field is empty, and the result is not copied
        // into the field. retrieve gives null for a null context or a key that was never stored.
        if (!StringUtils.isEmpty(account))
            return account;

        return retrieve(context, ACCOUNT);
    }

    public String getNickName(Context context) {
        if (!StringUtils.isEmpty(nickName))
            return nickName;

        return retrieve(context, NICK_NAME);
    }

    public String getSex(Context context) {
        // Until a setter assigns a value, this reads storage and falls back to "3" when nothing
        // was saved.
        if (!StringUtils.isEmpty(sex))
            return sex;

        // The value read here is not cached into sex either, so each call repeats the lookup.
        String stored = retrieve(context, SEX);
        return StringUtils.isEmpty(stored) ? MtNetUtil.GENDER_UNKNOWN : stored;
    }

    public String getLocalHeadPic(Context context) {
        if (!StringUtils.isEmpty(localHeadPic))
            return localHeadPic;

        return retrieve(context, LOCAL_HEAD_PIC);
    }

    public String getHeadPic(Context context) {
        if (!StringUtils.isEmpty(headPic))
            return headPic;

        return retrieve(context, HEAD_PIC);
    }

    public String getCityCode(Context context) {
        if (!StringUtils.isEmpty(cityCode))
            return cityCode;

        return retrieve(context, CITY_CODE);
    }

    public String getCityText(Context context) {
        if (!StringUtils.isEmpty(cityText))
            return cityText;

        return retrieve(context, CITY_TEXT);
    }

    public String getAccessToken(Context context) {
        if (!StringUtils.isEmpty(accessToken))
            return accessToken;

        return retrieve(context, ACCESS_TOKEN);
    }

    public String getAccountID(Context context) {
        if (!StringUtils.isEmpty(accountID))
            return accountID;

        return retrieve(context, ACCOUNT_ID);
    }

    public String getMobile(Context context) {
        if (!StringUtils.isEmpty(mobile))
            return mobile;

        return retrieve(context, MOBILE);
    }

    public String getTokenCode(Context context) {
        if (!StringUtils.isEmpty(tokenCode))
            return tokenCode;

        return retrieve(context, TOKEN_CODE);
    }

    public String getRtmp(Context context) {
        if (!StringUtils.isEmpty(rtmp))
            return rtmp;

        return retrieve(context, RTMP);
    }

    public String getBreakOff(Context context) {
        if (!StringUtils.isEmpty(breakOff))
            return breakOff;

        return retrieve(context, BREAK_OFF);
    }

    public String getPolicy(Context context) {
        if (!StringUtils.isEmpty(policy))
            return policy;

        return retrieve(context, POLICY);
    }

    public PersistenceProfile setIsVip(boolean isVvip, long vexpired) {
        this.isVip = isVvip;
        // No Context is passed in; the application instance supplies the preferences.
        SharedPreferences sharePre = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePre.edit();
        // Both keys go into one editor, so the flag and the expiry date are applied together.
        // vexpired is in seconds and is stored as the formatted date string from DateUtil.
        editor.putBoolean(IS_VIP, isVvip).putString(VIP_EXPIRED, DateUtil.secondToDateString(vexpired)).apply();
        return instance;
    }

    public boolean getIsVip(Context context) {
        // Storage is read only the first time; after that the cached Boolean is returned. When
        // nothing was stored the value defaults to false.
        if (this.isVip != null) {
            return this.isVip;
        }
        SharedPreferences sharePre = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.isVip = sharePre.getBoolean(IS_VIP, false);
        return this.isVip;
    }

    public String getVipExpired() {
        // This method never loads the flag itself. It returns "" unless getIsVip or setIsVip has
        // already put true into isVip in this process.
        if (this.isVip == null || !this.isVip) {
            return "";
        }

        return MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(VIP_EXPIRED, "");
    }

    /**
     * 礼物状态
     */
    public PersistenceProfile setGift(int n) {
        this.gift = n;
        // -1 is also the "not loaded" marker. After setGift(-1), getGift reads storage on every
        // call and gets -1 back.
        MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(GIFT, n).apply();
        return instance;
    }

    public int getGift(Context context) {
        // Any value other than -1 is served from memory. A missing key yields -1, which is cached
        // as -1, so the next call reads storage again.
        if (this.gift != -1) {
            return this.gift;
        }
        this.gift = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(GIFT, -1);
        return this.gift;
    }

    public void setGiftIconConsumer(Consumer<String> giftIconConsumer) {
        this.giftIconConsumer = giftIconConsumer;
    }

    /**
     * 礼物url
     */
    public PersistenceProfile setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
        // The write is queued before the listener runs. The listener receives the raw argument,
        // even when it is null or "".
        MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(GIFT_ICON, giftIcon).apply();
        if (giftIconConsumer != null) {
            giftIconConsumer.accept(giftIcon);
        }
        return instance;
    }

    public String getGiftIcon() {
        // An empty field counts as not loaded, so an icon stored as "" is read from storage again
        // on each call. The default is "".
        if (!StringUtils.isEmpty(this.giftIcon)) {
            return this.giftIcon;
        }
        this.giftIcon = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(GIFT_ICON, "");

        return this.giftIcon;
    }

    public void setEmojiConsumer(Consumer<String> emojiConsumer) {
        this.emojiConsumer = emojiConsumer;
    }

    /**
     * emoji表情
     */
    public PersistenceProfile setEmoji(String emoji) {
        this.emoji = emoji;
        // Follows the same write-then-notify order as setGiftIcon, using the emoji listener and
        // key.
        MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(EMOJI, emoji).apply();
        if (emojiConsumer != null) {
            emojiConsumer.accept(emoji);
        }
        return instance;
    }

    public String getEmoji() {
        // As with getGiftIcon, "" is never served from memory, and a missing key yields "".
        if (!StringUtils.isEmpty(this.emoji)) {
            return this.emoji;
        }
        this.emoji = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(EMOJI, "");
        return this.emoji;
    }

    public GlobalSettingResp getGlobalSettingResp() {
        if (null != globalSettingResp) return globalSettingResp;

        // The null default means nothing has been stored. The JSON comes from MtApplication's
        // key-value store, not from either preferences file here.
        String gsonString = MtApplication.get("globalSettingResp", null);
        if (gsonString == null) return null;
        try {
            // A parse failure is swallowed and reported as null, the same result as no stored
            // value. The parsed object is returned but not kept in globalSettingResp.
            return GsonUtils.gsonToBean(gsonString, GlobalSettingResp.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setGlobalSettingResp(GlobalSettingResp resp) {
        this.globalSettingResp = resp;
        // The field is set before the JSON is stored, so this process keeps using resp even if the
        // stored copy is later unreadable.
        MtApplication.set("globalSettingResp", GsonUtils.gsonString(resp));
    }

    /**
     * 清理数据
     */
    public void clear(Context context) {
        // With a null context the stored values stay as they are, and only the in-memory fields
        // below are reset.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(MYSELF_PROFILE, Context.MODE_PRIVATE);
            Map<String, ?> all = sp.getAll();
            if (all != null && !all.isEmpty()) {
                SharedPreferences.Editor editor = sp.edit();
                Set<String> keys = sp.getAll().keySet();
                for (String key : keys) {
                    // Every key is overwritten with "" rather than removed. Getters that fall back
                    // to storage then return "" instead of null, and persist will write a new
                    // value over it because a stored "" never matches.
                    editor.putString(key, "");
                }
                editor.apply();
            }
        }

        // Only these fields are reset. sex, commitMap and every value kept in PREF_NAME keep their
        // current in-memory state.
        account = null;
        nickName = null;
        localHeadPic = null;
        headPic = null;
        cityCode = null;
        cityText = null;
        accessToken = null;
        accountID = null;
        mobile = null;
        tokenCode = null;
        rtmp = null;
        breakOff = null;
        policy = null;
    }

    /**
     * 批量持久化数据，注意：空的键或值不会持久化，与已存值相同时跳过
     */
    private void persist(Context context, Map<String, String> commitMap) {
        // An empty map or a missing context returns without opening an editor.
        if (context == null || commitMap == null || commitMap.size() == 0) {
            return;
        }
        SharedPreferences sharePre = context.getSharedPreferences(MYSELF_PROFILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePre.edit();
        Set<Map.Entry<String, String>> entries = commitMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();

            // Empty keys or values are skipped, so a batch cannot blank out a stored value.
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value))
                continue;

            String stored = sharePre.getString(key, null);
            // For example, if "abc" is stored and the value is "abc", nothing is put. If "" is
            // stored, or the key is absent, the value is written.
            if (!StringUtils.isEmpty(stored) && stored.equals(value)) {
                continue;
            }
            editor.putString(key, value);
        }
        // apply() runs even when every entry was skipped, which commits an empty edit.
        editor.apply();
    }

    /**
     * 设置数据，注意：空的键或值不会持久化，与已存值相同时跳过
     */
    private void persist(Context context, String key, String value) {
        // An empty value returns here, so a single-key persist never overwrites what is already
        // stored.
        if (context == null || StringUtils.isEmpty(key) || StringUtils.isEmpty(value))
            return;

        SharedPreferences sharePre = context.getSharedPreferences(MYSELF_PROFILE, Context.MODE_PRIVATE);
        String stored = sharePre.getString(key, null);
        // Skips the edit when the value is unchanged. A stored "" left by clear never counts as
        // unchanged.
        if (!StringUtils.isEmpty(stored) && stored.equals(value)) {
            return;
        }
        SharedPreferences.Editor editor = sharePre.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取数据
     */
    private String retrieve(Context context, String key) {
        if (context == null || StringUtils.isEmpty(key))
            return null;

        SharedPreferences sharePre = context.getSharedPreferences(MYSELF_PROFILE, Context.MODE_PRIVATE);
        // null is the default, which tells a key that was never stored apart from one that clear
        // set to "".
        return sharePre.getString(key, null);
    }

    public boolean isFirstTimeStart() {
        // For example, on a fresh install the stored value is missing and -1 is read, so this
        // returns true and the cache stays -1. After markNotFirst stores 0, the next call reads 0,
        // caches it and returns false, and later calls return here without touching storage.
        if (isFirstTimeStart == STATUS_NOT_FIRST)
            return false;

        SharedPreferences preferences = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        isFirstTimeStart = preferences.getInt(KEY_FIRST_START, STATUS_UNKNOWN);
        return isFirstTimeStart != STATUS_NOT_FIRST;
    }

    public void markNotFirst() {
        // The isFirstTimeStart field is not updated here. The next isFirstTimeStart call still
        // reads storage, which already shows 0 because apply() updates the in-memory preferences
        // at once.
        SharedPreferences.Editor editor = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_FIRST_START, STATUS_NOT_FIRST);
        editor.apply();
    }

    public boolean checkDouble() {
        if (singleAudio == null) {
            // Read once and cached. With no stored flag the default is DOUBLE_AUDIO, so
            // checkDouble returns true.
            singleAudio = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_SINGLE_AUDIO, DOUBLE_AUDIO);
        }
        return DOUBLE_AUDIO.equals(singleAudio);
    }

    public void markAudio(String audioFlag) {
        // The cache is updated along with storage, so checkDouble sees the new flag without
        // reading the file again.
        this.singleAudio = audioFlag;
        SharedPreferences.Editor editor = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SINGLE_AUDIO, audioFlag);
        editor.apply();
    }

    public void saveBltSetting(String address, String settingKV) {
        // Empty input is ignored, so any setting already saved for that address is kept.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(settingKV)) {
            return;
        }
        SharedPreferences.Editor editor = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // The address itself is the preference key, and it lives in the same file as the fixed
        // keys above.
        editor.putString(address, settingKV);
        editor.apply();
    }

    public String getBltSetting(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        // 按地址读取，避免返回其他地址或过期的设置
        bltSettings = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(address, null);
        // Each call reads storage afresh. bltSettings only holds the result of the most recent
        // lookup and is never read elsewhere here.
        return bltSettings;
    }

    public void saveDrawerItem(String drawerItem) {
        // Any string is accepted, not only the DRAWER_ITEM_ constants. Storing null removes the
        // key, so getDrawerItem later falls back to DRAWER_ITEM_DRIVER.
        this.drawerItem = drawerItem;
        SharedPreferences.Editor editor = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(DRAWER_ITEM_KEY, drawerItem);
        editor.apply();
    }

    public String getDrawerItem() {
        if (drawerItem == null) {
            drawerItem = MtApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(DRAWER_ITEM_KEY, null);
        }
        // While nothing is stored the field stays null, so storage is read on each call and
        // DRAWER_ITEM_DRIVER is returned.
        return drawerItem == null ? DRAWER_ITEM_DRIVER : drawerItem;
    }
}
