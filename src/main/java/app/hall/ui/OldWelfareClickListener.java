/*
 * When invoked, opens the old-welfare H5 page for the fragment's activity, but only if
 * AppHelper.checkLogin returns true; otherwise nothing opens and null is returned either way.
 */
package app.hall.ui;

import com.zx.core.code.fragment.HomeFragment;

import app.helper.AppHelper;

import kotlin.jvm.functions.Function1;

public final class OldWelfareClickListener implements Function1 {
    public final HomeFragment fragment;
    public OldWelfareClickListener(HomeFragment fragment){this.fragment=fragment;}
    public final Object invoke(Object it) {
        if (AppHelper.checkLogin(fragment.getActivity())) {
            AppHelper.openH5Page(fragment.getActivity(), "pages/home/new_welfare/oldWelfare", null);
        }

        return null;
    }
}
