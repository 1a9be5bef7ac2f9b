/*
 * Presenter for a ChatHistoryView; ChatHistoryCallback reads its view field to deliver results.
 */
package app.mvp.systemnotice;

import app.mvp.ServicePresenter;

public class ChatHistoryPresenter extends ServicePresenter<ChatHistoryView> {
    public ChatHistoryPresenter(ChatHistoryView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }
}
