/*
 * Glide target that stamps a logo near the loaded bitmap's bottom-right corner and passes the
 * stamped bitmap to the callback, or passes null when the load is cleared.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

public final class WatermarkTarget extends CustomTarget {
    public final Context context;
    public final ResultCallback callback;

    @Override
    public void onLoadCleared(Drawable placeholder) {
        this.callback.onResult((Object)null);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap)resource;
        Bitmap logo = BitmapFactory.decodeResource(this.context.getResources(), 2131624305);
        float offset = 5;
        // Each coordinate is the bitmap size minus the logo size minus 5 dp converted by dpToPx; a
        // 1000-px-wide bitmap, a 100-px logo and a 15-px offset give x = 885.
        Bitmap result = AppUtils.overlayBitmap(bitmap, logo, bitmap.getWidth() - logo.getWidth() - AppUtils.dpToPx(this.context, offset), bitmap.getHeight() - logo.getHeight() - AppUtils.dpToPx(this.context, offset));
        this.callback.onResult(result);
    }

    public WatermarkTarget(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
