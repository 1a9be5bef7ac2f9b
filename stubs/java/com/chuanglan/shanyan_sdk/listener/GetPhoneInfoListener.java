// Stand-in for Chuanglan Shanyan one-key login's GetPhoneInfoListener (vendor SDK, not served): one-key login is not available here.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
