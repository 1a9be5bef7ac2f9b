/*
 * Dialog that loads a QR code image from the app domain with Glide and shows it. A black loading
 * view stays up until the image arrives, and a toast appears if the load fails.
 */
package app.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.yjhb.android.feibang.R
import app.base.BaseDialog
import app.net.core.showDarkToastBottom
import app.oaid.DomainConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.android.synthetic.main.dialog_qr_code.*

class QrCodeDialog(activity: Activity) : BaseDialog(activity) {


    override fun init() {
        close_iv?.setOnClickListener { dismiss() }
        loading_view?.setColor(Color.BLACK)
        image_iv?.let {
            // The URL is built from DomainConfig.appDomain each time init runs, and nothing is
            // loaded when image_iv is null.
            Glide.with(context).load("https://${DomainConfig.appDomain}/commonImages/business_icon.jpg").addListener(

                object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        showDarkToastBottom("二维码加载失败！请退出后重试！")
                        // Returning false lets Glide continue with its default failure handling,
                        // and the loading view stays visible.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        loading_view?.visibility = View.GONE
                        // Returning false lets Glide still place the drawable into image_iv.
                        return false
                    }
                }
            ).into(it)
        }

    }

    override fun getContentLayoutId() = R.layout.dialog_qr_code
}
