// Stand-in for Tencent TUIKit's PopDialogAdapter (TUIKit is not served): the long-press menu of a conversation.
package com.tencent.qcloud.tim.uikit.component.action;

public class PopDialogAdapter extends PopMenuAdapter {
}
