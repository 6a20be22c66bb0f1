/*
 * Adapts OkHttp's Callback so each outcome reaches a CommonDataListener. Transport failures,
 * unsuccessful statuses, missing or empty bodies and read or parse exceptions become
 * CommonException failures. A non-empty body string goes to the subclass's parse together with the
 * request tag cast to int. The response is closed on every path through onResponse.
 */
package org.cyridor.commonlibrary.net;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.cyridor.commonlibrary.JMCLLog;

/**
 * 定义okhttp请求回调，将异常信息通过监听器接口返回给使用者
 */

public abstract class CommonCallback implements Callback {

    /**
     * Raw-typed listener shared with subclasses; it may be null, in which case failures are only
     * logged.
     */
    protected CommonDataListener mListener;
    private static final String UNKNOWN_CAUSE = "cust_unknown_cause:-1";
    private static final String UNKNOWN_MSG = "cust_unknown_msg:-1";

    public CommonCallback(CommonDataListener<?> mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (mListener != null) {
            String cause;
            String msg;
            // Placeholder strings are used when the IOException has no cause or message, so
            // CommonException never receives null from here.
            if (e.getCause() != null)
                cause = e.getCause().toString();
            else
                cause = UNKNOWN_CAUSE;
            if (e.getMessage() != null)
                msg = e.getMessage();
            else
                msg = UNKNOWN_MSG;
            mListener.onFailure(new CommonException(cause, msg));
        }
        e.printStackTrace();
    }

    /**
     * Called with the request tag and the non-empty body text. It runs inside the try, so any
     * exception it throws is reported to the listener as a failure.
     */
    public abstract void parse(int tag, String json);

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            JMCLLog.w("onResponse err: "
                    + "\n\ttag: " + call.request().tag()
                    + "\n\tcode: " + response.code()
                    + "\n\tmsg: " + response.message());
            // The exception's first argument joins the request tag and HTTP status, e.g. tag 3 and
            // status 404 give "3---404".
            if (mListener != null)
                mListener.onFailure(new CommonException(call.request().tag() + "---" + response.code(), response.message()));
            response.close();
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            JMCLLog.w("onResponse null body: "
                    + "\n\ttag: " + call.request().tag()
                    + "\n\tcode: " + response.code()
                    + "\n\tmsg: " + response.message());
            if (mListener != null)
                mListener.onFailure(new CommonException(call.request().tag() + "---" + response.code(), response.message()));
            response.close();
            return;
        }
        try {
            // The tag must have been set as an Integer when the request was built; a missing or
            // non-Integer tag throws here and lands in the generic catch.
            int tag = (int) call.request().tag();
            // string() reads the whole body into memory and can throw IOException, handled below.
            String result = body.string();
            if (!TextUtils.isEmpty(result)) {
                JMCLLog.d("Response:\n\t\t" + result);
                parse(tag, result);
            } else {
                JMCLLog.w("onResponse null result: "
                        + "\n\ttag: " + tag
                        + "\n\tcode: " + response.code()
                        + "\n\tmsg: " + response.message());
                if (mListener != null)
                    mListener.onFailure(new CommonException(call.request().tag() + "---" + response.code(), response.message()));
            }
        } catch (IOException ex) {
            JMCLLog.w("onResponse IO ex: "
                    + "\n\ttag: " + call.request().tag()
                    + "\n\tcause: " + ex.getCause()
                    + "\n\tmsg: " + ex.getMessage());
            ex.printStackTrace();
            if (mListener != null)
                mListener.onFailure(new CommonException(call.request().tag() + "---" + response.code(), response.message()));
        } catch (Exception ex) {
            JMCLLog.w("onResponse ex: "
                    + "\n\ttag: " + call.request().tag()
                    + "\n\tcause: " + ex.getCause()
                    + "\n\tmsg: " + ex.getMessage());
            ex.printStackTrace();
            if (mListener != null)
                mListener.onFailure(new CommonException(call.request().tag() + "---" + response.code(), response.message()));
        } finally {
            // Closing here releases the body on every path that got past the null check, including
            // when parse throws.
            response.close();
        }
    }

}
