/*
 * Image helpers. Two of them turn a file or a Bitmap into Base64 text with Base64.DEFAULT, which
 * wraps the output into lines, and return null when the input is missing or reading fails. The
 * third draws a Bitmap as a circular avatar with a grey backing disc and a black outline.
 */
package org.cyridor.hello.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * base64编码转换
 */
public class Base64Img {

    /**
     * 将本地图片转成base64
     */
    public static String imageToBase64(String path){
        // An empty or null path returns null before any file is opened.
        if(TextUtils.isEmpty(path)){
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        // The array is sized by available() and filled by a single read call. Any IOException
        // leaves result null, and the finally block closes the stream in every case.
        try{
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if(null !=is){
                try {
                    is.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * bitmap装为base64
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparent pixels in the source do not survive
                // the encoding.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // ByteArrayOutputStream keeps its buffer after close, so toByteArray still returns
                // the written bytes here.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将bitmap转换成圆形的
     * @param bitmap
     * @return
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        // Both the centre and the radius come from the width, with the circle drawn 80 pixels in
        // from the edge. A 400-pixel-wide bitmap gives centre (200, 200), an image radius of 120,
        // and a grey disc of radius 123 drawn one pixel lower, which shows as a rim. roundPx must
        // exceed 80, so the width must be at least 162.
        int roundPx = bitmap.getWidth() / 2;
        int startOffset = 80;

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The shader paints source pixels at the same coordinates, so the circle shows the
        // bitmap's own central region; REPEAT only matters outside the bitmap's bounds.
        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.rgb(112, 128, 144));
        canvas.drawCircle(roundPx, roundPx + 1, roundPx - startOffset + 3, bgPaint);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        canvas.drawCircle(roundPx, roundPx, roundPx - startOffset, paint);

        // The 2-pixel black stroke is drawn last, at the same radius, so it sits over the edge of
        // the image circle.
        Paint afterPaint = new Paint();
        afterPaint.setStyle(Paint.Style.STROKE);
        afterPaint.setStrokeWidth(2f);
        afterPaint.setAntiAlias(true);
        afterPaint.setColor(Color.rgb(0, 0, 0));

        canvas.drawCircle(roundPx, roundPx, roundPx - startOffset, afterPaint);

        return output;
    }


}
