package org.cyridor.hello.postmessage.bean;

import com.google.gson.Gson;

/**
 * One uploaded file of a post: the picture URL, the video URL and its style ("pic" or "vdo"). Its
 * text is the JSON object that the post request sends in its file list.
 */
public class FileBean {
    private String picUrl;
    private String videoUrl;
    private String style;

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
