/*
 * Collects feedback in a full-width dialog: the user marks the issue solved or unresolved, rates
 * it, and may attach up to three images before submit hands off to SubmitClickListener. The solved
 * flag drives refreshCheckState and the rating listener, which together keep the rating at 3 or
 * more when solved and 3 or less when unresolved, and show the edit area only when unresolved.
 * Images are chosen in a picture selector started with request code 188. The picks come back as an
 * EventBus KeyValue event, so the dialog registers in onStart and unregisters in onStop and only
 * receives them while started.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.LayoutDialog
import app.feedback.presenter.ServiceInvoker
import app.helper.AppHelper
import app.helper.KeyValue
import app.widget.dialog.LoadingDialog2
import app.widget.dialog.LoadingDialog
import app.net.core.setDebouncedClickListener
import pickerview.callback.ImageItemBinder
import pickerview.callback.ImageLoader
import app.resource.ids.ViewIds
import app.util.TextHelper
import com.bumptech.glide.Glide
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.luck.picture.lib.entity.LocalMedia
import com.yjhb.android.feibang.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SolveFeedbackDialog(context: Activity, userId: String) : LayoutDialog(context) {
    lateinit var nineGridview: NineGridImageView<LocalMedia>
    /**
     * Starts true, so the final refreshCheckState call in init opens the dialog in the solved
     * state with the edit area hidden.
     */
    var solved = true
    val helper = ServiceInvoker()
    val userId = userId
    /**
     * Caps the picker selection and the grid size, and is the denominator in the image count
     * label.
     */
    private val maxQuestionMediaNum = 3
    val loadingDialog: LoadingDialog2 = LoadingDialog(context)
    /**
     * Handed to the picker as the preselection so reopening it keeps earlier picks; onMsg replaces
     * its contents wholesale.
     */
    val selectedMedia: ArrayList<LocalMedia> = arrayListOf()

    /**
     * Fills each grid cell by passing a Glide request for the media's path, plus a default image
     * drawable, to TextHelper.applyPlaceholder.
     */
    class GlideImageLoader : ImageLoader<LocalMedia>() {
        override fun loadImage(context: Context, imageView: ImageView, o: LocalMedia) {
            val imgUrl = o.path
            TextHelper.applyPlaceholder(R.drawable.xui_ic_default_img, Glide.with(context).load(imgUrl), imageView)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_solve_feedback

    override fun init() {
        val windowInstance = window
        windowInstance?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        nineGridview = findViewById<View>(ViewIds.nineGridImageView) as NineGridImageView<LocalMedia>

        val adapter = GlideImageLoader()
        nineGridview.setAdapter(adapter)

        // Tapping any grid image reopens the picker rather than previewing it; index and models
        // are unused.
        nineGridview.setItemImageClickListener(object : ImageItemBinder<LocalMedia> {
            override fun bindItems(view: ImageView?, index: Int, models: MutableList<LocalMedia?>?) {
                AppHelper.createPictureSelector(activity, maxQuestionMediaNum).selectionMedia(selectedMedia).forResult(188)
            }
        })

        nineGridview.setMaxSize(maxQuestionMediaNum)
        nineGridview.setShowStyle(0)

        // 设置已解决和未解决选项的点击事件
        findViewById<LinearLayout>(ViewIds.solve_check_layout).setDebouncedClickListener {
            solved = true
            refreshCheckState()
        }

        findViewById<LinearLayout>(ViewIds.unresolved_check_layout).setDebouncedClickListener {
            solved = false
            refreshCheckState()
        }

        // 设置评分变化监听
        findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar).setOnRatingBarChangeListener(object : SimpleRatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
                // Only user changes are clamped. For example, while solved, dragging to 2 snaps
                // back to 3; while unresolved, 4.5 snaps to 3; exactly 3 is kept either way.
                if (fromUser) {
                    if (solved && rating < 3) {
                        findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar).rating = 3f
                    } else if (!solved && rating > 3) {
                        findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar).rating = 3f
                    }
                }
            }
        })

        // 设置上传图片点击事件
        findViewById<LinearLayout>(ViewIds.upload_image_layout).setDebouncedClickListener {
            AppHelper.createPictureSelector(activity, maxQuestionMediaNum).selectionMedia(selectedMedia).forResult(188)
        }

        // 设置关闭按钮点击事件
        findViewById<ImageView>(ViewIds.close_iv).setDebouncedClickListener(DismissClickListener2(this))

        // 设置提交按钮点击事件
        findViewById<TextView>(ViewIds.submit_tv).setDebouncedClickListener {
            SubmitClickListener(this).invoke(it)
        }

        refreshCheckState()
    }

    /**
     * Also clamps the current rating when the choice flips, so a rating of 5 becomes 3 on
     * switching to unresolved.
     */
    fun refreshCheckState() {
        if (solved) {
            findViewById<ImageView>(ViewIds.solve_check_iv).setImageResource(R.drawable.sr_icon_checked)
            findViewById<ImageView>(ViewIds.unresolved_check_iv).setImageResource(R.drawable.sr_icon_not_check)
            findViewById<FrameLayout>(ViewIds.edit_layout).visibility = View.GONE

            if (findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar).rating < 3) {
                findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar).rating = 3f
            }
        } else {
            findViewById<ImageView>(ViewIds.solve_check_iv).setImageResource(R.drawable.sr_icon_not_check)
            findViewById<ImageView>(ViewIds.unresolved_check_iv).setImageResource(R.drawable.sr_icon_checked)
            findViewById<FrameLayout>(ViewIds.edit_layout).visibility = View.VISIBLE

            if (findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar).rating > 3) {
                findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar).rating = 3f
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(keyValue: KeyValue?) {
        // Only the image-selection event is handled; any other KeyValue is ignored.
        if (keyValue != null && keyValue.key === "IMAGE_SELECTED_SUCCESS") {
            selectedMedia.clear()
            val dataList = keyValue.value as ArrayList<LocalMedia>
            selectedMedia.addAll(dataList)
            // The grid gets its own copy, so a later clear and addAll on selectedMedia do not
            // change the list it holds.
            nineGridview.setImagesData(ArrayList(selectedMedia))
            // For two picked images the label reads "(2/3)".
            findViewById<TextView>(ViewIds.img_count_tv)?.text = "(${selectedMedia.size}/$maxQuestionMediaNum)"
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors registering after super.onStart.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
