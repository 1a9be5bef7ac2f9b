/*
 * Renders one task step as a card whose visible widgets and click handlers depend on the step's
 * numeric type, and collects the user's answer for input steps. The constructor inflates the
 * layout, binds each child view to a field and then calls updateView. setSign also calls
 * updateView, but setCheck and setInputContent only store state, so a caller must run updateView
 * afterwards to show the change. Every interactive handler reads the signed flag at click time and
 * shows a sign-up-first toast while it is false. getInputText hands back the stored answer for
 * type 6 or the typed text for type 7.
 */
package app.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.sysaro.android.zxlib.view.preview.enitity.IPreviewInfo;
import com.sysaro.android.zxlib.view.preview.enitity.ImageViewInfo;
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity;
import com.yjhb.android.feibang.R;
import com.zx.core.code.dialog.AA_SelectedDialog;
import com.zx.core.code.entity.TaskStep;
import com.zx.core.code.view.TaskStepView;

import app.helper.AppHelper;
import app.base.BaseDialog;
import app.net.core.AppUtils;
import app.net.core.HexUtil;
import app.net.core.LogUtils;
import app.net.view.preview.listener.PreviewActionListener;
import app.preview.PreviewState;
import app.storage.StorageConfig;

import java.util.ArrayList;

public class StepItemView extends ConstraintLayout {

    /**
     * Answer for the step: for type 6 it is the image source loaded into uploadedImage when
     * non-empty, and for both input types it is what getInputText or the edit box starts from; it
     * stays null until setInputContent is called.
     */
    public String inputContent;
    /**
     * Optional; the scan and save handlers cast it to TaskStepView.StepButtonHandler and let it
     * consume the click before the default behavior runs.
     */
    public StepButtonListener listener;
    /**
     * Read by each click handler when the click happens, but the QR masking hint and the type 7
     * focusability only follow it when updateView runs, which setSign does.
     */
    public boolean signed = false;
    /**
     * Chooses the type 3 label text and is passed inverted to the image selection dialog.
     */
    public boolean checked = false;
    /**
     * When true, type 6 shows uploadedMark only if inputContent starts with http.
     */
    public boolean showUploadedMark = false;
    /**
     * Target directory for every image download and for the selection dialog, taken from
     * StorageConfig when the view is built.
     */
    public final String imageDir = StorageConfig.imageDir;
    /**
     * Step being displayed; updateView returns without touching any widget while it is null.
     */
    public TaskStep step;
    public ImageView stepImage;
    public ImageView uploadedImage;
    public LinearLayout uploadLayout;
    public TextView tipsText;
    public TextView titleText;
    public TextView indexText;
    public EditText inputEdit;
    public TextView contentText;
    public TextView copyButton;
    public LinearLayout linkLayout;
    public TextView openLinkButton;
    public TextView copyLinkButton;
    public LinearLayout buttonLayout;
    public TextView scanButton;
    public TextView saveButton;
    public ViewGroup imageLayout;
    public ViewGroup uploadedLayout;
    public TextView hintText;
    public TextView imageLabel;
    public View uploadedMark;

    public StepItemView(Context context, TaskStep step) {
        super(context);
        this.step = step;

        // Attaches the inflated layout to this view, so the findViewById lookups below search
        // inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_step_item_view, this, true);

        stepImage = findViewById(R.id.image_iv);
        uploadedImage = findViewById(R.id.image2_iv);
        TextView stepLabel = findViewById(R.id.save_tv);
        uploadLayout = findViewById(R.id.upload_layout);
        tipsText = findViewById(R.id.tips_tv);
        titleText = findViewById(R.id.title_tv);
        indexText = findViewById(R.id.num_tv);
        inputEdit = findViewById(R.id.et_input);
        contentText = findViewById(R.id.content_tv);
        copyButton = findViewById(R.id.copy_tv);
        linkLayout = findViewById(R.id.link_layout);
        openLinkButton = findViewById(R.id.link_open_tv);
        copyLinkButton = findViewById(R.id.link_copy_tv);
        buttonLayout = findViewById(R.id.scan_layout);
        scanButton = findViewById(R.id.scan_scan_tv);
        saveButton = findViewById(R.id.scan_save_tv);
        imageLayout = findViewById(R.id.image1_layout);
        uploadedLayout = findViewById(R.id.image2_layout);
        hintText = findViewById(R.id.masking_tv);
        imageLabel = findViewById(R.id.image_label_tv);
        uploadedMark = findViewById(R.id.image_mask);
        // Must come after the lookups because updateView reads all the bound fields.
        updateView();
    }

    /**
     * Type 6 returns the stored inputContent, type 7 reads the edit box through AppHelper with an
     * empty-string default, and every other type yields null, so callers must expect null.
     */
    public String getInputText() {
        if (step.getType() == 6) {
            return inputContent;
        } else if (step.getType() == 7) {
            return AppHelper.getEditTextValueOrDefault(inputEdit, "");
        } else {
            return null;
        }
    }

    public TaskStep getStep() {
        return step;
    }

    /**
     * Stores the flag only; the type 3 label changes on the next updateView, while the preview
     * dialog reads it when its action fires.
     */
    public void setCheck(boolean checked) {
        this.checked = checked;
    }

    /**
     * Applies the state to the children of each direct child that is a ViewGroup; direct children
     * that are plain views and anything nested deeper are not touched.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
                    ((ViewGroup) child).getChildAt(j).setEnabled(enabled);
                }
            }
        }
    }

    public void setInputContent(String content) {
        this.inputContent = content;
    }

    public void setOnButtonClickListener(StepButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws right away so the QR hint and the text input's focusability match the new state.
     */
    public void setSign(boolean signed) {
        this.signed = signed;
        updateView();
    }

    /**
     * Resets eight sections to GONE and then shows only those the step type needs, so a second
     * call leaves none of those sections stale; copyButton, tipsText and inputEdit are not part of
     * the reset. Click listeners are set again on every call, replacing earlier ones.
     */
    public void updateView() {
        if (step == null) {
            return;
        }
        titleText.setText(step.getTitle());
        // Sort is zero-based, so a step with sort 0 is shown as 1.
        indexText.setText(new StringBuilder().append(step.getSort() + 1).toString());

        linkLayout.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
        uploadedLayout.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        imageLabel.setVisibility(View.GONE);

        // 1: link, 2: QR code image, 3: image, 5: text to copy, 6: image upload, 7: text input
        switch (step.getType()) {
            case 1: {
                contentText.setVisibility(View.GONE);
                linkLayout.setVisibility(View.VISIBLE);
                SpannableString str = new SpannableString(step.getContent());
                // The URLSpan covers the whole content, from index 0 to its length, so the text is
                // styled as one link.
                str.setSpan(new URLSpan(step.getContent()), 0, step.getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(str);

                // The text, the open button and the copy button all apply the same signed check
                // when clicked.
                contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signed) {
                            AppHelper.openUrlInBrowser(getContext(), step.getContent());
                        } else {
                            AppUtils.showInfoToastBottom("请先报名哦~");
                        }
                    }
                });

                openLinkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signed) {
                            AppHelper.openUrlInBrowser(getContext(), step.getContent());
                        } else {
                            AppUtils.showInfoToastBottom("请先报名哦~");
                        }

                    }
                });
                copyLinkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signed) {
                            AppUtils.copyToClipboard(getContext(), step.getContent());
                            AppUtils.showDarkToastBottom("已复制至剪贴板");
                        } else {
                            AppUtils.showInfoToastBottom("请先报名哦~");
                        }
                    }
                });
            }
            break;
            case 2: {
                buttonLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
                if (hintText != null) {
                    // The masking hint covers the QR image until the user signs up.
                    hintText.setVisibility(signed ? View.GONE : View.VISIBLE);
                }
                Glide.with(getContext()).load(step.getContent()).into(stepImage);

                scanButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signed) {
                            // A listener returning true has handled the scan itself, so the dialog
                            // or download below is skipped; scan uses code 2 and the save handler
                            // uses 3.
                            if (listener != null) {
                                if (((TaskStepView.StepButtonHandler) listener).onButtonClick(2)) {
                                    return;
                                }
                            }
                            // With a target app package configured, a choice dialog is shown;
                            // without one, the image is just downloaded with SaveResultCallback.
                            if (!TextUtils.isEmpty(step.getOpenAppPackage())) {
                                // The dialog is built on the top activity returned by AppUtils
                                // rather than on this view's context.
                                final AA_SelectedDialog openAppDialog = new AA_SelectedDialog(AppUtils.getTopActivity());
                                if (openAppDialog.title_tv != null) {
                                    if (TextUtils.isEmpty("请选择扫码APP")) {
                                        openAppDialog.title_tv.setVisibility(View.GONE);
                                    } else {
                                        openAppDialog.title_tv.setVisibility(View.VISIBLE);
                                        openAppDialog.title_tv.setText("请选择扫码APP");
                                    }
                                }
                                int scanColor = Color.parseColor("#FF2C26");
                                if (openAppDialog.scan != null) {
                                    openAppDialog.scan.setTextColor(scanColor);
                                }
                                int saveColor = Color.parseColor("#4DABFF");
                                if (openAppDialog.save != null) {
                                    openAppDialog.save.setTextColor(saveColor);
                                }
                                if (openAppDialog.scan != null) {
                                    openAppDialog.scan.setText("浏览器");
                                }
                                String openAppName = step.getOpenAppName();
                                if (openAppDialog.save != null) {
                                    openAppDialog.save.setText(openAppName);
                                }
                                // which 1 only downloads the image with SaveResultCallback; which
                                // 2 downloads it with QrSaveCallback and then tries to launch the
                                // target app; any other value does neither. The dialog is
                                // dismissed on every path, including after a caught exception.
                                openAppDialog.setOnClickListener(new BaseDialog.DialogClickListener(){
                                    @Override public void onClick(Dialog dialog, int which) {
                                        if (which == 1) {
                                            AppHelper.downloadImage(step.getContent(), imageDir, null,
                                                    new SaveResultCallback(StepItemView.this));
                                        } else if (which == 2) {
                                            try {
                                                AppHelper.downloadImage(step.getContent(), imageDir, null,
                                                        new QrSaveCallback(StepItemView.this));
                                                // The package field may list several names separated
                                                // by |; for "a|b" package a is tried first, then b,
                                                // and only the first one reported launchable is
                                                // started.
                                                String[] packs = step.getOpenAppPackage().split("\\|");
                                                boolean ok = false;
                                                for (String pack: packs) {
                                                    boolean installed = AppUtils.isPackageLaunchable(getContext(), pack);
                                                    if (installed) {
                                                        Context ctx = getContext();
                                                        if (!HexUtil.isEmpty(pack)) {
                                                            ctx.startActivity(ctx.getPackageManager().getLaunchIntentForPackage(pack));
                                                        }
                                                        ok = true;
                                                        break;
                                                    }
                                                }
                                                // Reached only when no listed package was
                                                // launchable; the toast names the configured app.
                                                if (!ok) {
                                                    AppUtils.showLightToastBottom("您还没有安装" + step.getOpenAppName() + "哦");
                                                }
                                            } catch (Exception e) {
                                                // Download or launch failures are only logged, and
                                                // the dialog still closes below.
                                                LogUtils.logThrowable(LogUtils.tag, e);
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                openAppDialog.show();
                            } else {
                                AppHelper.downloadImage(step.getContent(), imageDir, null,
                                        new SaveResultCallback(StepItemView.this));
                            }
                        } else {
                            AppUtils.showInfoToastBottom("请先报名哦~");
                        }
                    }
                });
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signed) {
                            if (listener != null) {
                                // Code 3 lets the listener take over the save; otherwise the image
                                // is downloaded with QrSaveCallback.
                                if (((TaskStepView.StepButtonHandler) listener).onButtonClick(3)) {
                                    return;
                                }
                            }
                            AppHelper.downloadImage(step.getContent(), imageDir, null,
                                    new QrSaveCallback(StepItemView.this));
                        } else {
                            AppUtils.showInfoToastBottom("请先报名哦~");
                        }
                    }
                });
                stepImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full-screen preview with a single image at position 0 and
                        // stores the thumbnail's on-screen bounds in its info.
                        if (signed) {
                            ArrayList previewImageInfos = new ArrayList<>();

                            int position = 0;
                            ImageViewInfo previewInfo = new ImageViewInfo(step.getContent());
                            stepImage.getGlobalVisibleRect(previewInfo.bounds);
                            previewImageInfos.add(previewInfo);

                            Activity activity = (Activity) getContext();
                            Intent intent = new Intent();
                            // The preview gets its position, image list and drag flag through
                            // these intent extras; dragging is turned off.
                            intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", position);
                            intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", previewImageInfos);
                            PreviewActionListener actionListener = new PreviewActionListener() {
                                @Override
                                public void onPreviewAction(Activity previewActivity, IPreviewInfo info) {
                                    // checked is read when the action fires, not when the preview
                                    // opens.
                                    AppHelper.showSelectedDialog(previewActivity, step.getContent(), imageDir, checked ? false : true);
                                }
                            };
                            intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false);
                            intent.setClass(activity, PreviewActivity.class);
                            // The preview's callbacks travel through static PreviewState fields
                            // instead of the intent, so they are set just before starting the
                            // activity and each later preview overwrites them; the video callback
                            // is cleared because this is an image preview.
                            PreviewState.videoCallback = null;
                            PreviewState.listener = actionListener;
                            activity.startActivity(intent);
                            // Passing 0 and 0 turns off the activity transition animation.
                            activity.overridePendingTransition(0, 0);
                        } else {
                            AppUtils.showInfoToastBottom("请先报名哦~");
                        }
                    }
                });
            }
            break;
            case 3: {
                imageLayout.setVisibility(View.VISIBLE);
                imageLabel.setVisibility(View.VISIBLE);
                // checked switches both label and tip between the verification image and
                // explanation image texts.
                if (checked) {
                    imageLabel.setText("验证图");
                    tipsText.setText("验证图*");
                } else {
                    imageLabel.setText("说明图");
                    tipsText.setText("说明图*");
                }
                Glide.with(getContext()).load(step.getContent()).into(stepImage);
                tipsText.setVisibility(View.VISIBLE);
                stepImage.setOnClickListener(new ImagePreviewListener(this));
            }
            break;
            case 5: {
                copyButton.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(step.getContent());
                // The copy button is enabled explicitly each time this type is drawn.
                copyButton.setEnabled(true);

                // Copying applies the same signed check as the link actions.
                copyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signed) {
                            AppUtils.copyToClipboard(getContext(), step.getContent());
                            AppUtils.showDarkToastBottom("已复制至剪贴板");
                        } else {
                            AppUtils.showInfoToastBottom("请先报名哦~");
                        }
                    }
                });
            }
            break;
            case 6: {
                imageLayout.setVisibility(View.VISIBLE);
                imageLabel.setVisibility(View.VISIBLE);
                imageLabel.setText("验证图");
                Glide.with(getContext()).load(step.getContent()).into(stepImage);
                // Shown by default here; the check below hides it again once an upload exists.
                uploadLayout.setVisibility(View.VISIBLE);
                tipsText.setText("示例图*");
                tipsText.setVisibility(View.VISIBLE);
                uploadLayout.setOnClickListener(new SignUpClickListener(this));
                stepImage.setOnClickListener(new ImagePreviewAltListener(this));
                uploadedImage.setOnClickListener(new StepCallbackClickListener(this));
                // An existing upload replaces the upload prompt with its image; null or empty
                // inputContent shows the prompt instead.
                if (!TextUtils.isEmpty(inputContent)) {
                    uploadedLayout.setVisibility(View.VISIBLE);
                    uploadLayout.setVisibility(View.GONE);
                    Glide.with(getContext()).load(inputContent).into(uploadedImage);
                } else {
                    uploadedLayout.setVisibility(View.GONE);
                    uploadLayout.setVisibility(View.VISIBLE);
                }
                if (showUploadedMark) {
                    if (inputContent != null && inputContent.startsWith("http")) {
                        uploadedMark.setVisibility(View.VISIBLE);
                    } else {
                        uploadedMark.setVisibility(View.GONE);
                    }
                } else {
                    uploadedMark.setVisibility(View.GONE);
                }
            }
            break;
            case 7: {
                // Focus is cleared and focusability tied to signed, so a user who has not signed
                // up cannot type. A tap while signed enables focus in touch mode, requests it and
                // opens the keyboard.
                inputEdit.clearFocus();
                inputEdit.setFocusable(signed);
                inputEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signed) {
                            inputEdit.setFocusableInTouchMode(true);
                            inputEdit.requestFocus();
                            AppUtils.showKeyboard(inputEdit, getContext());
                        } else {
                            AppUtils.showInfoToastBottom("请先报名哦~");
                        }
                    }
                });
                inputEdit.setVisibility(View.VISIBLE);
                // Restores any stored answer; setText with null leaves the box empty.
                inputEdit.setText(inputContent);
            }
            break;
            // Type 4 and any unknown type show only the title and index.
            default:
                break;
        }
    }

    /**
     * Declares no methods; the scan and save handlers call onButtonClick by casting to
     * TaskStepView.StepButtonHandler.
     */
    public interface StepButtonListener {
    }

}
