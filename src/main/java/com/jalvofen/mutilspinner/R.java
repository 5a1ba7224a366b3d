package com.jalvofen.mutilspinner;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int chooseable = 2130968819;
        public static int choosed = 2130968820;
        public static int confirmed = 2130968918;
        public static int state_choosed = 2130969879;
        public static int state_confirmed = 2130969882;
        public static int state_opened = 2130969890;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher = 2131231054;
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

        public static int[] SpinnerItem = {     // attributes
            2130968819,
            2130968820,
            2130968918
        };

        public static int[] SpinnerStates = {     // attributes
            2130969879,
            2130969882,
            2130969890
        };

        public static int SpinnerItem_chooseable = 0;
        public static int SpinnerItem_choosed = 1;
        public static int SpinnerItem_confirmed = 2;
        public static int SpinnerStates_state_choosed = 0;
        public static int SpinnerStates_state_confirmed = 1;
        public static int SpinnerStates_state_opened = 2;
    }
}
