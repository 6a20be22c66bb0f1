package org.cyridor.hello.live.model;

import com.cyridor.library.yun.channel.bean.CommunityUserInfo;

import java.util.List;

/**
 * Answer of getLiveUserList: the viewers of a room, ranked by today's driving mileage.
 */
public class LiveUserModel {
    private List<UserList> list;

    public List<UserList> getList() {
        return list;
    }

    public static class UserList {
        /** Metres driven today. */
        public int dayDrivingMileage;
        private String accountID;
        private String headUrl;
        /** The fan status, as AnchorFollowStatusModel.formatFansStatus reads it. */
        private int userType;
        private CommunityUserInfo.VipInfo vipInfo;

        public String getAccountID() {
            return accountID;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getUserType() {
            return userType;
        }

        public CommunityUserInfo.VipInfo getVipInfo() {
            return vipInfo;
        }
    }
}
