// Stand-in for the native GIF decoder of android-gif-drawable 1.2.25 (its handle class
// pl.droidsonroids.gif.GifInfoHandle and libpl_droidsonroids_gif.so). The served AAR carries that
// library only for Android ABIs, so under Robolectric the handle's static initializer fails and no
// GifDrawable can be made. This Robolectric shadow (robolectric.properties) loads nothing: a handle
// opened on a GIF (a resource or a file) reads its size from the header and its frames, their delays
// and the first frame with the JDK's GIF reader; it shows the first frame and does not animate.
package org.cyridor.host;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
  @RealObject private Object handle;
  private int width;
  private int height;
  private int frames;
  private int duration;
  private BufferedImage first;
  private int firstLeft;
  private int firstTop;

  @Implementation
  protected static void __staticInitializer__() {
  }

  @Implementation
  protected void __constructor__(AssetFileDescriptor afd) throws IOException {
    InputStream in = afd.createInputStream();
    try {
      open(in.readAllBytes());
    } finally {
      try {
        in.close(); // and afd, as the library does
      } catch (RuntimeException e) {
        // Robolectric has closed the file, then cannot reach FileDescriptor.fd: the JVM does not
        // open java.io to it
      }
    }
  }

  @Implementation
  protected void __constructor__(String path) throws IOException {
    try (InputStream in = new FileInputStream(path)) {
      open(in.readAllBytes());
    }
  }

  private void open(byte[] gif) throws IOException {
    ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
    reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(gif)));
    frames = reader.getNumImages(true); // an IOException when it is no GIF, as the decoder's
    width = (gif[6] & 0xff) | (gif[7] & 0xff) << 8; // the logical screen of the header
    height = (gif[8] & 0xff) | (gif[9] & 0xff) << 8;
    for (int i = 0; i < frames; i++) {
      IIOMetadataNode frame = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
      IIOMetadataNode control = (IIOMetadataNode) frame.getElementsByTagName("GraphicControlExtension").item(0);
      duration += control == null ? 0 : 10 * Integer.parseInt(control.getAttribute("delayTime"));
      if (i == 0) {
        IIOMetadataNode place = (IIOMetadataNode) frame.getElementsByTagName("ImageDescriptor").item(0);
        firstLeft = Integer.parseInt(place.getAttribute("imageLeftPosition"));
        firstTop = Integer.parseInt(place.getAttribute("imageTopPosition"));
      }
    }
    first = reader.read(0);
    reader.dispose();
    ReflectionHelpers.setField(handle, "gifInfoPtr", 1L); // open: isRecycled() is false until recycle()
  }

  /** Draws the first frame; -1: no next frame, so the drawable stays on it. */
  @Implementation
  protected long renderFrame(Bitmap frameBuffer) {
    int w = Math.min(first.getWidth(), width - firstLeft);
    int h = Math.min(first.getHeight(), height - firstTop);
    frameBuffer.setPixels(first.getRGB(0, 0, w, h, null, 0, w), 0, w, firstLeft, firstTop, w, h);
    return -1;
  }

  @Implementation
  protected int getWidth() {
    return width;
  }

  @Implementation
  protected int getHeight() {
    return height;
  }

  @Implementation
  protected int getNumberOfFrames() {
    return frames;
  }

  @Implementation
  protected int getDuration() {
    return duration;
  }
}
