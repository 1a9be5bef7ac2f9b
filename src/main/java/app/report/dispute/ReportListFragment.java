/*
 * Shows a paged list of dispute reports, either ones the user filed or ones filed against them,
 * chosen by reportedByMe. loadData sends the prosecutionList request with a ReportCallback that
 * knows the page index. The ReportView methods showReports and showRefreshedReports then add to
 * dataList or replace it, and redraw the adapter. Row buttons reach onItemAction, which opens
 * screens or dialogs, or calls service endpoints. The onCancel and onReportSuccess handlers hide
 * tipsDialog and reload the page. A system config fetched in initViews is pushed into the adapter
 * whenever it arrives.
 */
package app.report.dispute;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.core.code.activity.TaskCheckActivity;
import com.zx.core.code.adapter.AA_TipOffAdapter;
import com.zx.core.code.dialog.AA_TipOffDialog;
import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.entity.Report;
import com.zx.core.code.fragment.BaseListFragment;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.activity.ReportContentActivityV2;

import app.dialog.FeedbackDialog3;
import app.feedback.presenter.SystemConfigFetcher;
import app.dialog2.ConfirmDialog;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.net.core.DateUtils;
import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.report.ReportView;
import app.report.ReportPresenter;
import app.report.ReportCallback;
import app.report.CancelCallback;
import app.report.ReportDoneCallback;
import app.util.TextHelper;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ReportListFragment extends BaseListFragment implements ReportView {
    /**
     * Picks which side of the disputes is listed, and is read by the title, the tips text, the top
     * margin, the adapter constructor and every list request.
     */
    public boolean reportedByMe;
    /**
     * Created in initViews and reused by the evaluate action, so that action depends on initViews
     * having run first.
     */
    public SystemConfigFetcher configRequester;

    public static final int INITIAL_PAGE = 0;

    @Override
    public void onItemClick(int position, Object item) {
    }

    /**
     * Hides the loading dialog shown before auditAgain, confirms the task was approved, then
     * reloads the current page with a page size of 25.
     */
    @Override
    public void onReportSuccess() {
        tipsDialog.cancel();
        AppUtils.showInfoToastBottom("已通过该举报相关任务");
        loadData(25, pageIndex);
    }

    /**
     * Uses "reported by me" or "reporting me" as the title, depending on reportedByMe.
     */
    @Override
    public CharSequence getTitle() {
        return reportedByMe ? "我举报的" : "举报我的";
    }

    @Override
    public void initViews() {
        super.initViews();

        // Margins are 15 dp converted to pixels; at 3 px per dp each margin is 45 px. The top
        // margin is set only when reportedByMe, which is the case where getTipsText returns no
        // tip.
        ViewGroup.MarginLayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) content_layout.getLayoutParams();
        layoutParams.rightMargin = 15 * AppUtils.getDp1Px();
        layoutParams.leftMargin = 15 * AppUtils.getDp1Px();
        if (reportedByMe) {
            layoutParams.topMargin = 15 * AppUtils.getDp1Px();
        }
        layoutParams.bottomMargin = 15 * AppUtils.getDp1Px();

        tips_tv.setTextColor(getResources().getColor(2131100029));

        this.configRequester = new SystemConfigFetcher();
        // The config arrives later, so the callback checks for an adapter before it stores the
        // config in taskConfig and redraws every row.
        this.configRequester.fetchSystemConfig("UserEvaluateConfig", new Function1<JSONObject, Unit>() {
            @Override
            public Unit invoke(JSONObject config) {
                JSONObject result = config;

                if (ReportListFragment.this.adapter != null) {
                    AA_TipOffAdapter adapter = (AA_TipOffAdapter) ReportListFragment.this.adapter;
                    adapter.taskConfig = result;
                    adapter.notifyDataSetChanged();
                }

                return null;
            }
        }, NullCallback.INSTANCE);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // The adapter gets reportedByMe so it can build rows for the matching side of the dispute.
        return new AA_TipOffAdapter(getContext(), reportedByMe);
    }

    /**
     * Load-more path: stops the load-more indicator and adds the new page after the rows already
     * shown.
     */
    @Override
    public void showReports(List<Report> reports) {
        smartRefreshLayout.finishLoadMore();
        dataList.addAll(reports);
        ((AA_TipOffAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * Only reports filed against the user carry a tip, warning that if they don't plead within 24
     * hours the other side wins.
     */
    @Override
    public CharSequence getTipsText() {
        if (reportedByMe) {
            return null;
        } else {
            return "24小时不辩诉将判对方胜";
        }
    }

    /**
     * Refresh path: stops the refresh indicator, hides the loading dialog and replaces the whole
     * list with the first page.
     */
    @Override
    public void showRefreshedReports(List<Report> reports) {
        smartRefreshLayout.finishRefresh();
        tipsDialog.cancel();
        dataList.clear();
        dataList.addAll(reports);
        ((AA_TipOffAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * The presenter must be the ReportPresenter from createPresenter. The page index goes into
     * ReportCallback so the result can be handled as a first page or a later one.
     */
    @Override
    public void loadData(int pageSize, int pageIndex) {
        ReportPresenter presenter = (ReportPresenter) this.presenter;
        AppUtils.subscribe(((ServiceApi) presenter.api).prosecutionList(reportedByMe, pageSize, pageIndex), new ReportCallback(presenter, pageIndex));
    }

    @Override
    public void showLoading() {
        tipsDialog.show();
    }

    /**
     * Dispatches on the action string sent by the adapter; any other string does nothing. Most
     * branches use the item as a Report.
     */
    @Override
    public void onItemAction(View view, String actionType, int position, Object item) {
        Report report = (Report) item;
        if (actionType.equals("lookOver")) {
            Intent intent = new Intent(getContext(), ReportContentActivityV2.class);
            intent.putExtra("report", (Serializable) item);
            startActivity(intent);
        } else if (actionType.equals("plea")) {
            // The plea warning says a plea can't be withdrawn, and suggests settling or
            // re-reviewing first.
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.titleTv.setText("提示");
            confirmDialog.contentTv.setText("若存在审核/提交过错，可先与对方沟通，若对方确实按照要求完成了任务，可点击查看/重审，重新审核通过后，纠纷自动结束。\n若一旦辩诉，无法撤销，是否辩诉？");
            confirmDialog.negativeBtn.setText("我要辩诉");
            confirmDialog.positiveBtn.setText("取消");
            confirmDialog.contentTv.setGravity(17);
            confirmDialog.listener = new ConfirmDialog.OptionSelectListener() {
                @Override
                public void onOptionSelected(int option) {
                    confirmDialog.cancel();
                    // Only option 2 opens the plea dialog; any other choice just closes the
                    // confirmation. When the plea dialog closes, the list resets to page 1 and
                    // reloads, whether or not a plea was sent.
                    if (option == 2) {
                        Dialog dialog = new AA_TipOffDialog((Activity) getContext(), (Report) item);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ReportListFragment.this.pageIndex = 1;
                                ReportListFragment.this.loadData(25, 1);
                            }
                        });
                        dialog.show();
                    }
                }
            };
            confirmDialog.show();
        } else if (actionType.equals("撤销举报")) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.titleTv.setText("提示");
            // The message is the warning, then the rejection time, then the question. Only the
            // rejection-time part is coloured red.
            String auditTimeText = "此订单悬赏主拒绝时间为" + DateUtils.formatDate(report.getTaskOrderAuditTime());

            CharSequence message = AppUtils.applyForegroundColorToKeywords(TextHelper.concatThreeStrings(
                    "请注意：如果悬赏主审核拒绝时间超过24小时，撤销举报后将无法再次提交。",
                    auditTimeText, "，是否撤销？"
            ), Color.RED, auditTimeText);

            confirmDialog.contentTv.setText(message);
            confirmDialog.negativeBtn.setText("确定撤销");
            confirmDialog.positiveBtn.setText("取消");
            confirmDialog.contentTv.setGravity(17);
            confirmDialog.listener = new ConfirmDialog.OptionSelectListener() {
                @Override
                public void onOptionSelected(int option) {
                    confirmDialog.cancel();
                    if (option == 2) {
                        ReportPresenter reportPresenter = (ReportPresenter) presenter;
                        String reportId = report.getId();
                        // The loading dialog is shown through the presenter's view before
                        // prosecutionClose runs, and the view may be null.
                        if (reportPresenter.view != null) {
                            ((ReportView) reportPresenter.view).showLoading();
                        }
                        AppUtils.subscribe(((ServiceApi) reportPresenter.api).prosecutionClose(reportId), new CancelCallback(reportPresenter));
                    }
                }
            };
            confirmDialog.show();
        } else if (actionType.equals("联系举报人")) {
            // Appending the plaintiff value to an empty builder turns it into a string id for the
            // chat screen.
            AppHelper.openChat(getContext(), TextHelper.stringToBuilder("").append(report.getPlaintiff()).toString(), report.getPlaintiffName(), 4, null);
        } else if (actionType.equals("通过任务")) {
            // Approving the task re-runs the audit through auditAgain and shows the loading dialog
            // first.
            ReportPresenter reportPresenter = (ReportPresenter) presenter;
            String reportId = report.getId();
            if (reportPresenter.view != null) {
                ((ReportView) reportPresenter.view).showLoading();
            }
            AppUtils.subscribe(((ServiceApi) reportPresenter.api).auditAgain(reportId), new ReportDoneCallback(reportPresenter));
        } else if (actionType.equals("continue")) {
            // Unlike the plea branch, this dialog has no dismiss listener, so closing it does not
            // reload the list.
            new AA_TipOffDialog((Activity) getContext(), report).show();
        } else if (actionType.equals("review")) {
            // Opens the task check screen in review mode. The report's biz id is passed as the
            // order id, and the report id as a string.
            Intent intent = new Intent(getContext(), TaskCheckActivity.class);
            intent.putExtra("mode", TaskCheckActivity.Mode.REVIEW);
            intent.putExtra("orderId", report.getBizId());
            intent.putExtra("prosecutionId", String.valueOf(report.getId()));
            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        } else if (actionType.equals("reason")) {
            // Shows the ruling reason, and sets the title only if the dialog exposes a title view.
            InfoDialog infoDialog = new InfoDialog(this);
            TextView textView = infoDialog.title_tv;
            if (textView != null) {
                textView.setText("判决原因");
            }
            infoDialog.setContent(report.getReason());
            infoDialog.show();
        } else if (actionType.equals("complaint")) {
            // The complaint dialog is built from the report id as a string, and DismissRefresher
            // receives this fragment when the dialog closes.
            Dialog dialog = new AA_TipOffDialog((Activity) getContext(), TextHelper.stringToBuilder("").append(report.getId()).toString());
            dialog.setOnDismissListener(new DismissRefresher(this));
            dialog.show();
        } else if (actionType.equals("evaluate")) {
            // A report that has already been evaluated gets its saved evaluation through
            // getByTargetBizId, keyed by "TASK_PERSECUTION" and the report id, with the loading
            // dialog shown first. A report not yet evaluated opens the feedback dialog instead.
            if (report.isEvaluated()) {
                tipsDialog.show();
                configRequester.invokeService("getByTargetBizId", new Class[]{String.class, String.class}, new Object[]{"TASK_PERSECUTION", TextHelper.stringToBuilder("").append(report.getId()).toString()}, new ReportDetailShower(this), new ReportDetailLoader(this));
            } else {
                new FeedbackDialog3(getActivity(), report.getId()).show();
            }
        }
    }

    /**
     * Runs after a report is withdrawn. It hides the loading dialog, confirms, and reloads the
     * current page.
     */
    @Override
    public void onCancel() {
        this.tipsDialog.cancel();
        AppUtils.showDoneToastCenter("撤销成功！");
        this.loadData(25, this.pageIndex);
    }

    /**
     * When the base class passes the list-update message, the list resets to page 1 and reloads 25
     * rows.
     */
    @Override
    public void onMsg(KeyValue keyValue) {
        super.onMsg(keyValue);
        if (keyValue.key == "REQUEST_UPDATE_TIP_OFF_LIST") {
            this.pageIndex = 1;
            this.loadData(25, 1);
        }
    }

    /**
     * loadData and onItemAction cast presenter to ReportPresenter, so the presenter created here
     * must stay of that type.
     */
    @Override
    public NetworkApi createPresenter() {
        return new ReportPresenter(this);
    }
}
