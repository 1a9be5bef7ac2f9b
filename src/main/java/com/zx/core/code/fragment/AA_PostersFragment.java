package com.zx.core.code.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.yjhb.android.feibang.R;

import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.hall.ui.PosterCreateCallback;
import app.hall.ui.PosterGenerateCallback;
import app.hall.ui.PosterPageChangeListener;
import app.helper.AppHelper;
import app.helper.PosterGenerator;
import app.net.core.AppUtils;
import app.net.core.FileUtils;
import app.widget.dialog.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * More posters (the invite QR dialog's "更多海报"): each PosterUrl background with the user's share QR code on it, one page
 * at a time; "保存海报" saves the poster on show to the gallery.
 */
public class AA_PostersFragment extends BaseFragment<NetworkApi> {
    public RecyclerViewPager recyclerView;
    public final List<Bitmap> posterBitmaps = new ArrayList<>();
    public int currentIndex;
    public String saveDir;
    public LoadingDialog2 loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aa__posters;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        saveDir = FileUtils.getSdcardDir() + "/images";
        loadingDialog = AppUtils.createLoadingDialog(getActivity());
        recyclerView = rootView.findViewById(R.id.poster_pager);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addOnPageChangedListener(new PosterPageChangeListener(this));
    }

    @Override
    public void initListeners() {
        rootView.findViewById(R.id.back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        rootView.findViewById(R.id.save_tv).setOnClickListener(v -> {
            if (currentIndex < posterBitmaps.size()) {
                AppHelper.requestPermissions(getActivity(), new PosterCreateCallback(this), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    public void initData() {
        loadingDialog.show();
        PosterGenerator.ensurePosterLoaded(new PosterGenerateCallback(this));
    }

    public class PosterHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public PosterHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_iv);
        }
    }
}
