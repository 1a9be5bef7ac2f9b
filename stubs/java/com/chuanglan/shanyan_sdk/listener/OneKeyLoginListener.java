// Stand-in for Chuanglan Shanyan one-key login's OneKeyLoginListener (vendor SDK, not served): one-key login is not available here.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
