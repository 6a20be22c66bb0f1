/*
 * Carries a shared map location between Android components through Parcelable: coordinates, city,
 * address, sender details and start time.
 */
package com.cyridor.library.yun.net.socket.data.chat.send;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigationInfo implements Parcelable {

    public int id;
    public String receiverId;
    public String senderAvatarUrl;
    public float lat;//纬度
    public float lng;//经度
    public String area;//城市
    public String address;//具体地址
    public String nickname;
    public long createdTime;//发起地图分享的时间

    public NavigationInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, two strings, two
     * floats, three strings, then a long. Adding or reordering a field on only one side shifts
     * every later read and corrupts the object.
     */
    protected NavigationInfo(Parcel in) {
        id = in.readInt();
        receiverId = in.readString();
        senderAvatarUrl = in.readString();
        lat = in.readFloat();
        lng = in.readFloat();
        area = in.readString();
        address = in.readString();
        nickname = in.readString();
        createdTime = in.readLong();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel, including arrays of
     * them.
     */
    public static final Creator<NavigationInfo> CREATOR = new Creator<NavigationInfo>() {
        @Override
        public NavigationInfo createFromParcel(Parcel in) {
            return new NavigationInfo(in);
        }

        @Override
        public NavigationInfo[] newArray(int size) {
            return new NavigationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(receiverId);
        dest.writeString(senderAvatarUrl);
        dest.writeFloat(lat);
        dest.writeFloat(lng);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(nickname);
        dest.writeLong(createdTime);
    }
}
