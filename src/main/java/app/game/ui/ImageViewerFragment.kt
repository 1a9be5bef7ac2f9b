/*
 * Shows one remote image full screen in a LargeImageView, with its title taken from the
 * constructor. initViews opens a loading dialog and starts a Glide load into a custom target. That
 * target places the image on success and closes the dialog on success or failure. The button opens
 * a popup menu anchored to the root view. There is no presenter, so initData does nothing.
 */
package app.game.ui

import com.yjhb.android.feibang.R
import android.graphics.drawable.Drawable
import android.view.View
import app.base.BaseFragment
import app.widget.dialog.LoadingDialog2
import app.widget.dialog.LoadingDialog
import app.base.net.NetworkApi
import app.net.core.AppUtils
import app.net.core.showPopupMenu
import app.resource.ids.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.shizhefei.view.largeimage.LargeImageView
import java.util.HashMap

class ImageViewerFragment(private val pageTitle: String?, private val imageUrl: String) : BaseFragment<NetworkApi<*, *>>() {
    private var loadingDialog: LoadingDialog2? = null
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * A null presenter means this fragment makes no network requests of its own.
     */
    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_viewer
    }

    override fun initListeners() {
        findCachedView(ViewIds.btn_tv)?.apply {
            AppUtils.setSingleClickListener(this, block = {
                showPopupMenu(requireActivity(), this@ImageViewerFragment.rootView, 0)
            })
        }
    }

    override fun initViews() {
        // The dialog is shown before the load starts. Only onResourceReady and onLoadFailed close
        // it; onLoadCleared does not.
        loadingDialog = LoadingDialog(requireActivity()).apply {
            show()
        }
        // Glide.with(this) ties the request to the fragment's lifecycle.
        Glide.with(this).load(imageUrl).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                loadingDialog?.cancel()
                (findCachedView(ViewIds.content_image_iv) as LargeImageView?)?.apply {
                    setImage(resource)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                loadingDialog?.cancel()
            }
        })
    }

    /**
     * The title comes straight from the constructor and may be null.
     */
    override fun getTitle(): CharSequence? = pageTitle

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the views cached from the destroyed hierarchy so that later lookups search the
        // new one.
        viewCache?.clear()
    }

    // Looks up views under the fragment's root once and caches them by id
    fun findCachedView(key: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![key]
        // A cached null counts as a miss, so a missing id is searched for again on each call.
        if (view == null) {
            // Before the view exists, null is returned and nothing is cached.
            val contentView = this.view ?: return null
            view = contentView.findViewById(key)
            viewCache!![key] = view
        }
        return view
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
