/*
 * Shows a read-only view of one evaluation record held in `data`: a sentence built from its score
 * and optional reason, an optional grid of image URLs, and a close button. `init` fills every view
 * once from the JSON. Tapping a grid image hands the whole URL list and the tapped position to
 * `PreviewActivity`, which is started from the top activity. The grid's adapter loads each URL
 * with Glide.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yjhb.android.feibang.R
import app.base.LayoutDialog
import app.net.core.AppUtils
import app.net.core.AppUtils.setSafeClickListener
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.sysaro.android.zxlib.view.preview.enitity.ImageViewInfo
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity
import pickerview.callback.ImageItemBinder
import pickerview.callback.ImageLoader
import app.preview.PreviewState

/**
 * 查看用户评价弹窗
 * 用于显示用户对举报处理结果的评价
 */
class EvaluationResultDialog(
    activity: Activity,
    @JvmField val data: JSONObject
) : LayoutDialog(activity) {

    /**
     * Layout that must contain `content_tv`, `nineGridImageView` and `close_iv`, which `init`
     * looks up by id.
     */
    override fun getLayoutId(): Int = R.layout.dialog_evaluation_result

    override fun init() {
        // Widens the dialog to the full screen width. The safe calls skip this without error when
        // there is no window.
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        // Only a score of exactly 5 reads as satisfied. Any other value, including a missing score
        // (which `getIntValue` reads as 0), reads as not satisfied. A null or empty content adds
        // nothing; otherwise a new line with the reason is appended. For example, score 5 and
        // content "慢" give "您对本次举报维权裁决的评价是：满意。\n原因：慢".
        findViewById<TextView>(R.id.content_tv).setText(
            StringBuilder("您对本次举报维权裁决的评价是：")
                .append(if (data.getIntValue("score") == 5) "满意" else "不满意").append('。')
                .append(
                    data.getString("content")?.takeIf { it.isNotEmpty() }
                        ?.let { StringBuilder("\n原因：").append(data.getString("content")).toString() }
                        ?: ""
                ).toString()
        )

        // 如果有评价图片，则显示图片
        val images: JSONArray? = data.getJSONArray("images")
        // A missing array and an empty array both skip this block, so the grid keeps whatever
        // visibility the layout gives it.
        if (images?.isNotEmpty() == true) {
            val imageGrid = findViewById<View>(R.id.nineGridImageView) as NineGridImageView<String>
            imageGrid.run {
                visibility = View.VISIBLE
                adapter = EvaluationImageAdapter()
                showStyle = 0
                maxSize = 10
                // Every array entry is converted to a `String` URL. The style and size are set
                // before the data is assigned.
                imagesData = images.toJavaList(String::class.java)
                itemImageClickListener = ImagePreviewClickListener
            }
        }

        // 关闭按钮点击事件
        findViewById<ImageView>(R.id.close_iv)?.setSafeClickListener { dismiss() }
    }

    /**
     * 图片点击预览监听器
     */
    private object ImagePreviewClickListener : ImageItemBinder<String> {
        /**
         * Builds one `ImageViewInfo` per image. Every bounds rectangle is filled from the tapped
         * view, so all entries carry the tapped thumbnail's on-screen position. `index` becomes
         * the preview's starting position.
         */
        override fun bindItems(imageView: ImageView, index: Int, imageList: MutableList<String>) {
            val infoList = ArrayList<ImageViewInfo>()
            // 将图片列表转换为ImageViewInfo列表
            for (imagePath in imageList) {
                val info = ImageViewInfo(imagePath)
                imageView.getGlobalVisibleRect(info.bounds)
                infoList.add(info)
            }
            // 启动图片预览Activity
            val activity: Activity? = AppUtils.getTopActivity()
            val intent = Intent()
            intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", index)

            intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", ArrayList(infoList))
                intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false)
                intent.setClass(activity!!, PreviewActivity::class.java)
                // Clears the shared `PreviewState` callbacks before starting, so no video callback
                // or listener stored there earlier is attached to this preview.
                PreviewState.videoCallback = null
                PreviewState.listener = null
                activity.startActivity(intent)
                // Passing 0 for both animations suppresses the activity transition.
                activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * 评价图片适配器
     */
    private class EvaluationImageAdapter : ImageLoader<String>() {
        /**
         * Glide is bound to the image view's own context, not to the `context` parameter.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String) {
            Glide.with(imageView.context)
                .load(url)
                .into(imageView)
        }
    }
}
