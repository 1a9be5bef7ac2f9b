// Stand-in for Tencent TUIKit's GroupInfo (TUIKit is not served).
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupInfo extends ChatInfo {
}
