/*
 * Keeps a newline-delimited TCP connection open to the server described by a SocketConfig and
 * moves JSON packets both ways. startConnect runs connect() on a network executor; connect() waits
 * for a network, opens the socket, starts a send thread and a receive thread, and queues a login
 * packet. Outgoing packets wait in sendList until SendThread writes them through writeSocket.
 * Incoming lines go into revQueue, and a single ParseRunnable drains that queue at a time. While
 * awaitingLoginMsg is set, each incoming line is read as the login reply. A successful login
 * starts the heartbeat timer; token errors, unknown breakoff types and read or write failures tear
 * the connection down and reconnect through updateMsgToken.
 */
package com.cyridor.library.yun.net.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.json.JSONException;
import org.json.JSONObject;

public final class AliveSocket {

    /**
     * Incoming lines that start with these prefixes are not parsed as JSON; parseJson passes them
     * whole to onCmd, with true for CMD and false for MSG.
     */
    public final static String CMD = "CMD"; // cmd
    public final static String MSG = "MSG";
    // socket连接错误码
    public static final int CB_ERR_ARGUMENT = 128;     //参数错误
    public static final int CB_NO_THIS_USER = 129;     //该用户不存在
    public static final int CB_ERR_SIGN = 130;         //签名错误
    public static final int CB_ERR_MSG_TOKEN = 131;    //长连接认证错误
    public static final int CB_NULL_OBJECT = 132;      //空对象
    public static final int CB_USER_IS_OFFLINE = 133;  //该在线用户不在线
    public static final int CB_ERR_CHANNEL = 134;      //不存在当前镜像对应的频道
    public static final int CB_NO_USER_IN_THIS_CHANNEL = 135;//该频道下不存在该用户
    //type:ErrCode
    public static final int TYPE_GENERAL_RESP = 0;      // 通用错误回复
    /**
     * Matched against the breakoffType field of a breakoff packet in parseJson; TYPE_GENERAL_RESP
     * is instead reported for lines that carry ERRORCODE but no opt key.
     */
    public static final int TYPE_RELOGIN = 1;           // 重复登陆
    public static final int TYPE_ACCOUNT_EXCEPTION = 2; // 账号异常
    public static final int TYPE_UPDATE_APP = 3;        // 版本过低

    /**
     * Keys written by genData into outgoing JSON and looked up in incoming packets.
     */
    private final static String OPT_MSG = "opt";
    private final static String ACCOUNT_ID = "accountID";
    private final static String MSG_TYPE = "msgType";
    private final static String GROUP_ID = "groupID";
    private final static String MSG_TOKEN = "msgToken";
    /**
     * Field read from the login reply; the value "0" means the login succeeded.
     */
    private final static String RESPONSE_MSG = "ERRORCODE";
    private final static String FROM_USER = "fromUser";

    // socket状态
    private final static String CONN_LOGIN = "connect";//连接
    private final static String CONN_HEART = "heart";//心跳
    private final static String BREAK_OFF = "breakoff";
    private final static String BREAK_OFF_HINT = "hint";
    private final static String BREAK_OFF_TYPE = "breakoffType";
    /**
     * Server code strings that handleErr turns into the numeric CB_* values passed to onErr.
     */
    private final static String USER_IS_OFFLINE = "ME01005";
    private final static String NULL_OBJECT = "ME01004";
    private final static String ERR_SIGN = "ME01002";
    private final static String ERR_MSG_TOKEN = "ME01003";
    private final static String ERR_ARGUMENT = "ME01000";
    private final static String NO_THIS_USER = "ME01001";
    private final static String ERR_CHANNEL = "ME01006";
    private final static String NO_USER_IN_THIS_CHANNEL = "ME01007";
    /**
     * If the login reply carries either of these two codes, parseLogin refreshes the token instead
     * of reporting a disconnect.
     */
    private final static String MSGTOKEN_EXPIRED = "ME01040";
    private final static String MSG_TOKEN_ERR = "ME01000";

    private final static int IS_TIP_OFFLINE = 4;    // 给它一个提示
    private final static int MAX_LIST_LENGTH = 500; // 发送list的最大长度
    private static final int SOCKET_READ_MAX_INPUT_BUFFER = 1024 << 2; // 输入输出缓冲区最大限定
    /**
     * 1000 * 40 = 40000 ms; the login packet is first resent 40 s after connecting and then every
     * 40 s until a reply arrives.
     */
    private static final int WAIT_FOR_CONN_RESPONSE = 1000 * 40;       // 等待服务器回复登录包的超时处理
    /**
     * 1024 << 0 = 1024 bytes, the largest slice that writeSocket passes to one write call.
     */
    private static final int MAX_OUTPUT_BUFFER = 1024 << 0;            // 1kb :一次写的大小
    private String accountID = null;    //当前账号
    //当规定时间内没有收到服务器回复的处理
    private int times = 0;
    /**
     * Created by startTiemr and dropped by cleanTimer; startTiemr only builds a timer when this is
     * null, so a second timer is not scheduled alongside it.
     */
    private Timer timer;//发送heart msg
    private Timer connTimer;  //登录无回复时定时重发连接包
    private TimerTask timerTask = null;
    private TimerTask connTask = null;
    //刷新当前账号的msgtoken
    private Supplier<JsonUtils.Result> refreshMsgToken;
    //发送线程数据队列
    private final List<byte[]> sendList = new ArrayList<>();
    /**
     * Set by connect() before the login packet is queued, so parseData routes the reply to
     * parseLogin rather than to parseJson.
     */
    private final AtomicBoolean awaitingLoginMsg = new AtomicBoolean(false);
    private Socket socket;
    /**
     * Keeps both worker loops running; the error paths clear it with compareAndSet(true, false),
     * so only the first failure calls reconnect.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Mirrors whether sendList holds anything, which lets SendThread poll without taking the lock.
     */
    private final AtomicBoolean hasNext = new AtomicBoolean(false);

    //解析
    private final ParseRunnable parser = new ParseRunnable();
    /**
     * Claimed in setSocketReceiveList and released by ParseRunnable, so at most one parser is
     * queued or running at a time.
     */
    private final AtomicBoolean parsing = new AtomicBoolean(false);
    /**
     * Cleared by close() so that a pending updateMsgToken retry loop returns instead of
     * reconnecting.
     */
    private final AtomicBoolean needRefresh = new AtomicBoolean(true);
    //socket 连接的一些参数案
    private MtNetUtil.SocketConfig socketConfig;

    /**
     * Used only as the loop flag inside connect(); it is reset to false right after the socket
     * opens, so the next connect() opens a fresh socket.
     */
    private boolean isConnected = false;

    private SocketCallback callback; // 回调
    private Thread receiveThread; // 接收线程

    /**
     * Once set, login packets in chat mode carry the current group id, as genData shows.
     */
    private boolean reconnect = false;      // 识别是否是重连
    private SendThread sendThread; // 发送线程---请求心跳包
    /**
     * Scratch containers reused by genData, which clears them before and after it builds each
     * packet.
     */
    private final Map<String, Object> map = new LinkedHashMap<>();
    private final List<Map<String, Object>> list = new ArrayList<>();
    private final Map<String, Object> gps = new LinkedHashMap<>();

    /**
     * Shares the object lock with getFromList and removeSendedElement, so the head element and
     * hasNext stay consistent with each other.
     */
    private synchronized void addToList(byte[] data) {
        sendList.add(data);
        hasNext.set(true);
    }

    /**
     * Only peeks at the head: the packet is removed after writeSocket reports success, so a failed
     * write leaves it first in line.
     */
    private synchronized byte[] getFromList() {
        return !sendList.isEmpty() ? sendList.get(0) : null;
    }

    /**
     * Clears hasNext once the list becomes empty and reports whether anything was removed.
     */
    private synchronized boolean removeSendedElement() {
        boolean removed = false;
        if (!sendList.isEmpty()) {
            sendList.remove(0);
            removed = true;
        }
        if (sendList.isEmpty()) {
            hasNext.set(false);
        }
        return removed;
    }

    /**
     * 加入接收到的数据到相对应的阻塞队列中---服务器在线用户传递过来的数据
     */
    private final BlockingQueue<String> revQueue = new LinkedBlockingQueue<>();

    private synchronized void setSocketReceiveList() {
        // The parser is submitted only when data is waiting and no parser holds the flag; for
        // example, two quick calls with a non-empty queue submit it once.
        if (!revQueue.isEmpty() && parsing.compareAndSet(false, true)) {
            AppExecutors.getInstance().networkIO().execute(parser);
        }
    }

    /**
     * 依次处理接收队列中的数据
     */
    private void parseData() {
        String recStr;
        // Drains until poll returns null; lines that arrive after the loop ends are picked up by
        // the next setSocketReceiveList call.
        for (; ; ) {
            recStr = revQueue.poll();
            if (recStr == null)
                break;

            // 解析登陆的回复
            if (awaitingLoginMsg.get()) {
                // While the login reply is awaited, every queued line goes to parseLogin, whatever
                // its content.
                JMLog.i("alive conn return: login");
                parseLogin(recStr);
            } else {
                parseJson(recStr);
            }

        }
    }

    private void parseLogin(String recStr) {
        // Any reply, good or bad, stops the 40 s login resend timer.
        cleanConnTask();
        cleanConnTimer();
        try {
            JSONObject jsonObject = new JSONObject(recStr);
            // getString throws JSONException when ERRORCODE is missing; the catch below handles
            // that by reconnecting.
            String resp = jsonObject.getString(RESPONSE_MSG);
            if ("0".equals(resp)) {
                if (awaitingLoginMsg.get()) {
                    // Resets the resend counter on the executor so that the next login attempt
                    // counts from zero.
                    AppExecutors.getInstance().networkIO().execute(() -> {
                        cleanConnTimer();
                        times = 0;
                        cleanConnTask();
                    });
                    awaitingLoginMsg.set(false);
                }
                // The heartbeat is scheduled with delay 0, so the first heartbeat is queued right
                // after the login succeeds.
                startTiemr();//心跳包keep timer
                JMLog.i("cbmsg: conn& shake hands succ");
                Optional.ofNullable(callback).ifPresent(callback -> callback.onConnected());
            } else {
                JMLog.w("login err");
                // On a refused login the socket is closed and both queues are emptied before the
                // token refresh or the onDisconnect callback.
                awaitingLoginMsg.set(false);
                closeSocket();
                cleanList();
                if (MSG_TOKEN_ERR.equals(resp) || MSGTOKEN_EXPIRED.equals(resp)) {
                    AppExecutors.getInstance().networkIO().execute(this::updateMsgToken);
                } else
                    Optional.ofNullable(callback).ifPresent(callback -> callback.onDisconnect());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            JMLog.i("login exception");
            // A reply that cannot be parsed leads to a full teardown and a token refresh through
            // reconnect.
            awaitingLoginMsg.set(false);
            reconnect();
        }
    }

    /**
     * Blocks the calling thread, so it is always run on an executor. A "0" result is parsed into a
     * map for socketConfig; if the config accepts it, accountID is read again and connect() runs
     * in a new task. Any other final code goes to handleErr.
     */
    private void updateMsgToken() {
        if (refreshMsgToken != null) {
            try {
                JsonUtils.Result result = refreshMsgToken.get();
                // Retries every 10 s while the supplier returns "-1"; for example, -1 then 0 means
                // one 10 s sleep before continuing.
                while ("-1".equals(result.code)) {
                    Thread.sleep(1000 * 10);
                    if (!needRefresh.get()) {
                        JMLog.i("no need update msgToken, cuz socket close");
                        return;
                    }
                    result = refreshMsgToken.get();
                }
                // Checked again because close() may have run during the first supplier call, which
                // the loop never rechecks.
                if (!needRefresh.get()) {
                    JMLog.i("no need update msgToken, cuz socket close 1");
                    return;
                }
                if ("0".equals(result.code)) {//refresh success
                    Map maps = GsonUtils.gsonToMaps(result.msg);
                    // If the config rejects the map, nothing further happens: no connect and no
                    // callback.
                    boolean isOk = socketConfig.refreshMsgToken(maps);
                    if (isOk) {
                        JMLog.i("update msgToken");
                        accountID = MtNetUtil.getInstance().getAccountID();
                        AppExecutors.getInstance().networkIO().execute(() -> {
                            // onReconnecting only means connect() opened the socket and queued the
                            // login packet; the login itself is confirmed later in parseLogin.
                            if (connect()) {
                                Optional.ofNullable(callback).ifPresent(SocketCallback::onReconnecting);
                            } else {
                                Optional.ofNullable(callback).ifPresent(SocketCallback::onDisconnect);
                            }
                        });
                    }
                } else {//refresh failed
                    handleErr(result.code, result.msg);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            JMLog.w("null refresh");
        }
    }

    /**
     * Releases the parsing flag after draining so that setSocketReceiveList can schedule the next
     * run.
     */
    private class ParseRunnable implements Runnable {
        @Override
        public void run() {
            parseData();
            parsing.set(false);
        }
    }

    /**
     * 解析一些特别的类型跳转
     *
     * @param jsonStr json完整串
     */
    private void parseJson(String jsonStr) {
        try {
            if (jsonStr.startsWith(CMD)) {
                Optional.ofNullable(callback).ifPresent(callback -> callback.onCmd(jsonStr, true));
            } else if (jsonStr.startsWith(MSG)) {
                Optional.ofNullable(callback).ifPresent(callback -> callback.onCmd(jsonStr, false));
            } else {
                //分析json
                if (!jsonStr.contains(OPT_MSG)) {
                    if (jsonStr.contains(RESPONSE_MSG)) {
                        //recv err info
                        doErrCb(TYPE_GENERAL_RESP, jsonStr);
                    }
                    return;
                }

                JSONObject object = new JSONObject(jsonStr);
                // Breakoff types 1 to 3 are reported through onErr with the hint text; any other
                // type tears down the connection and refreshes the token.
                if (BREAK_OFF.equals(object.getString(OPT_MSG))) {//正常的结束包
                    JMLog.i("break off");
                    // getInt throws if breakoffType is absent; the outer catch only logs it, so no
                    // callback fires.
                    int breakoffType = object.getInt(BREAK_OFF_TYPE);
                    switch (breakoffType) {
                        case TYPE_RELOGIN://重复登陆
                            doErrCb(TYPE_RELOGIN, object.getString(BREAK_OFF_HINT));
                            break;
                        case TYPE_ACCOUNT_EXCEPTION: // 账号异常
                            doErrCb(TYPE_ACCOUNT_EXCEPTION, object.getString(BREAK_OFF_HINT));
                            break;
                        case TYPE_UPDATE_APP: // 版本过低
                            doErrCb(TYPE_UPDATE_APP, object.getString(BREAK_OFF_HINT));
                            break;
                        default://其他类型,直接重新登陆一次sock
                            cleanTimerTask();
                            cleanTimer();
                            closeSocket();
                            cleanList();
                            AppExecutors.getInstance().networkIO().execute(this::updateMsgToken);
                            break;
                    }
                } else {
                    // Other packets need both fromUser and msgType; if either is missing,
                    // getString throws and the line is only logged.
                    String userIds = object.getString(FROM_USER);
                    String msgType = object.getString(MSG_TYPE);
                    Optional.ofNullable(callback).ifPresent(callback -> callback.onMsg(msgType, userIds, jsonStr));
                }
            }
        } catch (Exception e) {
            JMLog.i("a err msg: " + jsonStr);
            e.printStackTrace();
        }
    }

    /**
     * Maps a server code to its CB_* constant; for example, "ME01002" becomes CB_ERR_SIGN (130).
     * Codes that match nothing are only logged.
     */
    private void handleErr(String resp, String jsonStr) {
        JMLog.i("has a err: " + resp + ", " + jsonStr);
        if (ERR_ARGUMENT.equals(resp))
            doErrCb(CB_ERR_ARGUMENT, jsonStr);
        else if (NO_THIS_USER.equals(resp))
            doErrCb(CB_NO_THIS_USER, jsonStr);
        else if (ERR_SIGN.equals(resp))
            doErrCb(CB_ERR_SIGN, jsonStr);
        else if (ERR_MSG_TOKEN.equals(resp))
            doErrCb(CB_ERR_MSG_TOKEN, jsonStr);
        else if (NULL_OBJECT.equals(resp))
            doErrCb(CB_NULL_OBJECT, jsonStr);
        else if (USER_IS_OFFLINE.equals(resp))
            doErrCb(CB_USER_IS_OFFLINE, jsonStr);
        else if (ERR_CHANNEL.equals(resp))
            doErrCb(CB_ERR_CHANNEL, jsonStr);
        else if (NO_USER_IN_THIS_CHANNEL.equals(resp))
            doErrCb(CB_NO_USER_IN_THIS_CHANNEL, jsonStr);
        else
            JMLog.i("no such err code");
    }

    // 接口 err
    private void doErrCb(int code, String jsonStr) {
        Optional.ofNullable(callback).ifPresent(callback -> callback.onErr(code, jsonStr));
    }

    /**
     * 检测网络状态 Wi—Fi  ，Mobile 与网络是否连接情
     */
    private boolean hasNetwork() {
        // Without a context the check assumes a network is present.
        boolean isNetworkAviable = true;
        if (MirrtalkIO.context != null) {
            ConnectivityManager manager = (ConnectivityManager) MirrtalkIO.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi and mobile types are checked; any other transport counts as no
            // network.
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            Boolean net_wifi = wifiInfo != null && wifiInfo.isConnected();
            Boolean net_mobile = mobileInfo != null && mobileInfo.isConnected();
            JMLog.i("wifi: " + net_wifi + "  mobile: " + net_mobile);
            isNetworkAviable = net_wifi || net_mobile;
        }
        return isNetworkAviable;
    }


    /**
     * 连接前进行相应的配置
     */
    private boolean connect() {
        // Blocks until a socket opens or an argument check fails, so callers run it on an executor
        // thread.
        if (socketConfig == null) {
            JMLog.i("null config");
            return false;
        }
        String url = socketConfig.getServer();
        int port = socketConfig.getPort();
        String msgToken = socketConfig.getMsgToken();
        if (!sendList.isEmpty()) {
            sendList.clear();
        }
        try {
            // Waits in 5 s steps while offline; it returns false during the wait only if url,
            // accountID or msgToken is null or port is negative. An interrupt ends the wait early.
            while (!hasNetwork()) {
                if (url == null || port < 0 || accountID == null || msgToken == null) {
                    JMLog.i("null arg, return.");
                    return false;
                }
                Thread.sleep(1000 * 5);//5 seconds sleep
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // On IOException each attempt waits 500 ms plus 5 s, so retries come about every 5.5 s
        // until the socket opens.
        while (!isConnected) {
            try {
                Thread.sleep(500);//ms(milliseconds)
                if (socket == null) {
                    if (url == null || port < 0) {
                        JMLog.w("url or port is null");
                        close();
                        return false;
                    }
                    socket = new Socket(url, port);
                    // Both kernel buffers are set to 1024 * 24 = 24576 bytes.
                    socket.setReceiveBufferSize(1024 * 24);
                    socket.setSendBufferSize(1024 * 24);
                    isConnected = true;
                    JMLog.d("soc succ: " + url + ":" + port);
                }
            } catch (IOException e) {
                e.printStackTrace();
                JMLog.i("conn exception: " + url + ":" + port);
                try {
                    Thread.sleep(1000 * 5);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        isConnected = false;
        if (socket != null) {
            // Set before the threads start so that their loops do not exit at once.
            running.set(true);
            startSendThread();
            startReceiveThread();
        }
        // Set before the login packet is queued so that even a fast reply is routed to parseLogin.
        awaitingLoginMsg.set(true);
        JMLog.i("send alive conn msg.");
        addToList(genData(CONN_LOGIN));
        if (awaitingLoginMsg.get()) {
            startConnTimer();
        }
        return true;
    }

    /**
     * Teardown runs on the executor because closeSocket joins the send and receive threads, and
     * reconnect is itself called from those threads.
     */
    private synchronized void reconnect() {
        JMLog.i("reconnect");
        reconnect = true;
        AppExecutors.getInstance().networkIO().execute(() -> {
            cleanConnTask();
            cleanTimerTask();
            cleanConnTimer();
            cleanTimer();
            closeSocket();
            cleanList();
            updateMsgToken();
        });
    }

    /**
     * Polls every 10 ms and writes only the head packet; the packet is removed after a successful
     * write. The loop exits once running is cleared.
     */
    private class SendThread extends Thread {
        @Override
        public void run() {
            while (true) {
                if (running.get()) {
                    if (hasNext.get()) {
                        // getFromList can return null if the list was emptied after the hasNext
                        // check; writeSocket then returns false and nothing is removed.
                        boolean sended = writeSocket(getFromList());
                        if (sended) {
                            // remove the index element
                            removeSendedElement();
                        }
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        JMLog.i("Send err: " + e.toString());
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * The same Runnable instance serves every receive thread, so is and br persist between
     * threads; the finally block nulls them so the next thread opens the new socket's stream.
     */
    private final Runnable receiveRunnable = new Runnable() {
        private InputStream is = null;
        private BufferedReader br = null;
        String str = null;

        public void run() {
            try {
                while (socket != null && running.get()) {
                    if (is == null) {
                        is = socket.getInputStream();
                        if (is != null) {
                            br = new BufferedReader(new InputStreamReader(is));
                        }
                    }
                    if (is != null && br != null) {
                        while (true) {
                            // 没有可读数据或读到末尾时交给解析线程
                            if ((is.available() <= 0 && !br.ready()) || (str = br.readLine()) == null) {
                                setSocketReceiveList();
                                break;
                            }
                            // A LinkedBlockingQueue built without a capacity is effectively
                            // unbounded, so offer normally succeeds; put is the blocking fallback.
                            boolean isOf = revQueue.offer(str);
                            if (!isOf) {
                                setSocketReceiveList();
                                JMLog.w("wait ... ");
                                Thread.sleep(10);
                                revQueue.put(str);
                            }
                        }
                    } else {
                        JMLog.w("reinit is");
                        is = socket.getInputStream();
                        if (is != null) {
                            br = new BufferedReader(new InputStreamReader(is));
                        }
                    }
                    // When the inner loop breaks for lack of data, the thread sleeps 200 ms before
                    // it polls again.
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                e.printStackTrace();
                JMLog.e("rec err: " + e.toString());
                try {
                    if (is != null) {
                        JMLog.i("close 1");
                        is.close();
                        is = null;
                    }
                    if (br != null) {
                        JMLog.i("close 2");
                        br.close();
                        br = null;
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // Only the first failure, whether a read error here or a write error in
                // writeSocket, triggers reconnect.
                if (running.compareAndSet(true, false)) {
                    reconnect();
                }
            } finally {
                try {
                    if (is != null) {
                        JMLog.i("close 3");
                        is.close();
                        is = null;
                    }
                    if (br != null) {
                        JMLog.i("close 4");
                        br.close();
                        br = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //---------------------------------------------------------- sock client send msg

    private void clearData() {
        map.clear();
        list.clear();
        gps.clear();
    }

    /**
     * Builds one packet as JSON with opt, accountID, a timestamp in seconds and the token. For
     * example, 1700000000123 ms becomes 1700000000. Heartbeats add a one-element gps list and may
     * add gID; login packets add lat and lon.
     */
    private byte[] genData(String opt) {
        clearData();
        map.put(OPT_MSG, opt);//操作标志
        map.put(ACCOUNT_ID, accountID);//账户id
        map.put("timestamp", System.currentTimeMillis() / 1000);//时间戳
        if (socketConfig != null)
            map.put(MSG_TOKEN, socketConfig.getMsgToken());

        TracingGpsInfo gpsInfo = TracingRoute.requestPicLocation();

        if (CONN_HEART.equals(opt)) {
            gps.put("T", gpsInfo.getTime());
            gps.put("N", gpsInfo.getLat());
            gps.put("E", gpsInfo.getLon());
            gps.put("V", gpsInfo.getSpeed());
            gps.put("D", gpsInfo.getBearing());
            gps.put("A", gpsInfo.getAltitude());
            list.add(gps);
            map.put("gps", list);

            if (null != socketConfig && MtNetUtil.TAG_CHAT == socketConfig.getTag()) {
                String gid = ChannelManager.getInstance().getCurrGid();
                // During a heartbeat, gID is sent only in chat mode with a non-empty group id and
                // GPS sharing turned on.
                if (!TextUtils.isEmpty(gid) && ChannelManager.getInstance().isCurrShareGps()) {
                    map.put("gID", gid);
                }
            }

        } else if (CONN_LOGIN.equals(opt)) {
            map.put("lat", gpsInfo.getLat());
            map.put("lon", gpsInfo.getLon());
            // On a login packet, gID is added only after a reconnect in chat mode, and without the
            // sharing check.
            if (reconnect && null != socketConfig && MtNetUtil.TAG_CHAT == socketConfig.getTag()) {
                String gid = ChannelManager.getInstance().getCurrGid();
                if (!TextUtils.isEmpty(gid)) {
                    map.put("gID", gid);
                }
            }
        }

        String str = GsonUtils.gsonString(map);
        clearData();
        // Converted with the platform default charset.
        return str.getBytes();
    }

    private void startReceiveThread() {
        // Only one receive thread is started; closeSocket nulls this field so that the next
        // connect() can start a new one.
        if (receiveThread == null) {
            receiveThread = new Thread(receiveRunnable, "receiveRunnable");
            receiveThread.setDaemon(true);
            receiveThread.start();
        }
    }

    private void startSendThread() {
        if (sendThread == null) {
            sendThread = new SendThread();
            sendThread.setDaemon(true);
            sendThread.start();
        }
    }

    /**
     * Writes in slices of at most 1024 bytes, then a newline, then a flush; for example, 2500
     * bytes go out as 1024, 1024 and 452. Returns false for a null socket, a null buffer or an
     * IOException.
     */
    private synchronized boolean writeSocket(byte[] sendBuffer) {
        boolean isOk = true;
        try {
            if (socket != null) {
                int offset = 0;
                OutputStream os = socket.getOutputStream();
                if (sendBuffer != null) {
                    while (offset != sendBuffer.length) {
                        int chunkLength = MAX_OUTPUT_BUFFER;        //发送缓冲区
                        if (chunkLength >= sendBuffer.length - offset) {
                            //剩余数据不足一次写的大小
                            chunkLength = sendBuffer.length - offset;
                        }
                        os.write(sendBuffer, offset, chunkLength);
                        offset += chunkLength;
                    }
                    os.write("\n".getBytes());
                    os.flush();
                } else {
                    isOk = false;
                }
            } else {
                isOk = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            JMLog.i("send err");
            if (running.compareAndSet(true, false)) {//保证只发一次
                reconnect();
            }
            isOk = false;
        }

        return isOk;
    }

    /**
     * Reuses an existing task and timer. The period is getHeart() seconds times 1000, so a heart
     * of 30 gives 30000 ms. A NullPointerException from a missing config is swallowed.
     */
    private void startTiemr() {
        JMLog.i("start heart task");
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    JMLog.v("alive heart msg");
                    addToList(genData(CONN_HEART));
                }
            };
        }
        if (timer == null) {
            try {
                timer = new Timer();
                timer.schedule(timerTask, 0, socketConfig.getHeart() * 1000);//1s==1000ms
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * The task queues another login packet on each 40 s tick and counts the attempts in times.
     */
    private void startConnTimer() {
        JMLog.i("start conn task");
        if (connTask == null) {
            connTask = new TimerTask() {
                @Override
                public void run() {
                    JMLog.i("conn times: " + times);
                    if (times != IS_TIP_OFFLINE) {
                        addToList(genData(CONN_LOGIN));
                    } else
                        addToList(genData(CONN_LOGIN));
                    times++;
                }
            };
        }
        if (connTimer == null && connTask != null) {
            connTimer = new Timer();
            connTimer.schedule(connTask, WAIT_FOR_CONN_RESPONSE, WAIT_FOR_CONN_RESPONSE);
        }
    }

    /**
     * Cancelling and purging drops the scheduled tasks; nulling the field lets startTiemr create a
     * new timer.
     */
    private void cleanTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * A cancelled TimerTask cannot be scheduled again, so the field is nulled and startTiemr
     * builds a new one.
     */
    private void cleanTimerTask() {
        JMLog.i("clean heart task");
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void cleanConnTimer() {
        if (connTimer != null) {
            connTimer.cancel();
            connTimer.purge();
            connTimer = null;
        }
    }

    private void cleanConnTask() {
        JMLog.i("clean conn task");
        if (connTask != null) {
            connTask.cancel();
            connTask = null;
        }
    }

    /**
     * Empties both the outgoing list and the incoming queue.
     */
    private void cleanList() {
        sendList.clear();
        hasNext.set(false);
        revQueue.clear();
    }

    private void closeSocket() {
        JMLog.i("close socket");
        // Clearing running ends both worker loops. After a 500 ms grace period the threads are
        // interrupted to wake them from sleep and then joined. The threads are joined only if both
        // exist.
        running.set(false);

        try {
            if (sendThread != null && receiveThread != null) {
                Thread.sleep(500);
                sendThread.interrupt();
                receiveThread.interrupt();
                sendThread.join();
                receiveThread.join();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendThread = null;
            receiveThread = null;
        }
        sendThread = null;
        receiveThread = null;
        try {
            if (this.socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            JMLog.i("close socket" + e);
        } finally {
            // Tries the close again when the first attempt threw before nulling the field.
            if (this.socket != null && !this.socket.isClosed()) {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        this.socket = null;
    }

    //--------------------------------------------------------

    public void close() {
        JMLog.i("exit alive socket");
        // Cleared first so that any pending token retry loop returns instead of reconnecting.
        needRefresh.set(false);
        cleanConnTask();
        cleanTimerTask();
        cleanConnTimer();
        cleanTimer();
        cleanList();
        closeSocket();
        receiveThread = null;
        sendThread = null;
        // Once the callback is null, later events produce no callbacks.
        callback = null;
        accountID = null;
        JMLog.i("exit");
    }

    /**
     * Queues the raw bytes; writeSocket adds the trailing newline, so each call sends one line.
     */
    public void send(String str) {
        addToList(str.getBytes());
    }

    /**
     * @param cb       回调数据
     * @param config   socket 连接配置
     * @param refresh  刷新Socket连接的账号信息
     */
    public void startConnect(String accountID, final SocketCallback cb, MtNetUtil.SocketConfig config, Supplier<JsonUtils.Result> refresh) {
        JMLog.i("Alive socket start connect");
        // onConnecting fires at once and again when connect() returns true; connect() itself runs
        // on the executor because it blocks.
        if (cb != null)
            cb.onConnecting();
        callback = cb;
        this.accountID = accountID;
        this.socketConfig = config;
        this.refreshMsgToken = refresh;
        // Turned back on because an earlier close() leaves it false, which would stop token
        // refresh for this session.
        needRefresh.set(true);
        AppExecutors.getInstance().networkIO().execute(() -> {//connectable
            if (connect()) {
                Optional.ofNullable(cb).ifPresent(SocketCallback::onConnecting);
            } else {
                Optional.ofNullable(cb).ifPresent(SocketCallback::onDisconnect);
            }
        });
    }

}
