/*
 * Reads an input stream to its end through a 1024-byte buffer and decodes it as text, returning
 * null on any IO error.
 */
package org.cyridor.update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamU {
    public static String readInputStream(InputStream is) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = -1;
        try {
            while ((length = is.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            is.close();
            byte[] data = bos.toByteArray();
            bos.close();
            // The first decode uses the platform default charset. A "utf-8" mention wins over
            // "gb2312", and only a "gb2312" mention triggers a second GB2312 decode.
            String str = new String(data);
            if(str.contains("utf-8")){
                return str;
            }else if (str.contains("gb2312")){
                return new String(data, "gb2312");
            }
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
