/*
 * Holds one event for a live-room user going online, leaving the channel or going offline, and
 * turns it into a chat line. formatMsg appends an optional fans-group badge, optional level badges
 * and the nickname, then adds a suffix chosen from st.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.yun.channel.OnlineUser;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;

/**
 * 进入或离开直播间实体信息
 */
public final class UserStateInfo extends BaseUserLevelModel {

	// 群组ID
	public String gID;
	// 用户ID
	public String userID;
	// 用户昵称
	public String un;
	// 用户头像
	public String uh;
	// 用户是否vip 0:否 1:是
	public int vip;
	// 状态 -1:下线 0:离开频道 1:上线
	public int st;
	public int ct;
	/**
	 * The line is built in a fixed order: badge, levels, name, suffix. An st outside -1, 0 and 1
	 * gives no suffix, so only the name shows. A blank un is replaced in the field itself, so
	 * later reads and toString also see the anonymous name.
	 */
	public Spannable formatMsg(OnlineUser onlineUser,boolean showFansTitle) {
		final String enterLeaveStr = st == 1 ? " 上线了" : st == 0 ? " 离开频道" : st == -1 ? " 下线了" : "";
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

		if (showFansTitle){
			final AnchorFollowStatusModel.FansModel fansTitle = AnchorFollowStatusModel.formatFansStatus(getLv());
			spannableStringBuilder.append(RichTextUtils.formatFansTitle(fansTitle, MtApplication.get("fans_group_name","粉团")));
		}
		un = StringUtils.isEmpty(un) ? "匿名用户":un;
		if (onlineUser != null) {
			// Level icons are drawn at 14dp converted to pixels, and only when an OnlineUser is
			// given.
			spannableStringBuilder.append(RichTextUtils.formatUserLevels(MtApplication.getInstance(), "", ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance() ,14), onlineUser));
		}
		spannableStringBuilder.append(un);
		spannableStringBuilder.append(enterLeaveStr);
		return spannableStringBuilder;
	}

	@Override
	public String toString() {
		return "UserStateInfo{" +
				"gID='" + gID + '\'' +
				", userID='" + userID + '\'' +
				", un='" + un + '\'' +
				", uh='" + uh + '\'' +
				", vip=" + vip +
				", st=" + st +
				", ct=" + ct +
				'}';
	}
}
