package com.jalvofen.iosswitch;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int outerStrokeWidth = 2130969597;
        public static int shadowSpace = 2130969818;
        public static int tintColor = 2130970044;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher = 2131231054;
        public static int shadow = 2131231624;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131820817;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 2131886102;
        public static int AppTheme = 2131886104;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] ShSwitchView = {
            2130969597, // attr outerStrokeWidth
            2130969818, // attr shadowSpace
            2130970044  // attr tintColor
        };

        public static int ShSwitchView_outerStrokeWidth = 0;
        public static int ShSwitchView_shadowSpace = 1;
        public static int ShSwitchView_tintColor = 2;
    }
}
