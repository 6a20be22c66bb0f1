/*
 * Stand-in for DCloud's uniMP SDK (io.dcloud, the mini-program host, which no registry serves):
 * the callback of a host operation, told a code and a result.
 */
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object pArgs);
}
