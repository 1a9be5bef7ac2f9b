// Stand-in for Chuanglan Shanyan one-key login's OpenLoginAuthListener (vendor SDK, not served): one-key login is not available here.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
