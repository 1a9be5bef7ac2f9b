/*
 * Runnable that, when run, asks the shared ConversationManagerKit instance to load conversations
 * into the AA_IMFragment it was constructed with.
 */
package app.hall.ui;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.zx.core.code.fragment.AA_IMFragment;

/**
 * 会话加载任务
 **/
public final class ConversationLoadTask implements Runnable {
  public final AA_IMFragment fragment;

  public ConversationLoadTask(AA_IMFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    final AA_IMFragment p = fragment;
    ConversationManagerKit.getInstance().loadConversation(p);
  }
}
