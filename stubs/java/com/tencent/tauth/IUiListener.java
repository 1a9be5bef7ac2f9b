// Stand-in for the QQ OpenSDK's IUiListener (not served): the result listener of a QQ action.
package com.tencent.tauth;

public interface IUiListener {
    void onError(UiError error);
}
