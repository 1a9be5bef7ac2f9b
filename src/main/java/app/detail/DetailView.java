/*
 * View contract whose only methods come from ResultCallback typed to Object.
 */
package app.detail;

import app.base.net.ResultCallback;

public interface DetailView extends ResultCallback<Object> {

}
