package org.cyridor.hello.modle;

/**
 * What the community page asks of a video: the upload name and the title.
 */
public class VideoInfo {
    private String videoUrl;
    private String title;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }
}
