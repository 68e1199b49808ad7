package com.galtatix.compressor.rar.unarchiver;

public final class R {
	private R() {
	}

	public static final class color {
		private color() {
		}

		public static int C_010101 = 2131034112;
		public static int C_949191 = 2131034113;
		public static int adBorder = 2131034141;
		public static int base_color = 2131034154;
		public static int bg_red_lite = 2131034157;
		public static int black = 2131034158;
		public static int blue_audio_bg = 2131034160;
		public static int color = 2131034193;
		public static int colorAccent = 2131034194;
		public static int colorPrimary = 2131034195;
		public static int colorPrimaryDark = 2131034196;
		public static int color_small_text = 2131034197;
		public static int dark_trans_color = 2131034211;
		public static int doc_bg = 2131034254;
		public static int file_text_color = 2131034257;
		public static int floting_color = 2131034259;
		public static int gray_light = 2131034263;
		public static int heding_text_color = 2131034264;
		public static int lite_gray = 2131034267;
		public static int lite_trans_color = 2131034268;
		public static int main_bg_color = 2131034681;
		public static int md_grey_300 = 2131034838;
		public static int off_white = 2131034897;
		public static int pdf_bg = 2131034898;
		public static int pink_audio_bg = 2131034899;
		public static int ppt_bg = 2131034900;
		public static int purple_200 = 2131034909;
		public static int purple_500 = 2131034910;
		public static int purple_700 = 2131034911;
		public static int red = 2131034912;
		public static int select_item_off_white = 2131034919;
		public static int selected_image = 2131034920;
		public static int small_text_color = 2131034921;
		public static int sub_txt_gray = 2131034922;
		public static int teal_200 = 2131034930;
		public static int teal_700 = 2131034931;
		public static int trans_color = 2131034935;
		public static int txt_bg = 2131034937;
		public static int txt_gray_dark = 2131034938;
		public static int video_tab_color = 2131034939;
		public static int view_color = 2131034940;
		public static int white = 2131034941;
		public static int xls_bg = 2131034943;
		public static int xml_bg = 2131034944;
		public static int zip_bg = 2131034945;
	}

	public static final class dimen {
		private dimen() {
		}

		public static int _7sdp = 2131100302;
	}

	public static final class drawable {
		private drawable() {
		}

		public static int app_icon = 2131165310;
		public static int bg_button = 2131165313;
		public static int bg_button_themecolor = 2131165315;
		public static int bg_option_menu = 2131165319;
		public static int blue_btn_filled = 2131165321;
		public static int blue_btn_unfilled = 2131165322;
		public static int bottom_dialog_bg_white = 2131165323;
		public static int btn_blue = 2131165324;
		public static int btn_gray = 2131165329;
		public static int btn_red = 2131165334;
		public static int check_box_selected = 2131165335;
		public static int close = 2131165336;
		public static int color_cursor = 2131165337;
		public static int dashed_border = 2131165359;
		public static int dialog_bg_white = 2131165365;
		public static int drawar_rounded_corners = 2131165366;
		public static int gnt_rounded_corners_shape = 2131165369;
		public static int greenprogress = 2131165372;
		public static int ic_add_white = 2131165373;
		public static int ic_all_type_document = 2131165374;
		public static int ic_all_uncheck = 2131165375;
		public static int ic_apk_home = 2131165376;
		public static int ic_audio_home = 2131165378;
		public static int ic_back = 2131165379;
		public static int ic_back_arrow = 2131165380;
		public static int ic_check_all = 2131165381;
		public static int ic_checkbox_checked = 2131165382;
		public static int ic_checkbox_unchecked = 2131165383;
		public static int ic_close = 2131165386;
		public static int ic_compress = 2131165387;
		public static int ic_create_folder = 2131165388;
		public static int ic_delete = 2131165389;
		public static int ic_dialog_back = 2131165390;
		public static int ic_document_home = 2131165391;
		public static int ic_downloads_home = 2131165392;
		public static int ic_drawer_menu = 2131165393;
		public static int ic_empty_folder = 2131165394;
		public static int ic_extract = 2131165395;
		public static int ic_extract_file = 2131165396;
		public static int ic_flag_afrikaans = 2131165399;
		public static int ic_flag_english = 2131165400;
		public static int ic_flag_french = 2131165401;
		public static int ic_flag_german = 2131165402;
		public static int ic_flag_hindi = 2131165403;
		public static int ic_flag_indonesia = 2131165404;
		public static int ic_flag_italy = 2131165405;
		public static int ic_flag_korea = 2131165406;
		public static int ic_flag_malaysia = 2131165407;
		public static int ic_flag_polish = 2131165408;
		public static int ic_flag_portuguese = 2131165409;
		public static int ic_flag_spanish = 2131165410;
		public static int ic_folder_1 = 2131165411;
		public static int ic_folder_empty = 2131165412;
		public static int ic_folder_file = 2131165413;
		public static int ic_home = 2131165416;
		public static int ic_image_home = 2131165417;
		public static int ic_insert_sd_card = 2131165418;
		public static int ic_lan_done = 2131165420;
		public static int ic_launcher = 2131165421;
		public static int ic_launcher_foreground = 2131165422;
		public static int ic_menu_home = 2131165426;
		public static int ic_menu_laguage = 2131165427;
		public static int ic_menu_more = 2131165428;
		public static int ic_menu_pp = 2131165429;
		public static int ic_menu_rate = 2131165430;
		public static int ic_menu_share = 2131165431;
		public static int ic_menu_unzip_file = 2131165432;
		public static int ic_menu_zip_file = 2131165433;
		public static int ic_more = 2131165434;
		public static int ic_more_app = 2131165435;
		public static int ic_more_black = 2131165436;
		public static int ic_move = 2131165437;
		public static int ic_pause = 2131165443;
		public static int ic_play = 2131165445;
		public static int ic_play_next = 2131165447;
		public static int ic_play_pause = 2131165448;
		public static int ic_play_previous = 2131165449;
		public static int ic_plus = 2131165450;
		public static int ic_pp_icon = 2131165451;
		public static int ic_privacy = 2131165452;
		public static int ic_radio_btn_selected = 2131165453;
		public static int ic_radio_btn_seleted = 2131165454;
		public static int ic_radio_btn_unseleted = 2131165455;
		public static int ic_radio_unselected_white = 2131165456;
		public static int ic_rar_drawer = 2131165457;
		public static int ic_rar_file = 2131165458;
		public static int ic_rate = 2131165459;
		public static int ic_rate_banner = 2131165460;
		public static int ic_refresh_menu = 2131165461;
		public static int ic_right_shift = 2131165462;
		public static int ic_sd_card = 2131165463;
		public static int ic_share = 2131165465;
		public static int ic_sorting_menu = 2131165466;
		public static int ic_star_gray = 2131165467;
		public static int ic_star_yellow = 2131165468;
		public static int ic_top_banner = 2131165469;
		public static int ic_two_back = 2131165470;
		public static int ic_unrar_file = 2131165471;
		public static int ic_unzip_drawer = 2131165472;
		public static int ic_video_home = 2131165473;
		public static int ic_zip_drawer = 2131165474;
		public static int ic_zip_folder = 2131165475;
		public static int icon_delete = 2131165477;
		public static int icon_sorting = 2131165478;
		public static int icon_unzip = 2131165479;
		public static int icon_zip = 2131165480;
		public static int icon_zip_tab = 2131165481;
		public static int image = 2131165482;
		public static int iv_rate_us = 2131165484;
		public static int loading_amimation = 2131165485;
		public static int main_rounded_corners = 2131165497;
		public static int nav_item_color_state = 2131165545;
		public static int oval_shape_gray_color = 2131165559;
		public static int oval_shape_home = 2131165560;
		public static int oval_shape_lite_gray_color = 2131165561;
		public static int radio_button_selector = 2131165562;
		public static int rate_us_btn_bg = 2131165563;
		public static int rounded_coener_blue = 2131165564;
		public static int rounded_coener_gray = 2131165565;
		public static int rounded_coener_gray_bg_white = 2131165566;
		public static int rounded_compress_coener_blue = 2131165567;
		public static int rounded_corner_app_color_bg = 2131165568;
		public static int rounded_corners_progress_bar = 2131165569;
		public static int side_rounded_corners = 2131165571;
		public static int splash_240 = 2131165572;
		public static int star_empty = 2131165573;
		public static int star_filled = 2131165574;
	}

	public static final class font {
		private font() {
		}

		public static int breezesans_bold = 2131230720;
		public static int rubik_medium = 2131230724;
		public static int rubik_regular = 2131230725;
		public static int rubik_semi_bold = 2131230726;
	}

	public static final class id {
		private id() {
		}

		public static int ads_banner = 2131296352;
		public static int ads_main = 2131296353;
		public static int btnGetStarted = 2131296388;
		public static int btn_allow = 2131296389;
		public static int btn_back = 2131296390;
		public static int btn_cancel = 2131296391;
		public static final int btn_compress = 2131296392;
		public static int btn_crate_folder = 2131296393;
		public static int btn_extract = 2131296394;
		public static int btn_move = 2131296395;
		public static int btn_ok = 2131296396;
		public static int cardAdvertiseLayout = 2131296403;
		public static int card_view = 2131296404;
		public static int checkbox = 2131296414;
		public static int chkSignupPolicy = 2131296416;
		public static int container = 2131296428;
		public static int dialaog_ok = 2131296455;
		public static int dialog_cancel = 2131296457;
		public static int drawer_layout = 2131296473;
		public static int edt_folder = 2131296481;
		public static int frameNativeLayout = 2131296508;
		public static int fullscreenVideoView = 2131296510;
		public static int header = 2131296527;
		public static int imgBack = 2131296541;
		public static int imgCountryBG = 2131296542;
		public static int imgDone = 2131296543;
		public static int img_delete = 2131296544;
		public static int img_extract = 2131296545;
		public static int img_move = 2131296546;
		public static int img_share = 2131296547;
		public static int inter_progress = 2131296552;
		public static int iv_add_folder = 2131296557;
		public static int iv_back = 2131296558;
		public static final int iv_check = 2131296559;
		public static int iv_check_all = 2131296560;
		public static final int iv_close = 2131296561;
		public static int iv_display = 2131296562;
		public static final int iv_folder = 2131296563;
		public static int iv_more = 2131296564;
		public static final int iv_play = 2131296565;
		public static int iv_play_pause = 2131296566;
		public static final int iv_select = 2131296567;
		public static int iv_select_all = 2131296568;
		public static int iv_thum = 2131296569;
		public static final int ivimg = 2131296570;
		public static int ll_Audio_display = 2131296587;
		public static int ll_bottom = 2131296588;
		public static int ll_bottom_option = 2131296589;
		public static int ll_check = 2131296590;
		public static final int ll_check_all = 2131296591;
		public static int ll_display_image = 2131296592;
		public static int ll_empty = 2131296593;
		public static int ll_folder = 2131296594;
		public static int ll_home = 2131296595;
		public static int ll_insert_sd = 2131296596;
		public static int ll_langage = 2131296597;
		public static int ll_main = 2131296598;
		public static int ll_main_menu = 2131296599;
		public static int ll_more_app = 2131296600;
		public static int ll_other = 2131296601;
		public static int ll_play = 2131296602;
		public static int ll_play_btn = 2131296603;
		public static int ll_pp = 2131296604;
		public static int ll_progress = 2131296605;
		public static int ll_rate = 2131296606;
		public static int ll_right = 2131296607;
		public static int ll_select_dir = 2131296608;
		public static int ll_share = 2131296609;
		public static int ll_sort_open = 2131296610;
		public static int ll_storage_path = 2131296611;
		public static int ll_toolbar = 2131296612;
		public static int ll_tools = 2131296613;
		public static int ll_top = 2131296614;
		public static int ll_unrar_file = 2131296615;
		public static int ll_unzip_file = 2131296616;
		public static int ll_zip_file = 2131296617;
		public static int load_animation = 2131296618;
		public static int loutFooter = 2131296620;
		public static int loutHeader = 2131296621;
		public static int loutMain = 2131296622;
		public static int lout_apk = 2131296623;
		public static int lout_audio = 2131296624;
		public static int lout_delete = 2131296625;
		public static int lout_document = 2131296626;
		public static int lout_download = 2131296627;
		public static int lout_extract = 2131296628;
		public static int lout_image = 2131296629;
		public static int lout_internal_storage = 2131296630;
		public static int lout_move = 2131296631;
		public static int lout_play_next = 2131296632;
		public static int lout_play_pause = 2131296633;
		public static int lout_play_pervious = 2131296634;
		public static int lout_sd_card = 2131296635;
		public static int lout_selected = 2131296636;
		public static int lout_share = 2131296637;
		public static int lout_video = 2131296638;
		public static int mShimmerViewContainer = 2131296640;
		public static int mTvAddTitle = 2131296641;
		public static int mTvAppName = 2131296642;
		public static int menu_big_to_small = 2131296671;
		public static int menu_extract = 2131296672;
		public static int menu_name = 2131296673;
		public static final int menu_refresh = 2131296674;
		public static int menu_small_to_big = 2131296675;
		public static final int menu_sort = 2131296676;
		public static int menu_time = 2131296677;
		public static int nav_home = 2131296712;
		public static int nav_more_app = 2131296713;
		public static int nav_privacy_policy = 2131296714;
		public static int nav_rate_us = 2131296715;
		public static int nav_share_us = 2131296716;
		public static int nav_unrar = 2131296717;
		public static int nav_unzip = 2131296718;
		public static int nav_zip = 2131296719;
		public static int navigation_home = 2131296727;
		public static int navigation_zip = 2131296728;
		public static int nvView = 2131296740;
		public static int progressBar = 2131296770;
		public static int rbChecked = 2131296778;
		public static int recycler_view = 2131296780;
		public static int rl_flag = 2131296790;
		public static int rl_left = 2131296791;
		public static int rl_menu = 2131296792;
		public static int rl_right = 2131296793;
		public static int rvLanguageList = 2131296796;
		public static int rv_select = 2131296797;
		public static int sd_progress = 2131296808;
		public static int simpleRatingBar = 2131296842;
		public static int sort_by = 2131296852;
		public static int spin_kit = 2131296856;
		public static int tabLayout = 2131296882;
		public static int title = 2131296918;
		public static int toolbar = 2131296922;
		public static int toolbar_title = 2131296923;
		public static int tv_cancel = 2131296936;
		public static int tv_exit = 2131296937;
		public static int tv_modification = 2131296938;
		public static int tv_name = 2131296939;
		public static int txtCountryName = 2131296940;
		public static int txtLanguageNameTranslated = 2131296941;
		public static int txtTermsCondition = 2131296942;
		public static int txt_cancel = 2131296943;
		public static int txt_date = 2131296944;
		public static final int txt_date_time = 2131296945;
		public static int txt_dec = 2131296946;
		public static int txt_default = 2131296947;
		public static int txt_duration = 2131296948;
		public static final int txt_folder_item = 2131296949;
		public static final int txt_folder_name = 2131296950;
		public static int txt_header_title = 2131296951;
		public static int txt_image_name = 2131296952;
		public static int txt_image_resolution = 2131296953;
		public static int txt_image_size = 2131296954;
		public static int txt_internal_storage = 2131296955;
		public static int txt_mime_type = 2131296956;
		public static int txt_path = 2131296957;
		public static int txt_photo_counter = 2131296958;
		public static int txt_play_song_name = 2131296959;
		public static int txt_sd_storage = 2131296960;
		public static int txt_sec_title = 2131296961;
		public static int txt_select = 2131296962;
		public static int txt_storage_path = 2131296963;
		public static int txt_text_delete = 2131296964;
		public static int txt_text_extract = 2131296965;
		public static int txt_text_move = 2131296966;
		public static int txt_text_share = 2131296967;
		public static int txt_time = 2131296968;
		public static int view = 2131296976;
		public static int view1 = 2131296977;
		public static int view2 = 2131296978;
		public static int view3 = 2131296979;
		public static int viewPager = 2131296980;
		public static int viewpager = 2131296987;
		public static int webview = 2131296990;
	}

	public static final class layout {
		private layout() {
		}

		public static int activity_demo = 2131492892;
		public static int activity_display_image = 2131492893;
		public static int activity_document = 2131492894;
		public static int activity_get_privacy_policy = 2131492895;
		public static int activity_home = 2131492896;
		public static int activity_image_list = 2131492897;
		public static int activity_move = 2131492898;
		public static int activity_open_folder = 2131492899;
		public static int activity_other_list = 2131492900;
		public static int activity_permission = 2131492901;
		public static int activity_privacy_policy = 2131492902;
		public static int activity_select_language = 2131492903;
		public static int activity_splash = 2131492904;
		public static int activity_storage = 2131492905;
		public static int activity_un_zip_file = 2131492906;
		public static int activity_video_view = 2131492907;
		public static int activity_zip = 2131492908;
		public static int activity_zip_file_open = 2131492909;
		public static int create_category_layout = 2131492914;
		public static int demo_activity = 2131492916;
		public static int dialog_create_folder = 2131492932;
		public static int dialog_exit = 2131492933;
		public static int dialog_image_details = 2131492934;
		public static int dialog_loader = 2131492935;
		public static int dialog_progress = 2131492936;
		public static int dialog_rate_us = 2131492937;
		public static int dialog_select_folder_path = 2131492938;
		public static int dialog_zip_file = 2131492939;
		public static int fragment_document = 2131492941;
		public static int fragment_home = 2131492942;
		public static int fragment_storage = 2131492943;
		public static int item_audio = 2131492945;
		public static int item_full_screen_image = 2131492946;
		public static int item_home = 2131492947;
		public static int item_image_grid = 2131492948;
		public static int item_image_header = 2131492949;
		public static int item_native_ads = 2131492950;
		public static int item_select_file = 2131492951;
		public static int item_video = 2131492952;
		public static int item_zip_opner = 2131492953;
		public static int loading_dialog = 2131492965;
		public static int nav_header = 2131493017;
		public static int popup_home_screen = 2131493034;
		public static int raw_language_item = 2131493035;
	}

	public static final class menu {
		private menu() {
		}

		public static int drawer_view = 2131623936;
		public static int main_manu = 2131623937;
		public static int navigation = 2131623938;
		public static int sort_menu = 2131623939;
		public static int zip_open_menu = 2131623940;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static int app_icon = 2131689472;
		public static int app_icon_round = 2131689473;
		public static int ic_launcher = 2131689474;
	}

	public static final class string {
		private string() {
		}

		public static int Extract = 2131886080;
		public static int Get_Started = 2131886081;
		public static int Rate = 2131886082;
		public static int The_best_we_can_get = 2131886083;
		public static int ad = 2131886111;
		public static int ad_app_id = 2131886112;
		public static int ad_showing = 2131886113;
		public static int adudios = 2131886114;
		public static int all = 2131886115;
		public static int allow = 2131886116;
		public static int apk = 2131886118;
		public static int app_name = 2131886119;
		public static int app_open_id = 2131886120;
		public static int appmetrica = 2131886122;
		public static int archiver = 2131886123;
		public static int are_you_sure_delete = 2131886124;
		public static int audio = 2131886125;
		public static int banner_id = 2131886126;
		public static int click_on_below_link_to_download = 2131886143;
		public static int close = 2131886144;
		public static int compress = 2131886163;
		public static int compress_file = 2131886164;
		public static int compressing = 2131886165;
		public static int create_folder = 2131886167;
		public static int delete = 2131886168;
		public static int delete_file = 2131886169;
		public static int details = 2131886170;
		public static int document = 2131886171;
		public static int download = 2131886172;
		public static int drawer_close = 2131886173;
		public static int drawer_open = 2131886174;
		public static int duplicate_file_name = 2131886175;
		public static int email = 2131886176;
		public static int empty_folder = 2131886177;
		public static int enjoying_the_app = 2131886178;
		public static int excel = 2131886181;
		public static int exit = 2131886182;
		public static int exit_line = 2131886183;
		public static int exit_line1 = 2131886184;
		public static int external = 2131886186;
		public static int extract_file = 2131886187;
		public static int extract_file_progess = 2131886188;
		public static int file_is_compressed = 2131886195;
		public static int file_is_move_show_in = 2131886196;
		public static int first_letter_cant_be_space_of_zip_file_name = 2131886197;
		public static int folder_cant_be_read = 2131886198;
		public static int folder_cant_beread = 2131886199;
		public static int home = 2131886201;
		public static int image = 2131886203;
		public static int install = 2131886204;
		public static int internal = 2131886205;
		public static int internal_storage = 2131886206;
		public static int intertial_id = 2131886207;
		public static int item = 2131886208;
		public static int language = 2131886210;
		public static int maximum_flow_rate_2250gph = 2131886252;
		public static int more = 2131886261;
		public static int move = 2131886262;
		public static int msg_privacy_policy_accept = 2131886263;
		public static int native_id = 2131886328;
		public static int new_name_cant_be_empty = 2131886330;
		public static int no = 2131886331;
		public static int no_sd_card = 2131886332;
		public static int of = 2131886333;
		public static int one_signal_id = 2131886341;
		public static int original_lang_afrikaans = 2131886342;
		public static int original_lang_english = 2131886343;
		public static int original_lang_french = 2131886344;
		public static int original_lang_german = 2131886345;
		public static int original_lang_hindi = 2131886346;
		public static int original_lang_indonesia = 2131886347;
		public static int original_lang_italian = 2131886348;
		public static int original_lang_portuguese = 2131886349;
		public static int original_lang_russian = 2131886350;
		public static int original_lang_spanish = 2131886351;
		public static int other = 2131886352;
		public static int path = 2131886354;
		public static int pdf = 2131886359;
		public static int permission_txt1 = 2131886360;
		public static int permission_txt2 = 2131886361;
		public static int please_allow_access_to_manage_all_files = 2131886362;
		public static int please_click_on_5_Star_to_give_us_rating_on_playstore = 2131886363;
		public static int please_select_file = 2131886364;
		public static int pp_title = 2131886365;
		public static int ppt = 2131886366;
		public static int privacy_policy = 2131886367;
		public static int privacy_url = 2131886368;
		public static int publisher = 2131886369;
		public static int rate_second_title = 2131886370;
		public static int rate_us = 2131886371;
		public static int rate_us_btn = 2131886372;
		public static int rate_us_cancel = 2131886373;
		public static int rate_us_dialog_title = 2131886374;
		public static int sd_card = 2131886382;
		public static int select = 2131886387;
		public static int select_a_directory = 2131886388;
		public static int select_dir = 2131886389;
		public static int select_directory = 2131886390;
		public static int selected = 2131886391;
		public static int share = 2131886392;
		public static int share1 = 2131886393;
		public static int song = 2131886396;
		public static int song_joy = 2131886397;
		public static int sort_by = 2131886398;
		public static int splash_app_name = 2131886399;
		public static int storage = 2131886401;
		public static int test_ad = 2131886402;
		public static int text = 2131886403;
		public static int tools = 2131886404;
		public static int translated_lang_afrikaans = 2131886405;
		public static int translated_lang_english = 2131886406;
		public static int translated_lang_french = 2131886407;
		public static int translated_lang_german = 2131886408;
		public static int translated_lang_hindi = 2131886409;
		public static int translated_lang_indonesia = 2131886410;
		public static int translated_lang_italian = 2131886411;
		public static int translated_lang_portuguese = 2131886412;
		public static int translated_lang_russian = 2131886413;
		public static int translated_lang_spanish = 2131886414;
		public static int txt_add_folder = 2131886415;
		public static int txt_add_title = 2131886416;
		public static int txt_cancle = 2131886417;
		public static int txt_compress_file = 2131886418;
		public static int txt_create = 2131886419;
		public static int txt_documents = 2131886420;
		public static int txt_drawer_title = 2131886421;
		public static int txt_hint_add_folder = 2131886422;
		public static int txt_hint_category = 2131886423;
		public static int txt_images = 2131886424;
		public static int txt_internal_storage = 2131886425;
		public static int txt_menu_bigger_to_smaller = 2131886426;
		public static int txt_menu_modification_time = 2131886427;
		public static int txt_menu_name = 2131886428;
		public static int txt_menu_smaller_to_bigger = 2131886429;
		public static int txt_moveto = 2131886430;
		public static int txt_new_folder = 2131886431;
		public static int txt_no_found_text = 2131886432;
		public static int txt_okay = 2131886433;
		public static int txt_opps = 2131886434;
		public static int txt_select = 2131886435;
		public static int txt_unzip_file = 2131886436;
		public static int txt_zip_file = 2131886437;
		public static int unrar_file = 2131886438;
		public static int unzip_file = 2131886439;
		public static int used = 2131886440;
		public static int video = 2131886441;
		public static int videos = 2131886442;
		public static int word = 2131886444;
		public static int xml = 2131886445;
		public static int yes = 2131886449;
		public static int zip = 2131886450;
		public static int zip_created_location_is = 2131886451;
		public static int zip_extracted_location_is = 2131886452;
		public static int zip_file = 2131886453;
	}

	public static final class style {
		private style() {
		}

		public static int AlertDialogTheme = 2131951618;
		public static int AppTheme = 2131951627;
		public static int AppTheme_NoActionBar = 2131951628;
		public static int AppTheme_Progress_color = 2131951629;
		public static int AppToolbar = 2131951630;
		public static int BottomNavigationView = 2131951910;
		public static int BottomNavigationView_Active = 2131951911;
		public static int CustomBottomSheetDialogTheme = 2131951915;
		public static int CustomBottomSheetStyle = 2131951916;
		public static int Fullscreen = 2131951917;
		public static int MyTabLayoutTextAppearance = 2131951938;
		public static int NegativeButtonStyle = 2131951939;
		public static int PositiveButtonStyle = 2131951954;
		public static int Progress_tint = 2131951955;
		public static int RadioButton = 2131951956;
		public static int Theme_HomeScreen = 2131952234;
		public static int Theme_PrivacyPage = 2131952310;
		public static int ToolbarTitle = 2131952425;
		public static int WideDialog = 2131952426;
		public static int cardAdsFrameContainerStyle = 2131952808;
		public static int circularImageview = 2131952809;
		public static int homeDialog = 2131952811;
		public static int shimmerMediumNativeAdsLoutStyle = 2131952813;
	}

	public static final class xml {
		private xml() {
		}

		public static int provider_paths = 2132082689;
	}
}
