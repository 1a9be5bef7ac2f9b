/*
 * Collects int identifiers for views, tags and option values in one final class of public static
 * final fields, read by other code wherever such an identifier is needed. A field gets its value
 * in one of three ways: a literal initializer, which is a compile-time constant copied into
 * callers; an initializer that reads an R.id field; or a blank final given a value in the static
 * initializer, either from a literal or from R.id. Only the blank finals always force a run-time
 * read of this class and trigger its initialization. No field changes after initialization.
 */
package app.resources2;

import com.yjhb.android.feibang.R;


public final class ViewIds {
   /**
    * Literal fields such as this are inlined into callers at compile time, so editing a number
    * here leaves already-compiled callers using the old number until they are rebuilt.
    */
   public static final int BLOCK = 2131296257;

   public static final int BOTH = 2131296258;

   /**
    * The uppercase fields are separate from their lowercase namesakes further down. NONE is
    * 2131296277 while none is 2131297465, and NORMAL is 2131296278 while normal is 2131297466.
    * BOTTOM, LEFT, RIGHT and TOP are literals, while bottom, left, right and top read R.id. The
    * two spellings cannot stand in for each other.
    */
   public static final int BOTTOM = 2131296259;

   /**
    * The values in this capitalized group are not contiguous, for example FadingCircle is
    * 2131296268 and the next, FoldingCube, is 2131296271. None can be computed from a neighbour by
    * adding one.
    */
   public static final int ChasingDots = 2131296263;

   public static final int Circle = 2131296264;

   public static final int CubeGrid = 2131296265;

   public static final int DoubleBounce = 2131296266;

   public static final int FadingCircle = 2131296268;

   public static final int FoldingCube = 2131296271;

   public static final int LEFT = 2131296272;

   public static final int MultiplePulse = 2131296275;

   public static final int MultiplePulseRing = 2131296276;

   public static final int NONE = 2131296277;

   public static final int NORMAL = 2131296278;

   public static final int Pulse = 2131296281;

   public static final int PulseRing = 2131296282;

   public static final int RIGHT = 2131296284;

   public static final int RotatingCircle = 2131296285;

   public static final int RotatingPlane = 2131296286;

   public static final int SELECT = 2131296287;

   public static final int TOP = 2131296294;

   public static final int TRIANGLE = 2131296297;

   public static final int ThreeBounce = 2131296298;

   public static final int WanderingCubes = 2131296300;

   public static final int Wave = 2131296301;

   public static final int accessibility_action_clickable_span = 2131296306;

   /**
    * The 32 fields from accessibility_custom_action_0 to accessibility_custom_action_9 take
    * consecutive values in name-sorted order, not numeric order. For example, _1 is 2131296308,
    * _10 is 2131296309, and _2 is only 2131296319. Code that picks one by index therefore cannot
    * use _0 plus the index and must map each index to its own field.
    */
   public static final int accessibility_custom_action_0 = 2131296307;

   public static final int accessibility_custom_action_1 = 2131296308;

   public static final int accessibility_custom_action_10 = 2131296309;

   public static final int accessibility_custom_action_11 = 2131296310;

   public static final int accessibility_custom_action_12 = 2131296311;

   public static final int accessibility_custom_action_13 = 2131296312;

   public static final int accessibility_custom_action_14 = 2131296313;

   public static final int accessibility_custom_action_15 = 2131296314;

   public static final int accessibility_custom_action_16 = 2131296315;

   public static final int accessibility_custom_action_17 = 2131296316;

   public static final int accessibility_custom_action_18 = 2131296317;

   public static final int accessibility_custom_action_19 = 2131296318;

   public static final int accessibility_custom_action_2 = 2131296319;

   public static final int accessibility_custom_action_20 = 2131296320;

   public static final int accessibility_custom_action_21 = 2131296321;

   public static final int accessibility_custom_action_22 = 2131296322;

   public static final int accessibility_custom_action_23 = 2131296323;

   public static final int accessibility_custom_action_24 = 2131296324;

   public static final int accessibility_custom_action_25 = 2131296325;

   public static final int accessibility_custom_action_26 = 2131296326;

   public static final int accessibility_custom_action_27 = 2131296327;

   public static final int accessibility_custom_action_28 = 2131296328;

   public static final int accessibility_custom_action_29 = 2131296329;

   public static final int accessibility_custom_action_3 = 2131296330;

   public static final int accessibility_custom_action_30 = 2131296331;

   public static final int accessibility_custom_action_31 = 2131296332;

   public static final int accessibility_custom_action_4 = 2131296333;

   public static final int accessibility_custom_action_5 = 2131296334;

   public static final int accessibility_custom_action_6 = 2131296335;

   public static final int accessibility_custom_action_7 = 2131296336;

   public static final int accessibility_custom_action_8 = 2131296337;

   public static final int accessibility_custom_action_9 = 2131296338;

   public static final int action0 = 2131296341;

   public static final int action_bar = 2131296342;

   public static final int action_bar_activity_content = 2131296343;

   public static final int action_bar_container = 2131296346;

   public static final int action_bar_root = 2131296347;

   public static final int action_bar_spinner = 2131296348;

   public static final int action_bar_subtitle = 2131296349;

   public static final int action_bar_title = 2131296350;

   public static final int action_container = 2131296351;

   public static final int action_context_bar = 2131296352;

   public static final int action_divider = 2131296353;

   public static final int action_image = 2131296354;

   public static final int action_menu_divider = 2131296355;

   public static final int action_menu_presenter = 2131296356;

   public static final int action_mode_bar = 2131296357;

   public static final int action_mode_bar_stub = 2131296358;

   public static final int action_mode_close_button = 2131296359;

   public static final int action_text = 2131296360;

   public static final int actions = 2131296361;

   public static final int activity_chooser_view_content = 2131296362;

   public static final int add = 2131296367;

   public static final int alertTitle = 2131296381;

   public static final int all = 2131296383;

   public static final int async = 2131296407;

   public static final int auto = 2131296417;

   /**
    * This reads R.id.back, so both its value and whether it is inlined follow that R field. The
    * same holds for bottom, checkbox, content, left, line, message, right, scrollView, time, title
    * and top, the other fields initialized from R at declaration.
    */
   public static final int back = R.id.back;

   /**
    * This is declared without a value, and the static block supplies it. Like every blank final
    * here, it is not a constant expression, so switch case labels cannot use it and each read goes
    * through this class at run time.
    */
   public static final int bezierBannerView;

   public static final int blocking = 2131296450;

   public static final int bottom = R.id.bottom;

   public static final int btnVideo;

   public static final int buttonPanel = 2131296510;

   public static final int cancel_action = 2131296520;

   public static final int center = 2131296534;

   public static final int checkbox = R.id.checkbox;

   public static final int checked = 2131296565;

   public static final int chronometer = 2131296574;

   public static final int circular = 2131296576;

   public static final int compatible = 2131296610;

   public static final int content = R.id.content;

   public static final int contentPanel = 2131296632;

   public static final int custom = 2131296681;

   public static final int customPanel = 2131296682;

   public static final int dateHourMinute = 2131296688;

   public static final int dateTime = 2131296690;

   public static final int decor_content_parent = 2131296696;

   public static final int default_activity_button = 2131296697;

   public static final int dialog_button = 2131296722;

   public static final int dialog_view = 2131296729;

   public static final int dynamic = 2131296798;

   public static final int edit_query = 2131296808;

   /**
    * This gets R.id.empty_reload_tv in the static block instead of at declaration. The value is
    * the same, but the field is never a compile-time constant, whatever R holds.
    */
   public static final int empty_reload_tv;

   public static final int empty_tips_layout;

   public static final int empty_tips_tv;

   public static final int end = 2131296823;

   public static final int end_padder = 2131296828;

   public static final int expand_activities_button = 2131296858;

   public static final int expanded_menu = 2131296859;

   public static final int fifteen = 2131296887;

   public static final int fill = 2131296892;

   public static final int fillCenter = 2131296893;

   public static final int fillEnd = 2131296894;

   public static final int fillStart = 2131296895;

   public static final int fitCenter = 2131296918;

   public static final int fitEnd = 2131296919;

   public static final int fitStart = 2131296920;

   public static final int five = 2131296926;

   public static final int foot_layout = 2131296943;

   public static final int forever = 2131296947;

   public static final int front = 2131296956;

   public static final int glide_custom_view_target_tag = 2131296979;

   public static final int grid = 2131296987;

   public static final int group_divider = 2131297006;

   public static final int home = 2131297053;

   public static final int horizontal = 2131297058;

   public static final int icon = 2131297060;

   public static final int icon_group = 2131297062;

   public static final int image = 2131297078;

   public static final int info = 2131297119;

   public static final int italic = 2131297154;

   /**
    * This is a blank final that gets a literal, 2131297165, in the static block. It is therefore
    * not inlined, even though its value is fixed in this file.
    */
   public static final int item_image_key;

   public static final int item_touch_helper_previous_elevation = 2131297167;

   public static final int ivFlashlight = 2131297180;

   public static final int iv_icon;

   public static final int iv_tab_icon = 2131297198;

   public static final int left = R.id.left;

   public static final int line = R.id.line;

   public static final int line1 = 2131297259;

   public static final int line3 = 2131297261;

   public static final int listMode = 2131297270;

   public static final int list_item = 2131297273;

   public static final int ll_tap = 2131297291;

   /**
    * Both of these are blank finals, but loading gets a literal in the static block while
    * loading_progress gets R.id.loading_progress, so only loading_progress follows R.
    */
   public static final int loading;

   public static final int loading_progress;

   public static final int media_actions = 2131297348;

   public static final int message = R.id.message;

   /**
    * This is a blank final assigned from R.id.mini_loading_view in the static block.
    */
   public static final int mini_loading_view;

   public static final int mixed = 2131297359;

   public static final int multiply = 2131297423;

   public static final int noMore_tips_tv;

   public static final int none = 2131297465;

   public static final int normal = 2131297466;

   public static final int notification_background = 2131297471;

   public static final int notification_main_column = 2131297472;

   public static final int notification_main_column_container = 2131297473;

   public static final int off = 2131297501;

   public static final int on = 2131297519;

   public static final int one = 2131297520;

   public static final int parentPanel = 2131297546;

   public static final int performance = 2131297562;

   /**
    * This is a blank final with a literal assigned in the static block. photoView is 2131297566
    * while the nearby literal previewView is 2131297592.
    */
   public static final int photoView;

   public static final int previewView = 2131297592;

   public static final int progress_circular = 2131297607;

   public static final int progress_horizontal = 2131297608;

   public static final int provinceAndCity = 2131297620;

   public static final int radio = 2131297648;

   public static final int right = R.id.right;

   public static final int right_icon = 2131297774;

   public static final int right_side = 2131297775;

   public static final int rl_root;

   public static final int rootView;

   public static final int rtv_msg_tip;

   public static final int screen = 2131297824;

   public static final int scrollIndicatorDown = 2131297826;

   public static final int scrollIndicatorUp = 2131297827;

   public static final int scrollView = R.id.scrollView;

   public static final int search_badge = 2131297830;

   public static final int search_bar = 2131297831;

   public static final int search_button = 2131297832;

   public static final int search_close_btn = 2131297833;

   public static final int search_edit_frame = 2131297834;

   public static final int search_go_btn = 2131297836;

   public static final int search_mag_icon = 2131297839;

   public static final int search_plate = 2131297840;

   public static final int search_src_text = 2131297841;

   public static final int search_voice_btn = 2131297843;

   public static final int select_dialog_listview = 2131297850;

   public static final int shortcut = 2131297903;

   public static final int spacer = 2131297930;

   public static final int spinKitView;

   public static final int split_action_bar = 2131297934;

   public static final int src_atop = 2131297940;

   public static final int src_in = 2131297941;

   public static final int src_over = 2131297942;

   public static final int start = 2131297946;

   public static final int status_bar_latest_event_content = 2131297961;

   public static final int submenuarrow = 2131297975;

   public static final int submit_area = 2131297978;

   public static final int tabMode = 2131298007;

   public static final int tag_accessibility_actions = 2131298013;

   public static final int tag_accessibility_clickable_spans = 2131298014;

   public static final int tag_accessibility_heading = 2131298015;

   public static final int tag_accessibility_pane_title = 2131298016;

   public static final int tag_screen_reader_focusable = 2131298018;

   public static final int tag_transition_group = 2131298019;

   public static final int tag_unhandled_key_event_manager = 2131298021;

   public static final int tag_unhandled_key_listeners = 2131298022;

   public static final int ten = 2131298072;

   public static final int text = 2131298078;

   public static final int text2 = 2131298080;

   public static final int textSpacerNoButtons = 2131298083;

   public static final int textSpacerNoTitle = 2131298084;

   public static final int thirty = 2131298111;

   public static final int time = R.id.time;

   public static final int tips_tv;

   public static final int title = R.id.title;

   public static final int titleDividerNoCustom = 2131298138;

   public static final int title_template = 2131298144;

   public static final int top = R.id.top;

   public static final int topPanel = 2131298161;

   /**
    * Each of the tv_ blank finals from here to tv_unred_num gets a literal in the static block,
    * not an R.id value.
    */
   public static final int tv_index;

   public static final int tv_msg;

   public static final int tv_point;

   public static final int tv_tab_title;

   public static final int tv_text;

   public static final int tv_unred_num;

   public static final int twenty = 2131298282;

   public static final int unchecked = 2131298291;

   public static final int uniform = 2131298292;

   public static final int up = 2131298302;

   public static final int video;

   public static final int viewPager;

   public static final int viewfinderView = 2131298355;

   public static final int wrap_content = 2131298389;

   public static final int yearMonthDay = 2131298412;

   public static final int yearMonthDayHourMinute = 2131298413;

   // Assigned at class initialization so they are not inlined as compile-time constants.
   static {
      // Each of the 25 blank finals declared above is assigned exactly once here. No assignment
      // reads another field of this class, so the order of the lines does not matter. Adding a
      // blank final above without a line here is a compile error.
      bezierBannerView = 2131296439;
      btnVideo = 2131296491;
      // These R.id reads run during this class's initialization. R is initialized first if it has
      // not been, unless its fields are compile-time constants, in which case their values were
      // already copied in at compile time.
      empty_reload_tv = R.id.empty_reload_tv;
      empty_tips_layout = R.id.empty_tips_layout;
      empty_tips_tv = R.id.empty_tips_tv;
      item_image_key = 2131297165;
      iv_icon = R.id.iv_icon;
      loading = 2131297295;
      loading_progress = R.id.loading_progress;
      mini_loading_view = R.id.mini_loading_view;
      noMore_tips_tv = R.id.noMore_tips_tv;
      photoView = 2131297566;
      rl_root = 2131297787;
      rootView = 2131297790;
      rtv_msg_tip = 2131297797;
      spinKitView = 2131297931;
      tips_tv = R.id.tips_tv;
      tv_index = 2131298251;
      tv_msg = 2131298256;
      tv_point = 2131298262;
      tv_tab_title = 2131298272;
      tv_text = 2131298273;
      tv_unred_num = 2131298278;
      video = 2131298335;
      viewPager = 2131298349;
   }

   /**
    * Instances carry no state, and all access goes through the static fields.
    */
   public ViewIds() {
   }
}
