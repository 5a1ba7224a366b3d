/*
 * Resource ID tables grouped by resource kind into nested holder classes, anim, id and string,
 * read as NetworkResources.kind.name.
 */
package com.draradex.component.network;

public final class NetworkResources {
    /**
     * The outer class and each nested holder have private constructors, so they serve only as
     * namespaces.
     */
    private NetworkResources() {}
    /**
     * The fields are public static but not final, so they are not compile-time constants: they
     * cannot be used as switch case labels and can be reassigned at run time.
     */
    public static final class anim {
        private anim() {}
        public static int activity_close_in_anim = 0x7f01000c;
        public static int activity_close_out_anim = 0x7f01000d;
        public static int activity_close_out_to_botttom = 0x7f01000e;
        public static int activity_open_in_anim = 0x7f010011;
        public static int activity_open_in_from_bottom = 0x7f010012;
        public static int activity_open_out_anim = 0x7f010014;
    }
    public static final class id {
        private id() {}
        public static int iv = 0x7f0901c4;
    }
    /**
     * String IDs are listed in string order of their names, and the values rise by one down the
     * list, so commonutil_unitutil_11 to _15 sit between _1 and _2 rather than after _9.
     */
    public static final class string {
        private string() {}
        public static int app_name = 0x7f110111;
        public static int commonutil_unitutil_1 = 0x7f110261;
        public static int commonutil_unitutil_11 = 0x7f110262;
        public static int commonutil_unitutil_12 = 0x7f110263;
        public static int commonutil_unitutil_13 = 0x7f110264;
        public static int commonutil_unitutil_14 = 0x7f110265;
        public static int commonutil_unitutil_15 = 0x7f110266;
        public static int commonutil_unitutil_2 = 0x7f110267;
        public static int commonutil_unitutil_20 = 0x7f110268;
        public static int commonutil_unitutil_21 = 0x7f110269;
        public static int commonutil_unitutil_22 = 0x7f11026a;
        public static int commonutil_unitutil_23 = 0x7f11026b;
        public static int commonutil_unitutil_24 = 0x7f11026c;
        public static int commonutil_unitutil_25 = 0x7f11026d;
        public static int commonutil_unitutil_26 = 0x7f11026e;
        public static int commonutil_unitutil_27 = 0x7f11026f;
        public static int commonutil_unitutil_28 = 0x7f110270;
        public static int commonutil_unitutil_29 = 0x7f110271;
        public static int commonutil_unitutil_3 = 0x7f110272;
        public static int commonutil_unitutil_30 = 0x7f110273;
        public static int commonutil_unitutil_31 = 0x7f110274;
        public static int commonutil_unitutil_32 = 0x7f110275;
        public static int commonutil_unitutil_33 = 0x7f110276;
        public static int commonutil_unitutil_34 = 0x7f110277;
        public static int commonutil_unitutil_35 = 0x7f110278;
        public static int commonutil_unitutil_36 = 0x7f110279;
        public static int commonutil_unitutil_37 = 0x7f11027a;
        public static int commonutil_unitutil_4 = 0x7f11027b;
        public static int commonutil_unitutil_5 = 0x7f11027c;
        public static int commonutil_unitutil_6 = 0x7f11027d;
        public static int commonutil_unitutil_7 = 0x7f11027e;
        public static int commonutil_unitutil_8 = 0x7f11027f;
        public static int commonutil_unitutil_9 = 0x7f110280;
        /**
         * These six names match the R.string entries CommonSubscriber reads for its error toasts,
         * numbered in the same order as its onError branches, from _1 for socket timeouts through
         * _6 for the catch-all.
         */
        public static int component_network_commonsubscriber_1 = 0x7f110281;
        public static int component_network_commonsubscriber_2 = 0x7f110282;
        public static int component_network_commonsubscriber_3 = 0x7f110283;
        public static int component_network_commonsubscriber_4 = 0x7f110284;
        public static int component_network_commonsubscriber_5 = 0x7f110285;
        public static int component_network_commonsubscriber_6 = 0x7f110286;
    }
}
