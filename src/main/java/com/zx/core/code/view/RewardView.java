/*
 * A compound view that inflates a layout holding two text views, binds them through ButterKnife
 * and fills them from XML attributes while it is constructed. Callers can change them later
 * through the getters or the public fields.
 */
package com.zx.core.code.view;

import com.yjhb.android.feibang.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.resource.ids.Styleable;

public class RewardView extends FrameLayout {

    @BindView(R.id.top_tv) public TextView topTv;
    @BindView(R.id.bottom_tv) public TextView bottomTv;


    public RewardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_reward_view, this, true);
        ButterKnife.bind(this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.RewardView);
        // Index 1 feeds the top text and index 0 the bottom; the indices follow the order in
        // Styleable.RewardView.
        topTv.setText(a.getText(1));
        bottomTv.setText(a.getText(0));
    }

    public TextView getBottomTv() {
        return bottomTv;
    }

    public TextView getTopTv() {
        return topTv;
    }
}
