/*
 * Carries statistics for a live session as a mutable bean: counts of likes, visitors, viewers,
 * rewards, follows, fan badges, questions, answers and services, plus the current online count and
 * three lists of user entries kept as strings. Fields are reached only through plain getters and
 * setters; none is derived from another and none is checked.
 */
package org.cyridor.hello.live.model;

import java.util.List;

public class LiveDataModel {

    /**
     * Kept apart from watchTotal and visitorTotal; nothing here links the counters, so one total
     * can disagree with another or with a list size.
     */
    private int revZanTotal;
    private int visitorTotal;       //访客
    private int watchTotal;         //观众
    private int awardUserTotal;     //打赏人数
    private int awardTotal;         //打赏金额
    private int newFollowTotal;     //新增关注
    private int newFansTotal;       //新增粉丝灯牌

    private int questionTotal;//问题总数
    private int answerTotal;//回答总数
    private int serviceTotal;//涉及打赏的服务数量

    /**
     * Not derived from onlineList's size, so when the audience changes, both must be set.
     */
    private int onlineUser;//在线观众人数
    private List<String> onlineList;//在线观众列表
    private List<String> bossList;//老板列表(舰长等)
    private List<String> fansList;//粉丝列表(领取过粉丝灯牌的用户)

    public int getWatchTotal() {
        return watchTotal;
    }

    public void setWatchTotal(int watchTotal) {
        this.watchTotal = watchTotal;
    }

    public int getRevZanTotal() {
        return revZanTotal;
    }

    public void setRevZanTotal(int revZanTotal) {
        this.revZanTotal = revZanTotal;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public void setQuestionTotal(int questionTotal) {
        this.questionTotal = questionTotal;
    }

    public int getAnswerTotal() {
        return answerTotal;
    }

    public void setAnswerTotal(int answerTotal) {
        this.answerTotal = answerTotal;
    }

    public int getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(int serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public int getOnlineUser() {
        return onlineUser;
    }

    public void setOnlineUser(int onlineUser) {
        this.onlineUser = onlineUser;
    }

    /**
     * Returns the stored list itself, so changes the caller makes appear in this model; it is null
     * until setOnlineList has been called.
     */
    public List<String> getOnlineList() {
        return onlineList;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setOnlineList(List<String> onlineList) {
        this.onlineList = onlineList;
    }

    /**
     * bossList and fansList follow the same rules as onlineList: shared reference on get and set,
     * and null until set.
     */
    public List<String> getBossList() {
        return bossList;
    }

    public void setBossList(List<String> bossList) {
        this.bossList = bossList;
    }

    public List<String> getFansList() {
        return fansList;
    }

    public void setFansList(List<String> fansList) {
        this.fansList = fansList;
    }

    public int getVisitorTotal() {
        return visitorTotal;
    }

    public void setVisitorTotal(int visitorTotal) {
        this.visitorTotal = visitorTotal;
    }

    public int getAwardTotal() {
        return awardTotal;
    }

    public void setAwardTotal(int awardTotal) {
        this.awardTotal = awardTotal;
    }

    public int getAwardUserTotal() {
        return awardUserTotal;
    }

    public void setAwardUserTotal(int awardUserTotal) {
        this.awardUserTotal = awardUserTotal;
    }

    public int getNewFollowTotal() {
        return newFollowTotal;
    }

    public void setNewFollowTotal(int newFollowTotal) {
        this.newFollowTotal = newFollowTotal;
    }

    public int getNewFansTotal() {
        return newFansTotal;
    }

    public void setNewFansTotal(int newFansTotal) {
        this.newFansTotal = newFansTotal;
    }
}
