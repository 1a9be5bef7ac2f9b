package com.zx.core.code.activity;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;

import app.activity.callbacks.AboutAgreementClickListener;
import app.activity.callbacks.AboutContactClickListener;
import app.activity.callbacks.AboutLoginCallback;
import app.activity.callbacks.AboutViewClickListener;
import app.feedback.presenter.SystemConfigPresenter2;
import app.image.InstallRetriever;
import app.main.view.JsonArrayView;
import app.net.core.AppUtils;
import app.net.core.OnTextClickListener;

/**
 * 关于我们: the version, the agreements, the contact and information pages (the AboutConfig system config's contactUrl
 * and infoUrl); a long press on the version shows the device's information.
 */
public class AboutActivity extends BaseActivity<SystemConfigPresenter2> implements JsonArrayView {
    public TextView appinfo_tv;
    public String contactUrl;
    public String infoUrl;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public SystemConfigPresenter2 createPresenter() {
        return new SystemConfigPresenter2(this);
    }

    @Override
    public void onInitUI() {
        appinfo_tv = findViewById(R.id.appinfo_tv);
        ((TextView) findViewById(R.id.version_tv)).setText("版本号：" + AppUtils.getVersionName(this));
        links(R.id.agreement_tv, "《赏帮赚用户注册协议》和《赏帮赚隐私协议》", new AboutAgreementClickListener(this), "《赏帮赚用户注册协议》", "《赏帮赚隐私协议》");
        links(R.id.contact_tv, "联系我们：点击联系", new AboutContactClickListener(this), "点击联系");
        links(R.id.info_tv, "平台信息：点击查看", new AboutViewClickListener(this), "点击查看");
    }

    private void links(int id, String text, OnTextClickListener listener, String... keywords) {
        TextView view = findViewById(id);
        view.setText(AppUtils.createClickableText(text, listener, keywords));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.version_tv).setOnLongClickListener(v -> {
            InstallRetriever.getInstallData(new AboutLoginCallback(this));
            return true;
        });
    }

    @Override
    public void onInitData() {
        presenter.loadSystemConfig("AboutConfig");
    }

    @Override
    public void showObject(JSONObject json) {
        contactUrl = json.getString("contactUrl");
        infoUrl = json.getString("infoUrl");
    }

    @Override
    public void showArray(JSONArray json) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
