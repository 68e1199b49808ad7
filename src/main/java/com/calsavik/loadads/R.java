package com.calsavik.loadads;

public final class R {
    private R() {
    }

    public static final class id {
        public static int adAdvertiser = 2131296342;
        public static int adAttribute = 2131296343;
        public static int adDescription = 2131296344;
        public static int adIcon = 2131296345;
        public static int adLayout = 2131296346;
        public static int adTitle = 2131296347;
        public static int ad_view = 2131296348;
        public static int callToAction = 2131296400;
        public static int linearLayout3 = 2131296583;
        public static int llMain = 2131296586;
        public static int mediaView = 2131296668;
        public static int mediaView1 = 2131296669;
        public static int textView3 = 2131296904;
        public static int tv_exit = 2131296937;

        private id() {
        }
    }

    public static final class layout {
        public static int bottom_navigation_exit = 2131492911;
        public static int layout_in_house_ads_medium = 2131492954;
        public static int layout_native_ads_shimmer_big = 2131492955;
        public static int layout_native_ads_shimmer_big_without_media_view = 2131492956;
        public static int layout_native_ads_shimmer_medium_without_media = 2131492957;
        public static int layout_native_ads_shimmer_small_banner = 2131492958;
        public static int layout_native_big_ad_mob = 2131492959;
        public static int layout_native_big_ad_mob_without_media_view = 2131492960;
        public static int layout_native_medium_ad_without_mediaview = 2131492961;
        public static int layout_native_small_ad_banner = 2131492962;
        public static int layout_small_native_ad_mob_with_media_new = 2131492963;
        public static int layout_small_native_shimmer_ad_mob_with_media_new = 2131492964;

        private layout() {
        }
    }

    public static final class string {
        public static int ad = 2131886111;
        public static int close = 2131886144;
        public static int install = 2131886204;
        public static int maximum_flow_rate_2250gph = 2131886252;
        public static int song_joy = 2131886397;
        public static int test_ad = 2131886402;

        private string() {
        }
    }

    public static final class style {
        public static int AppAdsTheme = 2131951626;
        public static int CustomBottomSheetStyle = 2131951916;
        public static int adsAdvertiserTextStyle = 2131952801;
        public static int adsDescriptionTextStyle = 2131952802;
        public static int adsIconStyle = 2131952803;
        public static int adsMediaViewStyle = 2131952804;
        public static int adsTitleContainerLoutStyle = 2131952805;
        public static int adsTitleTextStyle = 2131952806;
        public static int adsTopLoutStyle = 2131952807;
        public static int exitDialogBottomSheetDialogTheme = 2131952810;
        public static int progressDialog_style = 2131952812;

        private style() {
        }
    }

    public static final class color {
        public static int ad_bg_color = 2131034142;
        public static int ad_bg_language_color = 2131034143;
        public static int ad_bg_stocke_color = 2131034144;
        public static int ad_description_color = 2131034145;
        public static int ad_simmer_color = 2131034146;
        public static int ad_tital_color = 2131034147;
        public static int bg_ad_button = 2131034155;
        public static int bg_ad_icon = 2131034156;
        public static int black = 2131034158;
        public static int black_bg_guide_screen = 2131034159;
        public static int c_EDF8FF = 2131034173;
        public static int c_FCEFEB = 2131034174;
        public static int ca_4A5464 = 2131034175;
        public static int ca_969696 = 2131034176;
        public static int ca_B2C4DF = 2131034177;
        public static int ca_DCDCDC = 2131034178;
        public static int ca_DDDDDD = 2131034179;
        public static int ca_F5F5F5 = 2131034180;
        public static int ca_black = 2131034181;
        public static int ca_color_grey = 2131034182;
        public static int ca_common_black = 2131034183;
        public static int ca_common_white = 2131034184;
        public static int ca_d5d5d5 = 2131034185;
        public static int ca_f5f5f5_handled = 2131034186;
        public static int ca_gray = 2131034187;
        public static int ca_white = 2131034188;
        public static int colorPrimary = 2131034195;
        public static int colorads = 2131034198;
        public static int crop_accent_color = 2131034210;
        public static int filter_ad_bg = 2131034258;
        public static int gray = 2131034262;
        public static int subtitle_list_color = 2131034923;
        public static int toolbarTitleTextColor = 2131034932;
        public static int windowBackgroundColor = 2131034942;

        private color() {
        }
    }

    public static final class drawable {
        public static int ad_background = 2131165305;
        public static int ads_bg_lib = 2131165308;
        public static int ads_icon = 2131165309;
        public static int bg_button1 = 2131165314;
        public static int bg_card_ads = 2131165316;
        public static int bg_card_ads_big_without_media_view = 2131165317;
        public static int bg_card_ads_language = 2131165318;
        public static int bg_shimmer_ads_button = 2131165320;
        public static int img_app_ads_1 = 2131165483;
        public static int rounded_dialog = 2131165570;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto_bold = 2131230721;
        public static int roboto_medium = 2131230722;
        public static int roboto_regular = 2131230723;

        private font() {
        }
    }
}
