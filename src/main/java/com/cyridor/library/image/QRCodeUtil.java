/*
 * Turns a string into a QR code painted into a Bitmap. createQRCodeBitmap calls encode, which
 * picks the smallest version that holds the UTF-8 bytes. codewords packs the header, bytes and
 * padding, splits them into blocks, adds Reed-Solomon bytes built by divisor, remainder and
 * multiply, and interleaves them. draw lays out finders, timing, alignment, format and version
 * bits, marking each in its fixed array. It then places the codeword bits in zigzag order on the
 * modules left unmarked, with mask 0 applied.
 */
package com.cyridor.library.image;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;

/**
 * Draws text as a QR code (byte mode, error correction level M, versions 1 to 10, mask 0).
 */
public class QRCodeUtil {

    /** Per version 1..10 at level M: EC codewords per block, then block count and data codewords of each group. */
    private static final int[][] BLOCKS = {
            {10, 1, 16, 0, 0}, {16, 1, 28, 0, 0}, {26, 1, 44, 0, 0}, {18, 2, 32, 0, 0}, {24, 2, 43, 0, 0},
            {16, 4, 27, 0, 0}, {18, 4, 31, 0, 0}, {22, 2, 38, 2, 39}, {22, 3, 36, 2, 37}, {26, 4, 43, 1, 44}};
    /**
     * Alignment-pattern centre coordinates per version, indexed by version minus one; version 1
     * has none, so draw's alignment loops do nothing for it.
     */
    private static final int[][] ALIGN = {{}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34},
            {6, 22, 38}, {6, 24, 42}, {6, 26, 46}, {6, 28, 50}};

    /** Returns null when the text does not fit in version 10. */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // A null text is encoded as the empty string, which fits version 1.
        boolean[][] code = encode(content == null ? "" : content);
        if (code == null || width <= 0 || height <= 0) {
            return null;
        }
        int size = code.length;
        // Fits the code plus one light module on each side into the shorter side. For example,
        // 300x300 at version 1 (21 modules) gives 300/23 = 13 pixels per module.
        int cell = Math.max(1, Math.min(width, height) / (size + 2));
        // Continuing the example, 21*13 = 273, so left = top = (300-273)/2 = 13. When the side is
        // smaller than the code, cell stays 1 and the offsets go negative, so the code is clipped.
        int left = (width - size * cell) / 2;
        int top = (height - size * cell) / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = (y - top) / cell, c = (x - left) / cell;
                // The top and left tests are needed because integer division truncates toward
                // zero: a pixel just left of the code gives column 0.
                boolean dark = y >= top && x >= left && r < size && c < size && code[r][c];
                pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The modules row by row (true = dark), or null when the text is too long. */
    static boolean[][] encode(String text) {
        // Capacity counts UTF-8 bytes, so a CJK character takes three.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int v = 1; v <= 10; v++) {
            int[] b = BLOCKS[v - 1];
            int dataLen = b[1] * b[2] + b[3] * b[4];
            int countBits = v < 10 ? 8 : 16;
            // For example, "hello" needs 4 + 8 + 40 = 52 bits, within version 1's 16*8 = 128. The
            // largest text that fits version 10 is (216*8 - 20)/8 = 213 bytes.
            if (4 + countBits + bytes.length * 8 <= dataLen * 8) {
                return draw(v, codewords(v, bytes, dataLen, countBits));
            }
        }
        return null;
    }

    private static byte[] codewords(int v, byte[] bytes, int dataLen, int countBits) {
        byte[] data = new byte[dataLen];
        int[] pos = {0};
        // Mode indicator 4 selects byte mode, then comes the length, then the bytes.
        put(data, pos, 4, 4);
        put(data, pos, bytes.length, countBits);
        for (byte x : bytes) {
            put(data, pos, x & 0xFF, 8);
        }
        // The terminator is up to four zero bits, fewer when fewer remain; data is already zero,
        // so this only advances pos.
        put(data, pos, 0, Math.min(4, dataLen * 8 - pos[0]));
        // Rounds up to a whole byte; XOR with 0xEC^0x11 swaps the pad between 0xEC and 0x11 each
        // step.
        int i = (pos[0] + 7) / 8;
        for (int pad = 0xEC; i < dataLen; i++, pad ^= 0xEC ^ 0x11) {
            data[i] = (byte) pad;
        }
        int[] b = BLOCKS[v - 1];
        int ecLen = b[0], blocks = b[1] + b[3];
        byte[][] dataBlocks = new byte[blocks][];
        byte[][] ecBlocks = new byte[blocks][];
        byte[] divisor = divisor(ecLen);
        for (int k = 0, off = 0; k < blocks; k++) {
            // The first b[1] blocks take b[2] bytes and the rest take b[4]; version 8 gives 38,
            // 38, 39, 39, 154 in all.
            int len = k < b[1] ? b[2] : b[4];
            dataBlocks[k] = java.util.Arrays.copyOfRange(data, off, off + len);
            ecBlocks[k] = remainder(dataBlocks[k], divisor);
            off += len;
        }
        byte[] out = new byte[dataLen + blocks * ecLen];
        int n = 0;
        // Byte j of each block in turn; at j = 38 in version 8, only the two 39-byte blocks still
        // have a byte.
        for (int j = 0; j < Math.max(b[2], b[4]); j++) {
            for (byte[] block : dataBlocks) {
                if (j < block.length) {
                    out[n++] = block[j];
                }
            }
        }
        // All error-correction bytes follow the data, interleaved the same way; each block has
        // ecLen of them.
        for (int j = 0; j < ecLen; j++) {
            for (byte[] block : ecBlocks) {
                out[n++] = block[j];
            }
        }
        return out;
    }

    /**
     * Writes value's low bits, most significant first, at the shared cursor pos[0]. Bits are only
     * ORed in, so data must start zeroed.
     */
    private static void put(byte[] data, int[] pos, int value, int bits) {
        for (int i = bits - 1; i >= 0; i--, pos[0]++) {
            if (((value >>> i) & 1) != 0) {
                data[pos[0] >>> 3] |= (byte) (0x80 >>> (pos[0] & 7));
            }
        }
    }

    private static boolean[][] draw(int v, byte[] words) {
        // Version v has 4v+17 modules per side: 21 for version 1 and 57 for version 10.
        int size = v * 4 + 17;
        boolean[][] m = new boolean[size][size];
        boolean[][] fixed = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(m, fixed, 6, i, i % 2 == 0);
            set(m, fixed, i, 6, i % 2 == 0);
        }
        // The three finder centres as (x, y): top-left, top-right and bottom-left.
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] f : finders) {
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    // By Chebyshev distance d, rings 2 and 4 are light. This gives the dark 3x3
                    // core, the light ring, the dark ring and the light separator. Cells off the
                    // symbol are skipped.
                    int x = f[0] + dx, y = f[1] + dy, d = Math.max(Math.abs(dx), Math.abs(dy));
                    if (x >= 0 && x < size && y >= 0 && y < size) {
                        set(m, fixed, x, y, d != 2 && d != 4);
                    }
                }
            }
        }
        int[] al = ALIGN[v - 1];
        for (int i = 0; i < al.length; i++) {
            for (int j = 0; j < al.length; j++) {
                // The three positions that would overlap finders are skipped.
                if ((i == 0 && j == 0) || (i == 0 && j == al.length - 1) || (i == al.length - 1 && j == 0)) {
                    continue;
                }
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        set(m, fixed, al[i] + dx, al[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                    }
                }
            }
        }
        // Format bits: level M (00) and mask 0, BCH-coded and masked.
        int rem = 0;
        // rem starts at 0 and shifting zero keeps zero, so after ten steps bits below is the XOR
        // constant alone.
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (rem & 0x3FF) ^ 0x5412;
        // In the first copy, bits 0-5 run down column 8 and bits 6-8 round the corner, skipping
        // timing row 6. Bits 9-14 then run left along row 8, skipping column 6.
        for (int i = 0; i <= 5; i++) {
            set(m, fixed, 8, i, bit(bits, i));
        }
        set(m, fixed, 8, 7, bit(bits, 6));
        set(m, fixed, 8, 8, bit(bits, 7));
        set(m, fixed, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(m, fixed, 14 - i, 8, bit(bits, i));
        }
        // In the second copy, bits 0-7 run left along row 8 from the right edge and bits 8-14 run
        // down column 8 at the bottom. A fixed dark module sits above them.
        for (int i = 0; i < 8; i++) {
            set(m, fixed, size - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(m, fixed, 8, size - 15 + i, bit(bits, i));
        }
        set(m, fixed, 8, size - 8, true);
        // Versions 7 to 10 carry 18 bits: v shifted up 12, over a 12-bit remainder. The same bits
        // go in two 6x3 blocks, mirrored by swapping x and y.
        if (v >= 7) {
            int r = v;
            for (int i = 0; i < 12; i++) {
                r = (r << 1) ^ ((r >>> 11) * 0x1F25);
            }
            int vbits = v << 12 | r;
            for (int i = 0; i < 18; i++) {
                int a = size - 11 + i % 3, b = i / 3;
                set(m, fixed, a, b, bit(vbits, i));
                set(m, fixed, b, a, bit(vbits, i));
            }
        }
        int i = 0;
        // Walks two-module columns from the right, jumping from column 6 to 5 so the vertical
        // timing line is never entered.
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    // The direction alternates per pair. At version 1, right = 20 gives (21 & 2)
                    // == 0, so that pair runs upward; right = 18 gives 19 & 2 = 2, so it runs
                    // downward.
                    int y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (!fixed[y][x]) {
                        // Modules past the last codeword start light.
                        boolean dark = i < words.length * 8 && bit(words[i >>> 3], 7 - (i & 7));
                        // Mask 0 flips each module whose x + y is even, matching the mask the
                        // format bits name.
                        m[y][x] = dark ^ ((x + y) % 2 == 0);
                        i++;
                    }
                }
            }
        }
        return m;
    }

    /**
     * Arguments are (x, y) while the arrays are indexed [y][x].
     */
    private static void set(boolean[][] m, boolean[][] fixed, int x, int y, boolean dark) {
        m[y][x] = dark;
        fixed[y][x] = true;
    }

    private static boolean bit(int x, int i) {
        return ((x >>> i) & 1) != 0;
    }

    /**
     * Multiplies the factors (x + 2^i), for i from 0 to degree-1, into a generator kept highest
     * power first, with its leading 1 omitted.
     */
    private static byte[] divisor(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = (byte) multiply(result[j] & 0xFF, root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        return result;
    }

    private static byte[] remainder(byte[] data, byte[] divisor) {
        byte[] result = new byte[divisor.length];
        for (byte b : data) {
            // In long division, the next data byte XOR the leading coefficient gives the factor.
            // The register then shifts left, and the divisor times that factor is XORed in.
            int factor = (b ^ result[0]) & 0xFF;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) {
                result[i] ^= (byte) multiply(divisor[i] & 0xFF, factor);
            }
        }
        return result;
    }

    /**
     * Product in GF(2^8): shift-and-add over y's bits from the top, reducing by 0x11D whenever bit
     * 8 is set; x and y must lie in 0..255.
     */
    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }
}
