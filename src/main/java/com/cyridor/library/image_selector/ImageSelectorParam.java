/*
 * Holds the image selector's options as public fields and passes them between Android components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order, storing booleans as single bytes. CREATOR hands each
 * incoming parcel to that constructor. toString lists every field for logging.
 */
package com.cyridor.library.image_selector;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageSelectorParam implements Parcelable {

    public String type;
    public boolean withSelectVideoImage;
    public int cropWidth;
    public int cropHeight;
    public boolean useOriginal;
    public boolean doNotCompress;
    public int imageMaxNum;
    public int minNum;
    public int videoMaxNum;
    public String uploadToOssPath;
    public boolean returnMediaData;

    public boolean enableEdit;
    public boolean isDisplayCamera;
    public boolean cameraOnly;

    public ImageSelectorParam() {
    }

    /**
     * Reads must follow exactly the order writeToParcel writes; adding, removing or reordering a
     * field on one side only shifts every later read onto the wrong field.
     */
    protected ImageSelectorParam(Parcel in) {
        // Parcel string methods carry null through, so type and uploadToOssPath may be null on
        // both sides.
        type = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written below.
        withSelectVideoImage = in.readByte() != 0;
        cropWidth = in.readInt();
        cropHeight = in.readInt();
        useOriginal = in.readByte() != 0;
        doNotCompress = in.readByte() != 0;
        imageMaxNum = in.readInt();
        minNum = in.readInt();
        videoMaxNum = in.readInt();
        uploadToOssPath = in.readString();
        returnMediaData = in.readByte() != 0;
        enableEdit = in.readByte() != 0;
        isDisplayCamera = in.readByte() != 0;
        cameraOnly = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // Each boolean takes one byte: true is written as 1 and false as 0.
        dest.writeByte((byte) (withSelectVideoImage ? 1 : 0));
        dest.writeInt(cropWidth);
        dest.writeInt(cropHeight);
        dest.writeByte((byte) (useOriginal ? 1 : 0));
        dest.writeByte((byte) (doNotCompress ? 1 : 0));
        dest.writeInt(imageMaxNum);
        dest.writeInt(minNum);
        dest.writeInt(videoMaxNum);
        dest.writeString(uploadToOssPath);
        dest.writeByte((byte) (returnMediaData ? 1 : 0));
        dest.writeByte((byte) (enableEdit ? 1 : 0));
        dest.writeByte((byte) (isDisplayCamera ? 1 : 0));
        dest.writeByte((byte) (cameraOnly ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns zero because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild single instances and typed arrays
     * when unparcelling.
     */
    public static final Creator<ImageSelectorParam> CREATOR = new Creator<ImageSelectorParam>() {
        @Override
        public ImageSelectorParam createFromParcel(Parcel in) {
            return new ImageSelectorParam(in);
        }

        @Override
        public ImageSelectorParam[] newArray(int size) {
            return new ImageSelectorParam[size];
        }
    };

    @Override
    public String toString() {
        return "ImageSelectorParam{" +
            "type='" + type + '\'' +
            ", withSelectVideoImage=" + withSelectVideoImage +
            ", cropWidth=" + cropWidth +
            ", cropHeight=" + cropHeight +
            ", useOriginal=" + useOriginal +
            ", doNotCompress=" + doNotCompress +
            ", imageMaxNum=" + imageMaxNum +
            ", minNum=" + minNum +
            ", videoMaxNum=" + videoMaxNum +
            ", uploadToOssPath='" + uploadToOssPath + '\'' +
            ", returnMediaData=" + returnMediaData +
            ", enableEdit=" + enableEdit +
            ", isDisplayCamera=" + isDisplayCamera +
            ", cameraOnly=" + cameraOnly +
            '}';
    }
}
