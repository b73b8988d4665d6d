package com.zenvetix.searchforcontact;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class dimen {
        public static final int padding_large=0x7f070002;
        public static final int padding_medium=0x7f070001;
        public static final int padding_small=0x7f070000;
    }
    public static final class drawable {
        public static final int ayuda=0x7f020000;
        public static final int banner_search=0x7f020001;
        public static final int close=0x7f020002;
        public static final int compra=0x7f020003;
        public static final int credits=0x7f020004;
        public static final int ethgf=0x7f020005;
        public static final int feedback=0x7f020006;
        public static final int ic_action_search=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int info=0x7f020009;
        public static final int instructions=0x7f02000a;
        public static final int war=0x7f02000b;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f0a0000;
        public static final int MnuOpc1=0x7f0a0010;
        public static final int MnuOpc2=0x7f0a0011;
        public static final int MnuOpc3=0x7f0a0012;
        public static final int MnuOpc4=0x7f0a0013;
        public static final int RelativeLayout1=0x7f0a0009;
        public static final int ScrollView1=0x7f0a0007;
        public static final int ads=0x7f0a0002;
        public static final int btnStart=0x7f0a000f;
        public static final int btn_send=0x7f0a000c;
        public static final int contacts_email=0x7f0a0005;
        public static final int contacts_name=0x7f0a0004;
        public static final int contacts_phone=0x7f0a0006;
        public static final int editText1=0x7f0a000b;
        public static final int gallery1=0x7f0a000d;
        public static final int list_contacts=0x7f0a0003;
        public static final int menu_settings=0x7f0a0014;
        public static final int textView1=0x7f0a000a;
        public static final int textfield_search=0x7f0a0001;
        public static final int video_ayuda=0x7f0a0008;
        public static final int widget=0x7f0a000e;
    }
    public static final class layout {
        public static final int activity_contacs=0x7f030000;
        public static final int item_list=0x7f030001;
        public static final int popup_credits=0x7f030002;
        public static final int popup_feedbacks=0x7f030003;
        public static final int popup_instructions=0x7f030004;
        public static final int widget=0x7f030005;
    }
    public static final class menu {
        public static final int activity_contacs=0x7f090000;
        public static final int activity_index=0x7f090001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int feedback=0x7f050008;
        public static final int ga_trackingId=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int menu_settings=0x7f050003;
        public static final int send=0x7f050009;
        public static final int title=0x7f050006;
        public static final int title_activity_contacs=0x7f050005;
        public static final int title_activity_index=0x7f050004;
        public static final int title_for_widget=0x7f050007;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
    }
    public static final class xml {
        public static final int miwidget_wprovider=0x7f040000;
    }
}
