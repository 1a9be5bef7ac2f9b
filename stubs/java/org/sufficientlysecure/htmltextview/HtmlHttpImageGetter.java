// Stand-in for HtmlTextView's HtmlHttpImageGetter (org.sufficientlysecure.htmltextview): loads an <img> through Glide and redraws the text when it arrives.
package org.sufficientlysecure.htmltextview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView) {
        this(textView, null, false);
    }

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        String url = baseUrl != null && !source.contains("://") ? baseUrl + source : source;
        Glide.with(container.getContext().getApplicationContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                if (available > 0 && (matchParentWidth || width > available)) {
                    height = height * available / Math.max(width, 1);
                    width = available;
                }
                resource.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = resource;
                container.setText(container.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    // Draws the loaded image once it is there.
    static class UrlDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
