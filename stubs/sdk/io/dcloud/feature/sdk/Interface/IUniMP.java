/*
 * Stand-in for DCloud's uniMP SDK (io.dcloud, the mini-program host, which no registry serves):
 * an opened mini-program.
 */
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    /** Sends an event to the mini-program; false when it no longer runs. */
    boolean sendUniMPEvent(String event, Object data);

    void closeUniMP();

    boolean isRuning();

    void showUniMP();
}
