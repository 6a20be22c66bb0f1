/*
 * Carries a page of user activities as plain public fields with no behaviour: list holds the
 * entries and total a separate count, and each UserActivity bundles times, stock and reward values
 * for one activity.
 */
package org.cyridor.hello.chat.model;

import java.util.List;

public class ActivityUserList {

    public List<UserActivity> list; // 活动列表
    /**
     * Not derived from list, so it may differ from list.size().
     */
    public int total; // 数量值
    public static class UserActivity {

        public String id;                   // 活动ID
        public String coverImage;            // 封面图片URL
        public String name;                 // 活动名称
        public String startTime;            // 开始时间
        public String endTime;              // 结束时间
        public String createdTime;          // 创建时间
        public String validityType;         // 有效期类型
        public String inventoryType;        // 库存类型
        public int remainingStock;          // 剩余库存
        public int rewardValue;             // 奖励面值
        public String rewardName;           // 奖励名称
        public int inventoryCount;          // 总库存数量
        public int validityDays;            // 有效天数
        public int validityEndDate;         // 到期剩余天数
        public String providerID;              // 商家ID
    }

}
