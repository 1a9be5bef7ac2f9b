package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RouteTestBase;
import com.zx.core.code.dialog.AA_TipOffDialog;
import com.zx.core.code.v2.activity.ReportContentActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.FeedbackDialog3;
import app.dialog2.ConfirmDialog;
import backend.BackendState;

/** Disputes over my review: the worker disputes a rejection; I plead, or pass the order after all, and rate the verdict. */
public class TipOffActivityTest extends RouteTestBase {
    private JSONObject publisher;
    private JSONObject worker;
    private JSONObject order;
    private JSONObject dispute;

    @Before
    public void aWorkerDisputesMyRejection() throws Exception {
        publisher = backend.state.addUser("发布者");
        worker = backend.state.addUser("小王");
        JSONObject task = backend.state.addTask("关注公众号", "1.50", 0);
        order = backend.state.addOrder(worker, task).fluentPut("state", 1).fluentPut("submitDateTime", BackendState.now())
                .fluentPut("content", "[{\"title\":\"关注截图\",\"content\":\"已关注\",\"img\":false}]");
        call(publisher, "POST", "task/confirm/" + order.getString("id") + "?reject=true&rejectReason=截图不对", null);
        JSONObject launch = new JSONObject().fluentPut("bizId", order.getString("id")).fluentPut("type", 1)
                .fluentPut("defendant", publisher.getString("id")).fluentPut("plaintiffContent", "{\"content\":\"我确实关注了\"}");
        call(worker, "POST", "task/prosecutionLaunch", launch);
        dispute = backend.state.prosecutions.get(0);
        signIn(publisher);
    }

    private TipOffActivity openDisputes() throws Exception {
        TipOffActivity disputes = openByStartAd("intent://com.zx.core.code.activity.TipOffActivity");
        waitFor(() -> texts(disputes).contains("小王"));
        return disputes;
    }

    private View row(TipOffActivity disputes) {
        return disputes.firstTab.recyclerView.getChildAt(0);
    }

    @Test
    public void iPleadAndSeeTheDisputesStatements() throws Exception {
        TipOffActivity disputes = openDisputes();
        assertTrue(texts(disputes).contains("等待辩诉"));
        row(disputes).findViewById(R.id.plea).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeBtn.performClick();
        AA_TipOffDialog plea = (AA_TipOffDialog) ShadowDialog.getLatestDialog();
        assertEquals("辩诉", plea.titleTv.getText().toString());
        plea.inputEt.setText("截图里没有关注成功的提示");
        pickScreenshot();
        plea.rootView.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> dispute.getIntValue("state") == 2);
        waitFor(() -> texts(disputes).contains("等待判决"));

        row(disputes).findViewById(R.id.lookOver_tv).performClick();
        ReportContentActivityV2 details = startNext();
        waitFor(() -> texts(details).contains("辩诉陈词：截图里没有关注成功的提示"));
        assertTrue(texts(details).contains("举报理由：我确实关注了"));
        assertTrue(texts(details).contains("关注公众号"));
        assertEquals(0, dispute.getIntValue("defendantUnRead"));
    }

    @Test
    public void passingTheDisputedOrderEndsTheDisputeAndPaysTheWorker() throws Exception {
        TipOffActivity disputes = openDisputes();
        row(disputes).findViewById(R.id.review).performClick();
        TaskCheckActivity review = startNext();
        waitFor(() -> texts(review).contains("已关注"));
        review.passBtn.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeBtn.performClick();
        waitFor(review::isFinishing);
        assertEquals(2, order.getIntValue("state"));
        assertEquals("1.50", worker.getString("earnMoney"));
        assertEquals(3, dispute.getIntValue("state"));
    }

    @Test
    public void aVerdictIsRatedOnce() throws Exception {
        backend.state.setConfig("UserEvaluateConfig", new JSONObject().fluentPut("taskProsecutionMaxTime", 72));
        dispute.fluentPut("state", 4).fluentPut("stateTitle", "被告胜利").fluentPut("auditTime", BackendState.now()); // the platform's verdict
        TipOffActivity disputes = openDisputes();
        TextView rate = row(disputes).findViewById(R.id.button4_tv);
        waitFor(() -> rate.getVisibility() == View.VISIBLE);
        rate.performClick();
        FeedbackDialog3 rating = (FeedbackDialog3) ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.solve_check_layout).performClick();
        rating.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> dispute.getJSONObject("evaluations").containsKey(publisher.getString("id")));
        waitFor(() -> texts(disputes).contains("提交成功，感谢您的反馈！"));
        ShadowDialog.getLatestDialog().dismiss();
        disputes.firstTab.loadData(25, 1);
        waitFor(() -> texts(disputes).contains("已评价"));
        row(disputes).findViewById(R.id.button4_tv).performClick();
        waitFor(() -> texts(disputes).contains("您对本次举报维权裁决的评价是：满意。"));
    }

    @Test
    public void aRatingStoredWithoutAReasonIsShown() throws Exception {
        // a satisfied rating kept with no content field at all opens its result dialog
        backend.state.setConfig("UserEvaluateConfig", new JSONObject().fluentPut("taskProsecutionMaxTime", 72));
        dispute.fluentPut("state", 4).fluentPut("stateTitle", "被告胜利").fluentPut("auditTime", BackendState.now());
        dispute.getJSONObject("evaluations").put(publisher.getString("id"), new JSONObject().fluentPut("score", 5));
        TipOffActivity disputes = openDisputes();
        waitFor(() -> texts(disputes).contains("已评价"));
        row(disputes).findViewById(R.id.button4_tv).performClick();
        waitFor(() -> texts(disputes).contains("您对本次举报维权裁决的评价是：满意。"));
    }
}
