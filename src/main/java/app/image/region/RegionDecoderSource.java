/*
 * Lets callers open a BitmapRegionDecoder on demand, with opening failures surfacing as
 * IOException.
 */
package app.image.region;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface RegionDecoderSource {
    BitmapRegionDecoder openRegionDecoder() throws IOException;
}
