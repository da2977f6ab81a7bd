package com.facebook.ads;

public final class R {
    public static final class string {
        public static final int accept = 2131492900;
        public static final int common_google_play_services_enable_button = 2131492906;
        public static final int common_google_play_services_enable_text = 2131492907;
        public static final int common_google_play_services_enable_title = 2131492908;
        public static final int common_google_play_services_install_button = 2131492909;
        public static final int common_google_play_services_install_text = 2131492910;
        public static final int common_google_play_services_install_title = 2131492911;
        public static final int common_google_play_services_notification_ticker = 2131492912;
        public static final int common_google_play_services_unknown_issue = 2131492913;
        public static final int common_google_play_services_unsupported_text = 2131492914;
        public static final int common_google_play_services_update_button = 2131492915;
        public static final int common_google_play_services_update_text = 2131492916;
        public static final int common_google_play_services_update_title = 2131492917;
        public static final int common_google_play_services_updating_text = 2131492918;
        public static final int common_google_play_services_wear_update_text = 2131492919;
        public static final int common_open_on_phone = 2131492920;
        public static final int common_signin_button_text = 2131492921;
        public static final int common_signin_button_text_long = 2131492922;
        public static final int create_calendar_message = 2131492924;
        public static final int create_calendar_title = 2131492925;
        public static final int debug_menu_ad_information = 2131492926;
        public static final int debug_menu_creative_preview = 2131492927;
        public static final int debug_menu_title = 2131492928;
        public static final int debug_menu_troubleshooting = 2131492929;
        public static final int decline = 2131492930;
        public static final int store_picture_message = 2131492963;
        public static final int store_picture_title = 2131492964;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131427331;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230724;
    }

    public static final class id {
        public static final int center = 2131165220;
        public static final int item_touch_helper_previous_elevation = 2131165256;
        public static final int none = 2131165270;
        public static final int normal = 2131165271;
        public static final int radio = 2131165281;
        public static final int standard = 2131165312;
        public static final int text = 2131165318;
        public static final int text2 = 2131165319;
        public static final int toolbar = 2131165326;
        public static final int wrap_content = 2131165336;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034207;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131034208;
        public static final int item_touch_helper_swipe_escape_velocity = 2131034209;
    }

    public static final class attr {
        public static final int adSize = 2130837538;
        public static final int adSizes = 2130837539;
        public static final int adUnitId = 2130837540;
        public static final int layoutManager = 2130837671;
        public static final int reverseLayout = 2130837768;
        public static final int spanCount = 2130837780;
        public static final int stackFromEnd = 2130837786;
    }
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = new int[]{
                R.attr.adSize,
                R.attr.adSizes,
                R.attr.adUnitId
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] RecyclerView = new int[]{
                16842948,
                16842993,
                2130837639,
                2130837640,
                2130837641,
                2130837642,
                2130837643,
                R.attr.layoutManager,
                R.attr.reverseLayout,
                R.attr.spanCount,
                R.attr.stackFromEnd
        };
    }
    public static final class style {
        public static final int Theme_IAPTheme = 2131558664;
    }
}
