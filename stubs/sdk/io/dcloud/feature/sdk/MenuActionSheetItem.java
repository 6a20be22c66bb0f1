/*
 * Stand-in for DCloud's uniMP SDK (io.dcloud, the mini-program host, which no registry serves):
 * an item of the mini-program's "more" menu, its title and the key its click reports.
 */
package io.dcloud.feature.sdk;

public class MenuActionSheetItem {
    public final String title;
    public final String key;

    public MenuActionSheetItem(String title, String key) {
        this.title = title;
        this.key = key;
    }
}
