/*
 * Screen contract for score change records: replace the shown list, append a further page, and
 * inherited failure reporting.
 */
package app.reputation;

import app.base.net.FailureCallback;

import com.zx.core.code.entity.ReputationDetailed;

import java.util.List;

public interface ReputationView extends FailureCallback
{
	void showReputation(List<ReputationDetailed> list);
	
	void appendReputation(List<ReputationDetailed> list);
}
