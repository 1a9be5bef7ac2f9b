/*
 * Maps each Bitmap.CompressFormat ordinal to a small case number so a switch can index it: JPEG
 * gives 1, PNG 2, WEBP 3.
 */
package app.image;

import android.graphics.Bitmap;

// Ordinal lookup table used by switch statements over CompressFormat
public final class CompressFormatMap {
    /**
     * Sized to every enum constant; any constant not set below stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat = new int[Bitmap.CompressFormat.values().length];

    static {
        $SwitchMap$android$graphics$Bitmap$CompressFormat[Bitmap.CompressFormat.JPEG.ordinal()] = 1;
        $SwitchMap$android$graphics$Bitmap$CompressFormat[Bitmap.CompressFormat.PNG.ordinal()] = 2;
        $SwitchMap$android$graphics$Bitmap$CompressFormat[Bitmap.CompressFormat.WEBP.ordinal()] = 3;
    }
}
