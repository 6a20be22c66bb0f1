/*
 * Plain data holder for a community user's profile, with a nested VIP record used both for the
 * current membership and in a list of memberships.
 */
package com.cyridor.library.yun.channel.bean;

import java.util.List;

import org.cyridor.hello.member.model.CouponResp;

public class CommunityUserInfo {
    public String accountID;
    public String headPic;
    public String cityCode;
    public String nickName;
    public int sex;
    public int zanCount;
    public int followedCount;
    public VipInfo vipInfo;
    public String sign;
    public List<VipInfo> vipInfos;
    public int isVeteran;

    public static class VipInfo {
        public String memberLv;
        public long beginDate;
        public long endDate;
        public int memberStatus;
        public long createTime;
        public String memberLvName;
        public String memberLvScope;

        /**
         * Leaves out memberLvName and memberLvScope.
         */
        @Override
        public String toString() {
            return "VipInfo{" +
                    "memberLv='" + memberLv + '\'' +
                    ", beginDate=" + beginDate +
                    ", endDate=" + endDate +
                    ", memberStatus=" + memberStatus +
                    ", createTime=" + createTime +
                    '}';
        }
    }

    public int fansCount;                 // 粉丝总数
    public String birthday;          // 生日
    public String spreadAccountID;        // 推广用户ID
    public List<CouponResp> userVipCouponCodes;

}
