/*
 * Screen contract for welfare: entry list, an untyped detail, plain messages and inherited failure
 * reporting.
 */
package app.welfare;

import com.zx.core.code.entity.EverydayWelfare;

import app.base.net.FailureCallback;

import java.util.List;

public interface WelfareView extends FailureCallback
{
	void showWelfareList(List<EverydayWelfare> welfares);
	
	void showDetail(Object detail);
	
	void showMessage(String msg);
}
