package org.cyridor.hello.modle;

/**
 * What the community page asks of a photo: where it goes ("oss" upload under file_name, else a data
 * URL of image_type), whether it is compressed, cropped to width x heigth, and tagged with the
 * position, and the title shown while cropping.
 */
public class TakePhotoParms {
    private String type;
    private boolean compression;
    private String file_name;
    private String image_type;
    private boolean isLocation;
    private String title;
    private boolean cropping;
    private int width;
    private int heigth;

    public String getType() {
        return type;
    }

    public boolean isCompression() {
        return compression;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getImage_type() {
        return image_type;
    }

    public boolean isIsLocation() {
        return isLocation;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCropping() {
        return cropping;
    }

    public int getWidth() {
        return width;
    }

    public int getHeigth() {
        return heigth;
    }
}
