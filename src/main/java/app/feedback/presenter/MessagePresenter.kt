package app.feedback.presenter

import app.main.view.MessageListView
import app.mvp.presenter.ServicePresenter

class MessagePresenter(view: MessageListView) : ServicePresenter<MessageListView>(view) {
}
