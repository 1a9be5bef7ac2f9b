/*
 * Holds fixed int identifiers for string resources as public static final fields, to be passed
 * wherever a string resource identifier is expected. Most fields have literal values and are
 * compile-time constants, so the compiler copies them into each caller. app_name takes its value
 * from R.string.app_name, and three fields are set in the static initializer, so reads of those
 * three go to this class at run time.
 */
package app.resources2;

import com.yjhb.android.feibang.R;


public final class StringIds {
   /**
    * Literal-initialized fields like this one are inlined into calling code when that code
    * compiles, so a changed value here reaches a caller only after the caller is recompiled too.
    */
   public static final int abc_action_bar_home_description = 2131820544;

   public static final int abc_action_bar_up_description = 2131820545;

   public static final int abc_action_menu_overflow_description = 2131820546;

   public static final int abc_action_mode_done = 2131820547;

   public static final int abc_activity_chooser_view_see_all = 2131820548;

   public static final int abc_activitychooserview_choose_application = 2131820549;

   public static final int abc_capital_off = 2131820550;

   public static final int abc_capital_on = 2131820551;

   public static final int abc_menu_alt_shortcut_label = 2131820552;

   public static final int abc_menu_ctrl_shortcut_label = 2131820553;

   public static final int abc_menu_delete_shortcut_label = 2131820554;

   public static final int abc_menu_enter_shortcut_label = 2131820555;

   public static final int abc_menu_function_shortcut_label = 2131820556;

   public static final int abc_menu_meta_shortcut_label = 2131820557;

   public static final int abc_menu_shift_shortcut_label = 2131820558;

   public static final int abc_menu_space_shortcut_label = 2131820559;

   public static final int abc_menu_sym_shortcut_label = 2131820560;

   public static final int abc_prepend_shortcut_label = 2131820561;

   public static final int abc_search_hint = 2131820562;

   public static final int abc_searchview_description_clear = 2131820563;

   public static final int abc_searchview_description_query = 2131820564;

   public static final int abc_searchview_description_search = 2131820565;

   public static final int abc_searchview_description_submit = 2131820566;

   public static final int abc_searchview_description_voice = 2131820567;

   public static final int abc_shareactionprovider_share_with = 2131820568;

   public static final int abc_shareactionprovider_share_with_application = 2131820569;

   public static final int abc_toolbar_collapse_description = 2131820570;

   public static final int androidx_camera_default_config_provider = 2131820593;

   /**
    * This is the only field here tied to R: it holds whatever R.string.app_name holds, not a
    * literal kept in this file.
    */
   public static final int app_name = R.string.app_name;

   public static final int search_menu_title = 2131820857;

   public static final int status_bar_notification_info_overflow = 2131820862;

   /**
    * The fields from here to strUpgradeDialogVersionLabel run consecutively from 2131820870 to
    * 2131820893, one step per field in declaration order. Nothing in this class derives one from
    * another, so each must be read through its own field.
    */
   public static final int strNetworkTipsCancelBtn = 2131820870;

   public static final int strNetworkTipsConfirmBtn = 2131820871;

   public static final int strNetworkTipsMessage = 2131820872;

   public static final int strNetworkTipsTitle = 2131820873;

   public static final int strNotificationClickToContinue = 2131820874;

   public static final int strNotificationClickToInstall = 2131820875;

   public static final int strNotificationClickToRetry = 2131820876;

   public static final int strNotificationClickToView = 2131820877;

   public static final int strNotificationDownloadError = 2131820878;

   public static final int strNotificationDownloadSucc = 2131820879;

   public static final int strNotificationDownloading = 2131820880;

   public static final int strNotificationHaveNewVersion = 2131820881;

   public static final int strToastCheckUpgradeError = 2131820882;

   public static final int strToastCheckingUpgrade = 2131820883;

   public static final int strToastYourAreTheLatestVersion = 2131820884;

   public static final int strUpgradeDialogCancelBtn = 2131820885;

   public static final int strUpgradeDialogContinueBtn = 2131820886;

   public static final int strUpgradeDialogFeatureLabel = 2131820887;

   public static final int strUpgradeDialogFileSizeLabel = 2131820888;

   public static final int strUpgradeDialogInstallBtn = 2131820889;

   public static final int strUpgradeDialogRetryBtn = 2131820890;

   public static final int strUpgradeDialogUpdateTimeLabel = 2131820891;

   public static final int strUpgradeDialogUpgradeBtn = 2131820892;

   public static final int strUpgradeDialogVersionLabel = 2131820893;

   public static final int tag_is_center = 2131820895;

   /**
    * This is a blank final, so it must be assigned exactly once in the static block below, or
    * compilation fails. Because it is not a compile-time constant, it cannot be a switch case
    * label, unlike the literal fields above.
    */
   public static final int xui_preview_count_string;

   public static final int xui_preview_play_failed;

   public static final int xui_preview_video_path_error;

   // Assigned at class initialization so they are not inlined as compile-time constants.
   static {
      // This runs once, at class initialization. A read of these three fields from another class
      // triggers that initialization, while reads of the literal fields do not.
      xui_preview_count_string = 2131820951;
      xui_preview_play_failed = 2131820952;
      xui_preview_video_path_error = 2131820953;
   }

   /**
    * Nothing is set up here because every member is static.
    */
   public StringIds() {
   }
}
