/*
 * Binds the rejection-detail activity's views. Back finishes the activity through a debounced
 * click listener, and the content text, image grid and section layout are stored on the activity.
 * The title layout, avatar and info text are looked up as required views and then discarded, so
 * their only effect is that binding fails if the layout lacks them. unbind nulls the three
 * activity fields and detaches the back listener; a second call throws.
 */
package com.zx.core.code.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.sysaro.android.zxlib.view.nine.NineGridImageView;
import com.king.zxing.R;

public class NoPassDetailActivity_ViewBinding implements Unbinder {
    public NoPassDetailActivity target;

    public NoPassDetailActivity_ViewBinding(NoPassDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the string names the binding in that
        // error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
        FrameLayout back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
        // Kept only so unbind can remove the click listener.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        // These three are local variables only and are never stored on the activity.
        RelativeLayout titleLayout = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        CircleImageView head1Iv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.head1_iv, "field 'head1Iv'", CircleImageView.class);
        TextView info1Tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.info1_tv, "field 'info1Tv'", TextView.class);
        target.content1Tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.content1_tv, "field 'content1Tv'", ReadMoreTextView.class);
        target.nineGridImageView1 = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.nineGridImageView1, "field 'nineGridImageView1'", NineGridImageView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.layout1, "field 'layout1'", LinearLayout.class);
    }

    public View backView;

    @Override
    public void unbind() {
        NoPassDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws IllegalStateException instead of
        // touching fields again.
        this.target = null;

        target.content1Tv = null;
        target.nineGridImageView1 = null;
        target.layout1 = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
