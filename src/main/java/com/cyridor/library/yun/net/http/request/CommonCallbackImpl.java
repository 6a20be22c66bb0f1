/*
 * Turns a raw HTTP response body into a callback on the listener. JsonUtils first splits the body
 * into a code and a msg string. Any code other than "0" goes to onError. On "0", msg is
 * deserialized with Gson into the type that belongs to the request type (a channel list, an
 * account result, a string map, login info or user info) and passed to onSuccess. An unknown
 * request type is only logged, so no callback fires.
 */
package com.cyridor.library.yun.net.http.request;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.net.data.login.MtLoginInfo;
import com.cyridor.library.yun.net.http.response.AccountResult;
import com.cyridor.library.yun.net.http.response.GetChannels;
import com.cyridor.library.yun.net.http.response.UserInfo;

import java.util.List;
import java.util.Map;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonCallback;
import org.cyridor.commonlibrary.net.CommonDataListener;

public class CommonCallbackImpl<T> extends CommonCallback {

    /**
     * Despite the name, this is the code that counts as success: every other code, null included,
     * goes to onError.
     */
    private static final String ERROR_CODE = "0";

    /**
     * Package-private, so only classes in this request package can create the callback.
     */
    CommonCallbackImpl(CommonDataListener<T> mListener) {
        super(mListener);
    }

    @Override
    public void parse(int reqType, String body) {
        JsonUtils.Result result = JsonUtils.getResult(body);

        if (!ERROR_CODE.equals(result.code)) {
            JMLog.d("error: " + "\n\ttypes: " + reqType + "\n\tcode: " + result.code + "\n\tmsg: " + result.msg);
            mListener.onError(result.code, result.msg);
            return;
        }

        switch (reqType) {
            case 11:
                // For type 11, msg must be a JSON array.
                List<GetChannels> getChannels = GsonUtils.jsonToList(result.msg, GetChannels.class);
                mListener.onSuccess(getChannels);
                break;

            case 102:
            case 103:
                AccountResult accountResult = GsonUtils.gsonToBean(result.msg, AccountResult.class);
                mListener.onSuccess(accountResult);
                break;

            case 301:
            case 302:
                // Types 301 and 302 both come back as a flat string-to-string map.
                Map<String, String> list = GsonUtils.gsonToMaps(result.msg);
                mListener.onSuccess(list);
                break;

            case 305:
                MtLoginInfo mtLoginInfo = GsonUtils.gsonToBean(result.msg, MtLoginInfo.class);
                mListener.onSuccess(mtLoginInfo);
                break;

            case 304:
                UserInfo userInfo = GsonUtils.gsonToBean(result.msg, UserInfo.class);
                mListener.onSuccess(userInfo);
                break;

                // The listener is not called here, so a caller waiting on it for this request type
                // gets no result or error.
                default:
                    JMLog.e("parse: err types: " + "\n\ttypes: "
                            + reqType + "\n\tcode: " + result.code + "\n\tmsg: " + result.msg);
                break;
        }

    }
}
