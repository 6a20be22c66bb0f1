// Stand-in for the Honor updater SDK (not served by any registry): receives the store's answer.
package com.honor.updater.upsdk.api;

public interface Callback {
    void onCall(AppResponseInfo responseInfo);
}
