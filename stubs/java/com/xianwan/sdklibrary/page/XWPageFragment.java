// Stand-in for the xianwan offer-wall SDK's page (vendor SDK, not served): there are no offers here, and the page says so.
package com.xianwan.sdklibrary.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xianwan.sdklibrary.helper.XWADPageConfig;

public class XWPageFragment extends Fragment {
    public static XWPageFragment newInstance(XWADPageConfig config) {
        return new XWPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(inflater.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无可玩的游戏");
        return empty;
    }
}
