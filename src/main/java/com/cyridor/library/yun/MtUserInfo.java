/*
 * Holds one process-wide profile of the signed-in user and copies server login data into it and
 * into MtNetUtil. Registration results go through account2AccountID, which stores the account ID
 * and tokens in MtNetUtil only when the ID and both tokens are present. login and alreadyLogin run
 * the same field checks on an MtLoginInfo first. login then saves the profile through
 * PersistenceProfile and sets VIP state. alreadyLogin instead calls parseInfo, which fills this
 * singleton, configures the message and chat socket entries, and calls FileUtils.init last.
 */
package com.cyridor.library.yun;

import android.content.Context;

import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.data.MtBaseInfo;
import com.cyridor.library.yun.net.data.login.MtCameraInfo;
import com.cyridor.library.yun.net.data.login.MtChatInfo;
import com.cyridor.library.yun.net.data.login.MtLoginInfo;
import com.cyridor.library.yun.net.data.login.MtPersonableInfo;
import com.cyridor.library.yun.net.http.response.AccountResult;

import java.util.Arrays;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.cyridor.hello.live.model.AnchorFollowStatusModel;
import org.cyridor.hello.member.MemberUtil;

public class MtUserInfo {

	private static MtUserInfo instance;

	private String name;//昵称
	private String car;
	private String imageUrl;//头像图片地址
	private String sex;//性别
	private String city;//城市
	private int status;//相机是否支持抓拍
	private String path;
	private String account;
	private String recommendChannel;//推荐频道号
	private int vip;//vip等级
	private String vipDate;//vip到期时间
	private boolean chat;//是否有聊天功能
	private boolean report;
	private boolean openYun;//是否开通摄云

	private boolean isRecord;//是否支持录音
	private boolean isAutorun;
	private boolean isSOS;//是否已开启紧急按键求救
	private boolean isNeedHelp;
	private boolean comment;
	/**
	 * Defaults to 1000; setCamDis ignores zero or negative values, so a server value of 0 keeps
	 * 1000.
	 */
	private int camDis = 1000;
	private AnchorFollowStatusModel.FansModel fansLvModel;
	/**
	 * Stays null until parseInfo receives a non-empty camera gap string.
	 */
	private List<String> camGap = null;//抓拍时段设置
	/**
	 * Defaults to 10, and setGifNum keeps it unless given a positive value. gifDis has no such
	 * guard, so a value of 0 replaces its default of 1000.
	 */
	private int gifNum = 10;
	private int gifDis = 1000;
	private List<String> gifGap = null;

	public int getCamDis() {
		return camDis;
	}

	public void setCamDis(int camDis) {
		if (camDis > 0) {
			this.camDis = camDis;
		}
	}

	public AnchorFollowStatusModel.FansModel getFansLvModel() {
		// When no model is set, each call returns a new zeroed FansModel, so changes made to that
		// object are not kept.
		return this.fansLvModel == null ? new AnchorFollowStatusModel.FansModel(0, 0, 0) : this.fansLvModel;
	}

	public void setFansLvModel(AnchorFollowStatusModel.FansModel fansLvModel) {
		this.fansLvModel = fansLvModel;
	}

	public List<String> getCamGap() {
		return camGap;
	}

	public void setCamGap(List<String> camGap) {
		this.camGap = camGap;
	}

	public int getGifNum() {
		return gifNum;
	}

	public void setGifNum(int gifNum) {
		if (gifNum > 0) {
			this.gifNum = gifNum;
		}
	}

	public int getGifDis() {
		return gifDis;
	}

	public void setGifDis(int gifDis) {
		this.gifDis = gifDis;
	}

	public List<String> getGifGap() {
		return gifGap;
	}

	public void setGifGap(List<String> gifGap) {
		this.gifGap = gifGap;
	}

	public String getRecommendChannel() {
		return recommendChannel;
	}

	public void setRecommendChannel(String recommendChannel) {
		this.recommendChannel = recommendChannel;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public String getVipDate() {
		return vipDate;
	}

	public void setVipDate(String vipDate) {
		this.vipDate = vipDate;
	}

	public boolean isChat() {
		return chat;
	}

	public void setChat(boolean chat) {
		this.chat = chat;
	}

	public boolean isReport() {
		return report;
	}

	public void setReport(boolean report) {
		this.report = report;
	}

	public boolean isOpenYun() {
		return openYun;
	}

	public void setOpenYun(boolean openYun) {
		this.openYun = openYun;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public boolean isRecord() {
		return isRecord;
	}

	public void setRecord(boolean isRecord) {
		this.isRecord = isRecord;
	}

	public boolean isAutorun() {
		return isAutorun;
	}

	public void setAutorun(boolean isAutorun) {
		this.isAutorun = isAutorun;
	}

	public boolean isSOS() {
		return isSOS;
	}

	public void setSOS(boolean isSOS) {
		this.isSOS = isSOS;
	}

	public boolean isNeedHelp() {
		return isNeedHelp;
	}

	public void setNeedHelp(boolean needHeep) {
		this.isNeedHelp = needHeep;
	}

	public boolean isComment() {
		return comment;
	}

	public void setComment(boolean isComment) {
		this.comment = isComment;
	}

	private MtUserInfo() {

	}

	/**
	 * The instance is created lazily: a null check, then a lock on the class, then a second check,
	 * so that concurrent first calls create only one object.
	 */
	public static MtUserInfo getInstance() {
		if (null == instance) {
			synchronized (MtUserInfo.class) {
				if (null == instance) {
					instance = new MtUserInfo();
				}
			}
		}
		return instance;
	}

	/**
	 * Resets by replacing the instance rather than clearing fields, so callers still holding the
	 * old reference keep its values. If no instance exists yet, nothing happens.
	 */
	public static void clear() {
		if (null != instance) {
			synchronized (MtUserInfo.class) {
				if (null != instance) {
					instance = new MtUserInfo();
				}
			}
		}
	}

	public boolean regByAccount(AccountResult regResult) {
		return account2AccountID(regResult);
	}

	/**
	 * 注册成功后需要保存以下信息
	 */
	public boolean account2AccountID(AccountResult regResult) {
		// Returns false without touching MtNetUtil if any of account ID, access token or refresh
		// token is empty. The expiration is copied but not checked.
		if (validate(regResult)) {
			MtNetUtil.getInstance().setAccountID(regResult.getAccountID());
			MtNetUtil.getInstance().setAccessToken(regResult.getAccessToken());
			MtNetUtil.getInstance().setRefreshToken(regResult.getRefreshToken());
			MtNetUtil.getInstance().setAccessTokenExpiration(regResult.getAccessTokenExpiration());
			return true;
		}
		return false;
	}

	private boolean validate(AccountResult account) {
		return !StringUtils.isEmpty(account.getAccountID())
				&& !StringUtils.isEmpty(account.getAccessToken())
				&& !StringUtils.isEmpty(account.getRefreshToken());
	}

	/**
	 * A null loginInfo, an empty account ID or an empty token code returns false before validate
	 * runs. This path persists the profile but does not call parseInfo, so this singleton's fields
	 * stay unchanged.
	 */
	public boolean login(Context context, MtLoginInfo loginInfo) {
		if (null == loginInfo) {
			return false;
		}
		if (!StringUtils.isEmpty(loginInfo.getAccountID()) && !StringUtils.isEmpty(loginInfo.getTokenCode())) {
			if (validate(loginInfo)) {
				//保存头像，昵称，城市，性别
				PersistenceProfile.getInstance()
						.setHeadPic(loginInfo.getUserInfo().getHeadPic())
						.setNickName(loginInfo.getUserInfo().getNickName())
						.setSex(loginInfo.getUserInfo().getSex() + "")
						.setCityCode(loginInfo.getUserInfo().getCityCode())
						.commit(context);
				MemberUtil.setVip(loginInfo.getVipInfo());
				return true;
			}
		}
		return false;
	}

	private boolean validate(MtLoginInfo loginInfo) {
		// Fails if any token or server string is empty, or any port or heart value is zero or
		// less. For example, a chat port of 0 makes the whole login invalid.
		return !(StringUtils.isEmpty(loginInfo.getMsgToken())
				|| StringUtils.isEmpty(loginInfo.getBase().getMsgServer())
				|| loginInfo.getBase().getMsgPort() <= 0
				|| loginInfo.getBase().getHeart() <= 0
				|| StringUtils.isEmpty(loginInfo.getChat().getMsgServer())
				|| StringUtils.isEmpty(loginInfo.getChat().getChatMsgToken())
				|| loginInfo.getChat().getMsgPort() <= 0 || loginInfo.getChat().getHeart() <= 0);
	}

	public boolean isLg() {
		// Returns true only when the MtNetUtil key equals "LG" and getAccountType returns "18".
		if ("LG".equals(MtNetUtil.getInstance().getKey()) && "18".equals(getAccountType())) {
			return true;
		}
		return false;
	}

	public boolean isSdk() {
		if ("17".equals(getAccountType())) {
			return true;
		}
		return false;
	}

	/**
	 * 校验登录信息，有效时解析并保存
	 */
	public boolean alreadyLogin(Context context, MtLoginInfo loginInfo) {
		// Unlike login, this checks only the token code and validate, not the account ID, and
		// loginInfo must be non-null.
		if (StringUtils.isEmpty(loginInfo.getTokenCode())) {
			return false;
		} else if (validate(loginInfo)) {
			parseInfo(context, loginInfo);
			return true;
		}
		return false;
	}

	/**
	 * 获取账号类型
	 */
	public String getAccountType() {
		// Returns the constant "1", which isLg and isSdk compare against.
		return "1";
	}

	public void parseInfo(Context context, MtLoginInfo loginInfo) {
		// Writes go to the current singleton from getInstance, not necessarily to this object.
		MtUserInfo userInfo = MtUserInfo.getInstance();
		MtBaseInfo base = loginInfo.getBase();
		MtPersonableInfo personalInfo = loginInfo.getUserInfo();
		MtCameraInfo cameraInfo = loginInfo.getCameraInfo();
		MtChatInfo chatInfo = loginInfo.getChat();
		// The token code and account ID are stored before any section null checks, so they are set
		// even when every section is missing.
		MtNetUtil.getInstance().setTokenCode(loginInfo.getTokenCode());
		MtNetUtil.getInstance().setAccountID(loginInfo.getAccountID());
		if (null != base) {

			String server = base.getMsgServer();
			int port = base.getMsgPort();
			// The SocketConfig that getSocket returns for this server and port is then filled in
			// and tagged TAG_MSG, which keeps it apart from the chat entry tagged TAG_CHAT below.
			MtNetUtil.SocketConfig config = MtNetUtil.getInstance().getSocket(server, port);
			config.setYunSDK(base.getYunSDK());
			config.setHeart(base.getHeart());
			config.setServer(server);
			config.setPort(port);
			config.setMsgToken(loginInfo.getMsgToken());
			config.setTag(MtNetUtil.TAG_MSG);
		}

		if (null != personalInfo) {
			userInfo.setName(personalInfo.getNickName());//昵称
			userInfo.setImageUrl(personalInfo.getHeadPic());//头像
			// Only 1 maps to "男"; any other value, including 0, becomes "女".
			userInfo.setSex(personalInfo.getSex() == 1 ? "男" : "女");//性别
			userInfo.setVip(personalInfo.getIsVIP());//vip
			userInfo.setVipDate(personalInfo.getVipDate());//vip时间
			userInfo.setCity(personalInfo.getCityCode());//城市
		}

		if (null != cameraInfo) {
			userInfo.setStatus(cameraInfo.getStatus());//是否支持抓拍
			// Goes through the guarded setter, so a non-positive server value leaves the previous
			// distance.
			userInfo.setCamDis(cameraInfo.getCamDis());
			try {
				String camGap = cameraInfo.getCamGap();
				if (!StringUtils.isEmpty(camGap)) {
					// Splits on ":", and split drops trailing empty strings, so "a:b:" gives [a,
					// b]. The list from Arrays.asList has a fixed size, so adding to it throws. An
					// empty string leaves the earlier list in place.
					userInfo.setCamGap(Arrays.asList(camGap.split(":")));
				}
			} catch (PatternSyntaxException e) {
				e.printStackTrace();
			}
			userInfo.setGifNum(cameraInfo.getGifNum());
			// No positivity check applies here, so a server value of 0 or less replaces the
			// current GIF distance.
			userInfo.setGifDis(cameraInfo.getGifDis());
			try {
				String gifGap = cameraInfo.getGifGap();
				if (!StringUtils.isEmpty(gifGap)) {
					// Uses the same split rules as camGap, and an empty gifGap string keeps the
					// earlier list.
					userInfo.setGifGap(Arrays.asList(gifGap.split(":")));
				}
			} catch (PatternSyntaxException e) {
				e.printStackTrace();
			}
		}

		if (null != chatInfo) {
			MtNetUtil.getInstance().setChatAskTime(chatInfo.getAskTime());
			// The chat connection gets its own SocketConfig, looked up by the chat server and port
			// rather than the message ones.
			MtNetUtil.SocketConfig sc = MtNetUtil.getInstance().getSocket(chatInfo.getMsgServer(), chatInfo.getMsgPort());
			sc.setServer(chatInfo.getMsgServer());
			sc.setPort(chatInfo.getMsgPort());
			sc.setMsgToken(chatInfo.getChatMsgToken());
			sc.setHeart(chatInfo.getHeart());
			sc.setTag(MtNetUtil.TAG_CHAT);
			sc.setYunSDK(chatInfo.getYunSDK());
		}
		JMLog.i("l ok i f");
		// Runs only after every section has been applied, with the context passed in by the
		// caller.
		FileUtils.init(context);
	}
}
