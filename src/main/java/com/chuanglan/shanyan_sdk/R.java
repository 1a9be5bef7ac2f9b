package com.chuanglan.shanyan_sdk;

public final class R {

  private R() {
  }

  public static final class drawable {

    public static final int umcsdk_check_image = 2131231609;

    public static final int umcsdk_load_dot_white = 2131231610;

    public static final int umcsdk_login_btn_bg = 2131231611;

    public static final int umcsdk_mobile_logo = 2131231612;

    public static final int umcsdk_return_bg = 2131231613;

    public static final int umcsdk_shanyan_authbackground = 2131231614;

    public static final int umcsdk_shanyan_btn_normal = 2131231615;

    public static final int umcsdk_shanyan_btn_press = 2131231616;

    public static final int umcsdk_shanyan_loading_bg = 2131231617;

    public static final int umcsdk_shanyan_progress_anim = 2131231618;

    public static final int umcsdk_shanyan_progress_bar_states = 2131231619;

    public static final int umcsdk_uncheck_image = 2131231620;

    private drawable() {
    }
  }

  public static final class layout {

    public static final int layout_shanyan_loading_item = 2131493321;

    public static final int layout_shanyan_login = 2131493322;

    public static final int layout_shanyan_navigationbar_item = 2131493323;

    public static final int layout_shanyan_privacy = 2131493324;

    public static final int layout_shanyan_privacy_item = 2131493325;

    private layout() {
    }
  }

  public static final class anim {

    public static final int umcsdk_anim_loading = 2130772064;

    private anim() {
    }
  }

  public static final class id {

    public static final int shanyan_view_authority_finish = 2131297875;

    public static final int shanyan_view_baseweb_webview = 2131297876;

    public static final int shanyan_view_bt_one_key_login = 2131297877;

    public static final int shanyan_view_identify_tv = 2131297878;

    public static final int shanyan_view_loading = 2131297879;

    public static final int shanyan_view_loading_parent = 2131297880;

    public static final int shanyan_view_log_image = 2131297881;

    public static final int shanyan_view_login_boby = 2131297882;

    public static final int shanyan_view_login_layout = 2131297883;

    public static final int shanyan_view_navigationbar_back = 2131297884;

    public static final int shanyan_view_navigationbar_back_root = 2131297885;

    public static final int shanyan_view_navigationbar_include = 2131297886;

    public static final int shanyan_view_navigationbar_title = 2131297887;

    public static final int shanyan_view_onkeylogin_loading = 2131297888;

    public static final int shanyan_view_privacy_checkbox = 2131297889;

    public static final int shanyan_view_privacy_checkbox_rootlayout = 2131297890;

    public static final int shanyan_view_privacy_include = 2131297891;

    public static final int shanyan_view_privacy_layout = 2131297892;

    public static final int shanyan_view_privacy_text = 2131297893;

    public static final int shanyan_view_shanyan_navigationbar_root = 2131297894;

    public static final int shanyan_view_shanyan_privacy_rootlayout = 2131297895;

    public static final int shanyan_view_slogan = 2131297896;

    public static final int shanyan_view_tv_per_code = 2131297897;

    private id() {
    }
  }
}
