package org.cyridor.hello.report;

/**
 * Report categories; their upper-case names are the "type" of a notification.
 */
public class ErrReportUtils {

    public enum Type {
        im, uniapp
    }
}
