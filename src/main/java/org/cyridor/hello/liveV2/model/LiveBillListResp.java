/*
 * Maps a bill-list response: RESULT carries a count and a list of Bill records. Each Bill can be
 * flattened into an Android Parcel and rebuilt from it, so bills can be passed in a Bundle or an
 * Intent. Parcel data carries no field names, so the Parcel constructor must read fields in
 * exactly the order and types that writeToParcel writes them. Adding, removing or reordering a
 * field on one side without the other garbles every later value.
 */
package org.cyridor.hello.liveV2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.hello.live.model.LiveListModel;

public class LiveBillListResp extends BaseResp {

    public RESULT RESULT;

    public static class RESULT {

        public int count;
        public List<Bill> list;

        public static class Bill implements Parcelable {
            public int id;
            public String accountID;
            public String channelID;
            public String liveID;
            public String liveCoverUrl;
            public String liveBgUrl;
            public String liveTopic;
            public String liveTitle;
            public String liveAnchorAccountID;
            public String liveAnchorHeadPic;
            public String liveArchonNickName;
            public String liveArchonName;
            public LiveListModel.ServiceFee serviceFee;
            public int billStatus;
            public int payStatus;
            public int payableAmount;
            public int payAmount;
            public int serviceTime;
            public int payTime;
            public int createTime;
            public int updateTime;
            public boolean autoPayServiceFee;

            /**
             * Rebuilds a Bill from a Parcel filled by writeToParcel; it is reached through
             * CREATOR.
             */
            protected Bill(Parcel in) {
                id = in.readInt();
                accountID = in.readString();
                channelID = in.readString();
                liveID = in.readString();
                liveCoverUrl = in.readString();
                liveBgUrl = in.readString();
                liveTopic = in.readString();
                liveTitle = in.readString();
                liveAnchorAccountID = in.readString();
                liveAnchorHeadPic = in.readString();
                liveArchonNickName = in.readString();
                liveArchonName = in.readString();
                // The ServiceFee class loader is needed to find its creator; a null serviceFee
                // written by writeParcelable reads back as null.
                serviceFee = in.readParcelable(LiveListModel.ServiceFee.class.getClassLoader());
                billStatus = in.readInt();
                payStatus = in.readInt();
                payableAmount = in.readInt();
                payAmount = in.readInt();
                serviceTime = in.readInt();
                payTime = in.readInt();
                createTime = in.readInt();
                updateTime = in.readInt();
                // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte
                // reads as true.
                autoPayServiceFee = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(accountID);
                dest.writeString(channelID);
                dest.writeString(liveID);
                dest.writeString(liveCoverUrl);
                dest.writeString(liveBgUrl);
                dest.writeString(liveTopic);
                dest.writeString(liveTitle);
                dest.writeString(liveAnchorAccountID);
                dest.writeString(liveAnchorHeadPic);
                dest.writeString(liveArchonNickName);
                dest.writeString(liveArchonName);
                dest.writeParcelable(serviceFee, flags);
                dest.writeInt(billStatus);
                dest.writeInt(payStatus);
                dest.writeInt(payableAmount);
                dest.writeInt(payAmount);
                dest.writeInt(serviceTime);
                dest.writeInt(payTime);
                dest.writeInt(createTime);
                dest.writeInt(updateTime);
                dest.writeByte((byte) (autoPayServiceFee ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // Returning 0 means the parcel holds no file descriptors.
                return 0;
            }

            /**
             * Parcelable requires this public static field named CREATOR; the framework calls
             * createFromParcel for each Bill and newArray when it rebuilds arrays.
             */
            public static final Creator<Bill> CREATOR = new Creator<Bill>() {
                @Override
                public Bill createFromParcel(Parcel in) {
                    return new Bill(in);
                }

                @Override
                public Bill[] newArray(int size) {
                    return new Bill[size];
                }
            };
        }
    }
}
