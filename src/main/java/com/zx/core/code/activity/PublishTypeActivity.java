package com.zx.core.code.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.view.TitleLayout;

import java.util.List;

import app.activity.callbacks.PublishTypeDialogListener;
import app.activity.callbacks.PublishTypeRealNameClickListener;
import app.base.net.NetworkApi;
import app.dialog.CommonDialog;
import app.oaid.CategoryRepository;
import app.preview.ReleaseTypeView;

/**
 * 发布任务：选择任务类型。每个分类组一行（ReleaseTypeView），点子分类进入 PublishActivity。
 * 发布前须完成高级实名认证：未认证时提示去认证（H5 pages/seniorrealName/seniorrealNameV2），取消则离开。
 */
public class PublishTypeActivity extends BaseActivity implements ReleaseTypeView.OnItemClickListener {
    public CommonDialog tipDialog;
    public LinearLayout typeLayout;
    public TextView realNameTv;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_publish_type;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void onInitUI() {
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle("发布任务");
        titleLayout.setBackViewClickListener(v -> finish());
        typeLayout = findViewById(R.id.content_layout);
        realNameTv = findViewById(R.id.real_name_tv);
    }

    @Override
    public void onRegEvent() {
        realNameTv.setOnClickListener(new PublishTypeRealNameClickListener(this));
    }

    @Override
    public void onInitData() {
        CategoryRepository.INSTANCE.fetchCategories(this::showTypes);
        if (!isSeniorRealName()) {
            realNameTv.setVisibility(View.VISIBLE);
            showRealNameTip(true);
        }
    }

    /** One ReleaseTypeView per enabled category group, its sub-categories in its grid. */
    public void showTypes(List<JSONObject> categories) {
        typeLayout.removeAllViews();
        for (JSONObject group : CategoryRepository.INSTANCE.flattenEnabled(categories)) {
            ReleaseTypeView typeView = new ReleaseTypeView(this);
            typeView.setReleaseType(group);
            typeView.setOnItemClickListener(this);
            typeLayout.addView(typeView);
        }
    }

    public boolean isSeniorRealName() {
        UserInfo user = App.userInfo;
        return user != null && user.isAdvancedAuthRealName();
    }

    /** The gate at the start: "去认证" opens the senior real-name page, "取消" leaves (leaveOnCancel) or only closes the tip. */
    public void showRealNameTip(boolean leaveOnCancel) {
        tipDialog = new CommonDialog(this);
        tipDialog.setTitle("提示");
        tipDialog.message = "发布任务需要先完成高级实名认证。";
        tipDialog.buildMessageView();
        tipDialog.setCancelText("取消");
        tipDialog.setSubmitText("去认证");
        tipDialog.setOnClickListener(new PublishTypeDialogListener(this, leaveOnCancel));
        tipDialog.show();
    }
}
