package app.behavior;

import app.base.net.ResultCallback;

/**
 * 统计视图
 */
public interface BehaviorView extends ResultCallback<Object> {

}
