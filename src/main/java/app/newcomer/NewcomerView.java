/*
 * Screen callbacks for the newcomer gift list and for the outcome of claiming one gift by id.
 */
package app.newcomer;

import app.base.net.FailureCallback;

import com.zx.core.code.entity.NewcomerItem;

import java.util.List;

public interface NewcomerView extends FailureCallback {
    void showNewcomerList(List<NewcomerItem> list);
    void onGiftClaimed(Integer giftId);
    void onGiftClaimFailed(int code, String msg, Integer giftId);
}
