// Stand-in for the command builder of the FFmpeg module (com.frank.ffmpeg, not served): it builds
// ffmpeg command lines for FFmpegCmd.
package com.frank.ffmpeg.util;

import java.util.Locale;

/** ffmpeg command lines, each as an argument array (or one string where the callers want one). */
public final class FFmpegUtil {
    private FFmpegUtil() {
    }

    /** The part of src from start for duration seconds, without re-encoding. */
    public static String[] cutVideo(String src, float start, float duration, String out) {
        return new String[]{"ffmpeg", "-y", "-ss", num(start), "-t", num(duration), "-i", src,
                "-c", "copy", "-avoid_negative_ts", "1", out};
    }

    /** The clips listed in listFile ("file 'path'" lines) joined one after another. */
    public static String[] jointVideo(String listFile, String out) {
        return new String[]{"ffmpeg", "-y", "-f", "concat", "-safe", "0", "-i", listFile, "-c", "copy", out};
    }

    /** A fast-motion copy: every frameStep-th frame kept, played at frameRate, without sound. */
    public static String[] filterVideo(String src, int frameStep, int frameRate, String out) {
        return new String[]{"ffmpeg", "-y", "-i", src, "-vf",
                "select='not(mod(n\\," + frameStep + "))',setpts=N/(" + frameRate + "*TB)",
                "-r", String.valueOf(frameRate), "-an", out};
    }

    /** A video of the pictures imgPrefix + "img0.jpg", "img1.jpg" ... shown frameRate a second. */
    public static String[] pictureToVideoX264(String imgPrefix, int frameRate, String out) {
        return new String[]{"ffmpeg", "-y", "-framerate", String.valueOf(frameRate), "-i", imgPrefix + "img%d.jpg",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", out};
    }

    /** The picture scaled to resolution "w:h". */
    public static String[] scaleImg(String src, String resolution, String out) {
        return new String[]{"ffmpeg", "-y", "-i", src, "-vf", "scale=" + resolution, out};
    }

    /** Scaled, then turned by transpose (1 clockwise, 2 counter-clockwise). */
    public static String[] scaleAndRotateImg(String src, String resolution, int transpose, String out) {
        return new String[]{"ffmpeg", "-y", "-i", src, "-vf", "scale=" + resolution + ",transpose=" + transpose, out};
    }

    /** Scaled, then turned twice. */
    public static String[] scaleAndRotateRotateImg(String src, String resolution, int first, int second, String out) {
        return new String[]{"ffmpeg", "-y", "-i", src, "-vf",
                "scale=" + resolution + ",transpose=" + first + ",transpose=" + second, out};
    }

    /** Raw 16-bit PCM to AAC. */
    public static String[] encodeAudio(String src, String out, int sampleRate, int channels) {
        return new String[]{"ffmpeg", "-y", "-f", "s16le", "-ar", String.valueOf(sampleRate), "-ac", String.valueOf(channels),
                "-i", src, "-c:a", "aac", out};
    }

    /** One command line: the video scaled to width:height and re-encoded smaller. */
    public static String compressVideo(String src, int width, int height, String out) {
        return "ffmpeg -y -i " + src + " -vf scale=" + width + ":" + height
                + " -c:v libx264 -crf 28 -preset veryfast -c:a aac " + out;
    }

    /** One command line: the picture scaled to resolution "w:h". */
    public static String scaleImg2(String src, String resolution, String out) {
        return "ffmpeg -y -i " + src + " -vf scale=" + resolution + " " + out;
    }

    private static String num(float f) {
        return String.format(Locale.ROOT, "%.3f", f);
    }
}
