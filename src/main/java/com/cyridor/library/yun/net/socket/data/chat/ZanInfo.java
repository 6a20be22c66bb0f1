/*
 * Carries one live-room like sent from one user to another and renders it as a chat line: sender
 * name, " 给 ", target name and a like icon.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.RichTextUtils;

/**
 * 直播间赞信息
 */
public class ZanInfo {

	// 来源用户ID
	public String fromAccountID;
	// 目标用户ID
	public String toAccountID;
	// 来源用户头像
	public String img;
	public String uh;
	// 来源用户名称
	public String un;
	// 目标用户名称
	public String tun;
	// 用户身份，大于0时为VIP
	public int vip;
	public String imgCount;

	/**
	 * Returns null unless both un and tun are non-empty, so callers must handle null. Both names
	 * take the same color, chosen by the sender's vip: black when vip is above 0, otherwise the
	 * fixed color literal. The icon's drawable and offset come from MtNetUtil.
	 */
	public Spannable formatMsg() {
		if (StringUtils.isEmpty(un) || StringUtils.isEmpty(tun)) {
			return null;
		}
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		if (!StringUtils.isEmpty(un)) {
			spannableStringBuilder.append(RichTextUtils.formatName(un, vip > 0 ? Color.BLACK : 0xFF9DEAF8));
		}
		spannableStringBuilder.append(new SpannableString(" 给 "));
		if (!StringUtils.isEmpty(tun)) {
			spannableStringBuilder.append(RichTextUtils.formatName(tun, vip > 0 ? Color.BLACK : 0xFF9DEAF8));
		}
		spannableStringBuilder.append(RichTextUtils.formatLike(MtNetUtil.getInstance().getGetDrawable(), MtNetUtil.getInstance().getTop(), 1));
		return spannableStringBuilder;
	}

}
