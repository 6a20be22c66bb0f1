package org.cyridor.hello.postmessage.bean;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A cell of the post screen's picture grid: the picked media and its path (empty for the add
 * cell), or the video and cover URLs of a repost.
 */
public class ImageSelectedBean {
    private String imagePath;
    public LocalMedia media;
    public String coverUrl;
    public String videoUrl;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
