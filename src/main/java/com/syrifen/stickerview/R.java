package com.syrifen.stickerview;

public final class R {

    public static final class drawable {
        public static final int border = 2131230820;
        public static final int flip = 2131230927;
        public static final int remove = 2131231088;
        public static final int switch_btn = 2131231184;
        public static final int zoominout = 2131231199;
    }

    public static final class id {
        public static final int button_front = 2131296309;
        public static final int button_remove = 2131296310;
        public static final int inner_layout = 2131296382;
    }

    public static final class layout {
        public static final int selection_wrraper = 2131427405;
    }

    public static final class string {
        public static final int app_name = 2131623968;
    }
}
