// Stand-in for Tencent TUIKit's PopActionClickListener (TUIKit is not served).
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int index, Object data);
}
