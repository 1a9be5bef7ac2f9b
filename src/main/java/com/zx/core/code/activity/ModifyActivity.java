package com.zx.core.code.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.yjhb.android.feibang.R;

import app.base.net.NetworkApi;
import app.helper.AppHelper;
import app.net.core.AppUtils;

/** Edits one text value (the "target", e.g. 昵称) and hands it back to the caller as "result". */
public class ModifyActivity extends BaseActivity {

    public EditText content_et;
    public String target;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void onInitUI() {
        target = getIntent().getStringExtra("target");
        ((TextView) findViewById(R.id.title_tv)).setText("修改" + target);
        content_et = findViewById(R.id.content_et);
        content_et.setHint("请输入" + target);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.save_tv).setOnClickListener(v -> {
            if (AppHelper.isEditTextEmpty(content_et)) {
                AppUtils.showDarkToastBottom("请输入" + target);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("result", content_et.getText().toString().trim()));
            finish();
        });
    }

    @Override
    public void onInitData() {
    }
}
