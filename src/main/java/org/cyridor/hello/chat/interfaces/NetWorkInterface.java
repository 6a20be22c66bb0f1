/*
 * Callback that delivers a JsonUtils.Result from a network request.
 */
package org.cyridor.hello.chat.interfaces;

import org.cyridor.commonlibrary.json.JsonUtils;

public interface NetWorkInterface {
    void onResult(JsonUtils.Result result);
}
