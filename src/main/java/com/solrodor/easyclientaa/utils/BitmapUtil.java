/*
 * Renders text as a square QR code bitmap with ZXing: the writer produces a bit matrix, which is
 * copied cell by cell into an int pixel array and then into an ARGB_8888 bitmap.
 */
package com.solrodor.easyclientaa.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 位图工具
 */
public class BitmapUtil {

    /**
     * 生成 size×size 像素的二维码（黑码白底）；text 为空或编码失败时返回 null。
     */
    public static Bitmap createImage(String text, int size) {
        if (text == null || text.isEmpty() || size <= 0) return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // UTF-8 character set for non-ASCII text, and a quiet-zone margin of one module.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // Dimensions are read back from the matrix rather than reusing size, since ZXing
            // returns a larger matrix when size is below the code's minimum.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: pixel (x, y) lives at index y * width + x.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
