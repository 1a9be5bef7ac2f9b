package app.info;

import app.mvp.ServicePresenter;

public class InfoPresenter extends ServicePresenter<InfoView> {

    public InfoPresenter(InfoView view) {
        super(view);
    }
}
