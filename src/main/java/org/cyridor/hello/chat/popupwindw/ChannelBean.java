package org.cyridor.hello.chat.popupwindw;

/**
 * One row of ChannelListAdapter: a drawable resource and its text.
 */
public class ChannelBean {
    private final int image;
    private final String text;

    public ChannelBean(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
