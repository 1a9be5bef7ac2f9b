/*
 * Click listener bound to one red pack entry. A click on any view passes that stored
 * RedPackDetails to the everyday money activity's openRedPack.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.EverydayMoneyActivity;
import com.zx.core.code.entity.RedPackDetails;

public final class RedPackClickListener implements View.OnClickListener {
    public final EverydayMoneyActivity activity;
    public final RedPackDetails redPack;

    public RedPackClickListener(EverydayMoneyActivity activity, RedPackDetails redPack) {
        this.activity = activity;
        this.redPack = redPack;
    }

    @Override
    public final void onClick(View v) {
        activity.openRedPack(redPack);
    }
}
