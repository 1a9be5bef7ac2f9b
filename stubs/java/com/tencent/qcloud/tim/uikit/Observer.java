// Stand-in for Tencent TUIKit's unread-count Observer (TUIKit is not served; chat runs in memory here).
package com.tencent.qcloud.tim.uikit;

public interface Observer {
    void update(int what, Object data);
}
