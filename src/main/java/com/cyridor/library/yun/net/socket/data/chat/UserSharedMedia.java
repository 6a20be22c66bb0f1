package com.cyridor.library.yun.net.socket.data.chat;

/**
 * 用户共享媒体数据
 *
 */
public class UserSharedMedia {

	// 媒体总数
	public int totalCount;

}
