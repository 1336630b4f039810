/*
 * Encodes text with zxing's MultiFormatWriter as a QR code or a CODE_128 bar code, then turns the
 * resulting bit matrix into a black-on-white ARGB bitmap. Both public methods share toBitmap and
 * pass on WriterException when the content cannot be encoded.
 */
package cn.fenvonor.uv.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * QR code and bar code bitmaps drawn with zxing.
 */
public class BarCodeGenerator {

    public static Bitmap CreateQuickResponseCode(String content, int width, int height) throws WriterException {
        return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height));
    }

    public static Bitmap CreateBarCode(String content, int width, int height) throws WriterException {
        return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height));
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        // The size comes from the matrix, not from the requested width and height.
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: in a 3 px wide matrix, x=1 and y=2 land at 2*3+1 =
                // 7. Set bits are black.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
