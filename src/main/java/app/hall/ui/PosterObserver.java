/*
 * Observes poster generation and, once the stream completes, shows the posters in the fragment's
 * RecyclerView. onNext ignores each bitmap; the adapter reads images from fragment.posterBitmaps
 * and takes its item count from PosterGenerator.imageUrls. On error, it logs, shows a toast and
 * closes the host activity. On completion, it installs the adapter and cancels the loading dialog.
 */
package app.hall.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.AA_PostersFragment;

import app.helper.PosterGenerator;
import app.net.core.AppUtils;
import app.net.core.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

// 海报生成Observer
public class PosterObserver implements Observer<Bitmap> {
    public final AA_PostersFragment fragment;
    public PosterObserver(AA_PostersFragment fragment){this.fragment=fragment;}
    @Override
    public void onSubscribe(@NonNull Disposable d) {}

    @Override
    public void onNext(@NonNull Bitmap bitmap) {}

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtils.logThrowable(LogUtils.tag, e);
        AppUtils.showInfoToastBottom("海报生成失败QAQ~~");
        // getActivity() returns null once the fragment is detached, so the check avoids a
        // NullPointerException when failure arrives late.
        if (fragment.getActivity() != null) fragment.getActivity().finish();
    }

    @Override
    public void onComplete() {
        if (fragment.recyclerView != null) {
            fragment.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // PosterHolder is an inner class of the fragment, so it has to be created
                    // through the fragment instance.
                    return fragment.new PosterHolder(LayoutInflater.from(fragment.context).inflate(R.layout.item_image_card, parent, false));
                }
                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // Errors such as a position beyond posterBitmaps, whose size can differ from
                    // the imageUrls count, are caught here and leave that card empty.
                    try {
                        if (holder instanceof AA_PostersFragment.PosterHolder) {
                            ImageView iv = ((AA_PostersFragment.PosterHolder) holder).imageView;
                            iv.setImageBitmap(fragment.posterBitmaps.get(position));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override public int getItemCount() { return PosterGenerator.imageUrls.size(); }
            });
        }
        // The loading dialog is cancelled even when recyclerView is null.
        fragment.loadingDialog.cancel();
    }
}
