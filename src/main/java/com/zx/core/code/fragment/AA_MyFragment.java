package com.zx.core.code.fragment;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerPresenter;
import app.banner.BannerView;
import app.base.BaseFragment;
import app.hall.ui.BannerImageLoader;
import app.hall.ui.MyMenuItemClickListener;

/** 主界面的“我的”页：运营轮播图（task/banner/list，tag 1） */
public class AA_MyFragment extends BaseFragment<BannerPresenter> implements BannerView {
    public Banner banner;
    public List<JSONObject> bannerList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public BannerPresenter createPresenter() {
        return new BannerPresenter(this);
    }

    @Override
    public void initViews() {
        banner = rootView.findViewById(R.id.banner);
        final BannerImageLoader imageLoader = new BannerImageLoader(this);
        banner.setAdapter(new BannerImageAdapter<Object>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
                imageLoader.displayImage(holder.itemView.getContext(), data, holder.imageView);
            }
        });
    }

    @Override
    public void initListeners() {
        banner.setOnBannerListener(new MyMenuItemClickListener(this));
    }

    @Override
    public void initData() {
        presenter.loadBanner();
    }

    @Override
    public void showBanners(List<JSONObject> list) {
        bannerList = list;
        banner.setDatas(list);
    }

    @Override
    public void showBannerDetail(JSONObject jsonObject) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
