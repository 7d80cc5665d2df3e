package com.elvodex.swipeconflict;

/**
 * Integer ids for views, one public constant per name. Constants given a value in their
 * declaration are inlined by javac into every class that reads them. Callers keep the old value
 * until they are recompiled.
 */
public final class ViewIds {
  /** action_bar view resource. **/
  public static final int action_bar = 2131230745;

  /** action_bar_activity_content view resource. **/
  public static final int action_bar_activity_content = 2131230746;

  /** action_bar_container view resource. **/
  public static final int action_bar_container = 2131230747;

  /** action_bar_root view resource. **/
  public static final int action_bar_root = 2131230748;

  /** action_bar_spinner view resource. **/
  public static final int action_bar_spinner = 2131230749;

  /** action_bar_subtitle view resource. **/
  public static final int action_bar_subtitle = 2131230750;

  /** action_bar_title view resource. **/
  public static final int action_bar_title = 2131230751;

  /** action_container view resource. **/
  public static final int action_container = 2131230752;

  /** action_context_bar view resource. **/
  public static final int action_context_bar = 2131230753;

  /** action_divider view resource. **/
  public static final int action_divider = 2131230754;

  /** action_image view resource. **/
  public static final int action_image = 2131230755;

  /** action_menu_divider view resource. **/
  public static final int action_menu_divider = 2131230756;

  /** action_menu_presenter view resource. **/
  public static final int action_menu_presenter = 2131230757;

  /** action_mode_bar view resource. **/
  public static final int action_mode_bar = 2131230758;

  /** action_mode_bar_stub view resource. **/
  public static final int action_mode_bar_stub = 2131230759;

  /** action_mode_close_button view resource. **/
  public static final int action_mode_close_button = 2131230760;

  /** action_text view resource. **/
  public static final int action_text = 2131230761;

  /** actions view resource. **/
  public static final int actions = 2131230762;

  /** activity_chooser_view_content view resource. **/
  public static final int activity_chooser_view_content = 2131230763;

  /** add view resource. **/
  public static final int add = 2131230773;

  /** alertTitle view resource. **/
  public static final int alertTitle = 2131230780;

  /** async view resource. **/
  public static final int async = 2131230799;

  /** blocking view resource. **/
  public static final int blocking = 2131230807;

  /** bottom view resource. **/
  public static final int bottom = 2131230808;

  /** buttonPanel view resource. **/
  public static final int buttonPanel = 2131230835;

  /** checkbox view resource. **/
  public static final int checkbox = 2131230842;

  /** chronometer view resource. **/
  public static final int chronometer = 2131230843;

  /** content view resource. **/
  public static final int content = 2131230858;

  /** contentPanel view resource. **/
  public static final int contentPanel = 2131230859;

  /** custom view resource. **/
  public static final int custom = 2131230871;

  /** customPanel view resource. **/
  public static final int customPanel = 2131230872;

  /** decor_content_parent view resource. **/
  public static final int decor_content_parent = 2131230877;

  /** default_activity_button view resource. **/
  public static final int default_activity_button = 2131230878;

  /** down view resource. **/
  public static final int down = 2131230908;

  /** edit_query view resource. **/
  public static final int edit_query = 2131230925;

  /** end view resource. **/
  public static final int end = 2131230931;

  /** expand_activities_button view resource. **/
  public static final int expand_activities_button = 2131230936;

  /** expanded_menu view resource. **/
  public static final int expanded_menu = 2131230938;

  /** fab_expand_menu_button view resource. **/
  public static final int fab_expand_menu_button;

  /** fab_label view resource. **/
  public static final int fab_label;

  /** forever view resource. **/
  public static final int forever = 2131230951;

  /** give_us_a_review_landmine_button view resource. **/
  public static final int give_us_a_review_landmine_button = 2131230966;

  /** give_us_a_review_landmine_main_layout view resource. **/
  public static final int give_us_a_review_landmine_main_layout = 2131230967;

  /** give_us_a_review_landmine_text_1 view resource. **/
  public static final int give_us_a_review_landmine_text_1 = 2131230968;

  /** give_us_a_review_landmine_text_2 view resource. **/
  public static final int give_us_a_review_landmine_text_2 = 2131230969;

  /** group_divider view resource. **/
  public static final int group_divider = 2131230971;

  /** home view resource. **/
  public static final int home = 2131230973;

  /** icon view resource. **/
  public static final int icon = 2131230979;

  /** icon_group view resource. **/
  public static final int icon_group = 2131230980;

  /** image view resource. **/
  public static final int image = 2131230983;

  /** img_floating__icon view resource. **/
  public static final int img_floating__icon;

  /** img_item_app_in_dialog__icon view resource. **/
  public static final int img_item_app_in_dialog__icon;

  /** info view resource. **/
  public static final int info = 2131231118;

  /** italic view resource. **/
  public static final int italic = 2131231120;

  /** item_touch_helper_previous_elevation view resource. **/
  public static final int item_touch_helper_previous_elevation = 2131231123;

  /** left view resource. **/
  public static final int left = 2131231137;

  /** line1 view resource. **/
  public static final int line1 = 2131231140;

  /** line3 view resource. **/
  public static final int line3 = 2131231141;

  /** listMode view resource. **/
  public static final int listMode = 2131231146;

  /** list_item view resource. **/
  public static final int list_item = 2131231147;

  /** message view resource. **/
  public static final int message = 2131231164;

  /** mini view resource. **/
  public static final int mini = 2131231166;

  /** multiply view resource. **/
  public static final int multiply = 2131231172;

  /** none view resource. **/
  public static final int none = 2131231192;

  /** normal view resource. **/
  public static final int normal = 2131231193;

  /** notification_background view resource. **/
  public static final int notification_background = 2131231194;

  /** notification_main_column view resource. **/
  public static final int notification_main_column = 2131231195;

  /** notification_main_column_container view resource. **/
  public static final int notification_main_column_container = 2131231196;

  /** parentPanel view resource. **/
  public static final int parentPanel = 2131231205;

  /** progress_circular view resource. **/
  public static final int progress_circular = 2131231225;

  /** progress_horizontal view resource. **/
  public static final int progress_horizontal = 2131231226;

  /** radio view resource. **/
  public static final int radio = 2131231231;

  /** rcv_custom_dialog__all_app_install view resource. **/
  public static final int rcv_custom_dialog__all_app_install;

  /** rcv_custom_dialog__all_app_suggest view resource. **/
  public static final int rcv_custom_dialog__all_app_suggest;

  /** right view resource. **/
  public static final int right = 2131231302;

  /** right_icon view resource. **/
  public static final int right_icon = 2131231303;

  /** right_side view resource. **/
  public static final int right_side = 2131231304;

  /** screen view resource. **/
  public static final int screen = 2131231449;

  /** scrollIndicatorDown view resource. **/
  public static final int scrollIndicatorDown = 2131231451;

  /** scrollIndicatorUp view resource. **/
  public static final int scrollIndicatorUp = 2131231452;

  /** scrollView view resource. **/
  public static final int scrollView = 2131231453;

  /** search_badge view resource. **/
  public static final int search_badge = 2131231457;

  /** search_bar view resource. **/
  public static final int search_bar = 2131231458;

  /** search_button view resource. **/
  public static final int search_button = 2131231459;

  /** search_close_btn view resource. **/
  public static final int search_close_btn = 2131231460;

  /** search_edit_frame view resource. **/
  public static final int search_edit_frame = 2131231461;

  /** search_go_btn view resource. **/
  public static final int search_go_btn = 2131231462;

  /** search_mag_icon view resource. **/
  public static final int search_mag_icon = 2131231464;

  /** search_plate view resource. **/
  public static final int search_plate = 2131231465;

  /** search_src_text view resource. **/
  public static final int search_src_text = 2131231466;

  /** search_voice_btn view resource. **/
  public static final int search_voice_btn = 2131231467;

  /** select_dialog_listview view resource. **/
  public static final int select_dialog_listview = 2131231468;

  /** shortcut view resource. **/
  public static final int shortcut = 2131231470;

  /** spacer view resource. **/
  public static final int spacer = 2131231495;

  /** split_action_bar view resource. **/
  public static final int split_action_bar = 2131231497;

  /** src_atop view resource. **/
  public static final int src_atop = 2131231503;

  /** src_in view resource. **/
  public static final int src_in = 2131231504;

  /** src_over view resource. **/
  public static final int src_over = 2131231505;

  /** start view resource. **/
  public static final int start = 2131231507;

  /** submenuarrow view resource. **/
  public static final int submenuarrow = 2131231518;

  /** submit_area view resource. **/
  public static final int submit_area = 2131231519;

  /** tabMode view resource. **/
  public static final int tabMode = 2131231533;

  /** tag_transition_group view resource. **/
  public static final int tag_transition_group = 2131231534;

  /** tag_unhandled_key_event_manager view resource. **/
  public static final int tag_unhandled_key_event_manager = 2131231535;

  /** tag_unhandled_key_listeners view resource. **/
  public static final int tag_unhandled_key_listeners = 2131231536;

  /** text view resource. **/
  public static final int text = 2131231537;

  /** text2 view resource. **/
  public static final int text2 = 2131231538;

  /** textSpacerNoButtons view resource. **/
  public static final int textSpacerNoButtons = 2131231539;

  /** textSpacerNoTitle view resource. **/
  public static final int textSpacerNoTitle = 2131231540;

  /** time view resource. **/
  public static final int time = 2131231554;

  /** title view resource. **/
  public static final int title = 2131231555;

  /** titleDividerNoCustom view resource. **/
  public static final int titleDividerNoCustom = 2131231556;

  /** title_template view resource. **/
  public static final int title_template = 2131231557;

  /** top view resource. **/
  public static final int top = 2131231559;

  /** topPanel view resource. **/
  public static final int topPanel = 2131231560;

  /** tv_custom_dialog__app_install view resource. **/
  public static final int tv_custom_dialog__app_install = 2131231573;

  /** tv_custom_dialog__app_suggest view resource. **/
  public static final int tv_custom_dialog__app_suggest = 2131231574;

  /** tv_floating__new view resource. **/
  public static final int tv_floating__new;

  /** tv_item_app_in_dialog__name_app view resource. **/
  public static final int tv_item_app_in_dialog__name_app;

  /** uniform view resource. **/
  public static final int uniform = 2131231792;

  /** up view resource. **/
  public static final int up = 2131231794;

  /** wrap_content view resource. **/
  public static final int wrap_content = 2131231813;

  static {
    // These eight blank finals get their values only in this block, so they are not compile-time
    // constants. Callers read them when the class loads, and they cannot serve as switch case
    // labels or annotation values. Every one must be assigned exactly once here, and deleting a
    // line stops the class from compiling.
    fab_expand_menu_button = 2131230939;
    fab_label = 2131230940;
    img_floating__icon = 2131231043;
    img_item_app_in_dialog__icon = 2131231044;
    rcv_custom_dialog__all_app_install = 2131231235;
    rcv_custom_dialog__all_app_suggest = 2131231236;
    tv_floating__new = 2131231575;
    tv_item_app_in_dialog__name_app = 2131231576;
  }
}
