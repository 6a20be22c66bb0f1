/*
 * Caches user profiles fetched from the server by account ID, and serves each entry for one hour
 * before fetching it again. Callers either look users up synchronously on their own thread or
 * queue requests that one worker task drains on the network executor. The isRunning flag ensures
 * that only one worker is started at a time. Single-ID requests and list requests share the cache
 * map and the fetch routine getUserInfo, and every successful fetch refreshes the cache.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.http.response.GetUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.view.customview.city.Code2Str;

public final class UserContainer {

    /**
     * 60 * 60 * 1000 ms is 3,600,000 ms, so an entry fetched at time t is served from the map
     * until t + 3,600,000 and fetched again after that.
     */
    private final static long EXPIRE_TIME = 60 * 60 * 1000; // 1小时缓存过期

    /**
     * Shared by every lookup path; an expired entry is overwritten by the next successful fetch
     * rather than removed.
     */
    private final ConcurrentHashMap<String, OnlineUser> userMap = new ConcurrentHashMap<>();

    private UserContainer() {
    }

    private volatile static UserContainer instance;

    /**
     * Uses double-checked locking; the volatile field makes the constructed instance visible to
     * threads that skip the lock.
     */
    public static UserContainer getInstance() {
        if (instance == null) {
            synchronized (UserContainer.class) {
                if (instance == null) {
                    instance = new UserContainer();
                }
            }
        }
        return instance;
    }

    // 获取用户信息
    private OnlineUser getUserInfo(String accountID) {
        // Runs the network call on the calling thread and returns null when the code is not "0" or
        // the body does not parse. On success it stamps the expiry and stores the user,
        // overwriting any stale entry for that ID.
        JsonUtils.Result result = NetWrapper.getUserInfo(accountID);
        if (!"0".equals(result.code)) {
            JMLog.i("err: get user info");
            return null;
        }

        GetUserInfo info = GsonUtils.gsonToBean(result.msg, GetUserInfo.class);
        if (info != null) {
            OnlineUser user = new OnlineUser();
            user.accountID = info.accountID;
            user.nickName = info.nickName;
            user.headPic = info.headPic;
            user.cityCode = info.cityCode;
            // Turns the city code into a display name joined with "-".
            user.cityStr = Code2Str.code2Name(MtApplication.getInstance(), info.cityCode, "-");
            user.sex = info.sex;
            user.vip = info.isVIP;
            user.sign = info.sign;
            user.medals = info.medals;
            user.vipInfo = info.vipInfo;
            user.isVeteran = info.isVeteran;
            user.expireTime = System.currentTimeMillis() + EXPIRE_TIME;
            userMap.put(accountID, user);
            return user;
        }
        return null;
    }

    // 异步请求结果
    private final ConcurrentHashMap<String, Consumer<OnlineUser>> callbacks = new ConcurrentHashMap<>();

    private final LinkedBlockingQueue<String> requestQueue = new LinkedBlockingQueue<>();

    private final LinkedBlockingQueue<List<String>> requestListQueue = new LinkedBlockingQueue<>();

    private final ConcurrentHashMap<List<String>, Consumer<List<OnlineUser>>> listCallbacks = new ConcurrentHashMap<>();

    /**
     * True while a worker is scheduled or running; a producer starts a worker only when it flips
     * this from false to true.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Serves single IDs before lists: each pass takes the next account ID, and takes the next list
     * only when the ID queue is empty.
     */
    private final Runnable requestRunnable = () -> {
        String accountID;
        List<String> accountList;
        while (true) {
            accountID = requestQueue.poll();
            accountList = null;
            if (accountID == null) {
                accountList = requestListQueue.poll();
                if (accountList == null) {
                    // Clearing the flag and then rechecking both queues covers a producer that
                    // offered an item after the polls but saw the flag still true. If items remain
                    // and this worker reclaims the flag, it keeps going; if another producer
                    // already claimed the flag, that new worker takes over and this one exits.
                    isRunning.set(false);
                    if ((requestQueue.isEmpty() && requestListQueue.isEmpty())
                            || !isRunning.compareAndSet(false, true)) {
                        break;
                    }
                    continue;
                }
            }
            if (accountID != null) {
                OnlineUser user = userMap.get(accountID);
                // The callback is removed before the fetch, so a failed fetch drops it without
                // calling it; callbacks run on this worker thread.
                Consumer<OnlineUser> callback = callbacks.remove(accountID);
                if (user == null || user.expireTime < System.currentTimeMillis()) {
                    user = getUserInfo(accountID);
                }
                if (user != null && callback != null) {
                    callback.accept(user);
                }
            }

            if (accountList != null) {
                List<OnlineUser> userList = new ArrayList<>();
                // The callback is found by list equality, so the list must keep the same contents
                // until the worker reaches it. It receives only the users that resolved, in
                // request order, and is not called if none did.
                Consumer<List<OnlineUser>> callback = listCallbacks.remove(accountList);
                accountList.forEach(accountID1 -> {
                    OnlineUser user = userMap.get(accountID1);
                    if (user == null || user.expireTime < System.currentTimeMillis()) {
                        user = getUserInfo(accountID1);
                    }
                    if (user != null) {
                        userList.add(user);
                    }
                });
                if (!userList.isEmpty() && callback != null) {
                    callback.accept(userList);
                }
            }
        }
    };

    /**
     * Returns at once; the callback fires on the network executor only if a user is found.
     */
    public void getUser(String accountID, Consumer<OnlineUser> callback) {
        // Callbacks are chained per accountID. A second request for the same account before
        // the worker reaches it is added to the first callback, and the later queue entry then finds
        // none.
        callbacks.merge(accountID, callback, (first, second) -> first.andThen(second));
        requestQueue.offer(accountID);
        if (isRunning.compareAndSet(false, true)) {
            AppExecutors.getInstance().networkIO().execute(requestRunnable);
        }
    }

    public void getUser(List<String> accountList, Consumer<List<OnlineUser>> callback) {
        // The unmodifiable wrapper compares equal to the queued list, so the worker's remove with
        // that list finds this entry.
        List<String> immutableList = Collections.unmodifiableList(accountList);
        listCallbacks.put(immutableList, callback);
        requestListQueue.offer(accountList);
        if (isRunning.compareAndSet(false, true)) {
            AppExecutors.getInstance().networkIO().execute(requestRunnable);
        }
    }

    /**
     * Blocks on a network call when the entry is missing or expired, and returns null if the fetch
     * fails.
     */
    public OnlineUser syncGetUser(String accountID) {
        OnlineUser user = userMap.get(accountID);
        if (user == null || user.expireTime < System.currentTimeMillis()) {
            user = getUserInfo(accountID);
        }
        return user;
    }

    /**
     * IDs that fail are left out, so the result can be shorter than the input and its indexes need
     * not match the input's.
     */
    public List<OnlineUser> syncGetUser(List<String> accountList) {
        List<OnlineUser> userList = new ArrayList<>();
        accountList.forEach(accountID1 -> {
            OnlineUser user = userMap.get(accountID1);
            if (user == null || user.expireTime < System.currentTimeMillis()) {
                user = getUserInfo(accountID1);
            }
            if (user != null) {
                userList.add(user);
            }
        });
        return userList;
    }

    public Map<String, OnlineUser> syncGetUserMap(List<String> accountList) {
        // This local map shadows the cache field, which is why the cache is read through
        // UserContainer.this.userMap; IDs that fail are simply absent as keys.
        Map<String, OnlineUser> userMap = new HashMap<>();
        accountList.forEach(accountID1 -> {
            OnlineUser user = UserContainer.this.userMap.get(accountID1);
            if (user == null || user.expireTime < System.currentTimeMillis()) {
                user = getUserInfo(accountID1);
            }
            if (user != null) {
                userMap.put(accountID1, user);
            }
        });
        return userMap;
    }
}
