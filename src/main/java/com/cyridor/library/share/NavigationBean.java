package com.cyridor.library.share;

/**
 * One map app of the navigation chooser: its icon (a drawable id) and its name.
 */
public class NavigationBean {
    private final int image;
    private final String text;

    public NavigationBean(int image, String text) {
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
