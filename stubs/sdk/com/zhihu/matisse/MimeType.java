// Stand-in for Matisse's MimeType (com.zhihu.android:matisse, not served): the kinds of media a
// selection may hold, each with the MIME type the system picker is asked for.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp"),
    MP4("video/mp4"),
    MPEG("video/mpeg"),
    QUICKTIME("video/quicktime");

    final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, WEBP);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
