/*
 * Holds the ERRORCODE and MESSAGE fields of a server reply, with a ready-made "-1" error response
 * and a chainable setter.
 */
package org.cyridor.commonlibrary.net;

/**
 * 基础返回
 */

public class BaseResp {

	public String ERRORCODE;
	public String MESSAGE;
	
	public BaseResp() {
	};

	public BaseResp(String ERRORCODE, String MESSAGE) {
		this.ERRORCODE = ERRORCODE;
		this.MESSAGE = MESSAGE;
	}

	public static BaseResp errorResp() {
		return new BaseResp("-1", "网络错误");
	}

	public BaseResp error(String error, String msg) {
		this.ERRORCODE = error;
		this.MESSAGE = msg;
		return this;
	}
}
