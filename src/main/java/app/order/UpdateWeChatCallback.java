package app.order;

/** 换绑微信的结果交给页面，与绑定的结果同样处理 */
public class UpdateWeChatCallback extends BindWeChatCallback {

    public UpdateWeChatCallback(OrderPresenter presenter) {
        super(presenter);
    }
}
