/*
 * Models a page of live rooms: a total count plus a list of LiveInfo entries, each of which can
 * pass through an Android Parcel together with its ServiceFee. In each class the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must be
 * changed together. Nothing ties count to the list's size.
 */
package org.cyridor.hello.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveListModel {

    /**
     * Not computed from list; whoever fills the model keeps the two consistent.
     */
    private int count;
    private List<LiveInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<LiveInfo> getList() {
        return list;
    }

    public void setList(List<LiveInfo> list) {
        this.list = list;
    }

    /**
     * An amount paired with a unit string, written to a Parcel as amount then timeUnit.
     */
    public static class ServiceFee implements Parcelable {
        public int amount;
        public String timeUnit;

        /**
         * Always sets timeUnit to "minute"; an instance read from a Parcel keeps whatever unit was
         * written.
         */
        public ServiceFee(int amount) {
            this.amount = amount;
            this.timeUnit = "minute";
        }

        protected ServiceFee(Parcel in) {
            amount = in.readInt();
            timeUnit = in.readString();
        }

        /**
         * Rebuilds a ServiceFee through the protected Parcel constructor; newArray returns a
         * null-filled array of the requested size.
         */
        public static final Creator<ServiceFee> CREATOR = new Creator<ServiceFee>() {
            @Override
            public ServiceFee createFromParcel(Parcel in) {
                return new ServiceFee(in);
            }

            @Override
            public ServiceFee[] newArray(int size) {
                return new ServiceFee[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because neither class writes file descriptors into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(amount);
            dest.writeString(timeUnit);
        }
    }

    /**
     * One live room entry. Several fields are public and also have accessors, so direct access and
     * the setters change the same state.
     */
    public static class LiveInfo implements Parcelable {

        private String liveID;
        private String liveCoverUrl;
        public String liveBgUrl;
        private String pullStreamUrl;
        private String liveChannel;
        private long startTime;
        private String accountID;
        private String topic;
        private String title;
        private int city;
        private String liveType;
        public int withShoppingCart; // 是否带购物车
        public int watchTotal;
        public int revZanTotal;
        public int onlineUser;
        public ServiceFee serviceFee;
        public String descriptionVoiceUrl; // 直播语音地址
        public float descriptionVoiceLength; // 直播语音时长
        public String description; // 直播间描述
        public int maxViewerLimit; // 观众最大数量
        /**
         * Neither written by writeToParcel nor read back, so a LiveInfo rebuilt from a Parcel
         * always has disabled false.
         */
        public boolean disabled; // 是否禁用直播

        /**
         * Sets id, addresses, channel, account, title, topic and fee. startTime, city, liveType,
         * the counters, the voice fields, description and maxViewerLimit stay at 0, 0.0 or null.
         */
        public LiveInfo(String liveID, String liveCoverUrl,
                        String liveBgUrl,
                        String pullStreamUrl,
                        String liveChannel,
                        String accountID,
                        String title,
                        String topic, ServiceFee serviceFee) {
            this.liveID = liveID;
            this.liveCoverUrl = liveCoverUrl;
            this.liveBgUrl = liveBgUrl;
            this.pullStreamUrl = pullStreamUrl;
            this.liveChannel = liveChannel;
            this.accountID = accountID;
            this.title = title;
            this.topic = topic;
            this.serviceFee = serviceFee;
        }

        public LiveInfo() {
        }

        /**
         * Reads twenty values in the order writeToParcel writes them. Adding a field to only one
         * of the two shifts every later read, for example reading an int where a string was
         * written.
         */
        protected LiveInfo(Parcel in) {
            liveID = in.readString();
            liveCoverUrl = in.readString();
            liveBgUrl = in.readString();
            pullStreamUrl = in.readString();
            liveChannel = in.readString();
            startTime = in.readLong();
            accountID = in.readString();
            topic = in.readString();
            title = in.readString();
            city = in.readInt();
            liveType = in.readString();
            withShoppingCart = in.readInt();
            watchTotal = in.readInt();
            revZanTotal = in.readInt();
            onlineUser = in.readInt();
            // writeParcelable records the ServiceFee class name, and ServiceFee's class loader
            // lets that name resolve here; a fee written as null comes back null.
            serviceFee = in.readParcelable(ServiceFee.class.getClassLoader());
            descriptionVoiceUrl = in.readString();
            descriptionVoiceLength = in.readFloat();
            description = in.readString();
            maxViewerLimit = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(liveID);
            dest.writeString(liveCoverUrl);
            dest.writeString(liveBgUrl);
            dest.writeString(pullStreamUrl);
            dest.writeString(liveChannel);
            dest.writeLong(startTime);
            dest.writeString(accountID);
            dest.writeString(topic);
            dest.writeString(title);
            dest.writeInt(city);
            dest.writeString(liveType);
            dest.writeInt(withShoppingCart);
            dest.writeInt(watchTotal);
            dest.writeInt(revZanTotal);
            dest.writeInt(onlineUser);
            // Passes flags through to the nested fee, whose writeToParcel ignores them.
            dest.writeParcelable(serviceFee, flags);
            dest.writeString(descriptionVoiceUrl);
            dest.writeFloat(descriptionVoiceLength);
            dest.writeString(description);
            dest.writeInt(maxViewerLimit);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
            @Override
            public LiveInfo createFromParcel(Parcel in) {
                return new LiveInfo(in);
            }

            @Override
            public LiveInfo[] newArray(int size) {
                return new LiveInfo[size];
            }
        };

        public String getLiveID() {
            return liveID;
        }

        public void setLiveID(String liveID) {
            this.liveID = liveID;
        }

        public String getLiveCoverUrl() {
            return liveCoverUrl;
        }

        public void setLiveCoverUrl(String liveCoverUrl) {
            this.liveCoverUrl = liveCoverUrl;
        }

        public String getPullStreamUrl() {
            return pullStreamUrl;
        }

        public void setPullStreamUrl(String pullStreamUrl) {
            this.pullStreamUrl = pullStreamUrl;
        }

        public String getLiveChannel() {
            return liveChannel;
        }

        public void setLiveChannel(String liveChannel) {
            this.liveChannel = liveChannel;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getAccountID() {
            return accountID;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public int getWithShoppingCart() {
            return withShoppingCart;
        }

        public void setWithShoppingCart(int withShoppingCart) {
            this.withShoppingCart = withShoppingCart;
        }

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
    }
}
