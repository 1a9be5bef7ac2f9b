/*
 * Shows a paged list of violation records in one of two modes chosen by viewMode, which must be
 * set before initViews runs because the header is built from it. In publicity mode initViews adds
 * a complaint notice, a search bar and a rules text to the header, and requests the violation
 * detail once. loadData picks the list request by mode, and replies come back through
 * showViolations and showDetail. showDetail writes into complaintLayout and complaintText, which
 * exist only after initViews has run in publicity mode.
 */
package app.hall.ui;

import com.yjhb.android.feibang.R;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.adapter.AA_ViolationPublicityAdapter;
import com.zx.core.code.fragment.BaseListFragment;
import com.zx.core.code.mvp.ServiceApi;

import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.net.core.OnTextClickListener;
import app.violation.ViolationDetailCallback;
import app.violation.ViolationListCallback;
import app.violation.ViolationPresenter;
import app.violation.ViolationRecordCallback;
import app.violation.ViolationView;

public class ViolationListFragment extends BaseListFragment implements ViolationView {
    // 默认模式
    public static final int DEFAULT_TYPE = 0;
    // 悬赏违规公示
    public static final int PUBLICITY_MODE = 1;

    // 0：默认，1：悬赏违规公示
    public int viewMode = DEFAULT_TYPE;
    // 搜索关键字
    public String violateKey;

    //投诉布局
    public LinearLayout complaintLayout;
    //投诉内容
    public TextView complaintText;
    //发布规则内容
    public TextView publishRuleText;

    /**
     * Builds the complaint notice from the detail JSON, and only when it has a non-empty reason.
     * complaintState 3 hides the notice, 2 or 4 shows the submitted-feedback text, and 1 shows the
     * invitation to give feedback. Any other state leaves the layout as it was, which is GONE from
     * initViews.
     */
    @Override
    public void showDetail(JSONObject resultData) {
        if (resultData != null) {
            String reason = resultData.getString("reason");
            String punish = resultData.getString("punish");
            String time = resultData.getString("createdTime");
            String audit = resultData.getString("auditReason");
            // 投诉状态
            int complaintState = resultData.getIntValue("complaintState");

            if (!TextUtils.isEmpty(reason)) {
                if (complaintState == 3) {
                    //隐藏投诉信息
                    complaintLayout.setVisibility(View.GONE);
                } else if (complaintState == 2 || complaintState == 4) {
                    //反馈已提交
                    String complaintMsg = "您已违规，违规原因：" + reason + "\n处罚：" + punish + "    处罚时间：" + time
                            + "\n您的悬赏主违规反馈已提交，请耐心等待反馈结果。";
                    // This link label is appended in full-width brackets, so the message ends
                    // "…结果。（查看反馈）", and the click, colour and size spans then target that label.
                    String complaintDetailClick = "查看反馈";

                    CharSequence tmp = complaintMsg;
                    // The feedback link is added only when an audit reason exists; otherwise the
                    // plain message is shown without a clickable part.
                    if (!TextUtils.isEmpty(audit)) {
                        OnTextClickListener listener = new FeedbackTextClickListener(this, resultData);
                        tmp = AppUtils.clickSpan(complaintMsg + "（" + complaintDetailClick + "）", listener, complaintDetailClick);
                        tmp = AppUtils.colorSpan(tmp, Color.parseColor("#0197FF"), complaintDetailClick);
                        tmp = AppUtils.sizeSpan(tmp, 1.2f, complaintDetailClick);
                    }
                    // The red highlight on reason, punishment and time is applied in both
                    // branches, on top of any link spans already added.
                    tmp = AppUtils.colorSpan(tmp, Color.parseColor("#FF2C26"), reason, punish, time);
                    complaintText.setText(tmp);
                    complaintLayout.setVisibility(View.VISIBLE);
                } else if (complaintState == 1) {
                    //可发起投诉
                    String complaintMsg = "您已违规，违规原因：" + reason + "\n处罚：" + punish + "    处罚时间：" + time
                            + "\n若您对处罚原因有异议，可点此反馈，每人最多反馈1次 ";
                    // In this state the clickable target is the phrase "点此反馈" inside the message,
                    // not an appended label.
                    TextClickListener listener = new TextClickListener(this);
                    CharSequence tmp = AppUtils.clickSpan(complaintMsg, listener, "点此反馈");
                    // The extra "1" argument asks for the feedback-limit digit in the message to
                    // be highlighted red as well.
                    tmp = AppUtils.colorSpan(tmp, Color.parseColor("#FF2C26"), reason, punish, time, "1");
                    tmp = AppUtils.colorSpan(tmp, Color.parseColor("#0197FF"), "点此反馈");
                    tmp = AppUtils.sizeSpan(tmp, 1.2f, "点此反馈");
                    complaintText.setText(tmp);
                    complaintLayout.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The top padding is 15 times the pixel value returned by getDp1Px, and the same
        // multiplier scales the other sizes below.
        content_layout.setPadding(0, AppUtils.getDp1Px() * 15, 0, 0);
        //加入header
        if (viewMode == PUBLICITY_MODE) {
            // Clears whatever the base class placed in the header before building the publicity
            // header.
            header_layout.removeAllViews();
            int m = AppUtils.getDp1Px();
            complaintText = new TextView(getContext());
            complaintText.setTextColor(Color.parseColor("#9FA0A0"));
            complaintText.setTextSize(10);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // setLineHeight is only called on API 28 (P) and later, so older devices keep the
                // default line spacing.
                complaintText.setLineHeight(18 * m);
            }
            // Without LinkMovementMethod the click spans set in showDetail would not respond to
            // taps.
            complaintText.setMovementMethod(LinkMovementMethod.getInstance());

            complaintLayout = new LinearLayout(getContext());
            int p = m * 15;
            complaintLayout.setPadding(p, p, p, p);
            complaintLayout.setOrientation(LinearLayout.HORIZONTAL);
            complaintLayout.setBackgroundColor(Color.WHITE);

            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(2131624068);
            complaintLayout.addView(imageView);

            // Width 0 with weight 1 lets the text take all the width left beside the icon.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.leftMargin = 8 * m;
            complaintLayout.addView(complaintText, params);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            // Starts hidden; showDetail makes it visible only for complaint states 1, 2 and 4.
            complaintLayout.setVisibility(View.GONE);
            header_layout.addView(complaintLayout, params2);

            ViolationPresenter presenter = (ViolationPresenter) this.presenter;
            // Sends the getMyViolate request once, when the header is built, separately from list
            // paging; the callback is given the presenter.
            AppUtils.subscribe(((ServiceApi) presenter.api).getMyViolate(), new ViolationDetailCallback(presenter));


            // The search bar is added after the complaint notice, so the header order is notice,
            // search, then rules.
            View inflate = View.inflate(context, R.layout.layout_violation_list_fragment_inflate, null);
            EditText editText = (EditText) inflate.findViewById(R.id.search_et);
            ImageView clear_iv = (ImageView) inflate.findViewById(R.id.clean_iv);
            TextView search_tv = (TextView) inflate.findViewById(R.id.search_tv);


            // The watcher is given the clear icon along with the fragment.
            editText.addTextChangedListener(new SearchTextWatcher(this, clear_iv));

            //监听软键盘的搜索动作
            editText.setOnEditorActionListener(new SearchEditorListener(this, editText));

            clear_iv.setOnClickListener(new ClearTextListener(editText));
            search_tv.setOnClickListener(new SearchClickListener(this, editText));

            header_layout.addView(inflate);
            editText.setHint("违规ID查询");


            publishRuleText = new TextView(getContext());
            publishRuleText.setTextColor(Color.parseColor("#959595"));
            publishRuleText.setTextSize(12);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                publishRuleText.setLineHeight(22 * AppUtils.getDp1Px());
            }
            publishRuleText.setMovementMethod(LinkMovementMethod.getInstance());
            // The same label strings are passed to clickSpan and colorSpan, so both spans cover
            // exactly the same text.
            String 发布规则 = "《发布规则》";
            String 惩罚规则 = "《惩罚规则》";
            String publishRuleMsg = "1、发布悬赏前请仔细阅读" + 发布规则 + "后再进行发布，以防止因不清楚规则导致违规\n" +
                    "2、恶意审核、发布套路任务等违规行为，将受到平台严格的处罚，具体请查看" + 惩罚规则 + "。";
            OnTextClickListener listener = new RuleLinkClickListener(this);
            CharSequence tmp = AppUtils.clickSpan(publishRuleMsg, listener, 发布规则, 惩罚规则);
            tmp = AppUtils.colorSpan(tmp, Color.parseColor("#0197FF"), 发布规则, 惩罚规则);
            publishRuleText.setText(tmp);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins of 15 units on top, left and right; the bottom gets none.
            params3.topMargin = AppUtils.getDp1Px() * 15;
            params3.leftMargin = AppUtils.getDp1Px() * 15;
            params3.rightMargin = AppUtils.getDp1Px() * 15;
            header_layout.addView(publishRuleText, params3);
        }
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new AA_ViolationPublicityAdapter(getContext());
    }

    @Override
    public void onItemAction(View view, String s, int position, Object data) {

    }

    @Override
    public void onItemClick(int pos, Object data) {
    }

    /**
     * Publicity mode calls promulgate with page, rows and the search key; the default mode calls
     * getViolateInfo with page and rows only. Each callback also receives rows.
     */
    @Override
    public void loadData(int page, int rows) {
        if (viewMode == PUBLICITY_MODE) {
            ViolationPresenter presenter = (ViolationPresenter) this.presenter;
            // The key is read at every call, so changing violateKey affects the next page request.
            String violateKey = this.violateKey;
            AppUtils.subscribe(((ServiceApi) presenter.api).promulgate(page, rows, violateKey), new ViolationListCallback(presenter, rows));
        } else {
            ViolationPresenter presenter = (ViolationPresenter) this.presenter;
            AppUtils.subscribe(((ServiceApi) presenter.api).getViolateInfo(page, rows), new ViolationRecordCallback(presenter, rows));
        }

    }

    @Override
    public NetworkApi createPresenter() {
        return new ViolationPresenter(this);
    }

    @Override
    public CharSequence getTipsText() {
        return "";
    }

    /**
     * Receives one page of results; the loading dialog and both the refresh and load-more
     * indicators are stopped whichever action started the load.
     */
    @Override
    public void showViolations(List<JSONObject> viewInfo, boolean isFirstPageOrRefresh) {
        tipsDialog.cancel();


        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // A first page or a refresh replaces the list, while later pages append: two pages of 10
        // rows give 20 items. An empty page on load-more leaves the list unchanged but still
        // notifies the adapter.
        if (isFirstPageOrRefresh) {
            dataList.clear();
        }
        dataList.addAll(viewInfo);
        ((AA_ViolationPublicityAdapter) adapter).notifyDataSetChanged();
    }
}
