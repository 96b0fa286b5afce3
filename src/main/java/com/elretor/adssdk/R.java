package com.elretor.adssdk;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230809;
        public static final int activity_vertical_margin = 2131230810;
    }
    public static final class drawable {
        public static final int ads = 2130837678;
        public static final int bg_ads_list = 2130837679;
        public static final int close = 2130837680;
        public static final int ic_launcher = 2130837636;
        public static final int icon_brick_512 = 2130837681;
        public static final int icon_imo = 2130837682;
        public static final int icon_new = 2130837683;
        public static final int icon_new_grid = 2130837684;
        public static final int transparent = 2130837685;
        public static final int x = 2130837686;
    }
    public static final class id {
        public static final int btn_close = 2131558575;
        public static final int btn_close_warning = 2131558572;
        public static final int gridViewMoreGame = 2131558580;
        public static final int grid_item_image = 2131558576;
        public static final int grid_title = 2131558577;
        public static final int img_ad = 2131558574;
        public static final int img_close = 2131558581;
        public static final int img_close_grid = 2131558579;
        public static final int img_icon_more = 2131558583;
        public static final int img_new = 2131558585;
        public static final int img_new_grid = 2131558578;
        public static final int list_more_game = 2131558582;
        public static final int text_title = 2131558584;
    }
    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int connect_internet_dialog = 2130903090;
        public static final int full_screen_dialog = 2130903091;
        public static final int item_more_game_grid = 2130903092;
        public static final int more_game_grid = 2130903093;
        public static final int more_games_dialog = 2130903094;
        public static final int row_more_game = 2130903095;
    }
    public static final class string {
        public static final int action_settings = 2131099688;
        public static final int app_name = 2131165289;
        public static final int hello_world = 2131099687;
    }
}
