/*
 * Holds one other online user's profile, map position and a list of reference ids, and can be
 * passed between Android components as a Parcelable. Instances are made through the nested
 * Builder. Its setters skip empty strings and negative counts, so a partial update applied to an
 * existing user keeps the earlier values. The Builder also tracks references: adding an id marks
 * the user as referenced, and removing the last id records when the count dropped to zero. Writing
 * to a Parcel and reading from it must keep the same field order.
 */
package com.cyridor.library.yun.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.channel.bean.CommunityUserInfo;
import com.cyridor.library.yun.net.http.response.GetUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录其他在线用户信息
 */
public final class OnlineUser implements Parcelable {
    /**
     * Stored in zeroRefStartTime while the reference list holds at least one id, so -1 means no
     * zero-reference period is running rather than a timestamp.
     */
    final static long NON_NULL_REFERENCE_DEFAULT_VALUE = -1L;
    public String headPic, accountID, nickName, cityCode, cityStr = "", sex, sign;
    public int likeCount, x, y, vip;
    public double lon, lat;
    // 该用户在线状态的引用列表
    ArrayList<String> reference = new ArrayList<>(5);
    // 参考次数为0时的开始时间
    long zeroRefStartTime = System.currentTimeMillis();
    public CommunityUserInfo.VipInfo vipInfo; // 会员信息
    public int isVeteran;//是否是老司机
    public List<GetUserInfo.TypeLevel> medals; // 勋章信息
    public long expireTime; // 到期时间

    public OnlineUser() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering one side without the other shifts every later value onto the wrong
     * field.
     */
    protected OnlineUser(Parcel in) {
        headPic = in.readString();
        accountID = in.readString();
        nickName = in.readString();
        cityCode = in.readString();
        cityStr = in.readString();
        likeCount = in.readInt();
        sex = in.readString();
        sign = in.readString();
        x = in.readInt();
        y = in.readInt();
        vip = in.readInt();
        lon = in.readDouble();
        lat = in.readDouble();
        // Pairs with writeStringList below; a null list written there comes back as null here.
        reference = in.createStringArrayList();
        zeroRefStartTime = in.readLong();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * when unparcelling.
     */
    public static final Creator<OnlineUser> CREATOR = new Creator<OnlineUser>() {
        @Override
        public OnlineUser createFromParcel(Parcel in) {
            return new OnlineUser(in);
        }

        @Override
        public OnlineUser[] newArray(int size) {
            return new OnlineUser[size];
        }
    };

    /**
     * The reference and medals lists are assigned, not copied, so the built user and its builder
     * share those list objects. Later addReference or removeReference calls on that builder also
     * change this user's list.
     */
    OnlineUser(Builder builder) {
        headPic = builder.headPic;
        accountID = builder.accountID;
        nickName = builder.nickName;
        cityCode = builder.cityCode;
        cityStr = builder.cityStr;
        likeCount = builder.likeCount;
        sex = builder.sex;
        sign = builder.sign;
        x = builder.x;
        y = builder.y;
        vip = builder.vip;
        lon = builder.lon;
        lat = builder.lat;
        reference = builder.reference;
        zeroRefStartTime = builder.zeroRefStartTime;
        medals = builder.medals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format; see the Parcel constructor for the matching read
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headPic);
        dest.writeString(accountID);
        dest.writeString(nickName);
        dest.writeString(cityCode);
        dest.writeString(cityStr);
        dest.writeInt(likeCount);
        dest.writeString(sex);
        dest.writeString(sign);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(vip);
        dest.writeDouble(lon);
        dest.writeDouble(lat);
        dest.writeStringList(reference);
        dest.writeLong(zeroRefStartTime);
    }

    /**
     * Setters return this for chaining. String setters ignore input that StringUtils.isEmpty
     * rejects, and likeCount and vip ignore negatives, so a builder started from an existing user
     * can apply a partial update. For example, nickName("") keeps the old nick name, while x, y,
     * lon and medals always overwrite.
     */
    static final class Builder {
        private String headPic, accountID, nickName, cityCode, cityStr;
        public String sign, sex;
        private int likeCount, x, y, vip;
        private double lon, lat;
        private List<GetUserInfo.TypeLevel> medals;

        private ArrayList<String> reference = new ArrayList<>(5);
        /**
         * A fresh builder has an empty reference list, so its zero-reference period starts at
         * creation time.
         */
        private long zeroRefStartTime = System.currentTimeMillis();

        Builder() {
        }

        /**
         * Starts from an existing user's values for an update; the reference list is shared with
         * that user, not copied.
         */
        Builder(OnlineUser that) {
            this.headPic = that.headPic;
            this.accountID = that.accountID;
            this.nickName = that.nickName;
            this.cityCode = that.cityCode;
            this.cityStr = that.cityStr;
            this.likeCount = that.likeCount;
            this.sex = that.sex;
            this.sign = that.sign;
            this.x = that.x;
            this.y = that.y;
            this.vip = that.vip;
            this.lon = that.lon;
            this.lat = that.lat;
            this.reference = that.reference;
            this.zeroRefStartTime = that.zeroRefStartTime;
            this.medals = that.medals;
        }

        Builder headPic(String headPic) {
            if (!StringUtils.isEmpty(headPic))
                this.headPic = headPic;
            return this;
        }

        Builder accountID(String accountID) {
            if (!StringUtils.isEmpty(accountID))
                this.accountID = accountID;
            return this;
        }

        Builder nickName(String nickName) {
            if (!StringUtils.isEmpty(nickName))
                this.nickName = nickName;
            return this;
        }

        Builder cityCode(String cityCode) {
            if (!StringUtils.isEmpty(cityCode))
                this.cityCode = cityCode;
            return this;
        }

        Builder cityStr(String cityStr) {
            if (!StringUtils.isEmpty(cityStr))
                this.cityStr = cityStr;
            return this;
        }

        Builder sex(String sex) {
            if (!StringUtils.isEmpty(sex))
                this.sex = sex;
            return this;
        }

        Builder sign(String sign) {
            if (!StringUtils.isEmpty(sign))
                this.sign = sign;
            return this;
        }

        Builder likeCount(int likeCount) {
            if (likeCount >= 0) this.likeCount = likeCount;
            return this;
        }

        Builder x(int x) {
            this.x = x;
            return this;
        }

        Builder y(int y) {
            this.y = y;
            return this;
        }

        Builder vip(int vip) {
            if (vip >= 0) this.vip = vip;
            return this;
        }

        Builder lon(double lon) {
            this.lon = lon;
            return this;
        }

        Builder medals(List<GetUserInfo.TypeLevel> medals) {
            this.medals = medals;
            return this;
        }

        // 添加一次引用
        Builder addReference(String id) {
            // ArrayList keeps duplicates, so the same id added twice counts as two references.
            this.reference.add(id);
            // Any add switches to the -1 marker, even if the list already held ids.
            this.zeroRefStartTime = NON_NULL_REFERENCE_DEFAULT_VALUE;
            return this;
        }

        // 减少一次引用
        Builder removeReference(String id) {
            // remove(Object) drops only the first matching id, and an id that is not present
            // leaves the list unchanged. For example, after adding "a" twice, one
            // removeReference("a") leaves ["a"] and zeroRefStartTime stays -1; a second call
            // empties the list and stamps the current time.
            this.reference.remove(id);
            // When the list is already empty, even an unknown id restarts the zero-reference time
            // at now.
            if (this.reference.isEmpty()) this.zeroRefStartTime = System.currentTimeMillis();
            return this;
        }

        /**
         * Passes this builder's own list object to the user rather than a copy.
         */
        OnlineUser build() {
            return new OnlineUser(this);
        }
    }
}
