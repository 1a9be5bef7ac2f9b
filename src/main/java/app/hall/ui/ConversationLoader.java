/*
 * Runnable that, when run, passes the held message-notice fragment to loadConversation on the
 * shared ConversationManagerKit instance; a null fragment fails requireNonNull before the load
 * call.
 */
package app.hall.ui;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.zx.core.code.fragment.AA_MsgNoticeFragment;

import java.util.Objects;

public final class ConversationLoader implements Runnable {
    public final AA_MsgNoticeFragment fragment;

    public ConversationLoader(AA_MsgNoticeFragment aa_msgnoticefragment) {
        super();
        this.fragment = aa_msgnoticefragment;
    }

    @Override
    public final void run() {
        AA_MsgNoticeFragment aa_fragment = this.fragment;
        Objects.requireNonNull(aa_fragment);
        ConversationManagerKit.getInstance().loadConversation(aa_fragment);
    }
}
