/*
 * Adds a boolean RESULT field to the base ERRORCODE/MESSAGE response.
 */
package org.cyridor.commonlibrary.net;

public class BaseBooleanResp extends BaseResp {

	public boolean RESULT;
}
