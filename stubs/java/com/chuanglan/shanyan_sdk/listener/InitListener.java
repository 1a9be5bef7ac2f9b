// Stand-in for Chuanglan Shanyan one-key login's InitListener (vendor SDK, not served): one-key login is not available here.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
