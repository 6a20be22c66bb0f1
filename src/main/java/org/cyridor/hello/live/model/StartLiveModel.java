/*
 * Holds a live room id, push and pull stream addresses, a channel and an isNew flag, and can be
 * passed through an Android Parcel. The Parcel constructor must read in the same order
 * writeToParcel writes: four strings, then one byte.
 */
package org.cyridor.hello.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StartLiveModel implements Parcelable {

    private String liveID;
    private String pushStreamUrl;
    private String pullStreamUrl;
    private String liveChannel;
    private boolean isNew;

    public String getLiveID() {
        return liveID;
    }

    public void setLiveID(String liveID) {
        this.liveID = liveID;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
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

    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.liveID);
        dest.writeString(this.pushStreamUrl);
        dest.writeString(this.pullStreamUrl);
        dest.writeString(this.liveChannel);
        // isNew goes out as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields start null and isNew false until the setters run.
     */
    public StartLiveModel() {
    }

    protected StartLiveModel(Parcel in) {
        this.liveID = in.readString();
        this.pushStreamUrl = in.readString();
        this.pullStreamUrl = in.readString();
        this.liveChannel = in.readString();
        // Any nonzero byte becomes true, so only 0 reads back as false.
        this.isNew = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor; newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<StartLiveModel> CREATOR = new Parcelable.Creator<StartLiveModel>() {
        @Override
        public StartLiveModel createFromParcel(Parcel source) {
            return new StartLiveModel(source);
        }

        @Override
        public StartLiveModel[] newArray(int size) {
            return new StartLiveModel[size];
        }
    };
}
