/*
 * Screen for reporting that other listed tasks conflict with one task. The task comes from the
 * "managerTask" intent extra, and onInitUI asks the presenter's service for its feedback status.
 * The user fills up to three conflict slots by searching; results return through onActivityResult
 * with request codes 3001–3003 and are stored as JSON in conflictTask1..3, which refresh()
 * redraws. Submitting checks the inputs, uploads the chosen images with ClashUploadObserver and
 * hands it a ClashFeedbackSubmitter. The upload and submit steps report back through the
 * ActionFlagView callbacks here, which share loadingDialog and the visibility of the content
 * container.
 */
package com.zx.core.code.v2.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.MiniLoadingView
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.yjhb.android.feibang.R
import pickerview.callback.ImageLoader
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.activity.SearchActivity
import com.zx.core.code.entity.ManagerTask
import com.zx.core.code.entity.TaskInfo
import app.base.net.NetworkApi
import app.feedback.presenter.ClashFeedbackSubmitter
import app.feedback.presenter.ClashPresenter
import app.feedback.presenter.ClashUploadObserver
import app.feedback.presenter.FeedbackStatusCallback
import app.main.view.ActionFlagView
import app.oaid.CategoryRepository
import app.oaid.OssClientHolder
import app.helper.AppHelper
import app.net.core.AppUtils.showMessage
import app.net.core.applyForegroundColorToKeywords
import app.net.core.clickThrottled
import app.net.core.showInfoToastBottom
import app.net.core.subscribeBitmapAsync
import app.util.uploadMediaFiles
import app.resource.ids.ViewIds

/**
 * The presenter is built with this activity as its view, so setEnabled, showToast, hideLoading and
 * onFailure are how it changes the screen.
 */
class TaskClashFeedbackActivity : BaseActivity<ClashPresenter>(), ActionFlagView {
    /**
     * The task being reported; onActivityResult dereferences it with !!, so it must be set before
     * a search result comes back.
     */
    var managerTask: ManagerTask? = null
    /**
     * The three conflict slots, each null or a JSON object with taskId, taskName, categoryId and
     * categoryName; slot 1 is required for submit, slots 2 and 3 are optional.
     */
    var conflictTask1: JSONObject? = null
    var conflictTask2: JSONObject? = null
    var conflictTask3: JSONObject? = null

    /**
     * Assigned in onInitUI and redrawn when the picker returns.
     */
    lateinit var nineGridview: NineGridImageView<LocalMedia>
    /**
     * The current image picks, given back to the picker as the preselection and uploaded on
     * submit; a picker result replaces the whole list.
     */
    val selectedMedia = ArrayList<LocalMedia>()

    companion object {
        const val DEFAULT_POSITION = 0

        // The request code is position + 3000, so slot 2 opens the search with 3002;
        // onActivityResult maps the code back to the slot.
        fun startTaskSearch(context: TaskClashFeedbackActivity, position: Int) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("mode", 1)
            intent.putExtra("taskName", context.managerTask?.task?.name)
            context.startActivityForResult(intent, position + 3000)
        }
    }

    /**
     * Both branches hide the loading view; true swaps the form out for ok_tv, and false shows the
     * form and hides ok_tv.
     */
    override fun setEnabled(value: Boolean) {
        findViewById<MiniLoadingView?>(ViewIds.loading_view)?.visibility = View.GONE
        if (value) {
            findViewById<ScrollView?>(ViewIds.content_container)?.visibility = View.GONE
            findViewById<TextView?>(ViewIds.ok_tv)?.visibility = View.VISIBLE
        } else {
            findViewById<ScrollView?>(ViewIds.content_container)?.visibility = View.VISIBLE
            findViewById<TextView?>(ViewIds.ok_tv)?.visibility = View.GONE
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_task_clash_feedback
    }

    override fun createPresenter(): ClashPresenter {
        return ClashPresenter(this)
    }


    /**
     * Shows the message inside loadingDialog rather than as a toast; submit uses it for the
     * upload-progress text.
     */
    override fun showToast(message: String) {
        loadingDialog!!.setMessage(message)
        loadingDialog!!.show()
    }


    /**
     * Besides closing the dialog, this switches to the state where the form is hidden and ok_tv is
     * shown.
     */
    override fun hideLoading() {
        loadingDialog!!.cancel()
        setEnabled(true)
    }


    /**
     * Closes the dialog but leaves the form visible, so the user can try again.
     */
    override fun onFailure(code: Int, message: String?) {
        loadingDialog!!.cancel()
        showMessage(message)
    }


    /**
     * Results that are not RESULT_OK are ignored, and so is any request code other than the picker
     * and the three slot codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (data == null) return
                data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION)?.let {
                    // The extra is cast without a check to a list of LocalMedia.
                    val localMedias = it as ArrayList<LocalMedia>
                    selectedMedia.clear()
                    selectedMedia.addAll(localMedias)
                    // The grid gets its own copy of the list, so later changes to selectedMedia do
                    // not reach it.
                    nineGridview.setImagesData(ArrayList<LocalMedia>(selectedMedia))
                    // With two images picked, the label reads 上传(2/3).
                    findViewById<TextView?>(ViewIds.upload_num_tv)?.text = StringBuilder("上传(")
                        .append(selectedMedia.size)
                        .append("/3)")
                        .toString()
                }
            } else if (requestCode == 3001 || requestCode == 3002 || requestCode == 3003) {
                // A missing or null "task" extra leaves every slot unchanged.
                val task = data?.getSerializableExtra("task") as TaskInfo?
                if (task != null) {
                    // The task is rejected if it has the same id as the reported task, and then if
                    // it only has the same name.
                    if (task.id == managerTask!!.task.id) {
                        showMessage("不能选择本项目！")
                        return
                    }
                    if (task.name == managerTask!!.task.name) {
                        showMessage("不能选择本项目同名项目！")
                        return
                    }
                    // The slot value keeps the id and name, plus the category title looked up from
                    // the category id.
                    val json = JSONObject()
                    json["taskId"] = task.id
                    json["taskName"] = task.name
                    json["categoryId"] = task.categoryId
                    json["categoryName"] =
                        CategoryRepository.getCategoryOrDefault(task.categoryId)
                            .getString("title")
                    // A name already held by one of the other two slots is rejected. For example,
                    // if slot 2 holds A, choosing A for slot 1 stops here. Choosing a new task for
                    // a slot that is already filled replaces it.
                    if (requestCode == 3001) {
                        if (conflictTask2 != null) {
                            if (conflictTask2!!.getString("taskName") == task.name) {
                                showMessage("已含有同名项目")
                                return
                            }
                        }
                        if (conflictTask3 != null) {
                            if (conflictTask3!!.getString("taskName") == task.name) {
                                showMessage("已含有同名项目")
                                return
                            }
                        }
                        this.conflictTask1 = json
                    } else if (requestCode == 3002) {
                        if (conflictTask1 != null) {
                            if (conflictTask1!!.getString("taskName") == task.name) {
                                showMessage("已含有同名项目")
                                return
                            }
                        }
                        if (conflictTask3 != null) {
                            if (conflictTask3!!.getString("taskName") == task.name) {
                                showMessage("已含有同名项目")
                                return
                            }
                        }
                        this.conflictTask2 = json
                    } else {
                        if (conflictTask2 != null) {
                            if (conflictTask2!!.getString("taskName") == task.name) {
                                showMessage("已含有同名项目")
                                return
                            }
                        }
                        if (conflictTask1 != null) {
                            if (conflictTask1!!.getString("taskName") == task.name) {
                                showMessage("已含有同名项目")
                                return
                            }
                        }
                        this.conflictTask3 = json
                    }
                    // Only runs when the slot was assigned, so the labels and clear icons match
                    // the new state.
                    refresh()
                }
            }
        }
    }


    /**
     * No setup is needed here; all the data comes from the intent in onInitUI.
     */
    override fun onInitData() {
    }

    override fun onInitUI() {
        // The given keywords are shown in red within the tips text; the asterisks in the two
        // section titles get the same colour.
        findViewById<TextView?>(ViewIds.tips_tv)?.text = applyForegroundColorToKeywords(
            "若平台存在上架中的其他项目名称，与本任务冲突（接单者做了其他任务，就不能再做本任务）。\n" +
                    "您可以在此反馈给官方（仅年卡会员才能反馈），每个任务最多反馈1次，请谨慎填写。\n\n" +
                    "反馈说明：\n" +
                    "1、冲突任务可多选，最多可选3个\n" +
                    "2、只能选择悬赏大厅可搜索到的项目名称\n" +
                    "3、不可选择与本项目名称同名的项目名称",
            Color.parseColor("#FF413D"),
            *arrayOf<String>("上架中的其他项目名称", "最多反馈1次", "反馈说明：")
        )
        findViewById<TextView?>(ViewIds.title1_tv)?.text = applyForegroundColorToKeywords(
            "冲突的项目名称1*（必填）:",
            Color.parseColor("#FF413D"),
            *arrayOf<String>("*")
        )
        findViewById<TextView?>(ViewIds.title2_tv)?.text = applyForegroundColorToKeywords(
            "反馈备注*（必填）:",
            Color.parseColor("#FF413D"),
            *arrayOf<String>("*")
        )

        // The grid allows three images, which matches the picker limit of 3 set below.
        nineGridview = findViewById<View>(ViewIds.nineGridImageView) as NineGridImageView<LocalMedia>
        nineGridview.setAdapter(GlideMediaLoader())
        nineGridview.setMaxSize(3)
        nineGridview.setShowStyle(0) // 显示样式
        // The picker opens with the current picks preselected, so a new result replaces the old
        // set instead of adding to it.
        findViewById<LinearLayout?>(ViewIds.upload_layout)?.clickThrottled {
            AppHelper.createPictureSelector(activity, 3)
                .selectionMedia(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        // When the extra is missing, the name label stays empty and no status check is made.
        managerTask = intent.getSerializableExtra("managerTask") as ManagerTask?
        if (managerTask != null) {
            val mt = managerTask as ManagerTask
            findViewById<TextView?>(ViewIds.name_tv)?.text = mt.task.name

            val presenter = presenter as ClashPresenter?
            if (presenter != null) {
                val taskId = mt.task.id

                // The check only runs when the presenter has a service. FeedbackStatusCallback
                // receives the presenter and task id, and handles the result on the presenter's
                // side.
                presenter.service?.run {
                    feedbackCheck(taskId).subscribeBitmapAsync(
                        FeedbackStatusCallback(
                            presenter,
                            taskId
                        )
                    )
                }
            }
        }
    }

    /**
     * Each slot row opens the search for its own position, and each clear icon empties only its
     * own slot before redrawing.
     */
    override fun onRegEvent() {
        findViewById<FrameLayout?>(ViewIds.back)?.clickThrottled {
            finish()
        }
        findViewById<LinearLayout?>(ViewIds.item1_layout)?.clickThrottled {
            startTaskSearch(this, 1)
        }
        findViewById<LinearLayout?>(ViewIds.item2_layout)?.clickThrottled {
            startTaskSearch(this, 2)
        }
        findViewById<LinearLayout?>(ViewIds.item3_layout)?.clickThrottled {
            startTaskSearch(this, 3)
        }
        findViewById<ImageView?>(ViewIds.item1_clean_iv)?.clickThrottled {
            conflictTask1 = null
            refresh()
        }
        findViewById<ImageView?>(ViewIds.item2_clean_iv)?.clickThrottled {
            conflictTask2 = null
            refresh()
        }
        findViewById<ImageView?>(ViewIds.item3_clean_iv)?.clickThrottled {
            conflictTask3 = null
            refresh()
        }
        // The checks run in order: slot 1 must be filled first, then the remark must be non-blank
        // after trimming. The first check that fails shows its toast and stops.
        findViewById<TextView?>(ViewIds.submit_tv)?.clickThrottled {
            if (conflictTask1 == null) {
                showInfoToastBottom("请选择至少一个冲突项目！")
                return@clickThrottled
            }
            val remark =
                AppHelper.getEditTextValueOrDefault(findViewById<EditText?>(ViewIds.content_et), "")
            if (remark.trim() == "") {
                showInfoToastBottom("请填写反馈备注！")
                return@clickThrottled
            }
            // With no managerTask, the submit click does nothing once the checks pass.
            managerTask?.let {
                // Empty slots are skipped and slot order is kept; with slots 1 and 3 filled, the
                // list is [slot1, slot3].
                val list = ArrayList(listOfNotNull(this.conflictTask1, this.conflictTask2, this.conflictTask3))
                val presenter = presenter as ClashPresenter
                // Holds the task id, the conflict list and the remark for the final request. It
                // goes to the upload observer together with an empty cloudFileList.
                val data = ClashFeedbackSubmitter<ArrayList<String>>(presenter, it.task.id, list, remark)
                val cloudFileList = ArrayList<String>()
                presenter.view?.showToast("正在上传图片")

                // The selected images are uploaded to the feedback path, and the observer takes
                // over from there.
                uploadMediaFiles(
                    selectedMedia,
                    false,
                    OssClientHolder.OssPath.FEEDBACK,
                    ClashUploadObserver(presenter, cloudFileList, data)
                )

                // The dialog was already shown by showToast above; this call just makes sure it
                // stays visible.
                loadingDialog?.show()
            }
        }
    }

    /**
     * Each slot label shows the stored taskName, or an empty string when the slot is empty. Its
     * clear icon is visible only when the slot is filled.
     */
    override fun refresh() {
        findViewById<TextView?>(ViewIds.item1_tv)?.text = conflictTask1?.getString("taskName") ?: ""
        findViewById<TextView?>(ViewIds.item2_tv)?.text = conflictTask2?.getString("taskName") ?: ""
        findViewById<TextView?>(ViewIds.item3_tv)?.text = conflictTask3?.getString("taskName") ?: ""
        findViewById<ImageView>(ViewIds.item1_clean_iv).visibility = if (conflictTask1 != null) View.VISIBLE else View.GONE
        findViewById<ImageView>(ViewIds.item2_clean_iv).visibility = if (conflictTask2 != null) View.VISIBLE else View.GONE
        findViewById<ImageView>(ViewIds.item3_clean_iv).visibility = if (conflictTask3 != null) View.VISIBLE else View.GONE
    }

    /**
     * Loads each grid cell from the media's path with Glide, using a default image as the
     * placeholder while it loads.
     */
    class GlideMediaLoader : ImageLoader<LocalMedia>() {

        override fun loadImage(context: Context, imageView: ImageView, media: LocalMedia) {
            Glide.with(context).load(media.path).placeholder(R.drawable.xui_ic_default_img).into(imageView)
        }
    }


}
