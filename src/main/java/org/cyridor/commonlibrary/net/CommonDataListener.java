package org.cyridor.commonlibrary.net;

/**
 * What a request hands back: the parsed data, a failure of the call, or the server's error code.
 */
public interface CommonDataListener<T> {
    void onSuccess(T data);

    void onFailure(CommonException e);

    void onError(String code, String msg);
}
