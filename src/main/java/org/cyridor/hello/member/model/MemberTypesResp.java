/*
 * Holds the member type list, where each type carries pricing, duration and a list of benefit
 * items. Only BenefitsDisplay is Parcelable, so a benefit can be passed between Android components
 * on its own while a MemberType cannot.
 */
package org.cyridor.hello.member.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

//会员类型
public class MemberTypesResp extends BaseResp {

    public List<MemberType> RESULT;

    public static class MemberType {
        public int id;
        public String memberTypeName; /* 会员类型名称 */
        public String memberTypeLv; /* 会员类型等级 */
        public String memberTypeDesc; /* 会员类型描述 */
        public String image; /* 会员类型图片 */
        public String typeDurationUnit; /* 类型时长单位 */
        public int typeDurationNum; /* 类型时长 */
        public int typeDays; /* 服务时长天数 */
        public int typePrice; //RMB价格
        public int typeOriginalPrice; //原价 RMB价格
        public String description; /* 描述 */
        public List<BenefitsDisplay> benefitsDisplay; //图文权益
        //以下自定义的，非接口参数
        public boolean isSelected;
    }

    public static class BenefitsDisplay implements Parcelable{

        public String icon;
        public String title;
        public String description;
        public int type;

        /**
         * The only constructor reads from a Parcel, so code outside this package and its
         * subclasses can obtain instances only through CREATOR.
         */
        protected BenefitsDisplay(Parcel in) {
            icon = in.readString();
            title = in.readString();
            description = in.readString();
            type = in.readInt();
        }

        public static final Creator<BenefitsDisplay> CREATOR = new Creator<BenefitsDisplay>() {
            @Override
            public BenefitsDisplay createFromParcel(Parcel in) {
                return new BenefitsDisplay(in);
            }

            @Override
            public BenefitsDisplay[] newArray(int size) {
                return new BenefitsDisplay[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order icon, title, description, type must match the reads in the Parcel
            // constructor; null strings are carried through by writeString and readString.
            dest.writeString(icon);
            dest.writeString(title);
            dest.writeString(description);
            dest.writeInt(type);
        }
    }
}
