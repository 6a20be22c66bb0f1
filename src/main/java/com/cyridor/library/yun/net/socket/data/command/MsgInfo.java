/*
 * Models a command message as an envelope of operation, sender, recipient, group, id, type and
 * time, with a nested MsgObject payload. The payload holds optional media, text, location, action
 * and display fields. Both classes only store values through getters and setters and print them in
 * toString. Nothing here validates, parses or supplies defaults, so unset strings stay null, ints
 * stay 0 and booleans stay false.
 */
package com.cyridor.library.yun.net.socket.data.command;

public class MsgInfo {

	/**
	 * Every string is stored as given; nothing checks it or tells empty apart from null.
	 */
	private String opt,fromUser, toUser, groupID, msgID, msgType;
	/**
	 * msgTime is a plain int; no unit or conversion is applied here.
	 */
	private int msgTime;
	/**
	 * This payload is optional; it is null when never set, and toString then prints null for it.
	 */
	private MsgObject msgObj;

    /**
     * opt is returned as stored; this class defines no set of valid operations.
     */
    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    /**
     * Returns 0 if the time was never set.
     */
    public int getMsgTime() {
        return msgTime;
    }

    /**
     * The value is stored as is; negative values are accepted.
     */
    public void setMsgTime(int msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }


    /**
     * The accessor pair is named for msgObject while the field is msgObj. Anything matching by
     * field name sees msgObj, while bean-style tooling sees a msgObject property.
     */
    public MsgObject getMsgObject() {
        return msgObj;
    }

    public void setMsgObject(MsgObject msgObj) {
        this.msgObj = msgObj;
    }

    /**
     * As a non-static inner class, each MsgObject holds a reference to an enclosing MsgInfo. Code
     * outside must create it through an existing instance, as in info.new MsgObject().
     */
    public class MsgObject{

        /**
         * mediaType is a bare int code, and this class defines no mapping for it.
         */
        private int mediaType;
		/**
		 * Location coordinates are kept as strings and are never converted to numbers here.
		 */
		private String fromUserHeader, fromUserName, fromUserCity, fromUserLat, fromUserLon,textLogo;
		private String voiceURL, imgURL, imgType,actionRules;
		private String p,bgColor,clickURL;
        private String mediaDirPath;
		/**
		 * fromUserSex is an int with no values defined here; it is 0 when never set.
		 */
		private int fromUserSex;
		/**
		 * width and height are plain ints with no unit or bounds check; each is 0 when unset.
		 */
		private int width, height;
		private boolean singleLine;
		private String position;
		/**
		 * holdTime is an int with no unit given here; it is 0 when unset.
		 */
		private int holdTime;
		private String voiceType;
		private String msgText;
		private String msgURL;
		/**
		 * These booleans default to false when never set, so a missing value and an explicit false
		 * look the same.
		 */
		private boolean allowClose;
		private String htmlURL;//消息内容是网页时的网页地址
		private boolean takeArgs;
		private String actionType,actionNum,actionID;
		private String answerURL;
        /**
         * For the boolean isOpen, the getter is isOpen() and the setter is setOpen(), so
         * bean-style tools expose it as the property open.
         */
        private boolean isOpen;

        private String fileType;//当前接受到的这条消息的文件类型

        /**
         * Each accessor below only reads or replaces its own field and has no side effects.
         */
        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getActionRules() {
            return actionRules;
        }

        public void setActionRules(String actionRules) {
            this.actionRules = actionRules;
        }

        /**
         * mediaDirPath is a plain string; no directory is created or checked here.
         */
        public String getMediaDirPath() {
            return mediaDirPath;
        }

        public void setMediaDirPath(String mediaDirPath) {
            this.mediaDirPath = mediaDirPath;
        }

        public String getFromUserHeader() {
            return fromUserHeader;
        }

        public void setFromUserHeader(String fromUserHeader) {
            this.fromUserHeader = fromUserHeader;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public String getFromUserCity() {
            return fromUserCity;
        }

        public void setFromUserCity(String fromUserCity) {
            this.fromUserCity = fromUserCity;
        }

        public int getFromUserSex() {
            return fromUserSex;
        }

        public void setFromUserSex(int fromUserSex) {
            this.fromUserSex = fromUserSex;
        }

        /**
         * Returns the latitude string unchanged; a caller that needs a number must parse it and
         * handle null or malformed text.
         */
        public String getFromUserLat() {
            return fromUserLat;
        }

        public void setFromUserLat(String fromUserLat) {
            this.fromUserLat = fromUserLat;
        }

        public String getFromUserLon() {
            return fromUserLon;
        }

        public void setFromUserLon(String fromUserLon) {
            this.fromUserLon = fromUserLon;
        }

        /**
         * URL fields are stored as text; none is validated or fetched here.
         */
        public String getVoiceURL() {
            return voiceURL;
        }

        public void setVoiceURL(String voiceURL) {
            this.voiceURL = voiceURL;
        }

        public String getImgURL() {
            return imgURL;
        }

        public void setImgURL(String imgURL) {
            this.imgURL = imgURL;
        }

		public String getImgType() {
			return imgType;
		}

		public void setImgType(String imgType) {
			this.imgType = imgType;
		}

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public boolean isSingleLine() {
            return singleLine;
        }

        public void setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(int holdTime) {
            this.holdTime = holdTime;
        }

        public String getVoiceType() {
            return voiceType;
        }

        public void setVoiceType(String voiceType) {
            this.voiceType = voiceType;
        }

        public String getMsgText() {
            return msgText;
        }

        public void setMsgText(String msgText) {
            this.msgText = msgText;
        }

        public String getMsgURL() {
            return msgURL;
        }

        public void setMsgURL(String msgURL) {
            this.msgURL = msgURL;
        }

        public boolean isAllowClose() {
            return allowClose;
        }

        public void setAllowClose(boolean allowClose) {
            this.allowClose = allowClose;
        }

        public String getHtmlURL() {
            return htmlURL;
        }

        public void setHtmlURL(String htmlURL) {
            this.htmlURL = htmlURL;
        }

        public boolean isTakeArgs() {
            return takeArgs;
        }

        public void setTakeArgs(boolean takeArgs) {
            this.takeArgs = takeArgs;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getActionNum() {
            return actionNum;
        }

        public void setActionNum(String actionNum) {
            this.actionNum = actionNum;
        }

        public String getActionID() {
            return actionID;
        }

        public void setActionID(String actionID) {
            this.actionID = actionID;
        }

        public String getAnswerURL() {
            return answerURL;
        }

        public void setAnswerURL(String answerURL) {
            this.answerURL = answerURL;
        }
        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getClickURL() {
            return clickURL;
        }

        public void setClickURL(String clickURL) {
            this.clickURL = clickURL;
        }

        /**
         * p is only stored and returned; no code here reads or interprets it.
         */
        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public String getTextLogo() {
            return textLogo;
        }

        public void setTextLogo(String textLogo) {
            this.textLogo = textLogo;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }


        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }


        /**
         * Debug text for the payload. It leaves out mediaType, actionRules, mediaDirPath and
         * fileType, so logs do not show them.
         */
        @Override
        public String toString() {
            return "MsgObject [fromUserHeader=" + fromUserHeader + ", fromUserName=" + fromUserName
                    + ", fromUserCity=" + fromUserCity + ", fromUserSex=" + fromUserSex + ", fromUserLat="
                    + fromUserLat + ", fromUserLon=" + fromUserLon + ", voiceURL=" + voiceURL + ", imgURL="
                    + imgURL + ", imgType=" + imgType + ", actionType=" + actionType + ", actionNum=" + actionNum
                    + ", actionID=" + actionID + ", answerURL=" + answerURL + ", width=" + width + ", height=" + height
                    + ", singleLine=" + singleLine + ", position=" + position + ", holdTime=" + holdTime
                    + ", voiceType=" + voiceType + ", msgText=" + msgText + ", msgURL=" + msgURL + ", allowClose="
                    + allowClose + ", htmlURL=" + htmlURL + ", takeArgs=" + takeArgs + ", bgColor=" + bgColor + ", clickURL=" + clickURL
                    + ", p=" + p + ", textLogo=" + textLogo + ", isOpen=" + isOpen + "]";
        }




    }

	/**
	 * Embeds msgObj through its own toString, so the payload fields that get printed follow
	 * MsgObject.toString.
	 */
	@Override
	public String toString() {
		return "MsgInfo [opt=" + opt + ", fromUser=" + fromUser + ", toUser=" + toUser
				+ ", groupID=" + groupID + ", msgTime=" + msgTime + ", msgID=" + msgID + ", msgType=" + msgType
				+ ", msgObj=" + msgObj + "]";
	}

	
}
