/*
 * Callbacks that the Alipay presenter and callback use to update the screen.
 */
package app.alipay;

import app.base.net.FailureCallback;

public interface AlipayView extends FailureCallback {
    void showHead(String head);

    void showFeeInfo(int maxNum, int defaultNum, String feeAmount);

    void onAccountChanged();
}
