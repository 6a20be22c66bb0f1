package com.cyridor.library.yun.net.socket.data.chat;

/**
 * 收到的消息
 * smsg消息模块
 * 以 BaseInfo<GroupTextInfo> 为例子
 * 获取到 GroupTextInfo 的 msgObj 可以类推所有的type 类型
 */
public final class BaseInfo<T> {
    /**
     * 消息模板，未来扩展消息
     */
    public String opt;
    /**
     * 发送方的手机号
     */
    public String fromUser;
    /**
     * 接收方的手机号
     */
    public String toUser;
    /**
     * 群组id
     */
    public String groupID;
    /**
     * 消息发送时间
     */
    public int msgTime;
    /**
     * 消息ID,用时间戳与账号分组
     */
    public String msgID;
    /**
     * 消息类型：
     * 1.普通文本消息
     * 2.抢单信息
     * 3.定位信息（位置消息）
     * 6.联通消息
     * 7.司机消息
     * 12.路况消息
     * 13.交举报路况消息返回叫通知消息
     * 14.小纸条
     * 18.图片消息
     * 20.求救信息
     * 21.抢叫举报
     * 22.点赞、叫器
     * 99.系统后台消息，聊天通知等
     */
    public String msgType;
    /**
     * 根据msgType来区分
     */
    public T msgObj;
    /**
     * This field is carried with the message but left out of toString below.
     */
    public String traceId;//调试用的追踪id
    @Override
    public String toString() {
        // Lists every field except traceId. msgObj prints through its own toString, so how much
        // detail it shows depends on T.
        return "BaseInfo{" +
                "opt='" + opt + '\'' +
                ", fromUser='" + fromUser + '\'' +
                ", toUser='" + toUser + '\'' +
                ", groupID='" + groupID + '\'' +
                ", msgTime=" + msgTime +
                ", msgID='" + msgID + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgObj=" + msgObj +
                '}';
    }
}
