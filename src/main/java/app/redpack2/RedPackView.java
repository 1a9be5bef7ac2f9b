/*
 * Screen contract for red pack lists: list pages with a refresh flag, empty and loading states, an
 * entry's Integer state, and the entry-plus-item result given to showOpenResult.
 */
package app.redpack2;

import com.zx.core.code.entity.RedPackDetails;
import com.zx.core.code.entity.RedPackItem;

import app.base.net.FailureCallback;

import java.util.List;

public interface RedPackView extends FailureCallback {

    /**
     * 显示红包列表
     *
     * @param isRefresh 是否是刷新
     */
    void showRedPackList(List<RedPackDetails> data, boolean isRefresh);

    void showEmptyState();

    void showLoading();

    void showRedPackState(Integer data, RedPackDetails details);

    void showOpenResult(RedPackDetails details, RedPackItem data);
}
