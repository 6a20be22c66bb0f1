/*
 * Builds a square group image. gen decodes up to nine image files, stretches each to one tile
 * size, lays the tiles out on a 240-pixel canvas over a light gray background, and saves the
 * result as a JPEG. gen sets the count field before getSubSize and combineBitmap read it, and it
 * sets subSize before drawing; both fields are overwritten by every call. The layout depends only
 * on how many tiles there are, from two side by side up to a 3x3 grid. calculateRegion repeats the
 * same placement to build one clip Region per tile.
 */
package com.cyridor.library.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成群图像的类
 */
public class GroupBitmapGen {
    /**
     * Side of the output square in pixels. It is also the tile side when at most one image
     * decodes.
     */
    private static final int size = 240;
    /**
     * Number of images that decoded in the current gen call; it chooses both the tile size and the
     * layout.
     */
    private int count;
    /**
     * Tile side for the current count: 240, 112 or 73.
     */
    private int subSize;
    /**
     * Pixels between neighbouring tiles, and the offset from the left and top edges in most
     * layouts.
     */
    private static final int gap = 5;
    /**
     * Background color that shows through the gaps between tiles.
     */
    private int gapColor = Color.parseColor("#EDEDED");

    public GroupBitmapGen() {

    }

    public String gen(List<String> paths, String saveFile) {
        // A null or empty list returns null and writes nothing.
        if (paths == null || paths.isEmpty()) {
            return null;
        }
        if (paths.size() == 1) {
            // A single path is returned as it is, with nothing decoded or written to saveFile.
            return paths.get(0);
        }
        List<Bitmap> list = new ArrayList<Bitmap>();
        for (String file : paths) {
            // The layouts cover at most nine tiles, so decoding stops once nine have decoded.
            if (list.size() == 9) {
                break;
            }
            // Files that fail to decode are skipped, so count can be lower than the number of
            // paths, or lower than nine.
            Bitmap tmp = BitmapUtils.encodeBitmap(file, 128, 128);
            if (tmp != null) {
                list.add(tmp);
            }
        }
        // If every decode failed, count is 0 and the saved image is only the background. If
        // exactly one succeeded, that tile fills the whole canvas at 240 pixels, because the
        // default case places it at 0,0.
        count = list.size();
        subSize = getSubSize();
        Bitmap[] res = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            int w = list.get(i).getWidth();
            int h = list.get(i).getHeight();
            int newSize = subSize;
            Matrix matrix = new Matrix();
            // Separate x and y factors stretch each image to a subSize square without keeping its
            // aspect ratio. For example, 128x96 scaled to 112 gives sw 0.875 and sh about 1.167.
            float sw = ((float)newSize / w);
            float sh = ((float)newSize / h);
            matrix.postScale(sw, sh);
            res[i] = Bitmap.createBitmap(list.get(i), 0, 0, w, h, matrix, true);
            // The decoded source is freed once its scaled copy exists; only the res entries are
            // used after this.
            list.get(i).recycle();
        }
        Bitmap bmp = combineBitmap(res);
        if (bmp != null) {
            // saveBitmap recycles the combined bitmap and returns saveFile, or null if writing
            // failed.
            return BitmapUtils.saveBitmap(bmp, saveFile);
        }
        else {
            return null;
        }
    }

    /**
     * Chooses the tile side so that the widest row fits inside 240: two tiles take 2*112+3*5=239,
     * and three tiles take 3*73+4*5=239.
     */
    private int getSubSize() {
        if (count < 2) {
            return size;
        }
        else if (count < 5) {
            return 112;
        }
        else if (count < 10) {
            return 73;
        }
        else {
            return 0;
        }
    }

    /**
     * Builds one Region per tile with the same coordinates that combineBitmap draws at, clipped to
     * the 240-pixel square. The two switch statements must change together, or the regions will
     * stop matching the drawn tiles.
     */
    private Region[] calculateRegion() {
        Region[] regions = new Region[count];
        // Clip bounds for every tile region, covering the whole output square.
        Region rgnMax = new Region(0, 0, size, size);
        for (int i = 0; i < count; i++) {
            float left = 0f;
            float top = 0f;

            switch (count) {
                case 2:
                    // With subSize 112, the lefts are 5 and 122 and the top is 64, which centers
                    // the row vertically.
                    left = (subSize + gap) * i + gap;
                    top = (size - subSize) / 2.0f;
                    break;
                case 3: {
                    // The first tile is centered at left 64, top 5; the other two sit at lefts 5
                    // and 122 on a row whose top is 122.
                    if (i == 0) {
                        left = (size - subSize) / 2.0f;
                        top = gap;
                    } else {
                        left = (subSize + gap) * (i - 1) + gap;
                        top = subSize + gap * 2;
                    }
                }
                break;
                case 4: {
                    // A 2x2 grid: even indices sit at left 5 and odd ones at 122; the first two
                    // sit at top 5 and the rest at 122.
                    if (i % 2 == 0) {
                        left = gap;
                    } else {
                        left = subSize + 2 * gap;
                    }

                    if (i < 2) {
                        top = gap;
                    } else {
                        top = subSize + 2 * gap;
                    }
                }
                break;
                case 5: {
                    if (i == 0) {
                        left = (size - subSize * 2 - gap) / 2.0f;
                        top = left;
                    } else if (i == 1) {
                        left = size / 2.0f + gap / 2.0f;
                        top = (size - subSize * 2 - gap) / 2.0f;
                    } else {
                        if (i <= 1) {
                            left = 0f;
                            top = 0f;
                        } else {
                            left = gap + (subSize + gap) * (i - 2);
                            top = size / 2.0f + gap / 2.0f;
                        }
                    }
                }
                break;
                case 6: {
                    float left_space_3 = gap;
                    left = left_space_3 + (i % 3) * (subSize + gap);
                    if (i < 3) {
                        top = (size - subSize * 2 - gap) / 2.0f;
                    } else {
                        top = size / 2.0f + gap / 2.0f;
                    }
                }
                break;
                case 7: {
                    if (i == 0) {
                        left = (size - subSize) / 2.0f;
                        top = gap;
                    } else {
                        if (i < 4) {
                            left = gap + (i - 1) * (subSize + gap);
                            top = subSize + gap * 2;
                        } else {
                            left = gap + (i - 4) * (subSize + gap);
                            top = (subSize + gap) * 2 + gap;
                        }
                    }
                }
                break;
                case 8: {
                    if (i == 0) {
                        left = (size - subSize * 2 - gap) / 2.0f;
                        top = gap;
                    } else if (i == 1) {
                        left = size / 2.0f + gap / 2.0f;
                        top = gap;
                    } else {
                        if (i < 5) {
                            left = gap + (i - 2) * (subSize + gap);
                            top = subSize + gap * 2;
                        } else {
                            left = gap + (i - 5) * (subSize + gap);
                            top = (subSize + gap) * 2 + gap;
                        }
                    }
                }
                break;
                case 9: {
                    left = (i % 3) * (subSize + gap) + gap;
                    if (i < 3) {
                        top = gap;
                    } else if (i < 6) {
                        top = subSize + gap * 2;
                    } else {
                        top = subSize + gap;
                        top = top * 2 + gap;
                    }
                }
                break;
                // With count 0 or 1, left and top stay 0, so the single region covers the whole
                // 240 square.
                default:
                    break;
            }

            int side = subSize;
            Path path = new Path();
            path.addRect(left, top, left + side, top + side, Path.Direction.CW);
            Region rgn = new Region();
            // setPath turns the subSize rectangle at left, top into a region clipped to rgnMax.
            rgn.setPath(path, rgnMax);
            regions[i] = rgn;
        }
        return regions;
    }


    /**
     * Draws each tile onto a new 240x240 ARGB_8888 bitmap and recycles each input after drawing
     * it. Null entries are skipped and leave the background showing.
     */
    private Bitmap combineBitmap(Bitmap[] bitmaps) {
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(bmp);
        // A transparent gap color is replaced with white before the fill, and the change persists
        // in the field.
        if (gapColor == Color.TRANSPARENT) {
            gapColor = Color.WHITE;
        }
        cas.drawColor(gapColor);
        // This local count shadows the field. It equals bitmaps.length, which matches the field
        // when gen is the caller.
        int count = bitmaps.length;
        for (int i = 0; i < count; i++) {
            Bitmap tmp = bitmaps[i];
            if (tmp == null) {
                continue;
            }
            // Forces each tile to exactly subSize square, the same rectangle size that
            // calculateRegion uses.
            tmp = Bitmap.createScaledBitmap(tmp, subSize, subSize, true);
            float left = 0;
            float top = 0;
            switch (count) {
                case 2:
                    left = gap + (subSize + gap) * i;
                    top = (size - subSize) / 2.0f;
                    break;
                case 3: {
                    if (i == 0) {
                        left = (size - subSize) / 2.0f;
                        top = gap;
                    } else {
                        left = (subSize + gap) * (i - 1) + gap;
                        top = subSize + gap * 2;
                    }
                }
                break;
                case 4: {
                    if (i % 2 == 0) {
                        left = gap;
                    }
                    else {
                        left = subSize + 2 * gap;
                    }

                    if (i < 2) {
                        top = gap;
                    } else {
                        top = subSize + 2 * gap;
                    }
                }
                break;
                case 5: {
                    if (i == 0) {
                        // With subSize 73, the top pair sits at lefts 44.5 and 122.5 with top
                        // 44.5. Three tiles sit below at lefts 5, 83 and 161 with top 122.5, so
                        // both rows are centered vertically, leaving 44.5 above and below.
                        left = (size - subSize * 2 - gap) / 2.0f;
                        top = left;
                    } else if (i == 1) {
                        left = size / 2.0f + gap / 2.0f;
                        top = (size - subSize * 2 - gap) / 2.0f;
                    }
                    else {
                        if (i <= 1) {
                            left = 0f;
                            top = 0f;
                        } else {
                            left = gap + (subSize + gap) * (i - 2);
                            top = size / 2.0f + gap / 2.0f;
                        }
                    }
                }
                break;
                case 6: {
                    float left_space_3 = gap;
                    // Two rows of three at lefts 5, 83 and 161, with tops 44.5 and 122.5.
                    left = left_space_3 + (i % 3) * (subSize + gap);
                    if (i < 3) {
                        top = (size - subSize * 2 - gap) / 2.0f;
                    } else {
                        top = size / 2.0f + gap / 2.0f;
                    }
                }
                break;
                case 7: {
                    if (i == 0) {
                        // One tile is centered at left 83.5, top 5, above two rows of three whose
                        // tops are 83 and (73+5)*2+5=161.
                        left = (size - subSize) / 2.0f;
                        top = gap;
                    } else {
                        if (i < 4) {
                            left = gap + (i - 1) * (subSize + gap);
                            top = subSize + gap * 2;
                        }
                        else {
                            left = gap + (i - 4) * (subSize + gap);
                            top = (subSize + gap) * 2 + gap;
                        }
                    }
                }
                break;
                case 8: {
                    if (i == 0) {
                        // Two top tiles sit at lefts 44.5 and 122.5 with top 5, and the rows of
                        // three below them have tops 83 and 161.
                        left = (size - subSize * 2 - gap) / 2.0f;
                        top = gap;
                    } else if (i == 1) {
                        left = size / 2.0f + gap / 2.0f;
                        top = gap;
                    }
                    else {
                        if (i < 5) {
                            left = gap + (i - 2) * (subSize + gap);
                            top = subSize + gap * 2;
                        }
                        else {
                            left = gap + (i - 5) * (subSize + gap);
                            top = (subSize + gap) * 2 + gap;
                        }
                    }
                }
                break;
                case 9: {
                    // A 3x3 grid whose lefts and tops are 5, 83 and 161.
                    left = (i % 3) * (subSize + gap) + gap;
                    if (i < 3) {
                        top = gap;
                    }
                    else if (i < 6) {
                        top = subSize + gap * 2;
                    }
                    else {
                        top = subSize + gap;
                        top = top * 2 + gap;
                    }
                }
                break;

                // With count 0 or 1, the tile is drawn at 0,0.
                default:
                    break;
            }

            // A null Paint draws with default settings.
            cas.drawBitmap(tmp, left, top, null);
            // Recycles the caller's array element, so the array's bitmaps are unusable after this
            // call.
            bitmaps[i].recycle();
        }
        // The caller owns the result; gen passes it to saveBitmap, which recycles it.
        return bmp;
    }
}
