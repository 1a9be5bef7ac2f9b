/*
 * Red-pack screen: inherits an Object result callback, whose onSuccess and onFailure the callbacks
 * call, and adds a details display.
 */
package app.redpack3;

import app.base.net.ResultCallback;

import com.zx.core.code.entity.RedPackDetails;

public interface RedPackView extends ResultCallback<Object>
{
	void showRedPackDetails(RedPackDetails data);
}
