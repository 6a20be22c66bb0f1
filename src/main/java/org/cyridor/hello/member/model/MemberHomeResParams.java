/*
 * Bundles int resource IDs and colors for a member home screen so they can be passed between
 * Android components as a Parcelable. The public constructor sets all thirteen int fields.
 * writeToParcel flattens them in a fixed order, and CREATOR rebuilds an instance through the
 * Parcel constructor, which must read them back in exactly that order.
 */
package org.cyridor.hello.member.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberHomeResParams implements Parcelable {
    public int topBgRes; //顶部背景图片
    public int vipRes; //VIP图标
    public int memberColor1, memberColor2; //会员渐变文字颜色
    public int currPriceColor; //当前价格颜色
    public int originalPriceColor; //原价文字颜色
    public int descColor; //描述文字颜色
    public int descSelectedColor; //选中描述文字颜色
    public int descSelectedBg; //选中描述背景图
    public int borderColor; //边框颜色
    public int middleImgRes; //中间图片资源
    public int bottomImgRes; //底部图片资源
    public int buttonBgRes; //按钮背景

    /**
     * Arguments are positional and all int, so swapping two of them still compiles but mixes
     * resource IDs and colors; keep to the field order shown.
     */
    public MemberHomeResParams(int topBgRes, int vipRes, int memberColor1, int memberColor2,
                               int currPriceColor, int originalPriceColor, int descColor, int descSelectedColor,
                               int descSelectedBg, int borderColor, int middleImgRes, int bottomImgRes, int buttonBgRes) {
        this.topBgRes = topBgRes;
        this.vipRes = vipRes;
        this.memberColor1 = memberColor1;
        this.memberColor2 = memberColor2;
        this.currPriceColor = currPriceColor;
        this.originalPriceColor = originalPriceColor;
        this.descColor = descColor;
        this.descSelectedColor = descSelectedColor;
        this.descSelectedBg = descSelectedBg;
        this.borderColor = borderColor;
        this.middleImgRes = middleImgRes;
        this.bottomImgRes = bottomImgRes;
        this.buttonBgRes = buttonBgRes;
    }

    /**
     * Reads the ints in the same sequence that writeToParcel writes them; a field added or moved
     * in one place must be mirrored in the other, or every later value shifts into the wrong
     * field.
     */
    protected MemberHomeResParams(Parcel in) {
        topBgRes = in.readInt();
        vipRes = in.readInt();
        memberColor1 = in.readInt();
        memberColor2 = in.readInt();
        currPriceColor = in.readInt();
        originalPriceColor = in.readInt();
        descColor = in.readInt();
        descSelectedColor = in.readInt();
        descSelectedBg = in.readInt();
        borderColor = in.readInt();
        middleImgRes = in.readInt();
        bottomImgRes = in.readInt();
        buttonBgRes = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to unparcel instances, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Creator<MemberHomeResParams> CREATOR = new Creator<MemberHomeResParams>() {
        @Override
        public MemberHomeResParams createFromParcel(Parcel in) {
            return new MemberHomeResParams(in);
        }

        @Override
        public MemberHomeResParams[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new MemberHomeResParams[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(topBgRes);
        dest.writeInt(vipRes);
        dest.writeInt(memberColor1);
        dest.writeInt(memberColor2);
        dest.writeInt(currPriceColor);
        dest.writeInt(originalPriceColor);
        dest.writeInt(descColor);
        dest.writeInt(descSelectedColor);
        dest.writeInt(descSelectedBg);
        dest.writeInt(borderColor);
        dest.writeInt(middleImgRes);
        dest.writeInt(bottomImgRes);
        dest.writeInt(buttonBgRes);
    }
}
