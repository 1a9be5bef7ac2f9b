/*
 * Opens a full-screen preview when a picker item is tapped. Every image URL, then every video URL,
 * becomes an ImageViewInfo framed by the tapped view's on-screen rectangle. The list goes to
 * PreviewActivity, which starts at the tapped position. Shared PreviewState is cleared before
 * launch, and a video callback is set afterwards.
 */
package app.feed.adapter

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import app.preview.PreviewState
import app.preview.callback.VideoCallback
import com.sysaro.android.zxlib.view.preview.enitity.ImageViewInfo
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity
import com.zx.core.code.v2.activity.VideoActivity
import pickerview.callback.ImageItemBinder

class ImagePreviewer(val adapter: DisputeMessageAdapter, imageUrls: ArrayList<String>, videoUrls: ArrayList<String>) : ImageItemBinder<String> {
    val imageUrls = imageUrls
    val videoUrls = videoUrls
    override fun bindItems(imgview: ImageView?, position: Int, images: List<String>?) {
        val imageInfoList: MutableList<ImageViewInfo> = ArrayList()
        for (url in imageUrls) {
            val imageInfo = ImageViewInfo(url)
            // Every entry takes the bounds of the tapped view, not of its own thumbnail; imgview
            // must be non-null or this throws.
            imgview!!.getGlobalVisibleRect(imageInfo.bounds)
            imageInfoList.add(imageInfo)
        }
        // Videos follow images, so with 2 images, position 2 is the first video.
        for (url in videoUrls) {
            val imageInfo = ImageViewInfo(url, url)
            imgview!!.getGlobalVisibleRect(imageInfo.bounds)
            imageInfoList.add(imageInfo)
        }
        (adapter.context as Activity).run {
            val intent = Intent()
            //注意 指定当前位置
            intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", position)
            intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", ArrayList(imageInfoList))
            intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false)
            intent.setClass(this, PreviewActivity::class.java)
            PreviewState.videoCallback = null
            PreviewState.listener = null
            this.startActivity(intent)
            // Zero for both resources opens the preview with no transition animation.
            overridePendingTransition(0, 0)
            // The callback is stored in shared PreviewState after launch; when onVideoClick runs,
            // VideoActivity opens with the path as the "url" extra.
            PreviewState.videoCallback = object : VideoCallback {
                override fun onVideoClick(imagePath: String) {
                    with(adapter.context) {
                        // 视频
                        val intent = Intent(this, VideoActivity::class.java)
                        intent.putExtra("url", imagePath)
                        startActivity(intent)
                    }
                }
            }
        }
    }

}
