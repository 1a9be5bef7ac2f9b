/*
 * Edits the ordered list of steps for a task being published, which arrives as the "addTask"
 * intent extra, and then handles the server's publish, payment and update results. One list of
 * steps is shared with StepAdapter. Dragging swaps entries and renumbers their sort values, and
 * swiping asks for confirmation through a reused ConfirmDialog. Taps in the "more" popup open
 * AA_PublishStepDialog for step types 1 to 7. TaskUploadPresenter callbacks drive the loading
 * dialog text, PayManager payments and the final onSuccess cleanup, while pressing back writes the
 * steps to the local database in edit modes 0 and 2. onRegEvent only attaches the adapter and
 * dialog listeners if onInitUI got past its missing-task check, since otherwise stepAdapter stays
 * null.
 */
package com.zx.core.code.activity.publishtask;
import com.yjhb.android.feibang.R;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.core.code.activity.BaseActivity;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.ManageTaskActivity;
import com.zx.core.code.dialog.AA_PublishStepDialog;
import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskStep;
import com.zx.core.code.view.TitleLayout;

import app.dialog.PayDialog;
import app.image.PayManager;
import app.dialog2.ConfirmDialog;
import app.activity.callbacks.publish.OrderUnpaidAction;
import app.activity.callbacks.publish.TaskPublishedAction;
import app.activity.callbacks.publish.StepSettingPopupOpener;
import app.activity.callbacks.publish.StepSettingBackClickListener;
import app.activity.callbacks.publish.PayParamsApplyAction;
import app.activity.callbacks.publish.PaymentCancelledAction;
import app.activity.callbacks.publish.StepRemoveCallback;
import app.activity.callbacks.publish.StepSettingRefreshAction;
import app.list.StepAdapter;
import app.taskupload.TaskUploadPresenter;
import app.taskupload.TaskUploadView;
import app.helper.KeyValue;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.net.core.AppGlobal;
import app.net.core.DbHelper;
import app.net.core.LogUtils;
import app.base.net.NetworkApi;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加任务步骤
 */
public class StepSettingActivity extends BaseActivity implements OnItemMoveListener, OnItemStateChangedListener, View.OnClickListener, AA_PublishStepDialog.StepDialogListener, StepAdapter.StepActionListener, TaskUploadView {
    /**
     * Default for editMode when the extra is absent; 0 is also a mode that onBackPressed saves in,
     * so a missing extra still saves steps on back.
     */
    public static final int noneValue = 0;
    @BindView(R.id.swipe_recyclerview)
    public SwipeRecyclerView swipe_recyclerview;
    @BindView(R.id.check_iv)
    public ImageView check_iv;
    @BindView(R.id.title_layout)
    public TitleLayout title_layout;
    /**
     * One dialog reused for every swipe-to-delete confirmation; onItemDismiss overwrites its texts
     * and listener each time.
     */
    public ConfirmDialog uploadHelper;
    public StepAdapter stepAdapter;
    /**
     * Holds the same reference that is handed to stepAdapter.data, so swaps and sort changes made
     * here are what the adapter draws.
     */
    public ArrayList<TaskStep> steps;
    public AA_PublishStepDialog publishStepDialog;
    public PopupWindow popupWindow;
    public AddTask addTask;
    /**
     * Modes 1, 2 and 3 preselect check_iv; modes 0 and 2 save steps to the database on back.
     */
    public int editMode;
    public BigDecimal needCreditMoney;
    /**
     * Number of type-6 steps counted once in onInitUI; for steps of types 1, 6, 6 it becomes 2.
     */
    public int collectImgStepCount;
    public boolean permitAddCollectImg=true;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_step_setting;
    }

    @Override
    public void onInitUI() {
        // addTask and needCreditMoney are read as Serializable extras and cast, so the caller must
        // put those exact types.
        addTask = (AddTask) getIntent().getSerializableExtra("addTask");
        editMode = getIntent().getIntExtra("editMode", noneValue);
        needCreditMoney = (BigDecimal) getIntent().getSerializableExtra("needCreditMoney");
        permitAddCollectImg = getIntent().getBooleanExtra("permitAddCollectImg", true);
        // Without a task the screen shows a message, finishes after 1000 ms and returns before any
        // view is set up, leaving steps and stepAdapter null.
        if (addTask == null) {
            AppUtils.showMessage("找不到任务！");
            AppGlobal.getInstance().mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000L);
            return;
        }
        // getSteps() must return an ArrayList here, or the cast throws ClassCastException; a null
        // list becomes a fresh empty one.
        if (addTask.getSteps() != null) {
            steps = (ArrayList<TaskStep>) addTask.getSteps();
        } else {
            steps = new ArrayList<>();
        }
        collectImgStepCount=0;
        for (TaskStep step : steps) {
            if (step.getType()==6){
                collectImgStepCount++;
            }
        }

        // Any other mode leaves check_iv in its layout default state before the icon is chosen
        // from it.
        if (editMode == 2 || editMode == 1 || editMode==3) {
            check_iv.setSelected(true);
        }
        check_iv.setImageResource(check_iv.isSelected() ? 2131624057 : 2131624058);

        swipe_recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 开启拖拽。
        swipe_recyclerview.setLongPressDragEnabled(true);
        // 开启滑动删除。
        swipe_recyclerview.setItemViewSwipeEnabled(true);
        // The adapter is given this activity and the shared list; the activity is attached as its
        // step listener in onRegEvent.
        stepAdapter = new StepAdapter(this);
        stepAdapter.data = steps;
        swipe_recyclerview.setAdapter(stepAdapter);

        // Both dialogs are created once per screen and reused, which is why their listeners are
        // assigned later rather than per use.
        uploadHelper = new ConfirmDialog(this);
        publishStepDialog = new AA_PublishStepDialog(this, 1);
    }

    @Override
    public void onInitData() {}

    @Override
    public NetworkApi createPresenter() {
        return new TaskUploadPresenter(this);
    }

    @Override
    public void onRegEvent() {
        swipe_recyclerview.setOnItemMoveListener(this);
        swipe_recyclerview.setOnItemStateChangedListener(this);
        if (stepAdapter != null) {
            stepAdapter.stepListener = this;
            publishStepDialog.listener = this;
        }
        // 返回键
        title_layout.setBackViewClickListener(new StepSettingBackClickListener(this));
        // 更多
        title_layout.setRightViewClickListener(new StepSettingPopupOpener(this));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue keyValue) {
        // Only the "request_select_img" event is handled; the picker opens with request code 188
        // inside the permission callback.
        if ("request_select_img".equals(keyValue.key)) {
            new RxPermissions(this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            AppHelper.createPictureSelector(getActivity(), 1).forResult(188);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, not only code 188, so AppHelper must filter by
        // request code itself.
        AppHelper.dispatchMediaResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // An open popup is closed first and consumes the back press without saving or finishing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // Steps are saved only in modes 0 and 2 and only with a task; result code 2001 is set in
        // every case that reaches here.
        if ((editMode == 0 || editMode == 2) && addTask != null) {
            saveSteps(addTask.getSteps());
        }
        setResult(2001);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag text is compared with string resources to choose the step type; an
        // unmatched tag still closes the popup, and a null tag does nothing.
        if (v.getTag() != null) {
            String type = v.getTag().toString();
            if (type.equals(getString(R.string.task_search_photo))) {
                publishStepDialog.showStep(1, null);
            } else if (type.equals(getString(R.string.task_search_wechat_screen))) {
                publishStepDialog.showStep(2, null);
            } else if (type.equals(getString(R.string.task_search_insert))) {
                publishStepDialog.showStep(3, null);
            } else if (type.equals(getString(R.string.task_search_apk))) {
                publishStepDialog.showStep(4, null);
            } else if (type.equals(getString(R.string.task_search_input))) {
                publishStepDialog.showStep(5, null);
            } else if (type.equals(getString(R.string.task_search_collect_img))) {
                publishStepDialog.showStep(6, null);
            } else if (type.equals(getString(R.string.task_search_data_transfer))) {
                publishStepDialog.showStep(7, null);
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onTaskPublished(JSONObject jsonData) {
        // A "tradeInfo" object means payment is still due, so PayManager runs with the published
        // and unpaid actions; otherwise the task is treated as published at once.
        if (jsonData.getJSONObject("tradeInfo") != null) {
            PayManager payManager = new PayManager(jsonData);
            payManager.pay(StepSettingActivity.this.getActivity(), new TaskPublishedAction(this),new OrderUnpaidAction(this));
        } else {
            AppUtils.showToast("任务已发布，请等待审核完成！");
            onSuccess();
        }
    }

    @Override
    public void onFailure(int code, String error) {
        loadingDialog.cancel();
        // A null or empty error only closes the loading dialog. Code 6001 shows a fixed message
        // and requests a user refresh, and any other code shows the server text.
        if (error != null && !error.equals("")) {
            if (code==6001){
                // 账户余额发生变动
                showTip("您的账户余额发生变动，订单生成失败，请重试。");
                reloadData();
            }else {
                showTip(error);
            }
        }
    }

    @Override
    public void onTaskDetail(final JSONObject jsonData) {
        loadingDialog.cancel();
        // Without "tradeInfo" nothing happens beyond closing the loading dialog.
        if(jsonData.getJSONObject("tradeInfo")!=null){
            new PayManager(jsonData).pay(StepSettingActivity.this.getActivity(),new StepSettingRefreshAction(this),new PaymentCancelledAction(this));
        }
    }

    /**
     * 任务编辑完成
     */
    @Override
    public void onTaskUpdated(String msg) {
        // The message text is not used; completion always goes through onSuccess().
        onSuccess();
    }

    @Override
    public void onUploadProgress() {
        // The dialog text moves from "please wait" in showLoading to image upload here, then to
        // submitting; onSuccess or onFailure cancels it.
        loadingDialog.setMessage("图片上传中...");
    }

    @Override
    public void onUploadFinished() {
        loadingDialog.setMessage("正在提交..");
    }

    public void showLoading() {
        loadingDialog.setMessage("请稍后...");
        loadingDialog.show();
    }

    @Override
    public void onSuccess(String ret) {
        onSuccess();
    }

    public void onSuccess() {
        // Requires addTask and its task to be non-null, because every cleanup step keys on that
        // task's dbId.
        loadingDialog.cancel();
        // 删除数据库中的该任务
        DbHelper.getInstance().updateByField(Task.class, "dbId", addTask.getTask().getDbId());
        // 删除数据库中无用的任务步骤
        DbHelper.getInstance().updateByField(TaskStep.class, "dbId", addTask.getTask().getDbId());
        // 删除选择的上级任务
        AppUtils.removeSharedPreference(this, "superiorTaskId_" + addTask.getTask().getDbId());
        // Both preference keys combine a fixed prefix with the dbId, so these entries exist per
        // local task.
        AppUtils.removeSharedPreference(this, "superiorTaskName_" + addTask.getTask().getDbId());
        // 通知 发任务列表界面
        EventBus.getDefault().post(new KeyValue("TASK_PUBLISH_SUCCESS", null));
        // 通知MainActivity 切换Fragment
        EventBus.getDefault().post(new KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 3));
        // Events are posted before MainActivity starts, and ManageTaskActivity is then opened on
        // whatever activity is on top at that moment, with index 0.
        AppUtils.startActivityOfClass(this, MainActivity.class);
        // 跳到管理任务界面
        Activity activity = AppUtils.getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ManageTaskActivity.class);
            intent.putExtra("index", 0);
            activity.startActivity(intent);
        }
    }

    /** Dragging a step moves it. */
    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // After the swap every sort value is rewritten from list order; dragging A onto B in A(0),
        // B(1), C(2) gives B(0), A(1), C(2).
        java.util.Collections.swap(steps, srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
        resortSteps();
        stepAdapter.notifyItemMoved(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
        return true;
    }

    /** Swiping a step away asks first (StepRemoveCallback removes it or puts it back). */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        // Title and body are reset on each swipe because the dialog instance is shared.
        uploadHelper.titleTv.setText("提示");
        uploadHelper.contentTv.setText("确定删除该步骤吗？");
        uploadHelper.listener = new StepRemoveCallback(this, srcHolder);
        uploadHelper.show();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    }

    @Override
    public void release() {
    }

    public final void showTip(String msg) {
        infoDialog.setContent(msg);
        infoDialog.show();
    }

    /** The balance changed on the server: the user info is fetched again before the next try. */
    public final void reloadData() {
        EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
    }

    /**
     * 重新排序
     */
    public final void resortSteps() {
        // Sort values always end up as 0 to size-1 in list order, whatever they were before.
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).setSort(i);
        }
    }

    public final void saveSteps(final List<TaskStep> steps) {
        // 数据库删掉该任务的所有步骤
        DbHelper.getInstance().updateByField(TaskStep.class, "dbId", addTask.getTask().getDbId());
        // 删掉所有任务
        DbHelper.getInstance().deleteAll(Task.class);

        // The lock is the DbHelper singleton, so only other code that synchronizes on the same
        // instance is kept out during the insert.
        synchronized (DbHelper.getInstance()) {
            if (steps != null) {
                try {
                    // 存储新的任务步骤
                    com.j256.ormlite.dao.DaoManager.createDao(DbHelper.getInstance().getConnectionSource(), TaskStep.class).create(steps);
                } catch (SQLException e) {
                    LogUtils.logThrowable(LogUtils.tag, e);
                }
            }
        }
    }

    public final void showPublishDialog() {
        // The pay dialog shows the task's total money, and confirming runs PayParamsApplyAction
        // with this activity.
        PayDialog payDialog = new PayDialog(getActivity(), "发布任务", addTask.getTask().getTotalMoney(), null, null,
                new PayParamsApplyAction(this));
        payDialog.show();
    }
}
