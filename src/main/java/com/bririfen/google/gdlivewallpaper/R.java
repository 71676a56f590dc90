package com.bririfen.google.gdlivewallpaper;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int transparent_background=0x7f080000;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int settings_bg=0x7f020001;
        public static final int settings_bg_n=0x7f020002;
        public static final int thumb=0x7f020003;
    }
    public static final class layout {
        public static final int preference_main=0x7f030000;
        public static final int zeropadding=0x7f030001;
    }
    public static final class raw {
        public static final int muneris=0x7f050000;
    }
    public static final class string {
        public static final int ad=0x7f060004;
        public static final int app_name=0x7f060000;
        public static final int muneris_apiKey=0x7f060005;
        public static final int service_description=0x7f060001;
        public static final int service_name=0x7f060002;
        public static final int wallpaper_settings=0x7f060003;
    }
    public static final class style {
        public static final int PreferencesThemeDay=0x7f090001;
        public static final int PreferencesThemeNight=0x7f090002;
        public static final int Theme_Transparent=0x7f090000;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
        public static final int wallpaper_settings=0x7f040001;
    }
    public static final class array {
        public static final int list_entries=0x7f070000;
        public static final int list_entries_value=0x7f070001;
    }
}
