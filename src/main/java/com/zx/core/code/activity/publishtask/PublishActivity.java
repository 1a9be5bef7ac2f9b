/*
 * Composes a reward task for publishing. It reads an editMode, an optional AddTask and a JSON
 * config string from the launching Intent, and in mode 0 it restores the current user's saved
 * draft Task for the category from the DbHelper database. Several remote loads (reward rules,
 * publish permissions, per-category minimum price and stock, a name-limit config) fill shared
 * fields, and each permission or category callback re-runs bindTaskData, so the form is rebuilt
 * whichever response arrives first. bindTaskData copies the Task into the views and enables or
 * greys out controls by editMode; listeners and onActivityResult then keep fields such as device,
 * isHideShop, joinSdk, fetchType, fetchNum, isOpenSameName, areaCodes, taskName and the superior
 * task up to date. validateAndFillTask writes those fields back into a Task, and onPause uses it
 * without checks to save a draft in modes 0 and 2. The activity is also a DbHelper upgrade
 * listener that adds Task and TaskStep columns by old schema version.
 */
package com.zx.core.code.activity.publishtask;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.activity.BaseActivity;
import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskStep;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.v2.activity.CitySelectActivity;
import com.zx.core.code.v2.mvp.V2ServiceApi;

import app.dialog.CommonDialog;
import app.feedback.presenter.ProfilePresenter;
import app.core.module.main.common.mvp.presenter.PublishCheckObserver;
import app.feedback.presenter.SubscriptionPresenter;
import app.core.module.main.common.mvp.presenter.SuperiorTaskObserver;
import app.feedback.presenter.SystemConfigPresenter2;
import app.core.module.main.common.mvp.presenter.TaskCategoryObserver;
import app.main.view.JsonArrayView;
import app.main.view.JsonDataView;
import app.main.view.JsonPairView;
import app.activity.callbacks.publish.PublishMultipleADayTipsListener;
import app.activity.callbacks.publish.PublishOnceADayTipsListener;
import app.activity.callbacks.publish.PublishOnceTipsListener;
import app.activity.callbacks.publish.PublishTipsListener;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.resource.ids.ViewIds;
import app.base.BaseDialog.DialogClickListener;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.net.core.DbHelper;
import app.net.core.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

public class PublishActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, DbHelper.UpgradeListener {

    /**
     * Read from the Intent in onInitUI. Mode 0 builds or restores a draft, modes 1 and 3 fetch the
     * superior task and lock the project name in 3, mode 1 skips the minimum price and stock
     * checks, and only modes 0 and 2 save drafts on pause.
     */
    public int editMode = 0;
    public AddTask addTask;
    /**
     * Set from the category-list response entry whose categoryId matches; it stays null (and
     * minStock stays 0) until that arrives, and it feeds the hints and the validation minimums.
     */
    public BigDecimal minPrice;
    public int minStock;
    public int categoryId;
    public String pageTitle;
    public String taskName;
    public String taskRemark;
    public String superiorTaskId;
    public String superiorTaskName;
    public BigDecimal totalPrice;
    public JSONObject taskConfig;
    /**
     * Default limits in hours, overwritten in onInitUI by the first entry of the config's
     * comma-separated submitTimes and auditTimes lists.
     */
    public int submitTimes = 1;
    public int auditTimes = 24;
    /**
     * These initialisers run at construction, before onInitUI changes the defaults, so they start
     * at 1 and 24; bindTaskData recomputes both from the Task.
     */
    public Integer taskTime = submitTimes;
    public Integer auditTime = auditTimes;
    public JSONObject publishConfig;
    public SystemConfigPresenter2 rewardRulePresenter;
    public String auditOutLimitTips;
    /**
     * 1 means radio1 or radio3 (told apart by isOpenSameName), 2 means radio2 and 3 means radio4,
     * as set in onCheckedChanged(CompoundButton) and mirrored by updateRepeatRadio.
     */
    public int fetchType = 1;
    /**
     * A value of -1 means the user still has to pick a count and fails validation;
     * Integer.MAX_VALUE is shown as the unlimited label.
     */
    public int fetchNum = 1;
    /**
     * The numeric tag of the checked rg_device button; bindTaskData maps 0, 1 and 2 to
     * radio_device_1, 2 and 3.
     */
    public Integer device = 0;
    /**
     * An empty value means all cities and selects radio_city_all; otherwise it holds the result
     * returned by CitySelectActivity.
     */
    public String areaCodes;
    public boolean isOpenSameName = true;
    public boolean isHideShop = false;
    /**
     * Holds the TaskCaseNameLimit system config object once that load succeeds.
     */
    public JSONObject caseNameLimit;

    public SubscriptionPresenter publishPresenter;

    @BindView(R.id.et_title)
    public EditText et_title;
    @BindView(R.id.et_price)
    public EditText et_price;
    @BindView(R.id.et_maxStock)
    public EditText et_maxStock;
    @BindView(R.id.et_depict)
    public EditText et_depict;
    @BindView(R.id.tv_totalPrice)
    public TextView tv_totalPrice;
    @BindView(R.id.tv_submissionTime)
    public TextView tv_submissionTime;
    @BindView(R.id.tv_checkTime)
    public TextView tv_checkTime;
    @BindView(R.id.ll_repeat)
    public LinearLayout ll_repeat;
    @BindView(R.id.ll_submissionTime)
    public LinearLayout ll_submissionTime;
    @BindView(R.id.ll_checkTime)
    public LinearLayout ll_checkTime;
    @BindView(R.id.tv_repeat)
    public TextView tv_repeat;
    @BindView(R.id.rg_device)
    public RadioGroup rg_device;
    @BindView(R.id.rg_shop)
    public RadioGroup rg_shop;
    @BindView(R.id.rg_city)
    public RadioGroup rg_city;
    @BindView(R.id.rg_union)
    public RadioGroup rg_union;
    @BindView(R.id.title_tv)
    public TextView title_tv;

    @BindView(R.id.tips_tv)
    public HtmlTextView tips_tv;
    @BindView(R.id.radio1)
    public AppCompatRadioButton radio1;
    @BindView(R.id.radio2)
    public AppCompatRadioButton radio2;
    @BindView(R.id.radio3)
    public AppCompatRadioButton radio3;
    @BindView(R.id.radio4)
    public AppCompatRadioButton radio4;
    @BindView(R.id.radio_shop_no)
    public AppCompatRadioButton radio_shop_no;
    @BindView(R.id.radio_shop_yes)
    public AppCompatRadioButton radio_shop_yes;
    @BindView(R.id.radio_union_yes)
    public AppCompatRadioButton radio_union_yes;
    @BindView(R.id.radio_city_all)
    public AppCompatRadioButton radio_city_all;
    @BindView(R.id.radio_city_select)
    public AppCompatRadioButton radio_city_select;
    @BindView(R.id.num_layout)
    public LinearLayout num_layout;
    @BindView(R.id.city_layout)
    public LinearLayout city_layout;
    @BindView(R.id.name_layout)
    public LinearLayout name_layout;
    /**
     * Filled from the taskProjectMatters key of the PublicRewardRule config.
     */
    public String projectMatters;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.link_tv)
    public TextView link_tv;
    @BindView(R.id.link_task_layout)
    public LinearLayout link_task_layout;
    @BindView(R.id.remark_layout)
    public LinearLayout remark_layout;
    @BindView(R.id.tv_remark)
    public HtmlTextView tv_remark;
    @BindView(R.id.repeat_title_tv)
    public TextView repeat_title_tv;

    @BindView(R.id.shop_layout)
    public View shop_layout;
    @BindView(R.id.shop_line)
    public View shop_line;

    @BindView(R.id.union_layout)
    public View union_layout;
    @BindView(R.id.union_line)
    public View union_line;

    @BindView(R.id.price_layout)
    public View price_layout;

    @BindView(R.id.title_layout)
    public LinearLayout title_layout;

    public ProfilePresenter superiorPresenter;

    /**
     * Copied from the publish-check response; permitJoinSdk controls whether the union row is
     * shown, and sdkPublishTips is shown when radio_union_yes is clicked.
     */
    public boolean allowCollectImg = true;
    public boolean permitJoinSdk = false;
    /**
     * Restored per draft from shared preferences in mode 0 or from AddTask in other modes, then
     * changed by rg_union (tag 2 means yes).
     */
    public boolean joinSdk = false;
    public String sdkPublishTips = "";

    public static final int DEFAULT_VALUE = 0;

    /**
     * ButterKnife runs this after every edit of the price or stock field; bindTaskData also calls
     * it directly after filling those fields.
     */
    @OnTextChanged(
            value = {R.id.et_price, R.id.et_maxStock},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged() {
        // Total = price × stock + price × stock × VIP service charge, truncated
        // (RoundingMode.DOWN) to two places. For example, price 0.3333, stock 3 and charge 0.05
        // give 0.9999 + 0.049995 = 1.049895, which shows as 1.04. Input that BigDecimal cannot
        // parse throws, and the catch leaves the previous label and totalPrice in place.
        try {
            if (AppHelper.getVipConfig() != null) {
                if (AppHelper.isEditTextEmpty(et_price) || AppHelper.isEditTextEmpty(et_maxStock)) {
                    tv_totalPrice.setText("0.00元（单价x名额+服务费）");
                } else {
                    BigDecimal price = new BigDecimal(et_price.getText().toString());
                    BigDecimal maxStock = new BigDecimal(et_maxStock.getText().toString());
                    BigDecimal serviceFee = AppHelper.getVipConfig().getNewTaskCharge();
                    BigDecimal priceTemp = price.multiply(maxStock);
                    // 服务费
                    BigDecimal serviceFeeTemp = priceTemp.multiply(serviceFee);
                    totalPrice = priceTemp.add(serviceFeeTemp).setScale(2, RoundingMode.DOWN);
                    tv_totalPrice.setText(totalPrice.toString() + "元（单价x名额+服务费）");
                }
            } else {
                // Without a VIP config, it asks for a user refresh instead; onMsg re-runs this
                // method when USER_UPDATE_OK comes back.
                EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
            }
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }

    @Override
    public boolean isSteep() {
        return false;
    }

    @Override
    public int getStatusBarResourceId() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public void onInitUI() {
        DbHelper dbHelper = DbHelper.getInstance();
        try {
            // Registering here lets onUpgrade run for this screen; onDestroy removes the same key.
            dbHelper.upgradeListeners.put(this, this);
        } catch (Exception ex) {
            LogUtils.logThrowable(LogUtils.tag, ex);
        }

        Intent intent = getIntent();
        editMode = intent.getIntExtra("editMode", 0);
        addTask = (AddTask) intent.getSerializableExtra("addTask");
        String configStr = intent.getStringExtra("config");


        // The config must be parsed before the editMode branch below, because findSavedTask
        // queries drafts by categoryId.
        taskConfig = JSON.parseObject(configStr);
        categoryId = taskConfig.getIntValue("categoryId");
        pageTitle = taskConfig.getString("title");

        // The superior-task link row is shown only for category 1005; the superior id and name
        // still come from preferences or the server in the other categories.
        link_task_layout.setVisibility(categoryId == 1005 ? View.VISIBLE : View.GONE);

        if (taskConfig != null) {
            String submitTimesTemp = taskConfig.getString("submitTimes");
            String auditTimesTemp = taskConfig.getString("auditTimes");
            // Only the first entry of each list becomes the default, e.g. "24,48,72" gives 24.
            // Both parses share one try, so a bad submitTimes entry also leaves auditTimes at its
            // default.
            String[] submitTimesArray = submitTimesTemp.split(",");
            String[] auditTimesArray = auditTimesTemp.split(",");
            try {
                if (submitTimesArray.length > 0) {
                    submitTimes = Integer.parseInt(submitTimesArray[0]);
                }
                if (auditTimesArray.length > 0) {
                    auditTimes = Integer.parseInt(auditTimesArray[0]);
                }
            } catch (Exception ex) {

            }
        }

        // Mode 0 always builds a new AddTask and ignores any AddTask passed in the Intent.
        if (editMode == 0) {
            addTask = new AddTask();
            Task task = findSavedTask();
            if (null == task) {
                task = new Task();
                // A fresh draft gets a dash-free random UUID as its local dbId; that id keys the
                // draft's steps and its preference entries.
                task.setDbId(UUID.randomUUID().toString().replace("-", ""));
            }
            addTask.setTask(task);

            // The steps have to load after setTask, because loadTaskSteps reads the dbId from
            // addTask's task.
            List<TaskStep> steps = loadTaskSteps();
            addTask.setSteps(steps);

            // These preference keys carry the draft's dbId and match the ones onPause writes, so
            // each draft keeps its own superior task and union choice.
            joinSdk = (boolean) AppUtils.getSharedPreference(PublishActivity.this, "joinSdk_" + addTask.getTask().getDbId(), false);
            superiorTaskId = (String) AppUtils.getSharedPreference(PublishActivity.this, "superiorTaskId_" + addTask.getTask().getDbId(), "");
            superiorTaskName = (String) AppUtils.getSharedPreference(PublishActivity.this, "superiorTaskName_" + addTask.getTask().getDbId(), "");



            if (categoryId == 1005) {
                // This overrides any taskTime restored from the draft for this category.
                addTask.getTask().setTaskTime(3);
            }

        } else {
            // Mode 2 keeps the Intent's AddTask and gives it a dbId if it has none, so onPause can
            // store it and the preference keys have a suffix.
            if (editMode == 2 && addTask.getTask().getDbId() == null) {
                addTask.getTask().setDbId(UUID.randomUUID().toString().replace("-", ""));
            }

            if (editMode == 1 || editMode == 3) {
                // Modes 1 and 3 ask the server for the superior task of the task's server id; on
                // success the link row is refreshed with its name.
                superiorPresenter = new ProfilePresenter(new JsonDataView() {
                    @Override
                    public void showObject(JSONObject object) {

                        if (object != null) {
                            superiorTaskId = object.getString("id");
                            superiorTaskName = object.getString("name");
                            updateLinkText();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });


                String taskId = addTask.getTask().getId();

                V2ServiceApi superiorApi = superiorPresenter.service;
                // When the presenter has no service, no request is made and the superior fields
                // stay null.
                if (superiorApi != null) {
                    AppUtils.subscribe(superiorApi.getSuperiorTask(taskId), new SuperiorTaskObserver(superiorPresenter, taskId));
                }
            }
            // In modes other than 0, the union choice comes from the AddTask itself rather than
            // from preferences.
            joinSdk = addTask.isJoinSdk();
        }


        // Loads the PublicRewardRule config, which supplies the HTML rules text, the audit-limit
        // tips and the project matters text.
        rewardRulePresenter = new SystemConfigPresenter2(new JsonArrayView() {
            @Override
            public void showObject(JSONObject object) {
                if (null != object) {
                    auditOutLimitTips = object.getString("auditOutLimitTips");
                    tips_tv.setHtml(object.getString("rule"), new HtmlHttpImageGetter(tips_tv));
                    projectMatters = object.getString("taskProjectMatters");
                }
            }

            @Override
            public void showArray(JSONArray responseData) {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
        rewardRulePresenter.loadSystemConfig("PublicRewardRule");

        // One presenter serves two requests. showObject receives the publish-check permissions and
        // showList receives the category list, and both end in bindTaskData so the form reflects
        // whatever has arrived.
        publishPresenter = new SubscriptionPresenter(new JsonPairView() {
            @Override
            public void showObject(JSONObject object) {
                PublishActivity.this.publishConfig = object;
                // fastjson's getBooleanValue yields false for a missing key, so absent permissions
                // count as denied.
                allowCollectImg = object.getBooleanValue("permitAddCollectImg");
                permitJoinSdk = object.getBooleanValue("permitJoinSdk");
                sdkPublishTips = object.getString("sdkPublishTips");
                bindTaskData();
            }

            @Override
            public void showList(List<? extends JSONObject> list) {
                if (list != null) {
                    for (JSONObject item : list) {
                        // Only the first entry matching categoryId is used; if none matches,
                        // minPrice stays null and minStock stays 0.
                        if (categoryId == item.getIntValue("categoryId")) {
                            minPrice = item.getBigDecimal("money");
                            // 名额
                            minStock = item.getIntValue("stock");
                            bindTaskData();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
        V2ServiceApi publishApi = publishPresenter.service;
        if (publishApi != null) {
            AppUtils.subscribe(publishApi.publishCheck(categoryId), new PublishCheckObserver(publishPresenter, categoryId));
        }
        V2ServiceApi categoryApi = publishPresenter.service;
        if (categoryApi != null) {
            AppUtils.subscribe(categoryApi.getTaskGategoryInfo(), new TaskCategoryObserver(publishPresenter));
        }


        // The result is only stored in caseNameLimit; failures leave it null.
        SystemConfigPresenter2 presenter2 = new SystemConfigPresenter2(new JsonArrayView() {
            @Override
            public void showObject(JSONObject object) {
                caseNameLimit = object;
            }

            @Override
            public void showArray(JSONArray responseData) {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });

        presenter2.loadSystemConfig("TaskCaseNameLimit");

    }

    @Override
    public void onInitData() {
        // Sets default radio choices before binding. bindTaskData then re-checks the device and
        // city groups from the task and the shop group from isHideShop.
        rg_device.check(R.id.radio_device_1);
        rg_city.check(R.id.radio_city_all);
        rg_shop.check(R.id.radio_shop_no);

        bindTaskData();
    }

    /**
     * Whole days from 24 hours upward, using integer division: 36 gives "1天", and 12 gives "12小时".
     */
    public final String formatDuration(int hours) {
        if (hours >= 24) {
            String days = hours / 24 + "天";
            return days;
        } else {
            return hours + "小时";
        }
    }

    /**
     * The header and hints are set first, so they update even when there is no task yet.
     * Everything after the null checks copies the task into fields and views, applies the
     * publishConfig permissions and sets the enabled state for editMode.
     */
    public final void bindTaskData() {
        title_tv.setText(new StringBuilder("发布悬赏(").append(pageTitle).append(")").toString());
        et_price.setHint(new StringBuilder("").append(minPrice).append("元起").toString());
        et_maxStock.setHint(new StringBuilder("最少").append(minStock).append("人").toString());

        if (addTask == null) {
            return;
        }

        Task task = addTask.getTask();
        if (task == null) {
            return;
        }

        String taskStr = JSON.toJSONString(task);
        LogUtils.info(LogUtils.tag, taskStr);

        taskName = task.getName();
        taskRemark = task.getOtherProjectRemark();
        updateRemarkAndName();
        updateLinkText();

        et_title.setText(task.getTitle());

        // A stored taskTime of 0 falls back to the configured default. The label uses whole days
        // from 24 hours up, so 48 reads as 2 days and 36 as 1 day.
        taskTime = task.getTaskTime();

        if (taskTime == 0) {
            taskTime = submitTimes;
        }

        if (taskTime >= 24) {
            tv_submissionTime.setText(new StringBuilder("限制").append(taskTime / 24).append("天内提交").toString());
        } else {
            tv_submissionTime.setText(new StringBuilder("限制").append(taskTime).append("小时内提交").toString());
        }


        // The saved audit time is kept only if it appears in the config's auditTimes list;
        // otherwise the first list entry is used. For example, with "24,48,72", a saved 12 becomes
        // 24. With no list or no config, it becomes 0 and then falls back to auditTimes below.
        int saveAuditTime = task.getAuditTime();

        if (taskConfig != null) {
            String taskConfigAuditTimes = taskConfig.getString("auditTimes");

            if (!TextUtils.isEmpty(taskConfigAuditTimes)) {
                String[] auditTimesArray = taskConfigAuditTimes.split(",");
                boolean findAuditTime = false;
                for (String aatStr : auditTimesArray) {
                    try {
                        int library = Integer.parseInt(aatStr);
                        if (library == saveAuditTime) {
                            findAuditTime = true;
                            break;
                        }
                    } catch (Exception ex) {
                        // 解析失败
                        LogUtils.logThrowable("时间配置有误", ex);
                    }
                }
                if (!findAuditTime) {
                    if (auditTimesArray.length > 0) {
                        saveAuditTime = Integer.parseInt(auditTimesArray[0]);
                    } else {
                        saveAuditTime = 0;
                    }
                }
            } else {
                saveAuditTime = 0;
            }
        } else {
            saveAuditTime = 0;
        }

        auditTime = saveAuditTime;

        if (auditTime == 0) {
            auditTime = auditTimes;
        }

        if (auditTime >= 24) {
            tv_checkTime.setText(new StringBuilder("限制").append(auditTime / 24).append("天内审核").toString());
        } else {
            tv_checkTime.setText(new StringBuilder("限制").append(auditTime).append("小时内审核").toString());
        }

        et_depict.setText(task.getRemark());

        device = task.getDevice();
        // Device values other than 0, 1 and 2 leave the current rg_device selection as it is.
        switch (device) {
            case 0:
                rg_device.check(R.id.radio_device_1);
                break;
            case 1:
                rg_device.check(R.id.radio_device_2);
                break;
            case 2:
                rg_device.check(R.id.radio_device_3);
                break;
        }
        isHideShop = task.isIsHideShop();


        fetchType = task.getFetchType();
        fetchNum = task.getFetchNum();
        if (fetchNum == 0)
            fetchNum = 1;


        // This must run before the rg_city check, which picks the select option only when codes
        // are present.
        areaCodes = task.getAreaCodes();
        if (!TextUtils.isEmpty(areaCodes)) {
            rg_city.check(R.id.radio_city_select);
        } else {
            rg_city.check(R.id.radio_city_all);
        }

        // The hide-in-shop row appears only when the config permits it and the balance is
        // positive. setShopVisible(false) also clears isHideShop, so a restored true is dropped
        // when the row is hidden.
        if (publishConfig != null) {

            boolean permitSetHideInShop = publishConfig.getBooleanValue("permitSetHideInShop");
            int hideShopNumBalance = publishConfig.getIntValue("hideShopNumBalance");
            if (permitSetHideInShop) {
                if (hideShopNumBalance > 0) {
                    setShopVisible(true);
                } else {
                    setShopVisible(false);
                }
            } else {
                setShopVisible(false);
            }
        }

        // In modes 1 and 3 the row's visibility follows the task's own setting, which overrides
        // the config decision above.
        if (1 == editMode || 3 == editMode) {
            setShopVisible(isHideShop);
        }
        // Checking the group fires onCheckedChanged(RadioGroup) once listeners are registered,
        // which sets isHideShop again from the button tag.
        rg_shop.check(isHideShop ? R.id.radio_shop_yes : R.id.radio_shop_no);


        isOpenSameName = task.isIsOpenSameName();
        // radio3, the same-name option, starts hidden. In modes 1 and 3 it shows when the task
        // already has same-name on. Otherwise it shows only when
        // taskPublishCheckCaseName.permitSetSameName is true, and every refusing branch forces
        // isOpenSameName to false before the radios are synced.
        radio3.setVisibility(View.GONE);
        if (editMode == 1 || editMode == 3) {
            if (isOpenSameName) {
                radio3.setVisibility(View.VISIBLE);
                // updateRepeatRadio uses setChecked, which calls onCheckedChanged(CompoundButton)
                // when a radio's state actually changes; that handler resets fetchNum and
                // fetchType for the option, e.g. radio2 sets fetchNum to -1.
                updateRepeatRadio();
            } else {
                if (publishConfig != null) {
                    JSONObject taskPublishCheckCaseName = publishConfig.getJSONObject("taskPublishCheckCaseName");
                    if (taskPublishCheckCaseName != null) {
                        boolean permitSetSameName = taskPublishCheckCaseName.getBooleanValue("permitSetSameName");
                        if (permitSetSameName) {
                            radio3.setVisibility(View.VISIBLE);
                            updateRepeatRadio();
                        } else {
                            isOpenSameName = false;
                            updateRepeatRadio();
                        }
                    } else {
                        isOpenSameName = false;
                        updateRepeatRadio();
                    }
                } else {
                    isOpenSameName = false;
                    updateRepeatRadio();
                }
            }
        } else {
            if (publishConfig != null) {
                JSONObject taskPublishCheckCaseName = publishConfig.getJSONObject("taskPublishCheckCaseName");
                if (taskPublishCheckCaseName != null) {
                    boolean permitSetSameName = taskPublishCheckCaseName.getBooleanValue("permitSetSameName");
                    if (permitSetSameName) {
                        radio3.setVisibility(View.VISIBLE);
                        updateRepeatRadio();
                    } else {
                        isOpenSameName = false;
                        updateRepeatRadio();
                    }
                } else {
                    isOpenSameName = false;
                    updateRepeatRadio();
                }
            } else {
                isOpenSameName = false;
                updateRepeatRadio();
            }
        }


        // The union row is shown only when the publish check allows joining. When shown, its check
        // reflects joinSdk.
        if (permitJoinSdk) {
            union_line.setVisibility(View.VISIBLE);
            union_layout.setVisibility(View.VISIBLE);
            rg_union.check(!joinSdk ? R.id.radio_union_no : R.id.radio_union_yes);
        } else {
            union_line.setVisibility(View.GONE);
            union_layout.setVisibility(View.GONE);
        }


        // This label uses fetchNum as it stands after the radio sync above.
        if (fetchNum == Integer.MAX_VALUE) {
            tv_repeat.setText("不限制");
        } else if (fetchNum == -1) {
            tv_repeat.setText("请选择");
        } else {
            tv_repeat.setText(String.format("%d次", fetchNum));
        }

        // A null money gives an empty price field and a stock of 0 gives an empty stock field, so
        // the hints stay visible.
        if (task.getMoney() == null) {
            et_price.setText("");
        } else {
            et_price.setText(new StringBuilder("").append(task.getMoney()).toString());
        }

        if (task.getMaxStock() == 0) {
            et_maxStock.setText("");
        } else {
            et_maxStock.setText(new StringBuilder("").append(task.getMaxStock()).toString());
        }
        // Recomputes the total from the values just filled in.
        afterTextChanged();

        // Modes 0, 2 and 3 get editable controls in save_color. Any other mode (such as 1)
        // disables the same controls and greys them with light_hint_color.
        if (editMode == 0 || editMode == 2 || editMode == 3) {
            et_title.setEnabled(true);
            title_layout.setEnabled(true);

            price_layout.setEnabled(true);
            et_price.setEnabled(true);
            et_maxStock.setEnabled(true);

            tv_name.setEnabled(true);
            name_layout.setEnabled(true);

            radio1.setEnabled(true);
            radio2.setEnabled(true);
            radio3.setEnabled(true);
            radio4.setEnabled(true);
            num_layout.setEnabled(true);
            ll_repeat.setEnabled(true);
            tv_repeat.setEnabled(true);

            link_task_layout.setEnabled(true);

            city_layout.setEnabled(true);
            radio_city_select.setEnabled(true);
            radio_city_all.setEnabled(true);

            tv_submissionTime.setEnabled(true);
            ll_submissionTime.setEnabled(true);

            tv_checkTime.setEnabled(true);
            ll_checkTime.setEnabled(true);

            shop_layout.setEnabled(true);
            rg_shop.setEnabled(true);
            radio_shop_no.setEnabled(true);
            radio_shop_yes.setEnabled(true);

            int colorText = getResources().getColor(R.color.save_color);
            et_price.setTextColor(colorText);
            et_maxStock.setTextColor(colorText);
            tv_totalPrice.setTextColor(colorText);


            radio1.setTextColor(colorText);
            radio2.setTextColor(colorText);
            radio3.setTextColor(colorText);
            radio4.setTextColor(colorText);

            radio_city_select.setTextColor(colorText);
            radio_city_all.setTextColor(colorText);

            radio3.setTextColor(colorText);

            tv_repeat.setTextColor(colorText);

            tv_submissionTime.setTextColor(colorText);
            tv_checkTime.setTextColor(colorText);

            radio_shop_no.setTextColor(colorText);
            radio_shop_yes.setTextColor(colorText);


        } else {
            et_title.setEnabled(false);
            title_layout.setEnabled(false);

            price_layout.setEnabled(false);
            et_price.setEnabled(false);
            et_maxStock.setEnabled(false);

            tv_name.setEnabled(false);
            name_layout.setEnabled(false);

            radio1.setEnabled(false);
            radio2.setEnabled(false);
            radio3.setEnabled(false);
            radio4.setEnabled(false);
            num_layout.setEnabled(false);
            ll_repeat.setEnabled(false);
            tv_repeat.setEnabled(false);

            link_task_layout.setEnabled(false);

            city_layout.setEnabled(false);
            radio_city_select.setEnabled(false);
            radio_city_all.setEnabled(false);

            tv_submissionTime.setEnabled(false);
            ll_submissionTime.setEnabled(false);

            tv_checkTime.setEnabled(false);
            ll_checkTime.setEnabled(false);

            shop_layout.setEnabled(false);
            rg_shop.setEnabled(false);
            radio_shop_no.setEnabled(false);
            radio_shop_yes.setEnabled(false);

            int colorText = getResources().getColor(R.color.light_hint_color);
            et_price.setTextColor(colorText);
            et_maxStock.setTextColor(colorText);
            tv_totalPrice.setTextColor(colorText);

            radio1.setTextColor(colorText);
            radio2.setTextColor(colorText);
            radio3.setTextColor(colorText);
            radio4.setTextColor(colorText);

            radio_city_select.setTextColor(colorText);
            radio_city_all.setTextColor(colorText);

            tv_repeat.setTextColor(colorText);
            tv_submissionTime.setTextColor(colorText);
            tv_checkTime.setTextColor(colorText);

            radio_shop_no.setTextColor(colorText);
            radio_shop_yes.setTextColor(colorText);

        }

        // Mode 3 stays editable except for the project name, which is locked after the block above
        // enabled it.
        if (editMode == 3) {
            tv_name.setEnabled(false);
            name_layout.setEnabled(false);
        }
    }

    /**
     * Maps fetchType and isOpenSameName onto the four repeat radios. Any fetchType other than 1, 2
     * or 3 leaves the radios unchanged.
     */
    public final void updateRepeatRadio() {
        switch (fetchType) {
            case 1:
                if (isOpenSameName) {
                    radio1.setChecked(false);
                    radio2.setChecked(false);
                    radio3.setChecked(true);
                    radio4.setChecked(false);
                } else {
                    radio1.setChecked(true);
                    radio2.setChecked(false);
                    radio3.setChecked(false);
                    radio4.setChecked(false);
                }
                break;
            case 2:
                radio1.setChecked(false);
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                break;
            case 3:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio4.setChecked(true);
                radio3.setChecked(false);
                break;
        }
    }

    /**
     * Hiding the row also resets isHideShop, so a hidden control can't leave a hide-in-shop choice
     * in effect.
     */
    public final void setShopVisible(boolean visible) {
        if (visible) {
            shop_line.setVisibility(View.VISIBLE);
            shop_layout.setVisibility(View.VISIBLE);
        } else {
            shop_line.setVisibility(View.GONE);
            shop_layout.setVisibility(View.GONE);
            isHideShop = false;
        }
    }

    /**
     * With bc true, the checks run in order and stop at the first failure, showing one toast and
     * returning false. With bc false (as in onPause), the checks are skipped and the task is
     * always filled. On success, the screen fields are copied into the task passed in.
     */
    public boolean validateAndFillTask(Task task, boolean bc) {
        boolean pass = true;
        if (bc) {
            if (TextUtils.isEmpty(taskName)) {
                AppUtils.showDarkToastCenter("请选择项目名称");
                pass = false;
            } else if (TextUtils.isEmpty(et_title.getText())) {
                AppUtils.showDarkToastCenter("请填写悬赏标题");
                pass = false;
            } else if (et_title.getText().length() > 10) {
                AppUtils.showDarkToastCenter("悬赏标题最多10个字符。");
                pass = false;
            } else if (AppHelper.isEditTextEmpty(et_depict)) {
                AppUtils.showDarkToastCenter("请填写任务描述");
                pass = false;
            } else if (fetchNum == -1) {
                AppUtils.showDarkToastCenter("请选择重复次（天）数");
                pass = false;
            } else if (TextUtils.isEmpty(et_price.getText())) {
                AppUtils.showDarkToastCenter("请输入悬赏单价");
                pass = false;
            } else if (TextUtils.isEmpty(et_maxStock.getText())) {
                AppUtils.showDarkToastCenter("请输入悬赏名额");
                pass = false;
            } else {
                // price.max(minPrice) equals price only when price is at least minPrice: with
                // minPrice 0.5, an entry of 0.3 gives 0.5 and is rejected. While minPrice is still
                // null, priceLeft stays false, so the check fails outside mode 1.
                BigDecimal price = new BigDecimal(AppHelper.getEditTextValueOrDefault(et_price, "0"));
                boolean priceLeft = false;
                if (minPrice != null) {
                    BigDecimal targetMinPrice = price.max(minPrice);
                    priceLeft = targetMinPrice.equals(price);
                }
                if (!priceLeft && editMode != 1) {
                    AppUtils.showDarkToastCenter(new StringBuilder("该任务类型最低悬赏单价为").append(minPrice).append("元").toString());
                    pass = false;
                } else {
                    int stock = Integer.parseInt(AppHelper.getEditTextValueOrDefault(et_maxStock, "0"));
                    // max(stock, minStock) differs from stock exactly when stock is below
                    // minStock, e.g. 8 against a minimum of 10. Mode 1 skips both minimums.
                    if (Math.max(stock, minStock) != stock && editMode != 1) {
                        AppUtils.showDarkToastCenter(new StringBuilder("该任务类型最低悬赏名额为").append(minStock).append("个").toString());
                        pass = false;
                    }
                }
            }
        }
        if (!pass) {
            return false;
        }

        UserInfo ui = App.userInfo;
        if (ui != null) {
            // The user id string is parsed to an int. Without a logged-in user, userId and avatar
            // are left as they were.
            task.setUserId(Integer.parseInt(ui.getId()));
            task.setAvatar(App.userInfo.getAvatar());
        }

        task.setName(taskName);
        task.setOtherProjectRemark(taskRemark);
        task.setTitle(AppHelper.getEditTextValue(et_title));
        task.setMoney(AppHelper.isEditTextEmpty(et_price) ? null : (new BigDecimal(AppHelper.getEditTextValue(et_price))));
        // The current stock is reset to the full entered stock, the same value as maxStock.
        task.setMaxStock(AppHelper.isEditTextEmpty(et_maxStock) ? 0 : (new Integer(AppHelper.getEditTextValue(et_maxStock))));
        task.setCurrentStock((AppHelper.isEditTextEmpty(et_maxStock) ? 0 : (new Integer(AppHelper.getEditTextValue(et_maxStock)))));
        task.setCategoryId(categoryId);
        task.setRemark(AppHelper.getEditTextValueOrDefault(et_depict, ""));
        // totalPrice is the value from the last successful afterTextChanged and is null if none
        // has run.
        task.setTotalMoney(totalPrice);

        task.setDevice(device);
        task.setIsHideShop(isHideShop);
        task.setTaskTime(taskTime);
        task.setAuditTime(auditTime);
        task.setFetchType(fetchType);
        task.setFetchNum(fetchNum);
        task.setIsOpenSameName(isOpenSameName);
        task.setAreaCodes(areaCodes);
        return true;
    }

    /**
     * Creates the Task table if needed and returns the first stored task for this category, but
     * only if it belongs to the current user. Any exception, including a missing user or a
     * non-numeric id, is logged and gives null.
     */
    public final Task findSavedTask() {
        try {
            DbHelper.getInstance().createTable(Task.class);
            List<Task> tasks = DbHelper.getInstance().queryByField(Task.class, "categoryId", categoryId);
            if (tasks != null && tasks.size() > 0 && tasks.get(0).getUserId() == Integer.parseInt(App.userInfo.getId())) {
                return tasks.get(0);
            }
        } catch (Exception ex) {
            LogUtils.logThrowable(LogUtils.tag, ex);
        }
        return null;
    }

    /**
     * Returns every stored TaskStep whose dbId matches the current draft. addTask and its task
     * must already be set.
     */
    public final List<TaskStep> loadTaskSteps() {
        DbHelper.getInstance().createTable(TaskStep.class);
        List<TaskStep> stepTasks = DbHelper.getInstance().queryByField(TaskStep.class, "dbId", addTask.getTask().getDbId());
        return stepTasks;
    }

    /**
     * Shows a single-button notice dialog; an empty or null message shows nothing.
     */
    public final void showTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CommonDialog confirmDialog = new CommonDialog(getActivity());
        TextView tv = confirmDialog.findViewById(ViewIds.title_tv);
        if (tv != null) {
            tv.setText("提示");
        }
        confirmDialog.message = msg;
        confirmDialog.buildMessageView();
        confirmDialog.setCancelText("");
        confirmDialog.setCloseVisible(false);
        confirmDialog.setSubmitText("知道了");
        confirmDialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        // Only modes 0 and 2 keep drafts. The task is filled without validation, so incomplete
        // input is saved as it stands.
        if (editMode == 0 || editMode == 2) {
            validateAndFillTask(addTask.getTask(), false);
            Task task = addTask.getTask();

            DbHelper.getInstance().createTable(Task.class);
            // findSavedTask matches by category and user, so an existing draft for the category
            // leads to an update by the current task's id rather than an insert.
            if (findSavedTask() == null) {
                DbHelper.getInstance().insert(Task.class, task);
            } else {
                DbHelper dbHelper = DbHelper.getInstance();
                // The DAO update locks on the DbHelper singleton.
                synchronized (dbHelper) {
                    try {
                        DaoManager.createDao(dbHelper.getConnectionSource(), Task.class).update(task);
                    } catch (SQLException ex) {
                        LogUtils.logThrowable(LogUtils.tag, ex);
                    }
                }
            }
            // These preferences carry the same dbId suffix that onInitUI reads back for the next
            // visit to this draft.
            AppUtils.putSharedPreference(PublishActivity.this, "superiorTaskId_" + addTask.getTask().getDbId(), superiorTaskId);
            AppUtils.putSharedPreference(PublishActivity.this, "superiorTaskName_" + addTask.getTask().getDbId(), superiorTaskName);
            AppUtils.putSharedPreference(PublishActivity.this, "joinSdk_" + addTask.getTask().getDbId(), joinSdk);
        }
        super.onPause();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_ppublish;
    }

    @Override
    public void onRegEvent() {
        // Each repeat radio gets a check listener that sets the repeat fields and a click listener
        // (one of the Publish*TipsListener classes).
        rg_device.setOnCheckedChangeListener(this);
        radio1.setOnCheckedChangeListener(this);
        radio2.setOnCheckedChangeListener(this);
        radio3.setOnCheckedChangeListener(this);
        radio4.setOnCheckedChangeListener(this);

        radio1.setOnClickListener(new PublishOnceTipsListener(this));
        radio2.setOnClickListener(new PublishMultipleADayTipsListener(this));
        radio3.setOnClickListener(new PublishTipsListener(this));
        radio4.setOnClickListener(new PublishOnceADayTipsListener(this));
        radio_city_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                intent.putExtra("areaCodes", areaCodes);
                // The current codes go to the picker, and the result comes back to
                // onActivityResult under request code 8000.
                startActivityForResult(intent, 8000);
            }
        });

        rg_shop.setOnCheckedChangeListener(this);
        radio_shop_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the hideShopTips config text with the remaining balance appended, and
                // colours the "N个" keyword. Nothing is shown when publishConfig or the tips text
                // is missing.
                if (publishConfig != null) {

                    String hideShopTips = publishConfig.getString("hideShopTips");
                    if (!TextUtils.isEmpty(hideShopTips)) {
                        int hideShopNumBalance = publishConfig.getIntValue("hideShopNumBalance");
                        CommonDialog confirmDialog = new CommonDialog(getActivity());
                        TextView tv = confirmDialog.findViewById(ViewIds.title_tv);
                        if (tv != null) {
                            tv.setText("提示");
                        }

                        confirmDialog.message = AppUtils.applyForegroundColorToKeywords(
                                publishConfig.getString("hideShopTips") +
                                        "\n您本月还能设置" + hideShopNumBalance + "个隐藏任务。",
                                Color.parseColor("#FF466A"), hideShopNumBalance + "个"
                        );
                        confirmDialog.buildMessageView();
                        confirmDialog.setCancelText("");
                        confirmDialog.setSubmitText("知道了");
                        confirmDialog.setOnClickListener(new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                }
            }
        });

        rg_union.setOnCheckedChangeListener(this);
        radio_union_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SDK tips are rendered as HTML in a notice dialog, and only when they are
                // non-empty.
                if (!(sdkPublishTips == null || sdkPublishTips.isEmpty())) {
                    CommonDialog confirmDialog = new CommonDialog(getActivity());
                    TextView tv = confirmDialog.findViewById(ViewIds.title_tv);
                    if (tv != null) {
                        tv.setText("提示");
                    }

                    confirmDialog.message = Html.fromHtml(sdkPublishTips);
                    confirmDialog.buildMessageView();
                    confirmDialog.setCancelText("");
                    confirmDialog.setSubmitText("知道了");
                    confirmDialog.setOnClickListener(new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6000 with result 6001 supplies the project name and remark. Request 7000 with
        // result 7001 supplies the superior task id and name.
        if (requestCode == 6000) {
            if (resultCode == 6001 && data != null) {
                taskName = data.getStringExtra("taskName");
                taskRemark = data.getStringExtra("remark");
                updateRemarkAndName();
            }
        }
        if (requestCode == 7000) {
            if (resultCode == 7001 && data != null) {
                superiorTaskId = data.getStringExtra("id");
                superiorTaskName = data.getStringExtra("name");
                updateLinkText();
            }
        }
        // City radios are re-synced for any result of request 8000, so cancelling with no codes
        // puts the selection back on all cities.
        if (requestCode == 8000) {
            if (resultCode == 8001 && data != null) {
                areaCodes = data.getStringExtra("data");
            }

            if (TextUtils.isEmpty(areaCodes)) {
                rg_city.check(R.id.radio_city_all);
            } else {
                rg_city.check(R.id.radio_city_select);
            }
        }
        // This check ignores the request code. Result 2001 reloads the draft's steps (except in
        // modes 1 and 3), and RESULT_OK from any child closes this screen.
        if (resultCode == 2001) {
            if (editMode != 1 && editMode != 3) {
                List<TaskStep> steps = loadTaskSteps();
                addTask.setSteps(steps);
            }
        } else if (resultCode == RESULT_OK) {
            finish();
        }
    }

    public final void updateLinkText() {
        // The name shows only when both id and name are present; otherwise the grey explanatory
        // text is shown.
        if (!TextUtils.isEmpty(superiorTaskName) && !TextUtils.isEmpty(superiorTaskId)) {
            link_tv.setText(superiorTaskName);
            link_tv.setTextColor(Color.parseColor("#000000"));
        } else {
            link_tv.setText("只有完成上级任务才能接此后续单，无上级无需选择");
            link_tv.setTextColor(Color.parseColor("#999999"));
        }
    }

    public final void updateRemarkAndName() {

        if (TextUtils.isEmpty(taskRemark)) {
            remark_layout.setVisibility(View.GONE);
        } else {
            remark_layout.setVisibility(View.VISIBLE);
            // Paragraph tags become line breaks before HTML rendering, e.g. "<p>a</p><p>b</p>"
            // becomes "a<br>b<br>".
            String tempRemark = taskRemark.replaceAll("<p>", "");
            tempRemark = tempRemark.replaceAll("</p>", "<br>");
            tv_remark.setHtml(tempRemark, new HtmlHttpImageGetter(tv_remark));
        }

        if (TextUtils.isEmpty(taskName)) {
            tv_name.setText("您推广的APP名称/项目名称");
            tv_name.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_name.setText(taskName);
            tv_name.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checkedId of -1 means the group was cleared, and there is no button to read.
        if (checkedId == -1) {
            return;
        }
        if (group == rg_device) {
            View radioButton = findViewById(checkedId);
            // Each button's layout tag holds a number. For rg_device it becomes device directly,
            // while for rg_shop and rg_union a tag of 2 means yes.
            int index = Integer.parseInt(radioButton.getTag().toString());
            device = index;
        } else if (group == rg_shop) {
            View radioButton = findViewById(checkedId);
            int index = Integer.parseInt(radioButton.getTag().toString());
            isHideShop = index == 2;
        } else if (group == rg_union) {
            View radioButton = findViewById(checkedId);
            int index = Integer.parseInt(radioButton.getTag().toString());
            joinSdk = index == 2;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DbHelper dbHelper = DbHelper.getInstance();
        try {
            // Removes the listener added in onInitUI.
            dbHelper.upgradeListeners.remove(this);
        } catch (Exception ex) {
            LogUtils.logThrowable(LogUtils.tag, ex);
        }
    }

    @Override
    public void onMsg(KeyValue msg) {
        super.onMsg(msg);
        // Answers the REQUEST_USER_UPDATE posted by afterTextChanged; once the user data is
        // refreshed, the total is recomputed.
        if (msg.key.equals("USER_UPDATE_OK")) {
            afterTextChanged();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
        // Each step runs when the old version is below its threshold, so the steps add up. For
        // example, oldVersion 5 runs the <6, <7, <9 and <10 steps. A failing step is logged and
        // the later steps still run.
        if (oldVersion < 2) {
            try {
                Dao<Task, String> dao = DaoManager.createDao(DbHelper.getInstance().getConnectionSource(), Task.class);
                dao.executeRaw("ALTER TABLE `task` ADD COLUMN otherProjectRemark STRING;");
            } catch (SQLException throwables) {
                LogUtils.logThrowable(LogUtils.tag, throwables);
            }
        }
        if (oldVersion < 6) {
            try {
                Dao<Task, String> dao = DaoManager.createDao(DbHelper.getInstance().getConnectionSource(), Task.class);
                dao.executeRaw("ALTER TABLE `task` ADD COLUMN 'isOpenSameName' BOOL default false;");
            } catch (SQLException throwables) {
                LogUtils.logThrowable(LogUtils.tag, throwables);
            }
        }
        if (oldVersion < 7) {
            try {
                Dao<Task, String> dao = DaoManager.createDao(DbHelper.getInstance().getConnectionSource(), Task.class);
                dao.executeRaw("ALTER TABLE `task` ADD COLUMN areaCodes STRING;");
            } catch (SQLException throwables) {
                LogUtils.logThrowable(LogUtils.tag, throwables);
            }
        }
        if (oldVersion < 9) {
            try {
                Dao<Task, String> dao = DaoManager.createDao(DbHelper.getInstance().getConnectionSource(), Task.class);
                dao.executeRaw("ALTER TABLE `task` ADD COLUMN 'isHideShop' BOOL default false;");
            } catch (SQLException throwables) {
                LogUtils.logThrowable(LogUtils.tag, throwables);
            }
        }
        // Version 10 adds two columns to task_step rather than task.
        if (oldVersion < 10) {
            try {
                Dao<TaskStep, String> dao = DaoManager.createDao(DbHelper.getInstance().getConnectionSource(), TaskStep.class);
                dao.executeRaw("ALTER TABLE `task_step` ADD COLUMN 'openAppName' STRING;");
                dao.executeRaw("ALTER TABLE `task_step` ADD COLUMN 'openAppPackage' STRING;");
            } catch (SQLException throwables) {
                LogUtils.logThrowable(LogUtils.tag, throwables);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked radio is handled. Unchecking its siblings calls back with
        // isChecked false and is ignored, and setChecked(true) on the already checked radio does
        // not fire again.
        if (isChecked) {
            int index = Integer.parseInt(buttonView.getTag().toString());
            switch (index) {
                // Tag 1 means a single fetch: the count is fixed at 1 and its picker is disabled.
                case 1:
                    radio1.setChecked(true);
                    radio2.setChecked(false);
                    radio3.setChecked(false);
                    radio4.setChecked(false);
                    tv_repeat.setEnabled(false);
                    tv_repeat.setText("1次");
                    repeat_title_tv.setText("重复次数:");
                    fetchNum = 1;
                    fetchType = 1;
                    isOpenSameName = false;
                    break;
                // Tag 2 is fetchType 2. fetchNum becomes -1 so that validation requires a count
                // from the enabled picker.
                case 2:
                    fetchNum = -1;
                    fetchType = 2;
                    isOpenSameName = false;
                    radio1.setChecked(false);
                    radio2.setChecked(true);
                    radio3.setChecked(false);
                    radio4.setChecked(false);
                    tv_repeat.setEnabled(true);
                    tv_repeat.setText("请选择");
                    repeat_title_tv.setText("重复次数:");
                    break;
                // Tag 3 is fetchType 1 and a single fetch, the same as tag 1, but it turns
                // same-name on.
                case 3:
                    fetchNum = 1;
                    fetchType = 1;
                    isOpenSameName = true;
                    radio1.setChecked(false);
                    radio2.setChecked(false);
                    radio3.setChecked(true);
                    radio4.setChecked(false);
                    tv_repeat.setEnabled(false);
                    tv_repeat.setText("1次");
                    repeat_title_tv.setText("重复次数:");
                    break;
                // Tag 4 is fetchType 3. The count starts unchosen and the title switches to a
                // number of days.
                case 4:
                    fetchNum = -1;
                    fetchType = 3;
                    isOpenSameName = false;
                    radio1.setChecked(false);
                    radio2.setChecked(false);
                    radio3.setChecked(false);
                    radio4.setChecked(true);
                    tv_repeat.setEnabled(true);
                    tv_repeat.setText("请选择");
                    repeat_title_tv.setText("重复天数:");
                    break;
            }
        }
    }
}
