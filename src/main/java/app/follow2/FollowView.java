/*
 * Screen contract for follows: showing a list as refresh or append, a follow-changed notice, plain
 * messages and inherited failure reporting.
 */
package app.follow2;

import app.base.net.FailureCallback;

import com.zx.core.code.entity.Follow;

import java.util.List;

public interface FollowView extends FailureCallback
{
	void showFollows(List<Follow> data, boolean append);// 是否是分页数据，是，添加到List，否，是为刷新

	void onFollowChanged();

	void showMessage(String message);
}
