package org.cyridor.hello.modle;

/**
 * The result of a photo, video or scan that the community page asked for, sent to it as JSON: code
 * ("0" done, "1" cancelled or failed), a message, the uploaded URL or data, the position the photo
 * was taken at (JSON, or "") and the title the page gave.
 */
public class PhotoCallBack {
    private final String code;
    private final String msg;
    private final String url;
    private final String location;
    private final String title;

    public PhotoCallBack(String code, String msg, String url, String location, String title) {
        this.code = code;
        this.msg = msg;
        this.url = url;
        this.location = location;
        this.title = title;
    }
}
