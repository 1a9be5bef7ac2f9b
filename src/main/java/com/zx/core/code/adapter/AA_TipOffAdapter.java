/*
 * Binds Report records to list rows, showing either the defendant's or the plaintiff's side
 * depending on a mode flag fixed at construction. onBindViewHolder reads a Report from the
 * adapter's data and maps its numeric state through ReportState. From the state, the mode, the
 * report type and several flags, it decides which action views are visible. taskConfig, assigned
 * from outside, supplies the length of the evaluation window. Click handling lives in separate
 * listener classes, each given the adapter, the position and the report. Each visibility check
 * sets the view on both of its branches, so a recycled holder does not keep the previous row's
 * flags.
 */
package com.zx.core.code.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Report;

import app.base.BaseRecyclerAdapter;
import app.net.core.DateUtils;
import app.image.CommonUtilsKt;
import app.list.ComplaintClickListener;
import app.list.EvaluateClickListener;
import app.list.LookOverListener;
import app.list.ReasonListener;
import app.list.ReportActionListener;
import app.list.ReportContinueListener;
import app.list.ReviewClickListener;
import app.list.TipOffButtonListener;
import app.task.model.ReportState;
import app.util.TextHelper;

public class AA_TipOffAdapter extends BaseRecyclerAdapter {

    /**
     * When true, the row shows the defendant's avatar, name and member id and the 撤销举报 label. When
     * false, it shows the plaintiff's, and the plea and review actions may appear.
     */
    public boolean defendantMode;

    /**
     * Task settings read for taskProsecutionMaxTime. While this is null, the evaluation button
     * stays hidden unless the report is already evaluated.
     */
    public JSONObject taskConfig;

    public AA_TipOffAdapter(Context context, boolean defendantMode) {
        super(context);
        this.defendantMode = defendantMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aa__tip_off;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new TipOffHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TipOffHolder tipOffHolder = (TipOffHolder) holder;

        // Per-row report. It drives the state title, the complaint, review and continue flags, the
        // reason check, and the listeners created at the end.
        Report report = (Report) data.get(position);

        tipOffHolder.timeTv.setText(TextHelper.stringToBuilder("举报时间:")
                .append(DateUtils.formatMillis(((Report) item).getCreateTime().getTime(), "yyyy-MM-dd HH:mm"))
                .toString());

        // Maps the numeric state to a ReportState constant; the state comparisons below use this
        // value.
        ReportState state = ReportState.getState(((Report) item).getState().intValue());

        tipOffHolder.stateTv.setText(report.getStateTitle());

        tipOffHolder.complaint_ll.setVisibility(report.isPermitApplySecondAudit() ? View.VISIBLE : View.GONE);

        tipOffHolder.plea.setVisibility(defendantMode ? View.GONE : View.VISIBLE);

        // The plea entry appears only on the plaintiff side while the report waits for a plea.
        // This if/else sets the final visibility of plea.
        if (!defendantMode && (state == ReportState.REPORT_STATE_WAIT_PLEA)) {
            tipOffHolder.plea.setVisibility(View.VISIBLE);
            tipOffHolder.plea_tv.setText("我要辩诉");
        } else {
            tipOffHolder.plea.setVisibility(View.GONE);
        }

        int submitAgainState = report.getSubmitAgainState();

        // Review shows only in non-defendant mode, for type 1 reports, while the report waits for
        // a plea or a trial. For example, a type 2 report in WAIT_TRIAL keeps it hidden.
        tipOffHolder.review.setVisibility((!defendantMode && report.getType() == 1) && ((state == ReportState.REPORT_STATE_WAIT_PLEA) || (state == ReportState.REPORT_STATE_WAIT_TRIAL)) ? View.VISIBLE : View.GONE);

        /** 原告胜诉且 taskMasterAudit 为 true 时展示重审标识 */
        boolean reTrial = state == ReportState.REPORT_STATE_PLAINTIFF_WIN && report.isTaskMasterAudit() != null && report.isTaskMasterAudit();

        // The Boolean is null-checked before it is read, so a missing taskMasterAudit counts as
        // false instead of failing on unboxing.
        if (reTrial) {
            tipOffHolder.retrial_tips_tv.setVisibility(View.VISIBLE);
        } else {
            tipOffHolder.retrial_tips_tv.setVisibility(View.GONE);
        }

        // 根据重新提交状态和当前模式决定是否显示继续按钮
        if (submitAgainState == 0) {
            // State 0 hides the continue button in both modes. State 1 hides it only on the
            // plaintiff side, and state 2 only on the defendant side. Any other value, such as 3,
            // shows it in both modes.
            tipOffHolder.continue_ll.setVisibility(View.GONE);
        } else if (submitAgainState == 1 && !defendantMode) {
            tipOffHolder.continue_ll.setVisibility(View.GONE);
        } else if (submitAgainState == 2 && defendantMode) {
            tipOffHolder.continue_ll.setVisibility(View.GONE);
        } else {
            tipOffHolder.continue_ll.setVisibility(View.VISIBLE);
        }

        // Picks whose avatar, name and member id label the row: the defendant's in defendant mode,
        // the plaintiff's otherwise. Glide shows the placeholder resource while the avatar loads.
        if (defendantMode) {
            Glide.with(context).load(((Report) item).getDefendantAvatar())
                    .apply(new RequestOptions()
                            .placeholder(2131624282))
                    .into(tipOffHolder.headIv);
            tipOffHolder.nicknameTv.setText(((Report) item).getDefendantName());
            tipOffHolder.srcTv.setText(TextHelper.stringToBuilder("来自会员:").append(((Report) item).getDefendant()).toString());
        } else {
            Glide.with(context).load(((Report) item).getPlaintiffAvatar())
                    .apply(new RequestOptions()
                            .placeholder(2131624282))
                    .into(tipOffHolder.headIv);
            tipOffHolder.nicknameTv.setText(((Report) item).getPlaintiffName());
            tipOffHolder.srcTv.setText(TextHelper.stringToBuilder("来自会员:").append(((Report) item).getPlaintiff()).toString());
        }

        // The label depends on the mode, but the visibility set below depends only on the state
        // being WAIT_PLEA.
        tipOffHolder.button2_tv.setText(defendantMode ? "撤销举报" : "联系举报人");

        if (ReportState.getState(((Report) item).getState().intValue()) == ReportState.REPORT_STATE_WAIT_PLEA) {
            tipOffHolder.button2_tv.setVisibility(View.VISIBLE);
        } else {
            tipOffHolder.button2_tv.setVisibility(View.GONE);
        }

        // The reason button appears only when the report has a reason; TextUtils.isEmpty treats
        // null and an empty string alike.
        if (TextUtils.isEmpty(report.getReason())) {
            tipOffHolder.button3_tv.setVisibility(View.GONE);
        } else {
            tipOffHolder.button3_tv.setVisibility(View.VISIBLE);
            tipOffHolder.button3_tv.setOnClickListener(new ReasonListener(this, position, report));
        }

        // Unread messages show the red dot. The tips text appears only when both button2 and
        // button3 ended up hidden, so this block must stay after the code that sets their
        // visibility.
        if (report.getUnReadNum() > 0) {
            tipOffHolder.red_dot.setVisibility(View.VISIBLE);

            if (tipOffHolder.button2_tv.getVisibility() == View.GONE && tipOffHolder.button3_tv.getVisibility() == View.GONE) {
                tipOffHolder.tips_tv.setVisibility(View.VISIBLE);

            } else {
                tipOffHolder.tips_tv.setVisibility(View.GONE);
            }
        } else {
            tipOffHolder.red_dot.setVisibility(View.GONE);
            tipOffHolder.tips_tv.setVisibility(View.GONE);
        }

        //重置评价按钮状态
        tipOffHolder.button4_tv.setTextColor(0xFFEC343B);
        // Resets the selected state, color and text that an earlier evaluated row may have left on
        // this recycled holder.
        tipOffHolder.button4_tv.setSelected(false);
        tipOffHolder.button4_tv.setText("裁决评价");
        //在评价期限内才显示评价按钮
        if (taskConfig != null && ((Report) item).getAuditTime() != null && report.getType() != 2 && !reTrial/* 重审任务不允许评论 */) {

            // The window is configured in hours, and the 1000L makes the product a long: 72 gives
            // 72*1000*60*60 = 259,200,000 ms. A missing key reads as 0, which leaves no window
            // after the audit time.
            long ms = taskConfig.getIntValue("taskProsecutionMaxTime") * 1000L * 60 * 60;

            // The button stays visible while auditTime plus the window is still after the current
            // time.
            boolean autoCommentBeInTime = (((Report) item).getAuditTime().getTime() + ms) > System.currentTimeMillis();

            if (autoCommentBeInTime) {
                tipOffHolder.button4_tv.setVisibility(View.VISIBLE);
            } else {
                tipOffHolder.button4_tv.setVisibility(View.GONE);
            }

        } else {
            tipOffHolder.button4_tv.setVisibility(View.GONE);
        }

        // An evaluated report overrides the checks above. The button is shown selected, in grey,
        // with 已评价 text, even after the window has passed and for type 2 or retrial reports.
        if (((Report) item).isEvaluated()) {
            tipOffHolder.button4_tv.setSelected(true);
            tipOffHolder.button4_tv.setTextColor(0xFF9FA0A0);
            tipOffHolder.button4_tv.setVisibility(View.VISIBLE);
            tipOffHolder.button4_tv.setText("已评价");
        }

        // Listeners are rebuilt on every bind, so each one captures this row's position and report
        // rather than those of the row the holder showed before.
        tipOffHolder.lookOver_tv.setOnClickListener(new LookOverListener(this, position, report));

        tipOffHolder.plea.setOnClickListener(new TipOffButtonListener(this, tipOffHolder, position, report));

        tipOffHolder.button2_tv.setOnClickListener(new ReportActionListener(this, position, report));

        tipOffHolder.continue_ll.setOnClickListener(new ReportContinueListener(this, position, report));

        tipOffHolder.review.setOnClickListener(new ReviewClickListener(this, position, report));

        tipOffHolder.complaint_ll.setOnClickListener(new ComplaintClickListener(this, position, report));

        // The evaluation button is wired through setThrottledClick instead of setOnClickListener.
        CommonUtilsKt.setThrottledClick(tipOffHolder.button4_tv, new EvaluateClickListener(this, position, report));
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields through the generated
     * binding class.
     */
    public class TipOffHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head_iv)
        public CircleImageView headIv;
        @BindView(R.id.nickname_tv)
        public TextView nicknameTv;
        @BindView(R.id.src_tv)
        public TextView srcTv;
        @BindView(R.id.time_tv)
        public TextView timeTv;
        @BindView(R.id.state_tv)
        public TextView stateTv;
        @BindView(R.id.plea)
        public LinearLayout plea;
        @BindView(R.id.lookOver_tv)
        public TextView lookOver_tv;
        @BindView(R.id.button2_tv)
        public TextView button2_tv;
        @BindView(R.id.button3_tv)
        public TextView button3_tv;
        @BindView(R.id.plea_tv)
        public TextView plea_tv;
        @BindView(R.id.continue_ll)
        public LinearLayout continue_ll;
        @BindView(R.id.review)
        public LinearLayout review;
        @BindView(R.id.retrial_tips_tv)
        public TextView retrial_tips_tv;
        @BindView(R.id.complaint_ll)
        public LinearLayout complaint_ll;
        @BindView(R.id.tips_tv)
        public TextView tips_tv;
        @BindView(R.id.red_dot)
        public View red_dot;
        @BindView(R.id.button4_tv)
        public TextView button4_tv;

        public TipOffHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
