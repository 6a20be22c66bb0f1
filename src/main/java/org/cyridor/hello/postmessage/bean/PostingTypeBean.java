package org.cyridor.hello.postmessage.bean;

/**
 * A post type of the community: its key, the name shown, its style and status (1 = offered on the
 * post screen), and whether it is the chosen one.
 */
public class PostingTypeBean {
    private String key;
    private String value;
    private int style;
    private int status;
    private boolean selete;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }
}
