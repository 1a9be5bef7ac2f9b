/*
 * Builds and edits one task step through a modal form whose sections change with the step type.
 * showStep clears the QR-app choice, relabels the form and shows or hides the text, image and
 * QR-app sections for the type, fills them from an existing TaskStep, and then shows the dialog; a
 * plain show() opens a blank type-4 form. An image is requested by posting an EventBus event, and
 * the reply arrives in onMsg while the dialog is started. On submit the form is checked for its
 * type, written into the step, and merged into the StepSettingActivity held in listener before the
 * dialog closes.
 */
package com.zx.core.code.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.publishtask.StepSettingActivity;
import com.zx.core.code.entity.TaskStep;

import app.dialog2.EmptyListHandler;
import app.dialog2.PublishAppListHandler;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.oaid.ConfigManager;
import app.util.TextHelper;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AA_PublishStepDialog extends Dialog implements View.OnClickListener {

    /**
     * No case in showStep or onClick handles 0, so this type leaves section visibility as it was
     * and submits only the description with empty content.
     */
    public static final int DEFAULT_STEP_TYPE = 0;

    @BindView(R.id.title_tv)
    public TextView title_tv;

    @BindView(R.id.stepDire_et)
    public EditText stepDire_et;
    @BindView(R.id.stepDire_tv)
    public TextView stepDire_tv;

    @BindView(R.id.text_layout)
    public LinearLayout text_layout;
    @BindView(R.id.text_tv)
    public TextView text_tv;
    @BindView(R.id.text_et)
    public EditText text_et;

    @BindView(R.id.image_tv)
    public TextView image_tv;
    @BindView(R.id.image_iv)
    public ImageView image_iv;
    @BindView(R.id.image2_tv)
    public TextView image2_tv;
    @BindView(R.id.image_layout)
    public LinearLayout image_layout;

    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;
    @BindView(R.id.submit_tv)
    public TextView submit_tv;
    @BindView(R.id.tips_tv)
    public TextView tips_tv;

    @BindView(R.id.qr_code_app_layout)
    public View qr_code_app_layout;
    @BindView(R.id.qr_code_app_tv)
    public TextView qr_code_app_tv;

    /**
     * The preferred scanning app for the QR step. showStep clears both fields on every call,
     * refills them from the step only for type 2, and submit writes them back into the step.
     */
    public String openAppName,openAppPackage;

    /**
     * The code only checks this for null. When it is set it has to be a StepSettingActivity,
     * because submit casts it to one.
     */
    public StepDialogListener listener;

    public int stepType = DEFAULT_STEP_TYPE;
    /**
     * The step being edited, or null for a new one. Submit creates it before validation and then
     * updates that same object, so a retry after a failed check keeps the id it generated.
     */
    public TaskStep step;
    /**
     * Holds the chosen or loaded image and is used as the content of image steps. showStep does
     * not reset it; only dismiss clears it.
     */
    public String imagePath;

    /**
     * The layout is inflated before ButterKnife.bind so the generated binding can find every view,
     * and then the four clickable views are wired to onClick. The back key closes the dialog but
     * outside taps do not. The stepTType value is replaced by the next show or showStep.
     */
    public AA_PublishStepDialog(Context context, int stepTType) {
        super(context, R.style.mDialog);
        this.stepType = stepTType;
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_publish_step, null, false));
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        cancel_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        image2_tv.setOnClickListener(this);
        qr_code_app_layout.setOnClickListener(this);
    }

    /**
     * Puts an asterisk before the text and colours only that asterisk red. For example, "X:"
     * becomes "*X:" with a red star.
     */
    public final void setRequiredLabel(TextView label, String text){
        label.setText(AppUtils.applyForegroundColorToKeywords(TextHelper.concatTwoStrings("*",text),Color.RED,"*"));
    }

    @Override
    public void show() {
        // Every plain show opens a new text-only step (type 4) with no existing data.
        showStep(4,null);
    }

    /**
     * The order matters: the type switch sets up the sections first, then the step's values are
     * copied in, then the preview and the app label are refreshed from the resulting fields, and
     * only after that is the dialog shown.
     */
    public void showStep(int stepType, TaskStep step){
        this.stepType = stepType;
        this.step = step;
        openAppName = null;
        openAppPackage = null;
        setRequiredLabel(stepDire_tv, "步骤说明:");
        // This row is hidden by default; only type 2 makes it visible again.
        qr_code_app_layout.setVisibility(View.GONE);
        switch (this.stepType) {
            case 1:
                tips_tv.setVisibility(View.INVISIBLE);
                title_tv.setText("输入网址");
                stepDire_et.setHint("该步骤类型适用于需要点击链接，访问网页的操作。输入内容，说明打开网址的相关操作以及注意事项。");
                text_layout.setVisibility(View.VISIBLE);
                setRequiredLabel(text_tv,"填写网址:");
                text_et.setHint("网址在此处填写");
                image_layout.setVisibility(View.GONE);
                break;
            case 3:
                tips_tv.setVisibility(View.INVISIBLE);
                title_tv.setText("图文说明");
                stepDire_et.setHint("图文说明通过示例图的方式引导接悬赏的人进行操作，在此填写步骤描述，详细说明该步骤的操作方式、注意事项等。");
                text_layout.setVisibility(View.GONE);
                image_layout.setVisibility(View.VISIBLE);
                setRequiredLabel(image_tv,"图片说明:");
                break;
            case 4:
                tips_tv.setVisibility(View.INVISIBLE);
                title_tv.setText("文字说明");
                stepDire_et.setHint("适用于纯文字说明，可在此简要介绍任务情况，任务备注等。");
                text_layout.setVisibility(View.GONE);
                image_layout.setVisibility(View.GONE);
                break;
            case 5:
                tips_tv.setVisibility(View.INVISIBLE);
                title_tv.setText("复制数据");
                stepDire_et.setHint("适用于需要复制数据的场景，如填写邀请码，在此填写内容，方便用户复制数据。");
                text_layout.setVisibility(View.VISIBLE);
                setRequiredLabel(text_tv,"填写数据:");
                text_et.setHint("如邀请码，钱包地址等");
                image_layout.setVisibility(View.GONE);
                break;
            case 6:
                tips_tv.setVisibility(View.INVISIBLE);
                title_tv.setText("收集截图");
                stepDire_et.setHint("适用于收集截图结果。输入内容，详细描述需要截图哪个界面，需要满足什么要求等。在下方上传示例图演示。");
                text_layout.setVisibility(View.GONE);
                image_layout.setVisibility(View.VISIBLE);
                setRequiredLabel(image_tv,"演示例图:");
                break;
            case 2:
                tips_tv.setVisibility(View.INVISIBLE);
                title_tv.setText("传二维码");
                stepDire_et.setHint("该步骤类型适用于需要扫二维码的操作。输入内容，详细说明扫码的相关操作以及注意事项。");
                text_layout.setVisibility(View.GONE);
                image_layout.setVisibility(View.VISIBLE);
                setRequiredLabel(image_tv,"二维码图:");
                qr_code_app_layout.setVisibility(View.VISIBLE);
                // Preloads the QR route app list with a handler that receives the result and is
                // not used further here. A tap on the row loads the list again with a handler tied
                // to this dialog and its label.
                ConfigManager.instance.loadQrRouteApps(EmptyListHandler.INSTANCE);
                break;
            case 7:
                tips_tv.setVisibility(View.VISIBLE);
                title_tv.setText("收集信息");
                stepDire_et.setHint("适用于收集手机号、姓名、用户名、ID等，在此说明您需要收集的信息。");
                text_layout.setVisibility(View.GONE);
                image_layout.setVisibility(View.GONE);
                break;
            // Any other type, including DEFAULT_STEP_TYPE, keeps the section visibility left by
            // the previous call.
            default:
                break;
        }
        if(this.step != null){
            stepDire_et.setText(this.step.getTitle());
            // The parameter here equals this.stepType. Types 1 and 5 restore the text field, types
            // 2, 3 and 6 restore the image path, and types 4 and 7 keep only the description.
            switch (stepType){
                case 4:
                    break;
                case 1:
                    text_et.setText(this.step.getContent());
                    break;
                case 2:
                    this.openAppName = this.step.getOpenAppName();
                    this.openAppPackage = this.step.getOpenAppPackage();
                    // the QR code step also carries an image, fall through
                case 6:
                case 3:
                    imagePath = this.step.getContent();
                    break;
                case 5:
                    text_et.setText(this.step.getContent());
                    break;
            }
        }
        // This runs even without a step, so a leftover imagePath is previewed and an empty one
        // hides the preview.
        loadImagePreview();
        // When no app name has been set, the row shows a prompt asking the user to pick one.
        if(openAppName != null){
            qr_code_app_tv.setText(openAppName);
        }else{
            qr_code_app_tv.setText("请选择扫码二维码的首选APP");
        }

        super.show();

    }

    /**
     * Glide loads a non-empty path into image_iv; a null or empty path hides the view instead.
     */
    public final void loadImagePreview(){
        if(!TextUtils.isEmpty(imagePath)){
            image_iv.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(imagePath).into(image_iv);
        }else{
            image_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // After closing, the description, the text and the image are cleared so the next form
        // starts blank. The step and the QR-app fields are reset by showStep instead.
        super.dismiss();
        stepDire_et.setText("");
        text_et.setText("");
        imagePath = null;
    }

    @Override
    public void onClick(View view) {
        if(view == cancel_tv){
            dismiss();
        }else if(view == submit_tv){
            TaskStep submitted = null;
            if(step == null){
                step = new TaskStep();
                // A new step gets a 32-character id: the 36-character random UUID string with its
                // four hyphens removed.
                step.setsId(UUID.randomUUID().toString().replaceAll("-",""));
            }
            String stepContent = "";
            // An empty description stops the submit with a toast, and submitted stays null.
            if(AppHelper.isEditTextEmpty(stepDire_et)){
                AppUtils.showDarkToastBottom("您没有填写步骤说明。");
            }else{
                String stepTitle = stepDire_et.getText().toString();
                boolean valid = true;
                // Types 1 and 5 need text_et, and only type 1 trims it. Types 2, 3 and 6 need an
                // image and store its path as the content. Type 4, type 7 and any other type store
                // empty content.
                switch (stepType){
                    case 1:
                    case 5:
                        if(AppHelper.isEditTextEmpty(text_et)){
                            AppUtils.showDarkToastBottom("请将信息填写完整后确定。");
                            valid = false;
                        }else{
                            stepContent = text_et.getText().toString();
                            if(stepType == 1){
                                stepContent = stepContent.trim();
                            }
                        }
                        break;
                    case 6:
                    case 3:
                    case 2:
                        if(TextUtils.isEmpty(imagePath)){
                            AppUtils.showDarkToastBottom("请选择一张图片。");
                            valid = false;
                        }else{
                            stepContent = imagePath;
                        }
                        break;
                    case 4:
                        break;
                }
                if(valid){
                    step.setTitle(stepTitle);
                    step.setContent(stepContent);
                    step.setType(stepType);
                    step.setOpenAppName(openAppName);
                    step.setOpenAppPackage(openAppPackage);
                    submitted = step;
                }
            }
            if(submitted == null){
                return;
            }
            if(listener != null){
                StepSettingActivity stepSettingActivity = ((StepSettingActivity) listener);
                // contains decides whether the step is new. An edited step already in the list is
                // only re-sorted, while a new one first gets the task's dbId and is then appended.
                if(!stepSettingActivity.steps.contains(submitted)){
                    submitted.setDbId(stepSettingActivity.addTask.getTask().getDbId());
                    stepSettingActivity.steps.add(submitted);
                }
                // Both new and edited steps are re-sorted and redrawn, but the list is saved only
                // in edit modes 0 and 2.
                stepSettingActivity.resortSteps();
                stepSettingActivity.stepAdapter.notifyDataSetChanged();
                if(stepSettingActivity.editMode == 0 ||
                stepSettingActivity.editMode == 2){
                    stepSettingActivity.saveSteps(stepSettingActivity.steps);
                }
            }
            // The dialog closes only after a valid submit, whether or not a listener is set.
            dismiss();
        }else if(view == image2_tv){
            // Asks for an image picker through EventBus; the chosen image comes back in onMsg.
            TextHelper.postEvent("request_select_img",null,EventBus.getDefault());
        }else if(view == qr_code_app_layout){
            qr_code_app_tv.requestFocus();
            // Reloads the QR route apps with a handler that receives this dialog and the label it
            // can update.
            ConfigManager.instance.loadQrRouteApps(new PublishAppListHandler(this,qr_code_app_tv));
        }
    }

    /**
     * Runs on the main thread for KeyValue events while the dialog is registered. For an
     * image-selected event with a non-null list, it takes the path of the first item and refreshes
     * the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue event) {
        if(event.key != null){
            if(event.key == "IMAGE_SELECTED_SUCCESS"){
                List<LocalMedia> list = (List<LocalMedia>) event.value;
                if(list != null){
                    imagePath = list.get(0).getPath();
                    loadImagePreview();
                }
            }
        }
    }

    @Override
    public void onStart() {
        // Registering here and unregistering in onStop means image results are received only while
        // the dialog is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * An interface with no methods; submit uses the listener only after casting it to
     * StepSettingActivity.
     */
    public interface StepDialogListener {
    }
}
