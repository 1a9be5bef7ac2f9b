/*
 * Builds and fills banner image views. Each view stretches its image to its bounds, and
 * displayImage accepts either a drawable resource id or a banner JSON whose "banner" URL is loaded
 * by Glide.
 */
package app.hall.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zx.core.code.fragment.HomeFragment;

public class BannerImageLoader2 {
    public final HomeFragment fragment;
    public BannerImageLoader2(HomeFragment fragment){this.fragment=fragment;}
    public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // FIT_XY fills the whole view and ignores the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public void displayImage(Context context, Object path, View imageView) {
        // Any other path type leaves the view unchanged.
        if (path instanceof Integer) {
            ((ImageView) imageView).setScaleType(ImageView.ScaleType.FIT_XY);
            ((ImageView) imageView).setImageResource(((Number) path).intValue());
        } else if (path instanceof JSONObject) {
            Glide.with(context).load(((JSONObject) path).getString("banner")).into(((ImageView) imageView));
        }

    }
}
