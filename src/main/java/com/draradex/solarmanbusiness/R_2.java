/*
 * Maps Android resource names to the integer ids the platform uses to look resources up, with one
 * nested holder class per resource type: animations, attributes, colors, dimensions, drawables,
 * view ids, integers, layouts, mipmaps, strings, styles, styleable attribute sets and XML files. A
 * caller reads a field such as R_2.layout.progress_dialog and passes the int to a platform lookup,
 * such as inflating a layout, resolving a string or finding a view, and gets the real resource
 * back. No resource content is held here, only keys. The styleable group works differently: it
 * pairs arrays of attr ids with index constants into those arrays, used together when a custom
 * view reads its XML attributes.
 */
package com.draradex.solarmanbusiness;

/**
 * Holder for all the id groups. The class is final and its nested classes are static, so a caller
 * names an id through two levels, as in R_2.string.app_name, without creating any object. Every
 * field in every group is public static but not final, so none of them is a Java constant
 * expression. That means they cannot serve as case labels in a switch statement or as annotation
 * arguments. The compiler reads each one from its class at run time instead of copying the value
 * into the caller.
 */
public final class R_2 {
    /**
     * Private so no R_2 instance can be made outside the class; everything it carries is static,
     * so an instance would hold nothing of its own.
     */
    private R_2() {}

    /**
     * Ids of animation resources. The int is only a handle: an API that takes an animation
     * resource, such as AnimationUtils.loadAnimation or Activity.overridePendingTransition, loads
     * the animation file from it. In this file all anim ids share the leading 0x7f01, all attr ids
     * 0x7f04, all color ids 0x7f06, and so on. This follows the platform's package, type and entry
     * layout of a resource id, so the second byte tells which group a stray number came from.
     */
    public static final class anim {
        /**
         * An API such as overridePendingTransition takes two of these ids, one for the entering
         * screen and one for the leaving one, and uses each exactly as given. Nothing in this
         * class ties an in id to its matching out id, so each caller has to pick a consistent pair
         * itself.
         */
        public static int activity_close_in_anim = 0x7f01000c;
        public static int activity_close_out_anim = 0x7f01000d;
        public static int activity_close_out_to_botttom = 0x7f01000e;
        public static int activity_close_out_to_top = 0x7f01000f;
        public static int activity_nothing_anim = 0x7f010010;
        public static int activity_open_in_anim = 0x7f010011;
        public static int activity_open_in_from_bottom = 0x7f010012;
        public static int activity_open_in_from_top = 0x7f010013;
        public static int activity_open_out_anim = 0x7f010014;
        /**
         * Adjacent names here have adjacent numbers, for example anim_alpha_down 0x7f010015 and
         * anim_alpha_up 0x7f010016, but that is only true of these literal values. Code that adds
         * an offset to one field to reach another relies on every literal between them staying as
         * written; referencing the field by name does not, so always use the field.
         */
        public static int anim_alpha_down = 0x7f010015;
        public static int anim_alpha_up = 0x7f010016;
        public static int anim_bottom_in = 0x7f010017;
        public static int anim_bottom_out = 0x7f010018;
        public static int anim_pop_alpha_in = 0x7f010019;
        public static int anim_pop_alpha_out = 0x7f01001a;
        public static int anim_pop_bottom_in = 0x7f01001b;
        public static int anim_pop_bottom_out = 0x7f01001c;
        public static int anim_pop_right_add_hide = 0x7f01001d;
        public static int anim_pop_right_add_show = 0x7f01001e;
        public static int anim_pop_top_in = 0x7f01001f;
        public static int anim_pop_top_out = 0x7f010020;
        public static int anim_top_in = 0x7f010021;
        public static int anim_top_out = 0x7f010022;
        /**
         * The values jump from 0x7f010022 on the line above to 0x7f01007c here, so the span
         * 0x7f010023 to 0x7f01007b has no field in this class. A loop that walked numerically from
         * the first anim id to the last would visit many values that this class does not name.
         */
        public static int seekbar_popup_hide = 0x7f01007c;
        public static int seekbar_popup_show = 0x7f01007d;
        public static int set_image_view_rotate_repeat_1 = 0x7f01007e;
        public static int set_image_view_rotate_repeat_2 = 0x7f01007f;
        /**
         * The repeat_1, repeat_2 and unlimited suffixes are part of the names only. The int
         * carries no count or duration, and any such setting lives in the resource that the id
         * selects, not in this class.
         */
        public static int set_image_view_rotate_unlimited = 0x7f010080;
        public static int set_view_translate_in_bottom_2_top = 0x7f010081;
        public static int set_view_translate_in_top_2_bottom = 0x7f010082;
        public static int set_view_translate_out_bottom_2_top = 0x7f010083;
        public static int set_view_translate_out_top_2_bottom = 0x7f010084;

        /**
         * Private, as in every group class here, so the group works only as a namespace for its
         * static fields.
         */
        private anim() {}
    }

    /**
     * Ids of the app's custom XML attributes. They are the keys that a view's attribute set is
     * matched against. The styleable arrays at the end of this file list these same ids, and a
     * view reads a value by position in such an array rather than by the attr id itself. For
     * example, eTextSize, 0x7f0401df, is the second element of styleable.SubTextView. Its value is
     * therefore found at index 1, the number held in styleable.SubTextView_eTextSize.
     */
    public static final class attr {
        public static int eTextSize = 0x7f0401df;
        /**
         * isBold, 0x7f0402a3, is the third element of styleable.SubTextView. Reading it needs
         * SubTextView_isBold, which is 2, with the TypedArray obtained from that array, not the
         * attr id.
         */
        public static int isBold = 0x7f0402a3;
        public static int isBtnIncludeFontPadding = 0x7f0402a4;
        public static int isBtnTextBold = 0x7f0402a5;
        public static int isEtIncludeFontPadding = 0x7f0402a8;
        /**
         * isPwdEditText, 0x7f0402b2, sits in styleable.SubEditText between isEtIncludeFontPadding
         * and isShowDelBtn, because that array is ordered by id. So its index constant is 1.
         */
        public static int isPwdEditText = 0x7f0402b2;
        public static int isShowDelBtn = 0x7f0402b7;
        public static int isShowPressEffect = 0x7f0402b8;
        public static int isTextAllCaps = 0x7f0402b9;
        public static int isTvIncludeFontPadding = 0x7f0402bb;
        /**
         * typeface, 0x7f040618, is the largest id in styleable.SubTextView and therefore its last
         * element. That is why SubTextView_typeface is 4 in a five-element array.
         */
        public static int typeface = 0x7f040618;

        private attr() {}
    }

    /**
     * Ids of color resources. A color id is not a color: to get the ARGB value, a caller passes
     * the id to a lookup such as Resources.getColor or ContextCompat.getColor. Handing the id
     * straight to an API that expects a color int, for example setTextColor(R_2.color.red), would
     * paint with the id's own bits. For 0x7f0604bd, those are read as alpha 0x7f, about half
     * transparent, and RGB 0x0604bd, not the color the resource defines.
     */
    public static final class color {
        public static int black = 0x7f060068;
        /**
         * black, black_40 and black_80 are three independent handles with ids 0x7f060068,
         * 0x7f060069 and 0x7f06006a. The suffix is part of the name, and no transparency level is
         * encoded in the int, so each variant needs its own resource and its own field.
         */
        public static int black_40 = 0x7f060069;
        public static int black_80 = 0x7f06006a;
        public static int check_gray = 0x7f0600ab;
        /**
         * colorAccent, colorControlActivated, colorControlHighlight, colorPrimary and
         * colorPrimaryDark here are color resources. They share names with well-known theme
         * attributes but are not those attributes. Reading R_2.color.colorPrimary always gives
         * this color resource, whatever the current theme's colorPrimary attribute points to.
         */
        public static int colorAccent = 0x7f0600af;
        public static int colorControlActivated = 0x7f0600b0;
        public static int colorControlHighlight = 0x7f0600b1;
        public static int colorPrimary = 0x7f0600b2;
        public static int colorPrimaryDark = 0x7f0600b3;
        public static int configlib_text_theme_color = 0x7f0600d2;
        public static int configlib_theme_color = 0x7f0600d6;
        public static int configlib_title_bg_color1 = 0x7f0600d7;
        public static int configlib_title_bg_color2 = 0x7f0600d8;
        public static int content_text_black = 0x7f0600de;
        public static int data_bg_color = 0x7f0600df;
        public static int date_bg_color = 0x7f0600e0;
        public static int dialog_cancel_color = 0x7f060113;
        public static int divider_line_color = 0x7f060119;
        public static int edit_bg_color = 0x7f06011b;
        public static int edit_hint_color = 0x7f06011c;
        public static int edit_input_color = 0x7f06011d;
        public static int et_text_light_black = 0x7f060123;
        public static int image_bg_gray = 0x7f060130;
        public static int image_border_gray = 0x7f060131;
        public static int image_gray = 0x7f060132;
        public static int light_white = 0x7f060135;
        /**
         * Field names reproduce resource names exactly, including case, so pictureBgBlack and
         * themeBlack keep their camel case among mostly underscored names. A lookup by name
         * through Resources.getIdentifier is case-sensitive and must use this exact spelling;
         * pictureBgBlack would not be found as picture_bg_black.
         */
        public static int pictureBgBlack = 0x7f0604a6;
        public static int red = 0x7f0604bd;
        public static int scan_bottom_color = 0x7f0604fd;
        public static int selector_gray = 0x7f060504;
        public static int splashscreen_background = 0x7f06051d;
        public static int text_blue = 0x7f060532;
        public static int text_cancel_color = 0x7f060533;
        public static int text_content_color = 0x7f060534;
        public static int text_dark_gray = 0x7f060535;
        public static int text_delete_color = 0x7f060536;
        public static int text_describe_color = 0x7f060537;
        public static int text_feature_color = 0x7f060538;
        public static int text_hint_gray = 0x7f06053a;
        public static int text_light_black = 0x7f06053b;
        public static int text_light_blue = 0x7f06053c;
        public static int text_list_title_color = 0x7f06053d;
        public static int text_note_color = 0x7f06053e;
        public static int text_theme_color = 0x7f06053f;
        public static int text_theme_notable_color = 0x7f060540;
        public static int text_title_color = 0x7f060541;
        public static int text_title_super_color = 0x7f060542;
        public static int themeBlack = 0x7f060545;
        /**
         * theme_color_primary, 0x7f060546, and colorPrimary, 0x7f0600b2, are separate color
         * resources with separate ids. Whether they hold the same color is decided in the resource
         * files. Changing one leaves the other as it is, so code that wants one consistent theme
         * color should pick one field and use it throughout.
         */
        public static int theme_color_primary = 0x7f060546;
        public static int theme_color_primary_dark = 0x7f060547;
        public static int theme_color_primary_trans = 0x7f060548;
        public static int title_bg_color = 0x7f060549;
        public static int title_bg_color_10 = 0x7f06054a;
        public static int title_bg_color_40 = 0x7f06054b;
        public static int title_bg_end_color = 0x7f06054c;
        public static int title_bg_end_color_40 = 0x7f06054d;
        public static int title_bg_start_color = 0x7f06054e;
        public static int title_bg_start_color_40 = 0x7f06054f;
        public static int title_text_black = 0x7f060550;
        public static int title_text_gray = 0x7f060551;
        public static int white = 0x7f0605c6;
        public static int white_00 = 0x7f0605c7;
        public static int white_60 = 0x7f0605c8;
        public static int white_70 = 0x7f0605c9;
        public static int white_80 = 0x7f0605ca;
        public static int white_85 = 0x7f0605cb;
        public static int window_bg_gray = 0x7f0605cc;

        private color() {}
    }

    /**
     * Ids of dimension resources. The size itself comes from Resources.getDimension,
     * getDimensionPixelSize or getDimensionPixelOffset, which convert the stored unit to pixels
     * for the current screen density. getDimensionPixelSize rounds and returns at least one pixel
     * for any non-zero size, while getDimensionPixelOffset truncates. A value of 0.4 px therefore
     * becomes 1 with the first and 0 with the second. Using a field directly as a size would give
     * over two billion pixels, since every id here starts with 0x7f07.
     */
    public static final class dimen {
        public static int alert_level_bg_radius_size = 0x7f070055;
        public static int alert_level_text_min_width = 0x7f070056;
        public static int app_bar_height = 0x7f070081;
        public static int bottom_title_height = 0x7f0700b1;
        public static int business_head_view_divider_margin_bottom = 0x7f0700b2;
        public static int business_head_view_divider_margin_top = 0x7f0700b3;
        public static int business_head_view_height = 0x7f0700b4;
        /**
         * Suffixes such as _half, _double and _half_half are only names. In this class each is a
         * separate id with no link to its base entry, and whether one value is defined from
         * another is decided in the resource files. So changing business_head_view_height here
         * implies nothing for business_head_view_height_half.
         */
        public static int business_head_view_height_half = 0x7f0700b5;
        public static int business_head_view_margin_top = 0x7f0700b6;
        public static int business_image_size = 0x7f0700b7;
        public static int business_list_item_default_height = 0x7f0700b8;
        public static int business_list_max_height = 0x7f0700b9;
        public static int business_list_min_height = 0x7f0700ba;
        public static int business_logo_image_margin_space_left = 0x7f0700bb;
        public static int business_logo_image_size = 0x7f0700bc;
        public static int business_logo_image_size_margin_left = 0x7f0700bd;
        public static int business_main_content_height_size = 0x7f0700be;
        public static int business_main_tab_height = 0x7f0700bf;
        public static int business_main_toolbar_height_size = 0x7f0700c0;
        public static int business_main_total_height_size = 0x7f0700c1;
        public static int business_opera_count_2_item_min_size = 0x7f0700c2;
        public static int business_opera_count_3_item_min_size = 0x7f0700c3;
        public static int business_opera_round_progress_size = 0x7f0700c4;
        public static int button_height = 0x7f0700c7;
        public static int chart_bar_round_radius_size = 0x7f0700cb;
        public static int chart_date_text_size = 0x7f0700cc;
        public static int chart_height = 0x7f0700cd;
        public static int chart_legend_line_size = 0x7f0700ce;
        public static int chart_legend_oval_solid_size = 0x7f0700cf;
        public static int chart_legend_oval_stroke_size = 0x7f0700d0;
        public static int chart_legend_rectangle_size = 0x7f0700d1;
        public static int chart_legend_rectangle_size_min = 0x7f0700d2;
        public static int child_view_default_divide_width = 0x7f0700d3;
        public static int child_view_default_space_height = 0x7f0700d4;
        public static int child_view_default_space_height_double = 0x7f0700d5;
        public static int child_view_default_space_height_half = 0x7f0700d6;
        public static int child_view_default_space_height_half_half = 0x7f0700d7;
        public static int child_view_default_space_height_half_half_half = 0x7f0700d8;
        public static int child_view_default_space_width = 0x7f0700d9;
        public static int child_view_default_space_width_double = 0x7f0700da;
        public static int child_view_default_space_width_half = 0x7f0700db;
        public static int child_view_default_space_width_half_half = 0x7f0700dc;
        public static int child_view_default_space_width_half_half_half = 0x7f0700dd;
        public static int child_view_list_space_height = 0x7f0700de;
        public static int corner_radius_size = 0x7f0700e9;
        public static int corner_radius_size_max = 0x7f0700ea;
        public static int corner_radius_size_min = 0x7f0700eb;
        public static int date_label_height = 0x7f0700ec;
        public static int date_label_min_width = 0x7f0700ed;
        /**
         * Each entry is read on its own, so device_add_item_default_width,
         * device_add_item_max_width and any paired minimum are independent numbers. Nothing in
         * this class keeps a default between its min and max; code that clamps to them must read
         * all of them and handle the order it finds.
         */
        public static int device_add_item_bg_radius_size = 0x7f07011f;
        public static int device_add_item_default_width = 0x7f070120;
        public static int device_add_item_max_width = 0x7f070121;
        public static int device_add_item_text_size = 0x7f070122;
        public static int device_item_view_default_space_height = 0x7f070123;
        public static int device_item_view_default_space_height_half = 0x7f070124;
        public static int device_main_title_height_size = 0x7f070125;
        public static int device_status_dot_solid_size = 0x7f070126;
        public static int device_type_width = 0x7f070127;
        public static int divider_line_size = 0x7f07012b;
        public static int drawable_padding_size_max = 0x7f07012c;
        public static int drawable_padding_size_middle = 0x7f07012d;
        public static int drawable_padding_size_min = 0x7f07012e;
        public static int edit_header_text_size = 0x7f07012f;
        public static int edit_search_text_size = 0x7f070130;
        public static int edit_text_margin_vertical = 0x7f070131;
        public static int edit_text_padding_horizontal = 0x7f070132;
        public static int edit_text_padding_vertical = 0x7f070133;
        public static int fab_margin = 0x7f070134;
        public static int image_button_default_size = 0x7f070146;
        public static int layer_list_arrow_right_width = 0x7f07014d;
        public static int list_condition_button_horizontal_margin = 0x7f07014e;
        /**
         * list_condition_filter_default_width, _max_width and _min_width are three separate ids,
         * 0x7f07014f, 0x7f070150 and 0x7f070151. A caller that sizes a filter view to fit between
         * them gets each pixel value through its own lookup.
         */
        public static int list_condition_filter_default_width = 0x7f07014f;
        public static int list_condition_filter_max_width = 0x7f070150;
        public static int list_condition_filter_min_width = 0x7f070151;
        public static int list_condition_tag_radius_size = 0x7f070152;
        public static int list_condition_tag_text_size = 0x7f070153;
        public static int login_type_label_min_width = 0x7f070193;
        public static int main_bottom_tab_height = 0x7f070318;
        public static int manage_image_size = 0x7f070319;
        public static int manage_image_size_add_margin = 0x7f07031a;
        public static int max_height_scroll_view_default_height = 0x7f070340;
        public static int member_main_content_height_size = 0x7f070341;
        public static int member_main_tab_height = 0x7f070342;
        public static int member_main_toolbar_height_size = 0x7f070343;
        public static int member_main_total_height_size = 0x7f070344;
        public static int member_status_dot_solid_size = 0x7f070345;
        public static int member_status_dot_stroke_size = 0x7f070346;
        public static int message_detail_date_radius_size = 0x7f070347;
        public static int meter_config_item_height = 0x7f070348;
        public static int meter_config_scale_input_width = 0x7f070349;
        public static int order_brief_oval_solid_size = 0x7f07041f;
        public static int order_list_item_default_height = 0x7f070420;
        public static int order_list_max_height = 0x7f070421;
        public static int order_list_min_height = 0x7f070422;
        public static int order_rank_right_item_width = 0x7f070423;
        public static int pending_time_out_bg_radius_size = 0x7f070424;
        public static int pending_time_out_text_max_width = 0x7f070425;
        public static int pending_time_out_text_min_width = 0x7f070426;
        public static int pending_unread_oval_size = 0x7f070427;
        public static int plan_main_title_height_size = 0x7f07042d;
        public static int plant_alert_sign_oval_bg_size = 0x7f07042e;
        public static int plant_detail_indexes_width_max_size = 0x7f07042f;
        public static int plant_flow_item_view_size = 0x7f070430;
        public static int plant_list_image_size = 0x7f070431;
        public static int plant_list_image_size_add_margin = 0x7f070432;
        public static int plant_main_title_height_size = 0x7f070433;
        public static int plant_picture_corner_radius_size = 0x7f070434;
        public static int plant_picture_list_space_size = 0x7f070435;
        public static int plant_picture_size = 0x7f070436;
        public static int plant_self_use_history_dot_size = 0x7f070437;
        public static int plant_self_use_history_progress_size = 0x7f070438;
        public static int plant_self_use_history_progress_width = 0x7f070439;
        public static int plant_status_dot_solid_size = 0x7f07043a;
        public static int pop_margin_bottom_default = 0x7f07043b;
        public static int portrait_image_default_size = 0x7f07043c;
        public static int power_normalized_progress_round_size = 0x7f07043d;
        public static int power_normalized_progress_size = 0x7f07043e;
        public static int rating_bar_item_size = 0x7f07043f;
        public static int rectangle_shadow_size = 0x7f070447;
        public static int register_padding_horizontal_size = 0x7f070471;
        public static int register_padding_vertical_size = 0x7f070472;
        public static int scan_bottom_height = 0x7f07048c;
        public static int scan_bottom_height_and_offset = 0x7f07048d;
        public static int scan_bottom_height_double = 0x7f07048e;
        public static int scan_bottom_height_half = 0x7f07048f;
        public static int scan_bottom_vertical_offset = 0x7f070490;
        public static int scan_horizontal_offset = 0x7f070491;
        public static int section_reduction = 0x7f070492;
        public static int send_code_button_max_width = 0x7f070493;
        public static int send_code_button_min_width = 0x7f070494;
        public static int shape_bg_ring_padding_size = 0x7f070495;
        public static int shape_bg_ring_size = 0x7f070496;
        public static int space_height = 0x7f070497;
        public static int space_height_half = 0x7f070498;
        public static int space_width = 0x7f070499;
        public static int stroke_width = 0x7f07049a;
        public static int subsystem_main_title_height_size = 0x7f07049b;
        public static int system_layout_default_height = 0x7f0704a0;
        public static int tab_height = 0x7f0704a1;
        public static int tab_layout_title_height = 0x7f0704a2;
        public static int tab_plant_height = 0x7f0704a3;
        public static int tag_corner_radius_size_max = 0x7f0704a4;
        public static int tag_max_width = 0x7f0704a5;
        public static int tag_min_width = 0x7f0704a6;
        public static int text_margin = 0x7f0704a7;
        public static int text_margin_bottom = 0x7f0704a8;
        public static int text_size = 0x7f0704a9;
        /**
         * The digits at the end of text_view_line_space_20 through text_view_line_space_25 belong
         * to the names. The ids carry no spacing amount, so the actual spacing is only known after
         * reading each resource through a dimension lookup.
         */
        public static int text_view_line_space_20 = 0x7f0704aa;
        public static int text_view_line_space_21 = 0x7f0704ab;
        public static int text_view_line_space_22 = 0x7f0704ac;
        public static int text_view_line_space_24 = 0x7f0704ad;
        public static int text_view_line_space_25 = 0x7f0704ae;
        public static int text_view_width_max_size = 0x7f0704af;
        public static int title_action_button_default_width = 0x7f0704b0;
        public static int title_button_default_width = 0x7f0704b1;
        public static int title_height = 0x7f0704b2;
        public static int title_right_search_max_width = 0x7f0704b3;
        public static int title_right_search_min_width = 0x7f0704b4;
        public static int title_text_default_width = 0x7f0704b5;
        public static int title_text_max_width = 0x7f0704b6;
        public static int title_text_min_width = 0x7f0704b7;
        public static int title_with_2_divider_height = 0x7f0704b8;
        public static int title_with_divider_height = 0x7f0704b9;
        public static int title_without_2_divider_height = 0x7f0704ba;
        public static int title_without_divider_height = 0x7f0704bb;
        public static int top_right_add_pop_min_width = 0x7f0704c4;
        public static int underline_stroke_width = 0x7f070527;
        public static int underline_width = 0x7f070528;
        public static int user_info_icon_size = 0x7f070529;
        public static int user_main_content_height_size = 0x7f07052a;
        public static int user_main_tab_height = 0x7f07052b;
        public static int user_main_toolbar_height_size = 0x7f07052c;
        public static int user_main_total_height_size = 0x7f07052d;
        public static int user_portrait_image_margin_space_left = 0x7f07052e;
        public static int user_portrait_image_min_size = 0x7f07052f;
        public static int user_portrait_image_size = 0x7f070530;
        public static int user_portrait_image_size_margin_left = 0x7f070531;
        public static int view_elevation_default_size = 0x7f070532;
        public static int view_height = 0x7f070533;
        public static int view_padding_horizontal_dimen_10 = 0x7f070534;
        public static int view_padding_horizontal_dimen_12 = 0x7f070535;
        public static int view_padding_horizontal_dimen_4 = 0x7f070536;
        public static int view_padding_vertical_dimen_12 = 0x7f070537;
        public static int view_padding_vertical_dimen_16 = 0x7f070538;
        public static int view_padding_vertical_dimen_4 = 0x7f070539;
        public static int view_padding_vertical_dimen_8 = 0x7f07053a;

        private dimen() {}
    }

    /**
     * Ids of drawable resources, loaded with calls such as ContextCompat.getDrawable or
     * ImageView.setImageResource. Three naming families share this group: plain names, names
     * starting node_modules_ and names starting src_assets_. The latter two follow the way React
     * Native's Android asset bundling turns an image's project path into a resource name. It joins
     * path segments with underscores, lowercases letters and drops characters such as hyphens.
     * File-based resource names may only contain lowercase letters, digits, underscores and dots.
     */
    public static final class drawable {
        public static int animated_rotate = 0x7f080079;
        public static int ic_welcome = 0x7f080164;
        public static int icon_soc_charging = 0x7f080174;
        public static int icon_soc_charging_dark = 0x7f080175;
        public static int layer_list_common_loading_progress_bar = 0x7f080183;
        /**
         * Because a node_modules_ name is built from the image's path inside a JavaScript package,
         * the field name follows that path. If the path changes, the name changes, and Java code
         * that refers to the old field no longer compiles.
         */
        public static int node_modules_reactnativeratings_dist_images_airbnbstar = 0x7f0802e5;
        public static int node_modules_reactnativeratings_dist_images_airbnbstarselected = 0x7f0802e6;
        public static int node_modules_reactnativeratings_dist_images_bell = 0x7f0802e7;
        public static int node_modules_reactnativeratings_dist_images_heart = 0x7f0802e8;
        public static int node_modules_reactnativeratings_dist_images_rocket = 0x7f0802e9;
        public static int node_modules_reactnativeratings_dist_images_star = 0x7f0802ea;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0802eb;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0802ec;
        public static int node_modules_reactnavigation_stack_src_views_assets_backicon = 0x7f0802ed;
        public static int node_modules_reactnavigation_stack_src_views_assets_backiconmask = 0x7f0802ee;
        public static int node_modules_yz1311_reactnativewheelpicker_src_resource_trash = 0x7f0802ef;
        public static int selector_bg_white_or_gray = 0x7f080364;
        public static int selector_btn_flashlight = 0x7f080368;
        public static int selector_btn_flashlight_selected_or_not = 0x7f080369;
        public static int selector_btn_title_color_gradient = 0x7f08036a;
        public static int shape_bg_corner_black_40 = 0x7f080389;
        public static int shape_bg_corner_scan_bottom = 0x7f08038a;
        public static int shape_bg_select_gray = 0x7f08038b;
        public static int shape_bg_white = 0x7f08038c;
        public static int shape_btn_title_color_disable_gradient = 0x7f080393;
        public static int shape_btn_title_color_enable_gradient = 0x7f080394;
        public static int splashscreen = 0x7f080397;
        public static int splashscreen_image = 0x7f080398;
        /**
         * The _en and _zh pairs are separate drawables with different names, so the platform's
         * locale qualifiers will not choose between them. Qualifiers only switch between files
         * that share one name and one id. Whatever shows these images has to select the English or
         * Chinese id itself.
         */
        public static int src_assets_animations_ble_enable_guide_en = 0x7f080399;
        public static int src_assets_animations_ble_enable_guide_zh = 0x7f08039a;
        public static int src_assets_animations_migrate_data = 0x7f08039b;
        public static int src_assets_icons_azimuth = 0x7f08039c;
        public static int src_assets_icons_check_corner = 0x7f08039d;
        public static int src_assets_icons_close_round = 0x7f08039e;
        public static int src_assets_icons_dip_angle = 0x7f08039f;
        public static int src_assets_icons_icon_arrow_expand_down = 0x7f0803a0;
        public static int src_assets_icons_icon_arrow_expand_up = 0x7f0803a1;
        public static int src_assets_icons_icon_china = 0x7f0803a2;
        public static int src_assets_icons_icon_oversea = 0x7f0803a3;
        public static int src_assets_images_app_apn_config = 0x7f0803a4;
        public static int src_assets_images_app_charge = 0x7f0803a5;
        public static int src_assets_images_app_csip = 0x7f0803a6;
        public static int src_assets_images_app_infrared_meter = 0x7f0803a7;
        public static int src_assets_images_app_insurance = 0x7f0803a8;
        public static int src_assets_images_app_insurance_tips = 0x7f0803a9;
        public static int src_assets_images_app_italy_check = 0x7f0803aa;
        public static int src_assets_images_app_local = 0x7f0803ab;
        public static int src_assets_images_app_manos_local = 0x7f0803ac;
        public static int src_assets_images_app_om_order = 0x7f0803ad;
        public static int src_assets_images_app_solarman_design = 0x7f0803ae;
        public static int src_assets_images_app_wifi = 0x7f0803af;
        public static int src_assets_images_btn_back = 0x7f0803b0;
        public static int src_assets_images_btn_back_gray = 0x7f0803b1;
        public static int src_assets_images_btn_flashlight_off = 0x7f0803b2;
        public static int src_assets_images_btn_flashlight_on = 0x7f0803b3;
        public static int src_assets_images_btn_manual_input_sn = 0x7f0803b4;
        public static int src_assets_images_cell_right_arrow_16 = 0x7f0803b5;
        public static int src_assets_images_config_wifi_speed = 0x7f0803b6;
        public static int src_assets_images_device_add_guide_inner = 0x7f0803b7;
        public static int src_assets_images_device_add_guide_outer = 0x7f0803b8;
        public static int src_assets_images_device_ap_connect_tips = 0x7f0803b9;
        public static int src_assets_images_device_config_ble = 0x7f0803ba;
        public static int src_assets_images_device_config_ble_open_en = 0x7f0803bb;
        public static int src_assets_images_device_config_ble_open_zh = 0x7f0803bc;
        public static int src_assets_images_device_config_failed = 0x7f0803bd;
        public static int src_assets_images_device_config_ing = 0x7f0803be;
        public static int src_assets_images_device_config_network_failed = 0x7f0803bf;
        public static int src_assets_images_device_config_wifi = 0x7f0803c0;
        public static int src_assets_images_device_config_wifi_open_en = 0x7f0803c1;
        public static int src_assets_images_device_config_wifi_open_zh = 0x7f0803c2;
        public static int src_assets_images_device_config_wifi_success = 0x7f0803c3;
        public static int src_assets_images_device_connect_indevolt_meter = 0x7f0803c4;
        public static int src_assets_images_device_connect_indevolt_ms = 0x7f0803c5;
        public static int src_assets_images_device_connect_indevolt_socket = 0x7f0803c6;
        public static int src_assets_images_device_connect_ing = 0x7f0803c7;
        public static int src_assets_images_device_connect_logger = 0x7f0803c8;
        public static int src_assets_images_device_connect_other_device = 0x7f0803c9;
        public static int src_assets_images_device_connect_phone = 0x7f0803ca;
        public static int src_assets_images_device_connect_solarman_meter_one = 0x7f0803cb;
        public static int src_assets_images_device_connect_solarman_meter_reader = 0x7f0803cc;
        public static int src_assets_images_device_connect_solarman_meter_three = 0x7f0803cd;
        public static int src_assets_images_device_connect_solarman_socket = 0x7f0803ce;
        public static int src_assets_images_device_control_gray = 0x7f0803cf;
        public static int src_assets_images_device_control_off = 0x7f0803d0;
        public static int src_assets_images_device_control_on = 0x7f0803d1;
        public static int src_assets_images_device_nearby_indevolt_meter = 0x7f0803d2;
        public static int src_assets_images_device_nearby_indevolt_ms = 0x7f0803d3;
        public static int src_assets_images_device_nearby_indevolt_socket = 0x7f0803d4;
        public static int src_assets_images_device_nearby_logger = 0x7f0803d5;
        public static int src_assets_images_device_nearby_other_device = 0x7f0803d6;
        public static int src_assets_images_device_nearby_solarman_meter_one = 0x7f0803d7;
        public static int src_assets_images_device_nearby_solarman_meter_reader = 0x7f0803d8;
        public static int src_assets_images_device_nearby_solarman_meter_three = 0x7f0803d9;
        public static int src_assets_images_device_nearby_solarman_socket = 0x7f0803da;
        public static int src_assets_images_device_qr_indevolt_meter = 0x7f0803db;
        public static int src_assets_images_device_qr_indevolt_socket = 0x7f0803dc;
        public static int src_assets_images_device_qr_logger = 0x7f0803dd;
        public static int src_assets_images_device_qr_micro_storage = 0x7f0803de;
        public static int src_assets_images_device_qr_solarman_meter = 0x7f0803df;
        public static int src_assets_images_device_qr_solarman_meter_reader = 0x7f0803e0;
        public static int src_assets_images_device_qr_solarman_socket = 0x7f0803e1;
        public static int src_assets_images_device_ued_guide = 0x7f0803e2;
        public static int src_assets_images_device_ued_guide_line = 0x7f0803e3;
        public static int src_assets_images_device_ued_mode_switch = 0x7f0803e4;
        public static int src_assets_images_firmware_update_step_loading = 0x7f0803e5;
        public static int src_assets_images_firmware_updating = 0x7f0803e6;
        public static int src_assets_images_guide_line = 0x7f0803e7;
        public static int src_assets_images_ic_alert_list_empty = 0x7f0803e8;
        public static int src_assets_images_ic_app_logo = 0x7f0803e9;
        public static int src_assets_images_ic_ble_closed = 0x7f0803ea;
        public static int src_assets_images_ic_ble_location = 0x7f0803eb;
        /**
         * ic_ble_state0 and ic_ble_state1 are two unrelated ids. Code that shows a state number by
         * picking an image must map each number to a field explicitly, for example 0 to
         * ic_ble_state0, rather than adding the state to the first id.
         */
        public static int src_assets_images_ic_ble_state0 = 0x7f0803ec;
        public static int src_assets_images_ic_ble_state1 = 0x7f0803ed;
        public static int src_assets_images_ic_btn_close = 0x7f0803ee;
        public static int src_assets_images_ic_check_comm_error = 0x7f0803ef;
        public static int src_assets_images_ic_check_comm_ing = 0x7f0803f0;
        public static int src_assets_images_ic_check_comm_success = 0x7f0803f1;
        public static int src_assets_images_ic_check_comm_timeout = 0x7f0803f2;
        public static int src_assets_images_ic_collector_disable = 0x7f0803f3;
        public static int src_assets_images_ic_collector_disconnect = 0x7f0803f4;
        public static int src_assets_images_ic_collector_enable = 0x7f0803f5;
        public static int src_assets_images_ic_collector_resume = 0x7f0803f6;
        public static int src_assets_images_ic_connect_ap = 0x7f0803f7;
        public static int src_assets_images_ic_connect_ble = 0x7f0803f8;
        public static int src_assets_images_ic_connect_fail = 0x7f0803f9;
        public static int src_assets_images_ic_connect_location = 0x7f0803fa;
        public static int src_assets_images_ic_data_source_battery = 0x7f0803fb;
        public static int src_assets_images_ic_data_source_center = 0x7f0803fc;
        public static int src_assets_images_ic_data_source_consume = 0x7f0803fd;
        public static int src_assets_images_ic_data_source_gen = 0x7f0803fe;
        public static int src_assets_images_ic_data_source_gen_the = 0x7f0803ff;
        public static int src_assets_images_ic_data_source_grid = 0x7f080400;
        public static int src_assets_images_ic_data_source_irradiance = 0x7f080401;
        public static int src_assets_images_ic_data_source_line_battery = 0x7f080402;
        public static int src_assets_images_ic_data_source_line_consume1 = 0x7f080403;
        public static int src_assets_images_ic_data_source_line_consume2 = 0x7f080404;
        public static int src_assets_images_ic_data_source_line_gen = 0x7f080405;
        public static int src_assets_images_ic_data_source_line_grid1 = 0x7f080406;
        public static int src_assets_images_ic_data_source_line_grid2 = 0x7f080407;
        public static int src_assets_images_ic_data_source_line_grid3 = 0x7f080408;
        public static int src_assets_images_ic_data_source_line_irradiance = 0x7f080409;
        public static int src_assets_images_ic_device_list_empty = 0x7f08040a;
        public static int src_assets_images_ic_deviceconnection_empty_view = 0x7f08040b;
        public static int src_assets_images_ic_down_arrow = 0x7f08040c;
        public static int src_assets_images_ic_drawings_scan_failed_en = 0x7f08040d;
        public static int src_assets_images_ic_drawings_scan_failed_zh = 0x7f08040e;
        public static int src_assets_images_ic_gateway_sn_tip_bg_bottom = 0x7f08040f;
        public static int src_assets_images_ic_gateway_sn_tip_bg_center = 0x7f080410;
        public static int src_assets_images_ic_gateway_sn_tip_bg_top = 0x7f080411;
        public static int src_assets_images_ic_home_edit1 = 0x7f080412;
        public static int src_assets_images_ic_home_edit12 = 0x7f080413;
        public static int src_assets_images_ic_home_edit2 = 0x7f080414;
        public static int src_assets_images_ic_home_edit3 = 0x7f080415;
        public static int src_assets_images_ic_list_empty = 0x7f080416;
        public static int src_assets_images_ic_loading = 0x7f080417;
        public static int src_assets_images_ic_loading_round = 0x7f080418;
        public static int src_assets_images_ic_login_tip = 0x7f080419;
        public static int src_assets_images_ic_meter_number_tips = 0x7f08041a;
        public static int src_assets_images_ic_meter_protocol_scan_tips = 0x7f08041b;
        public static int src_assets_images_ic_module_list_empty = 0x7f08041c;
        public static int src_assets_images_ic_op_input_sn = 0x7f08041d;
        public static int src_assets_images_ic_op_mode_selected = 0x7f08041e;
        public static int src_assets_images_ic_op_pre_install = 0x7f08041f;
        public static int src_assets_images_ic_org_logo_default = 0x7f080420;
        public static int src_assets_images_ic_plant_list_empty = 0x7f080421;
        public static int src_assets_images_ic_plant_no_device = 0x7f080422;
        public static int src_assets_images_ic_plant_picture_empty = 0x7f080423;
        public static int src_assets_images_ic_scan_op_ing = 0x7f080424;
        public static int src_assets_images_ic_selected_cell = 0x7f080425;
        public static int src_assets_images_ic_user_portrait_default = 0x7f080426;
        public static int src_assets_images_icon_fill_triangle = 0x7f080427;
        public static int src_assets_images_icon_notice_normal = 0x7f080428;
        public static int src_assets_images_icon_notice_om = 0x7f080429;
        public static int src_assets_images_icon_notice_upgrade = 0x7f08042a;
        public static int src_assets_images_icon_round_close = 0x7f08042b;
        public static int src_assets_images_icon_system_layout_component = 0x7f08042c;
        public static int src_assets_images_icon_system_layout_edit = 0x7f08042d;
        public static int src_assets_images_icon_system_layout_empty = 0x7f08042e;
        public static int src_assets_images_icon_system_layout_inverter = 0x7f08042f;
        public static int src_assets_images_icon_system_layout_micro_inverter = 0x7f080430;
        public static int src_assets_images_icon_system_layout_pic = 0x7f080431;
        public static int src_assets_images_icon_system_layout_reset = 0x7f080432;
        public static int src_assets_images_loading = 0x7f080433;
        public static int src_assets_images_logger1 = 0x7f080434;
        public static int src_assets_images_logger2 = 0x7f080435;
        public static int src_assets_images_more_add = 0x7f080436;
        public static int src_assets_images_more_add_optimizer = 0x7f080437;
        public static int src_assets_images_more_anti_backflow = 0x7f080438;
        public static int src_assets_images_more_auth = 0x7f080439;
        public static int src_assets_images_more_control = 0x7f08043a;
        public static int src_assets_images_more_delete = 0x7f08043b;
        public static int src_assets_images_more_edit = 0x7f08043c;
        public static int src_assets_images_more_lauout = 0x7f08043d;
        public static int src_assets_images_more_networking = 0x7f08043e;
        public static int src_assets_images_more_setting = 0x7f08043f;
        public static int src_assets_images_network_default = 0x7f080440;
        public static int src_assets_images_new_features_bubble = 0x7f080441;
        public static int src_assets_images_no_chart = 0x7f080442;
        public static int src_assets_images_no_logout_device = 0x7f080443;
        public static int src_assets_images_no_power_analysis_result = 0x7f080444;
        /**
         * The score images come as a selected set, 0x7f080445 to 0x7f080449, and an unselected
         * set, 0x7f08044a to 0x7f08044e, numbered 1 to 5. A caller that maps a score n to an image
         * can keep an int[] of the five fields and index it with n - 1. For example, n = 3 gives
         * index 2, nps_score_selected_3, while n = 0 or 6 falls outside the array.
         */
        public static int src_assets_images_nps_score_selected_1 = 0x7f080445;
        public static int src_assets_images_nps_score_selected_2 = 0x7f080446;
        public static int src_assets_images_nps_score_selected_3 = 0x7f080447;
        public static int src_assets_images_nps_score_selected_4 = 0x7f080448;
        public static int src_assets_images_nps_score_selected_5 = 0x7f080449;
        public static int src_assets_images_nps_score_unselected_1 = 0x7f08044a;
        public static int src_assets_images_nps_score_unselected_2 = 0x7f08044b;
        public static int src_assets_images_nps_score_unselected_3 = 0x7f08044c;
        public static int src_assets_images_nps_score_unselected_4 = 0x7f08044d;
        public static int src_assets_images_nps_score_unselected_5 = 0x7f08044e;
        public static int src_assets_images_plant_cover = 0x7f08044f;
        public static int src_assets_images_plant_cover_horizontal = 0x7f080450;
        public static int src_assets_images_plant_detail_electricity_meter = 0x7f080451;
        public static int src_assets_images_plant_detail_panels = 0x7f080452;
        public static int src_assets_images_plant_detail_right_arrows = 0x7f080453;
        public static int src_assets_images_plant_mesh_config_tip = 0x7f080454;
        public static int src_assets_images_plant_renew_rocket_main = 0x7f080455;
        public static int src_assets_images_plant_renew_rocket_tips = 0x7f080456;
        public static int src_assets_images_plant_renew_score_tips = 0x7f080457;
        public static int src_assets_images_progress_dot = 0x7f080458;
        public static int src_assets_images_quick_refresh_illu_0 = 0x7f080459;
        public static int src_assets_images_quick_refresh_illu_1 = 0x7f08045a;
        public static int src_assets_images_score_selected = 0x7f08045b;
        public static int src_assets_images_score_unselected = 0x7f08045c;
        public static int src_assets_images_solarman_pro = 0x7f08045d;
        public static int src_assets_images_solarman_pro_icon = 0x7f08045e;
        public static int src_assets_images_solarman_smart = 0x7f08045f;
        public static int src_assets_images_solarman_smart_icon = 0x7f080460;
        /**
         * Weather images exist in three families with distinct ids: drawable weather_cover_*,
         * drawable weather_icon_*, and mipmap icon_weather_* further down. The mipmap family is a
         * different resource type, so it is reached through R_2.mipmap even though the loading
         * calls are the same.
         */
        public static int src_assets_images_weather_cover_cloudy = 0x7f080461;
        public static int src_assets_images_weather_cover_cloudy_night = 0x7f080462;
        public static int src_assets_images_weather_cover_foggy = 0x7f080463;
        public static int src_assets_images_weather_cover_moon = 0x7f080464;
        public static int src_assets_images_weather_cover_rainy = 0x7f080465;
        public static int src_assets_images_weather_cover_snows = 0x7f080466;
        public static int src_assets_images_weather_cover_sunny = 0x7f080467;
        public static int src_assets_images_weather_cover_thunder = 0x7f080468;
        public static int src_assets_images_weather_icon_cloudy = 0x7f080469;
        public static int src_assets_images_weather_icon_cloudy_night = 0x7f08046a;
        public static int src_assets_images_weather_icon_foggy = 0x7f08046b;
        public static int src_assets_images_weather_icon_moon = 0x7f08046c;
        public static int src_assets_images_weather_icon_rainyl = 0x7f08046d;
        public static int src_assets_images_weather_icon_rainys = 0x7f08046e;
        public static int src_assets_images_weather_icon_snows = 0x7f08046f;
        public static int src_assets_images_weather_icon_sunny = 0x7f080470;
        public static int src_assets_images_weather_icon_thunder = 0x7f080471;
        public static int src_assets_images_weather_icon_unknow = 0x7f080472;
        public static int src_assets_images_weather_sunrise = 0x7f080473;
        public static int src_assets_images_weather_sunset = 0x7f080474;
        public static int src_assets_images_weather_windspeed = 0x7f080475;
        /**
         * The src_assets_images_x1_ entries mirror many src_assets_images_ names above. For
         * example, device_config_wifi is 0x7f0803c0 and x1_device_config_wifi is 0x7f080487. They
         * are distinct resources with distinct ids, so switching a screen from one family to the
         * other means naming the other field. An image present in only one family has no
         * counterpart to switch to.
         */
        public static int src_assets_images_x1_app_insurance_tips = 0x7f080476;
        public static int src_assets_images_x1_app_wifi = 0x7f080477;
        public static int src_assets_images_x1_btn_back = 0x7f080478;
        public static int src_assets_images_x1_btn_manual_input_sn = 0x7f080479;
        public static int src_assets_images_x1_config_wifi_speed = 0x7f08047a;
        public static int src_assets_images_x1_device_add_guide_inner = 0x7f08047b;
        public static int src_assets_images_x1_device_add_guide_outer = 0x7f08047c;
        public static int src_assets_images_x1_device_ap_connect_tips = 0x7f08047d;
        public static int src_assets_images_x1_device_config_ble = 0x7f08047e;
        public static int src_assets_images_x1_device_config_ble_open_en = 0x7f08047f;
        public static int src_assets_images_x1_device_config_ble_open_zh = 0x7f080480;
        public static int src_assets_images_x1_device_config_failed = 0x7f080481;
        public static int src_assets_images_x1_device_config_ing = 0x7f080482;
        public static int src_assets_images_x1_device_config_network_failed = 0x7f080483;
        public static int src_assets_images_x1_device_config_wifi = 0x7f080484;
        public static int src_assets_images_x1_device_config_wifi_open_en = 0x7f080485;
        public static int src_assets_images_x1_device_config_wifi_open_zh = 0x7f080486;
        public static int src_assets_images_x1_device_config_wifi_success = 0x7f080487;
        public static int src_assets_images_x1_device_connect_indevolt_meter = 0x7f080488;
        public static int src_assets_images_x1_device_connect_indevolt_ms = 0x7f080489;
        public static int src_assets_images_x1_device_connect_indevolt_socket = 0x7f08048a;
        public static int src_assets_images_x1_device_connect_ing = 0x7f08048b;
        public static int src_assets_images_x1_device_connect_logger = 0x7f08048c;
        public static int src_assets_images_x1_device_connect_other_device = 0x7f08048d;
        public static int src_assets_images_x1_device_connect_phone = 0x7f08048e;
        public static int src_assets_images_x1_device_connect_solarman_meter_one = 0x7f08048f;
        public static int src_assets_images_x1_device_connect_solarman_meter_reader = 0x7f080490;
        public static int src_assets_images_x1_device_connect_solarman_meter_three = 0x7f080491;
        public static int src_assets_images_x1_device_connect_solarman_socket = 0x7f080492;
        public static int src_assets_images_x1_device_nearby_indevolt_meter = 0x7f080493;
        public static int src_assets_images_x1_device_nearby_indevolt_ms = 0x7f080494;
        public static int src_assets_images_x1_device_nearby_indevolt_socket = 0x7f080495;
        public static int src_assets_images_x1_device_nearby_logger = 0x7f080496;
        public static int src_assets_images_x1_device_nearby_other_device = 0x7f080497;
        public static int src_assets_images_x1_device_nearby_solarman_meter_one = 0x7f080498;
        public static int src_assets_images_x1_device_nearby_solarman_meter_reader = 0x7f080499;
        public static int src_assets_images_x1_device_nearby_solarman_meter_three = 0x7f08049a;
        public static int src_assets_images_x1_device_nearby_solarman_socket = 0x7f08049b;
        public static int src_assets_images_x1_device_qr_indevolt_meter = 0x7f08049c;
        public static int src_assets_images_x1_device_qr_indevolt_socket = 0x7f08049d;
        public static int src_assets_images_x1_device_qr_logger = 0x7f08049e;
        public static int src_assets_images_x1_device_qr_micro_storage = 0x7f08049f;
        public static int src_assets_images_x1_device_qr_solarman_meter = 0x7f0804a0;
        public static int src_assets_images_x1_device_qr_solarman_meter_reader = 0x7f0804a1;
        public static int src_assets_images_x1_device_qr_solarman_socket = 0x7f0804a2;
        public static int src_assets_images_x1_device_ued_guide = 0x7f0804a3;
        public static int src_assets_images_x1_device_ued_guide_line = 0x7f0804a4;
        public static int src_assets_images_x1_device_ued_mode_switch = 0x7f0804a5;
        public static int src_assets_images_x1_guide_line = 0x7f0804a6;
        public static int src_assets_images_x1_ic_app_logo = 0x7f0804a7;
        public static int src_assets_images_x1_ic_btn_close = 0x7f0804a8;
        public static int src_assets_images_x1_ic_check_comm_error = 0x7f0804a9;
        public static int src_assets_images_x1_ic_check_comm_ing = 0x7f0804aa;
        public static int src_assets_images_x1_ic_check_comm_success = 0x7f0804ab;
        public static int src_assets_images_x1_ic_check_comm_timeout = 0x7f0804ac;
        public static int src_assets_images_x1_ic_data_source_battery = 0x7f0804ad;
        public static int src_assets_images_x1_ic_data_source_center = 0x7f0804ae;
        public static int src_assets_images_x1_ic_data_source_consume = 0x7f0804af;
        public static int src_assets_images_x1_ic_data_source_gen = 0x7f0804b0;
        public static int src_assets_images_x1_ic_data_source_gen_the = 0x7f0804b1;
        public static int src_assets_images_x1_ic_data_source_grid = 0x7f0804b2;
        public static int src_assets_images_x1_ic_data_source_irradiance = 0x7f0804b3;
        public static int src_assets_images_x1_ic_data_source_line_battery = 0x7f0804b4;
        public static int src_assets_images_x1_ic_data_source_line_consume1 = 0x7f0804b5;
        public static int src_assets_images_x1_ic_data_source_line_consume2 = 0x7f0804b6;
        public static int src_assets_images_x1_ic_data_source_line_gen = 0x7f0804b7;
        public static int src_assets_images_x1_ic_data_source_line_grid1 = 0x7f0804b8;
        public static int src_assets_images_x1_ic_data_source_line_grid2 = 0x7f0804b9;
        public static int src_assets_images_x1_ic_data_source_line_grid3 = 0x7f0804ba;
        public static int src_assets_images_x1_ic_data_source_line_irradiance = 0x7f0804bb;
        public static int src_assets_images_x1_ic_deviceconnection_empty_view = 0x7f0804bc;
        public static int src_assets_images_x1_ic_gateway_sn_tip_bg_bottom = 0x7f0804bd;
        public static int src_assets_images_x1_ic_gateway_sn_tip_bg_center = 0x7f0804be;
        public static int src_assets_images_x1_ic_gateway_sn_tip_bg_top = 0x7f0804bf;
        public static int src_assets_images_x1_ic_loading = 0x7f0804c0;
        public static int src_assets_images_x1_ic_meter_number_tips = 0x7f0804c1;
        public static int src_assets_images_x1_ic_meter_protocol_scan_tips = 0x7f0804c2;
        public static int src_assets_images_x1_ic_module_list_empty = 0x7f0804c3;
        public static int src_assets_images_x1_ic_op_input_sn = 0x7f0804c4;
        public static int src_assets_images_x1_ic_op_pre_install = 0x7f0804c5;
        public static int src_assets_images_x1_ic_org_logo_default = 0x7f0804c6;
        public static int src_assets_images_x1_ic_plant_list_empty = 0x7f0804c7;
        public static int src_assets_images_x1_ic_plant_no_device = 0x7f0804c8;
        public static int src_assets_images_x1_ic_plant_picture_empty = 0x7f0804c9;
        public static int src_assets_images_x1_ic_selected_cell = 0x7f0804ca;
        public static int src_assets_images_x1_icon_fill_triangle = 0x7f0804cb;
        public static int src_assets_images_x1_icon_system_layout_edit = 0x7f0804cc;
        public static int src_assets_images_x1_icon_system_layout_empty = 0x7f0804cd;
        public static int src_assets_images_x1_icon_system_layout_pic = 0x7f0804ce;
        public static int src_assets_images_x1_icon_system_layout_reset = 0x7f0804cf;
        public static int src_assets_images_x1_network_default = 0x7f0804d0;
        public static int src_assets_images_x1_no_logout_device = 0x7f0804d1;
        public static int src_assets_images_x1_plant_mesh_config_tip = 0x7f0804d2;
        public static int src_assets_images_x1_progress_dot = 0x7f0804d3;

        private drawable() {}
    }

    /**
     * Ids that name views inside layouts. findViewById with one of these returns the first view
     * carrying that id in the searched hierarchy, or null when no view there has it. An id
     * existing in this class does not mean a given layout contains it, so the result should be
     * checked before use.
     */
    public static final class id {
        public static int bar_chart = 0x7f090078;
        public static int btnBack = 0x7f09008a;
        public static int btnClose = 0x7f09008f;
        public static int btnConfirm = 0x7f090091;
        public static int btnDoubt = 0x7f090095;
        public static int btnFlashlight = 0x7f090098;
        public static int btnManual = 0x7f09009b;
        public static int btnNegative = 0x7f09009c;
        public static int btnPositive = 0x7f0900a3;
        public static int dividerLine = 0x7f090114;
        public static int etSn = 0x7f090143;
        public static int ivConfirmAnimated = 0x7f0901c9;
        public static int line = 0x7f09022b;
        public static int line_chart = 0x7f09022e;
        public static int lyContent = 0x7f090261;
        public static int lyFlashlight = 0x7f090265;
        public static int lyLeft = 0x7f090269;
        public static int lyManual = 0x7f09026c;
        public static int lyReplace = 0x7f090273;
        public static int lyRight = 0x7f090274;
        public static int lyRoot = 0x7f090275;
        public static int progressBar = 0x7f090332;
        public static int toolbar = 0x7f0903f8;
        public static int tvCodeHelp = 0x7f090419;
        public static int tvMessage = 0x7f090441;
        public static int tvPermission = 0x7f090452;
        public static int tvReplace = 0x7f090459;
        public static int tvTitle = 0x7f090475;
        /**
         * webView and webview are two different ids, 0x7f0905cb and 0x7f0905cc. Java field names
         * are case-sensitive, so both exist side by side, and a findViewById with one will not
         * return a view tagged with the other.
         */
        public static int webView = 0x7f0905cb;
        public static int webview = 0x7f0905cc;
        public static int zxingview = 0x7f0905e4;

        private id() {}
    }

    /**
     * Ids of integer resources, read with Resources.getInteger. The field is only the key:
     * integer.edit_text_input_max_length is 0x7f0a0027 whatever maximum the resource defines.
     * Passing the field itself as a length limit would allow more than two billion characters.
     */
    public static final class integer {
        public static int activity_anim_duration = 0x7f0a0002;
        public static int add_pop_duration = 0x7f0a0003;
        public static int chart_bar_alpha_num = 0x7f0a001a;
        public static int chart_highLight_alpha_num = 0x7f0a001b;
        /**
         * chart_x_axis_text_size and chart_y_axis_text_size are integer resources, not dimensions.
         * getInteger returns a plain number with no density conversion, so whatever uses them as
         * text sizes decides the unit.
         */
        public static int chart_x_axis_text_size = 0x7f0a001c;
        public static int chart_y_axis_text_size = 0x7f0a001d;
        public static int comm_quality_check_view_duration = 0x7f0a001e;
        public static int edit_digital_input_max_length = 0x7f0a0025;
        public static int edit_text_addr_input_max_length = 0x7f0a0026;
        public static int edit_text_input_max_length = 0x7f0a0027;
        public static int edit_text_pic_describe_input_max_length = 0x7f0a0028;
        public static int edit_text_pic_title_input_max_length = 0x7f0a0029;
        public static int edit_text_v_code_input_max_length = 0x7f0a002a;
        public static int form_input_line_num_max = 0x7f0a002b;
        public static int login_type_text_size_max = 0x7f0a002e;
        public static int login_type_text_size_min = 0x7f0a002f;
        public static int plant_picture_info_num_columns = 0x7f0a0069;
        public static int plant_picture_list_num_columns = 0x7f0a006a;
        public static int plant_self_use_text_size_max = 0x7f0a006b;
        public static int plant_self_use_text_size_min = 0x7f0a006c;
        public static int pop_duration = 0x7f0a006d;
        public static int rating_bar_item_num = 0x7f0a006e;
        /**
         * React Native's Android support looks up an integer resource with exactly this name to
         * choose the development server port. Because the lookup is by name, the resource name
         * must stay as written for it to be found.
         */
        public static int react_native_dev_server_port = 0x7f0a006f;
        public static int time_picker_view_content_text_size = 0x7f0a0072;
        public static int time_picker_view_submit_cancel_text_size = 0x7f0a0073;

        private integer() {}
    }

    /**
     * Ids of layout files, passed to setContentView or LayoutInflater.inflate. Each inflation
     * builds a new view tree from the file. Views inside that tree are then reached through ids
     * from the id group, searched within the inflated tree.
     */
    public static final class layout {
        public static int custom_alert_dialog_layout = 0x7f0c005a;
        public static int device_control_activity = 0x7f0c006c;
        public static int find_bar_code_activity = 0x7f0c006d;
        public static int input_collector_activity = 0x7f0c0077;
        public static int insurance_activity = 0x7f0c0078;
        public static int launch_screen = 0x7f0c008b;
        public static int layout_bar_chart = 0x7f0c008c;
        public static int layout_line_chart = 0x7f0c008e;
        public static int progress_dialog = 0x7f0c01aa;
        public static int scan_collector_activity = 0x7f0c01d8;
        public static int sim_card_recharge_activity = 0x7f0c01f3;

        private layout() {}
    }

    /**
     * Ids of mipmap resources, loaded with the same calls as drawables. Mipmaps are kept for every
     * screen density when an app bundle is split by density, which is why launcher icons such as
     * ic_launcher_new and its round variant normally live in this resource type.
     */
    public static final class mipmap {
        public static int btn_add_device_manual = 0x7f0f001a;
        public static int btn_back_gray = 0x7f0f001b;
        public static int btn_back_white = 0x7f0f001c;
        public static int btn_close_gray = 0x7f0f001d;
        public static int btn_flashlight_off = 0x7f0f001e;
        public static int btn_flashlight_on = 0x7f0f001f;
        public static int btn_pwd_invisible = 0x7f0f0020;
        public static int btn_pwd_invisible_blue = 0x7f0f0021;
        public static int btn_pwd_visible = 0x7f0f0022;
        public static int btn_pwd_visible_blue = 0x7f0f0023;
        public static int common_loading_bg = 0x7f0f0024;
        public static int ic_arrow_gray = 0x7f0f0025;
        public static int ic_arrow_white = 0x7f0f0026;
        public static int ic_collector_bar_code = 0x7f0f0027;
        public static int ic_collector_qr_code = 0x7f0f0028;
        public static int ic_doubt_black = 0x7f0f0029;
        public static int ic_doubt_white = 0x7f0f002a;
        public static int ic_flashlight_off = 0x7f0f002b;
        public static int ic_flashlight_on = 0x7f0f002c;
        public static int ic_launcher_new = 0x7f0f002e;
        public static int ic_launcher_new_round = 0x7f0f002f;
        public static int ic_progress = 0x7f0f0031;
        public static int ic_progress_gray = 0x7f0f0032;
        public static int ic_progress_white = 0x7f0f0033;
        public static int ic_transparent = 0x7f0f0046;
        public static int icon_weather_cloudy = 0x7f0f0047;
        public static int icon_weather_drizzling = 0x7f0f0048;
        public static int icon_weather_foggy = 0x7f0f0049;
        public static int icon_weather_heavy_rain = 0x7f0f004a;
        public static int icon_weather_snowy = 0x7f0f004b;
        public static int icon_weather_sunny = 0x7f0f004c;
        public static int icon_weather_thunder = 0x7f0f004d;
        public static int icon_weather_unknown = 0x7f0f004e;
        public static int scan_icon_scanline = 0x7f0f0093;

        private mipmap() {}
    }

    /**
     * Ids of string resources, resolved with Context.getString or Resources.getString, which
     * return the text for the device's current locale. When a translation is absent, the platform
     * falls back to the default text under the same id. So the int is the same for every language
     * and only the returned text changes.
     */
    public static final class string {
        /**
         * The numbered abshttpresponselistener_ entries are listed and numbered in text order, not
         * numeric order: _1, _10, _100, _101 and so on. The suffix cannot be turned into an id by
         * arithmetic: _2 is 0x7f110063 while _10 is 0x7f110027. Code that needs the string for
         * number n must pick the field by name, or call Resources.getIdentifier with the full
         * name.
         */
        public static int abshttpresponselistener_1 = 0x7f110026;
        public static int abshttpresponselistener_10 = 0x7f110027;
        public static int abshttpresponselistener_100 = 0x7f110028;
        public static int abshttpresponselistener_101 = 0x7f110029;
        public static int abshttpresponselistener_102 = 0x7f11002a;
        public static int abshttpresponselistener_103 = 0x7f11002b;
        public static int abshttpresponselistener_104 = 0x7f11002c;
        public static int abshttpresponselistener_105 = 0x7f11002d;
        public static int abshttpresponselistener_106 = 0x7f11002e;
        public static int abshttpresponselistener_107 = 0x7f11002f;
        public static int abshttpresponselistener_108 = 0x7f110030;
        public static int abshttpresponselistener_109 = 0x7f110031;
        public static int abshttpresponselistener_11 = 0x7f110032;
        public static int abshttpresponselistener_110 = 0x7f110033;
        public static int abshttpresponselistener_111 = 0x7f110034;
        public static int abshttpresponselistener_112 = 0x7f110035;
        public static int abshttpresponselistener_113 = 0x7f110036;
        public static int abshttpresponselistener_114 = 0x7f110037;
        public static int abshttpresponselistener_115 = 0x7f110038;
        public static int abshttpresponselistener_116 = 0x7f110039;
        public static int abshttpresponselistener_117 = 0x7f11003a;
        public static int abshttpresponselistener_118 = 0x7f11003b;
        public static int abshttpresponselistener_119 = 0x7f11003c;
        public static int abshttpresponselistener_12 = 0x7f11003d;
        public static int abshttpresponselistener_120 = 0x7f11003e;
        public static int abshttpresponselistener_121 = 0x7f11003f;
        public static int abshttpresponselistener_122 = 0x7f110040;
        public static int abshttpresponselistener_123 = 0x7f110041;
        public static int abshttpresponselistener_124 = 0x7f110042;
        public static int abshttpresponselistener_125 = 0x7f110043;
        public static int abshttpresponselistener_126 = 0x7f110044;
        public static int abshttpresponselistener_127 = 0x7f110045;
        public static int abshttpresponselistener_128 = 0x7f110046;
        public static int abshttpresponselistener_129 = 0x7f110047;
        public static int abshttpresponselistener_13 = 0x7f110048;
        public static int abshttpresponselistener_130 = 0x7f110049;
        public static int abshttpresponselistener_131 = 0x7f11004a;
        public static int abshttpresponselistener_132 = 0x7f11004b;
        public static int abshttpresponselistener_133 = 0x7f11004c;
        public static int abshttpresponselistener_134 = 0x7f11004d;
        public static int abshttpresponselistener_135 = 0x7f11004e;
        public static int abshttpresponselistener_136 = 0x7f11004f;
        public static int abshttpresponselistener_137 = 0x7f110050;
        public static int abshttpresponselistener_138 = 0x7f110051;
        public static int abshttpresponselistener_139 = 0x7f110052;
        public static int abshttpresponselistener_14 = 0x7f110053;
        public static int abshttpresponselistener_140 = 0x7f110054;
        public static int abshttpresponselistener_141 = 0x7f110055;
        public static int abshttpresponselistener_142 = 0x7f110056;
        public static int abshttpresponselistener_143 = 0x7f110057;
        public static int abshttpresponselistener_144 = 0x7f110058;
        public static int abshttpresponselistener_145 = 0x7f110059;
        public static int abshttpresponselistener_146 = 0x7f11005a;
        public static int abshttpresponselistener_147 = 0x7f11005b;
        public static int abshttpresponselistener_148 = 0x7f11005c;
        public static int abshttpresponselistener_149 = 0x7f11005d;
        public static int abshttpresponselistener_15 = 0x7f11005e;
        public static int abshttpresponselistener_16 = 0x7f11005f;
        public static int abshttpresponselistener_17 = 0x7f110060;
        public static int abshttpresponselistener_18 = 0x7f110061;
        public static int abshttpresponselistener_19 = 0x7f110062;
        public static int abshttpresponselistener_2 = 0x7f110063;
        public static int abshttpresponselistener_20 = 0x7f110064;
        public static int abshttpresponselistener_21 = 0x7f110065;
        public static int abshttpresponselistener_22 = 0x7f110066;
        public static int abshttpresponselistener_23 = 0x7f110067;
        public static int abshttpresponselistener_24 = 0x7f110068;
        public static int abshttpresponselistener_25 = 0x7f110069;
        public static int abshttpresponselistener_26 = 0x7f11006a;
        public static int abshttpresponselistener_27 = 0x7f11006b;
        public static int abshttpresponselistener_28 = 0x7f11006c;
        public static int abshttpresponselistener_29 = 0x7f11006d;
        public static int abshttpresponselistener_3 = 0x7f11006e;
        public static int abshttpresponselistener_30 = 0x7f11006f;
        public static int abshttpresponselistener_31 = 0x7f110070;
        public static int abshttpresponselistener_32 = 0x7f110071;
        public static int abshttpresponselistener_33 = 0x7f110072;
        public static int abshttpresponselistener_34 = 0x7f110073;
        public static int abshttpresponselistener_35 = 0x7f110074;
        public static int abshttpresponselistener_36 = 0x7f110075;
        public static int abshttpresponselistener_37 = 0x7f110076;
        public static int abshttpresponselistener_38 = 0x7f110077;
        public static int abshttpresponselistener_39 = 0x7f110078;
        public static int abshttpresponselistener_4 = 0x7f110079;
        public static int abshttpresponselistener_40 = 0x7f11007a;
        public static int abshttpresponselistener_41 = 0x7f11007b;
        public static int abshttpresponselistener_42 = 0x7f11007c;
        public static int abshttpresponselistener_43 = 0x7f11007d;
        public static int abshttpresponselistener_44 = 0x7f11007e;
        public static int abshttpresponselistener_45 = 0x7f11007f;
        public static int abshttpresponselistener_46 = 0x7f110080;
        public static int abshttpresponselistener_47 = 0x7f110081;
        public static int abshttpresponselistener_48 = 0x7f110082;
        public static int abshttpresponselistener_49 = 0x7f110083;
        public static int abshttpresponselistener_5 = 0x7f110084;
        public static int abshttpresponselistener_50 = 0x7f110085;
        public static int abshttpresponselistener_51 = 0x7f110086;
        public static int abshttpresponselistener_52 = 0x7f110087;
        public static int abshttpresponselistener_53 = 0x7f110088;
        public static int abshttpresponselistener_54 = 0x7f110089;
        public static int abshttpresponselistener_55 = 0x7f11008a;
        public static int abshttpresponselistener_56 = 0x7f11008b;
        public static int abshttpresponselistener_57 = 0x7f11008c;
        public static int abshttpresponselistener_58 = 0x7f11008d;
        public static int abshttpresponselistener_59 = 0x7f11008e;
        public static int abshttpresponselistener_6 = 0x7f11008f;
        public static int abshttpresponselistener_60 = 0x7f110090;
        public static int abshttpresponselistener_61 = 0x7f110091;
        public static int abshttpresponselistener_62 = 0x7f110092;
        public static int abshttpresponselistener_63 = 0x7f110093;
        public static int abshttpresponselistener_64 = 0x7f110094;
        public static int abshttpresponselistener_65 = 0x7f110095;
        public static int abshttpresponselistener_66 = 0x7f110096;
        public static int abshttpresponselistener_67 = 0x7f110097;
        public static int abshttpresponselistener_68 = 0x7f110098;
        public static int abshttpresponselistener_69 = 0x7f110099;
        public static int abshttpresponselistener_7 = 0x7f11009a;
        public static int abshttpresponselistener_70 = 0x7f11009b;
        public static int abshttpresponselistener_71 = 0x7f11009c;
        public static int abshttpresponselistener_72 = 0x7f11009d;
        public static int abshttpresponselistener_73 = 0x7f11009e;
        public static int abshttpresponselistener_74 = 0x7f11009f;
        public static int abshttpresponselistener_75 = 0x7f1100a0;
        public static int abshttpresponselistener_76 = 0x7f1100a1;
        public static int abshttpresponselistener_77 = 0x7f1100a2;
        public static int abshttpresponselistener_78 = 0x7f1100a3;
        public static int abshttpresponselistener_79 = 0x7f1100a4;
        public static int abshttpresponselistener_8 = 0x7f1100a5;
        public static int abshttpresponselistener_80 = 0x7f1100a6;
        public static int abshttpresponselistener_81 = 0x7f1100a7;
        public static int abshttpresponselistener_82 = 0x7f1100a8;
        public static int abshttpresponselistener_83 = 0x7f1100a9;
        public static int abshttpresponselistener_84 = 0x7f1100aa;
        public static int abshttpresponselistener_85 = 0x7f1100ab;
        public static int abshttpresponselistener_86 = 0x7f1100ac;
        public static int abshttpresponselistener_87 = 0x7f1100ad;
        public static int abshttpresponselistener_88 = 0x7f1100ae;
        public static int abshttpresponselistener_89 = 0x7f1100af;
        public static int abshttpresponselistener_9 = 0x7f1100b0;
        public static int abshttpresponselistener_90 = 0x7f1100b1;
        public static int abshttpresponselistener_91 = 0x7f1100b2;
        public static int abshttpresponselistener_92 = 0x7f1100b3;
        public static int abshttpresponselistener_93 = 0x7f1100b4;
        public static int abshttpresponselistener_94 = 0x7f1100b5;
        public static int abshttpresponselistener_95 = 0x7f1100b6;
        public static int abshttpresponselistener_96 = 0x7f1100b7;
        public static int abshttpresponselistener_97 = 0x7f1100b8;
        public static int abshttpresponselistener_98 = 0x7f1100b9;
        public static int abshttpresponselistener_99 = 0x7f1100ba;
        public static int app_name = 0x7f110111;
        public static int collector_config_activity_1 = 0x7f110240;
        public static int collector_config_activity_2 = 0x7f110241;
        public static int collector_config_activity_3 = 0x7f110242;
        /**
         * Firebase Crashlytics reads a string with this name at run time to link crash reports
         * with a mapping file. Like every field here, it holds only the lookup id, not the
         * identifier text.
         */
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f110243;
        public static int commonsubscriber_1 = 0x7f110258;
        public static int commonsubscriber_2 = 0x7f110259;
        public static int commonsubscriber_3 = 0x7f11025a;
        public static int commonsubscriber_4 = 0x7f11025b;
        public static int commonsubscriber_5 = 0x7f11025c;
        public static int commonsubscriber_6 = 0x7f11025d;
        public static int commonsubscriber_7 = 0x7f11025e;
        public static int commonsubscriber_8 = 0x7f11025f;
        public static int commonsubscriber_9 = 0x7f110260;
        public static int config_helper_dialog_message = 0x7f110287;
        public static int config_helper_dialog_ok = 0x7f110288;
        public static int config_helper_dialog_title = 0x7f110289;
        public static int config_helper_tips1 = 0x7f11028a;
        public static int device_control_activity_text1 = 0x7f1103cb;
        public static int device_control_alert_dialog_ok = 0x7f1103cc;
        public static int device_control_alert_dialog_title = 0x7f1103cd;
        public static int device_control_confirm_dialog_cancel = 0x7f1103ce;
        public static int device_control_confirm_dialog_ok = 0x7f1103cf;
        public static int device_control_confirm_dialog_title = 0x7f1103d0;
        public static int find_bar_code_activity_1 = 0x7f110404;
        public static int find_bar_code_activity_2 = 0x7f110405;
        public static int find_bar_code_activity_3 = 0x7f110406;
        /**
         * Firebase's options loader reads strings named google_app_id, google_api_key,
         * firebase_database_url, gcm_defaultSenderId, google_storage_bucket and project_id by name
         * to set up its default app. The resource names therefore have to stay exactly as they
         * are. This class holds only their ids, and the texts are in the string resources.
         */
        public static int firebase_database_url = 0x7f11040e;
        public static int gcm_defaultSenderId = 0x7f11041e;
        public static int google_api_key = 0x7f110424;
        public static int google_app_id = 0x7f110425;
        public static int google_crash_reporting_api_key = 0x7f110426;
        public static int google_storage_bucket = 0x7f110427;
        public static int igenfastjsonresponsebodyconverter_1 = 0x7f11044e;
        public static int igenfastjsonresponsebodyconverter_2 = 0x7f11044f;
        public static int igenfastjsonresponsebodyconverter_3 = 0x7f110450;
        public static int igenfastjsonresponsebodyconverter_4 = 0x7f110451;
        public static int input_collector_activity_text1 = 0x7f110454;
        public static int input_collector_activity_text2 = 0x7f110455;
        public static int input_collector_activity_text3 = 0x7f110456;
        public static int input_collector_activity_text4 = 0x7f110457;
        public static int input_collector_activity_text5 = 0x7f110458;
        public static int input_collector_activity_text6 = 0x7f110459;
        public static int input_collector_activity_text7 = 0x7f11045a;
        public static int input_collector_activity_text8 = 0x7f11045b;
        public static int input_collector_activity_tips1 = 0x7f11045c;
        public static int input_collector_activity_tips2 = 0x7f11045d;
        public static int input_collector_activity_tips3 = 0x7f11045e;
        public static int input_collector_permission_1 = 0x7f11045f;
        public static int input_collector_permission_2 = 0x7f110460;
        public static int input_collector_permission_3 = 0x7f110461;
        public static int input_collector_permission_4 = 0x7f110462;
        public static int input_collector_permission_5 = 0x7f110463;
        public static int insurance_text1 = 0x7f110464;
        public static int local_mode_not_support_dialog_message = 0x7f1105a5;
        public static int local_mode_not_support_dialog_ok = 0x7f1105a6;
        public static int local_mode_not_support_dialog_title = 0x7f1105a7;
        public static int map_type_text1 = 0x7f1105f3;
        public static int map_type_text2 = 0x7f1105f4;
        public static int map_type_text3 = 0x7f1105f5;
        public static int map_type_text4 = 0x7f1105f6;
        public static int no_browser_to_do_something = 0x7f11065e;
        public static int no_permission_to_access = 0x7f110660;
        public static int permission_bluetooth_tips_content = 0x7f11067f;
        public static int permission_bluetooth_tips_title = 0x7f110680;
        public static int permission_camera_tips_content = 0x7f110681;
        public static int permission_camera_tips_google_content = 0x7f110682;
        public static int permission_camera_tips_google_title = 0x7f110683;
        public static int permission_camera_tips_title = 0x7f110684;
        public static int permission_location_tips_content = 0x7f110685;
        public static int permission_location_tips_google_content = 0x7f110686;
        public static int permission_location_tips_google_title = 0x7f110687;
        public static int permission_location_tips_title = 0x7f110688;
        public static int permission_tips_cancel = 0x7f110689;
        public static int permission_tips_ok = 0x7f11068a;
        public static int progress_dialog_tips = 0x7f1106a6;
        public static int project_id = 0x7f1106a8;
        public static int relogin_tip_dialog_message = 0x7f110708;
        public static int relogin_tip_dialog_ok = 0x7f110709;
        public static int relogin_tip_dialog_title = 0x7f11070a;
        /**
         * Same text ordering as the response listener strings: text10, text11 and text12 sit
         * between text1 and text2, and the permission strings below follow the same pattern. A
         * field's position in this list says nothing about its number.
         */
        public static int scan_collector_activity_text1 = 0x7f110729;
        public static int scan_collector_activity_text10 = 0x7f11072a;
        public static int scan_collector_activity_text11 = 0x7f11072b;
        public static int scan_collector_activity_text12 = 0x7f11072c;
        public static int scan_collector_activity_text2 = 0x7f11072d;
        public static int scan_collector_activity_text3 = 0x7f11072e;
        public static int scan_collector_activity_text4 = 0x7f11072f;
        public static int scan_collector_activity_text5 = 0x7f110730;
        public static int scan_collector_activity_text6 = 0x7f110731;
        public static int scan_collector_activity_text7 = 0x7f110732;
        public static int scan_collector_activity_text8 = 0x7f110733;
        public static int scan_collector_activity_text9 = 0x7f110734;
        public static int scan_collector_permission_1 = 0x7f110735;
        public static int scan_collector_permission_10 = 0x7f110736;
        public static int scan_collector_permission_11 = 0x7f110737;
        public static int scan_collector_permission_12 = 0x7f110738;
        public static int scan_collector_permission_13 = 0x7f110739;
        public static int scan_collector_permission_14 = 0x7f11073a;
        public static int scan_collector_permission_2 = 0x7f11073b;
        public static int scan_collector_permission_3 = 0x7f11073c;
        public static int scan_collector_permission_4 = 0x7f11073d;
        public static int scan_collector_permission_5 = 0x7f11073e;
        public static int scan_collector_permission_6 = 0x7f11073f;
        public static int scan_collector_permission_7 = 0x7f110740;
        public static int scan_collector_permission_8 = 0x7f110741;
        public static int scan_collector_permission_9 = 0x7f110742;
        public static int service_response_msg_no_data = 0x7f110780;
        public static int sim_card_recharge_text1 = 0x7f110786;
        public static int webview_ssl_error_tip_dialog_cancel = 0x7f11083f;
        public static int webview_ssl_error_tip_dialog_message = 0x7f110840;
        public static int webview_ssl_error_tip_dialog_ok = 0x7f110841;
        public static int webview_ssl_error_tip_dialog_title = 0x7f110842;
        public static int webviewactivity_1 = 0x7f110843;
        public static int webviewactivity_tips_1 = 0x7f110844;
        public static int webviewactivity_tips_2 = 0x7f110845;

        private string() {}
    }

    /**
     * Ids of style and theme resources, passed to calls such as setTheme or ContextThemeWrapper,
     * or to a view's defStyleRes. A style named with dots in XML appears here with underscores,
     * because Java identifiers cannot contain dots. That is why Theme_App_SplashScreen and
     * ImageTranslucentTheme_AppBarOverlay are spelled this way.
     */
    public static final class style {
        public static int AppTheme = 0x7f120018;
        public static int ImageTranslucentBlack40Theme = 0x7f12015f;
        public static int ImageTranslucentPictureBgBlackTheme = 0x7f120160;
        public static int ImageTranslucentPrimaryColorTheme = 0x7f120161;
        public static int ImageTranslucentTheme = 0x7f120162;
        /**
         * ImageTranslucentThemeBlackTheme is declared before the ImageTranslucentTheme_ entries
         * but has a larger id: 0x7f120165, against 0x7f120163 and 0x7f120164. Declaration order in
         * this class is not id order, so comparing two style ids tells nothing about how the
         * styles relate.
         */
        public static int ImageTranslucentThemeBlackTheme = 0x7f120165;
        public static int ImageTranslucentTheme_AppBarOverlay = 0x7f120163;
        public static int ImageTranslucentTheme_PopupOverlay = 0x7f120164;
        public static int ImageTranslucentTransparentTheme = 0x7f120166;
        public static int ImageTranslucentWhiteTheme = 0x7f120167;
        public static int ImageTranslucentWindowBgGrayTheme = 0x7f120168;
        public static int NormalTextStyle = 0x7f120194;
        public static int TextContentColor = 0x7f120286;
        public static int TextDescribeColor = 0x7f120287;
        public static int TextFeatureColor = 0x7f120288;
        public static int TextListTitleColor = 0x7f12028a;
        public static int TextNoteColor = 0x7f12028b;
        public static int TextThemeColor = 0x7f12028d;
        public static int TextThemeNotableColor = 0x7f12028e;
        public static int TextTitleColor = 0x7f12028f;
        public static int TextViewBase = 0x7f120290;
        public static int TextViewBlack = 0x7f120291;
        public static int TextViewBlue = 0x7f120292;
        public static int TextViewDarkGray = 0x7f120293;
        public static int TextViewGray = 0x7f120294;
        public static int TextViewLightBlack1 = 0x7f120295;
        public static int TextViewLightBlack2 = 0x7f120296;
        public static int TextViewLightBlue = 0x7f120297;
        public static int TextViewLightWhite = 0x7f120298;
        public static int TextViewRed = 0x7f120299;
        public static int TextViewTitleColor = 0x7f12029a;
        public static int TextViewWhite = 0x7f12029b;
        public static int Theme_App_SplashScreen = 0x7f12029d;
        public static int TitleTextViewStyle = 0x7f120388;
        public static int TvBlack10 = 0x7f120389;
        public static int TvBlack11 = 0x7f12038a;
        public static int TvBlack12 = 0x7f12038b;
        public static int TvBlack13 = 0x7f12038c;
        public static int TvBlack14 = 0x7f12038d;
        public static int TvBlack15 = 0x7f12038e;
        public static int TvBlack16 = 0x7f12038f;
        public static int TvBlack17 = 0x7f120390;
        public static int TvBlack18 = 0x7f120391;
        public static int TvBlack19 = 0x7f120392;
        public static int TvBlack20 = 0x7f120393;
        public static int TvBlack22 = 0x7f120394;
        public static int TvBlack23 = 0x7f120395;
        public static int TvBlack24 = 0x7f120396;
        public static int TvBlack25 = 0x7f120397;
        public static int TvBlack26 = 0x7f120398;
        public static int TvBlack27 = 0x7f120399;
        public static int TvBlack30 = 0x7f12039a;
        public static int TvBlack50 = 0x7f12039b;
        /**
         * Some families put the number after an underscore (TvBlue_10, TvLightBlack_10,
         * TvWhite_10) and others put it directly after the name (TvBlack10, TvGray10, TvTitle10).
         * Fields must be used as written, and a name assembled as text for Resources.getIdentifier
         * has to follow each family's own form.
         */
        public static int TvBlue_10 = 0x7f12039c;
        public static int TvBlue_11 = 0x7f12039d;
        public static int TvBlue_12 = 0x7f12039e;
        public static int TvBlue_13 = 0x7f12039f;
        public static int TvBlue_14 = 0x7f1203a0;
        public static int TvBlue_15 = 0x7f1203a1;
        public static int TvBlue_17 = 0x7f1203a2;
        public static int TvBlue_20 = 0x7f1203a3;
        public static int TvBlue_25 = 0x7f1203a4;
        public static int TvBlue_33 = 0x7f1203a5;
        public static int TvBlue_43 = 0x7f1203a6;
        public static int TvBlue_46 = 0x7f1203a7;
        public static int TvBlue_50 = 0x7f1203a8;
        public static int TvBlue_8 = 0x7f1203a9;
        public static int TvContent10 = 0x7f1203aa;
        public static int TvContent11 = 0x7f1203ab;
        public static int TvContent12 = 0x7f1203ac;
        public static int TvContent13 = 0x7f1203ad;
        public static int TvContent14 = 0x7f1203ae;
        public static int TvContent15 = 0x7f1203af;
        public static int TvContent16 = 0x7f1203b0;
        public static int TvContent17 = 0x7f1203b1;
        public static int TvContent18 = 0x7f1203b2;
        public static int TvContent19 = 0x7f1203b3;
        public static int TvContent20 = 0x7f1203b4;
        public static int TvDarkGray10 = 0x7f1203b5;
        public static int TvDarkGray11 = 0x7f1203b6;
        public static int TvDarkGray12 = 0x7f1203b7;
        public static int TvDarkGray13 = 0x7f1203b8;
        public static int TvDarkGray14 = 0x7f1203b9;
        public static int TvDarkGray15 = 0x7f1203ba;
        public static int TvDarkGray16 = 0x7f1203bb;
        public static int TvDarkGray17 = 0x7f1203bc;
        public static int TvDarkGray25 = 0x7f1203bd;
        public static int TvDescribe10 = 0x7f1203be;
        public static int TvDescribe11 = 0x7f1203bf;
        public static int TvDescribe12 = 0x7f1203c0;
        public static int TvDescribe13 = 0x7f1203c1;
        public static int TvDescribe14 = 0x7f1203c2;
        public static int TvDescribe15 = 0x7f1203c3;
        public static int TvDescribe16 = 0x7f1203c4;
        public static int TvDescribe17 = 0x7f1203c5;
        public static int TvDescribe18 = 0x7f1203c6;
        public static int TvDescribe19 = 0x7f1203c7;
        public static int TvDescribe20 = 0x7f1203c8;
        public static int TvFeature10 = 0x7f1203c9;
        public static int TvFeature11 = 0x7f1203ca;
        public static int TvFeature12 = 0x7f1203cb;
        public static int TvFeature13 = 0x7f1203cc;
        public static int TvFeature14 = 0x7f1203cd;
        public static int TvFeature15 = 0x7f1203ce;
        public static int TvFeature16 = 0x7f1203cf;
        public static int TvFeature17 = 0x7f1203d0;
        public static int TvFeature18 = 0x7f1203d1;
        public static int TvFeature19 = 0x7f1203d2;
        public static int TvFeature20 = 0x7f1203d3;
        public static int TvGray10 = 0x7f1203d4;
        public static int TvGray11 = 0x7f1203d5;
        public static int TvGray12 = 0x7f1203d6;
        public static int TvGray13 = 0x7f1203d7;
        public static int TvGray14 = 0x7f1203d8;
        public static int TvGray15 = 0x7f1203d9;
        public static int TvGray17 = 0x7f1203da;
        public static int TvGray20 = 0x7f1203db;
        public static int TvLightBlack_10 = 0x7f1203dc;
        public static int TvLightBlack_11 = 0x7f1203dd;
        public static int TvLightBlack_12 = 0x7f1203de;
        public static int TvLightBlack_13 = 0x7f1203df;
        public static int TvLightBlack_14 = 0x7f1203e0;
        public static int TvLightBlack_15 = 0x7f1203e1;
        public static int TvLightBlack_16 = 0x7f1203e2;
        public static int TvLightBlack_17 = 0x7f1203e3;
        public static int TvLightBlack_18 = 0x7f1203e4;
        public static int TvLightBlack_19 = 0x7f1203e5;
        public static int TvLightBlack_20 = 0x7f1203e6;
        public static int TvLightBlack_25 = 0x7f1203e7;
        public static int TvLightBlack_7 = 0x7f1203e8;
        public static int TvLightBlue_13 = 0x7f1203e9;
        public static int TvLightBlue_15 = 0x7f1203ea;
        public static int TvLightBlue_16 = 0x7f1203eb;
        public static int TvLightWhite_15 = 0x7f1203ec;
        public static int TvListTitle10 = 0x7f1203ed;
        public static int TvListTitle11 = 0x7f1203ee;
        public static int TvListTitle12 = 0x7f1203ef;
        public static int TvListTitle13 = 0x7f1203f0;
        public static int TvListTitle14 = 0x7f1203f1;
        public static int TvListTitle15 = 0x7f1203f2;
        public static int TvListTitle16 = 0x7f1203f3;
        public static int TvListTitle17 = 0x7f1203f4;
        public static int TvListTitle18 = 0x7f1203f5;
        public static int TvListTitle19 = 0x7f1203f6;
        public static int TvListTitle20 = 0x7f1203f7;
        public static int TvNote10 = 0x7f1203f8;
        public static int TvNote11 = 0x7f1203f9;
        public static int TvNote12 = 0x7f1203fa;
        public static int TvNote13 = 0x7f1203fb;
        public static int TvNote14 = 0x7f1203fc;
        public static int TvNote15 = 0x7f1203fd;
        public static int TvNote16 = 0x7f1203fe;
        public static int TvNote17 = 0x7f1203ff;
        public static int TvNote18 = 0x7f120400;
        public static int TvNote19 = 0x7f120401;
        public static int TvNote20 = 0x7f120402;
        public static int TvRed10 = 0x7f120403;
        public static int TvRed11 = 0x7f120404;
        public static int TvRed12 = 0x7f120405;
        public static int TvRed13 = 0x7f120406;
        public static int TvRed14 = 0x7f120407;
        public static int TvRed15 = 0x7f120408;
        public static int TvRed16 = 0x7f120409;
        public static int TvRed17 = 0x7f12040a;
        public static int TvRed18 = 0x7f12040b;
        public static int TvTheme10 = 0x7f120410;
        public static int TvTheme11 = 0x7f120411;
        public static int TvTheme12 = 0x7f120412;
        public static int TvTheme13 = 0x7f120413;
        public static int TvTheme14 = 0x7f120414;
        public static int TvTheme15 = 0x7f120415;
        public static int TvTheme16 = 0x7f120416;
        public static int TvTheme17 = 0x7f120417;
        public static int TvTheme18 = 0x7f120418;
        public static int TvTheme19 = 0x7f120419;
        public static int TvTheme20 = 0x7f12041a;
        public static int TvThemeNotable10 = 0x7f12041b;
        public static int TvThemeNotable11 = 0x7f12041c;
        public static int TvThemeNotable12 = 0x7f12041d;
        public static int TvThemeNotable13 = 0x7f12041e;
        public static int TvThemeNotable14 = 0x7f12041f;
        public static int TvThemeNotable15 = 0x7f120420;
        public static int TvThemeNotable16 = 0x7f120421;
        public static int TvThemeNotable17 = 0x7f120422;
        public static int TvThemeNotable18 = 0x7f120423;
        public static int TvThemeNotable19 = 0x7f120424;
        public static int TvThemeNotable20 = 0x7f120425;
        public static int TvTitle10 = 0x7f120426;
        public static int TvTitle11 = 0x7f120427;
        public static int TvTitle12 = 0x7f120428;
        public static int TvTitle13 = 0x7f120429;
        public static int TvTitle14 = 0x7f12042a;
        public static int TvTitle15 = 0x7f12042b;
        public static int TvTitle16 = 0x7f12042c;
        public static int TvTitle17 = 0x7f12042d;
        public static int TvTitle18 = 0x7f12042e;
        public static int TvTitle19 = 0x7f12042f;
        public static int TvTitle20 = 0x7f120430;
        public static int TvTitleColor10 = 0x7f120431;
        public static int TvTitleColor11 = 0x7f120432;
        public static int TvTitleColor12 = 0x7f120433;
        public static int TvTitleColor13 = 0x7f120434;
        public static int TvTitleColor14 = 0x7f120435;
        public static int TvTitleColor15 = 0x7f120436;
        public static int TvTitleColor16 = 0x7f120437;
        public static int TvTitleColor17 = 0x7f120438;
        public static int TvTitleColor18 = 0x7f120439;
        public static int TvTitleColor19 = 0x7f12043a;
        public static int TvTitleColor20 = 0x7f12043b;
        public static int TvTitleColor22 = 0x7f12043c;
        public static int TvTitleColor23 = 0x7f12043d;
        public static int TvTitleColor24 = 0x7f12043e;
        public static int TvTitleColor25 = 0x7f12043f;
        public static int TvTitleColor26 = 0x7f120440;
        public static int TvTitleColor27 = 0x7f120441;
        public static int TvTitleColor30 = 0x7f120442;
        public static int TvTitleColor50 = 0x7f120443;
        public static int TvWhite_10 = 0x7f120444;
        public static int TvWhite_11 = 0x7f120445;
        public static int TvWhite_12 = 0x7f120446;
        public static int TvWhite_13 = 0x7f120447;
        public static int TvWhite_14 = 0x7f120448;
        public static int TvWhite_15 = 0x7f120449;
        public static int TvWhite_16 = 0x7f12044a;
        public static int TvWhite_17 = 0x7f12044b;
        public static int TvWhite_18 = 0x7f12044c;
        public static int TvWhite_20 = 0x7f12044d;
        public static int TvWhite_40 = 0x7f12044e;
        public static int TvWhite_52 = 0x7f12044f;
        public static int TvWhite_7 = 0x7f120450;
        public static int TvWhite_9 = 0x7f120451;
        public static int captcha_dialog_style = 0x7f1205ea;

        private style() {}
    }

    /**
     * Attribute sets for three custom views, in the form obtainStyledAttributes expects: an int[]
     * of attr ids in ascending order plus one index constant per attribute giving its position in
     * that array. A caller passes the array to obtainStyledAttributes, reads the returned
     * TypedArray at the index constants, and calls recycle when done. Indexes restart at zero for
     * each set, so SubButton_isBtnIncludeFontPadding, SubEditText_isEtIncludeFontPadding and
     * SubTextView_eMinTextSizeNum are all 0. Each index is only meaningful with its own array.
     */
    public static final class styleable {
        /**
         * Example: obtainStyledAttributes(set, R_2.styleable.SubButton) returns a TypedArray with
         * four slots. getBoolean(R_2.styleable.SubButton_isBtnTextBold, false) reads slot 1, which
         * holds the value for attr 0x7f0402a5, the same id as attr.isBtnTextBold. It returns false
         * when the XML does not set that attribute.
         */
        public static int SubButton_isBtnIncludeFontPadding = 0;
        public static int SubButton_isBtnTextBold = 1;
        public static int SubButton_isShowPressEffect = 2;
        public static int SubButton_isTextAllCaps = 3;
        /**
         * The SubEditText indexes follow that array's order: 0 for 0x7f0402a8
         * (attr.isEtIncludeFontPadding), 1 for 0x7f0402b2 (attr.isPwdEditText) and 2 for
         * 0x7f0402b7 (attr.isShowDelBtn). Using one of these indexes with the SubButton or
         * SubTextView TypedArray would read a different attribute, since the same position holds
         * another attr in each array.
         */
        public static int SubEditText_isEtIncludeFontPadding = 0;
        public static int SubEditText_isPwdEditText = 1;
        public static int SubEditText_isShowDelBtn = 2;
        /**
         * SubTextView has five slots. Index 0 belongs to 0x7f0401de, the smallest id in its array,
         * so eMinTextSizeNum takes position 0 and eTextSize, 0x7f0401df, takes position 1.
         */
        public static int SubTextView_eMinTextSizeNum = 0;
        public static int SubTextView_eTextSize = 1;
        public static int SubTextView_isBold = 2;
        public static int SubTextView_isTvIncludeFontPadding = 3;
        public static int SubTextView_typeface = 4;
        /**
         * The index constants are positions in these arrays, so both must stay in step. If an attr
         * id were added between 0x7f0402a5 and 0x7f0402b8 in SubButton, it would take slot 2.
         * isShowPressEffect would then move from 2 to 3 and isTextAllCaps from 3 to 4. Reading
         * with the old constants would silently return the neighbouring attribute.
         */
        public static int[] SubButton = {0x7f0402a4, 0x7f0402a5, 0x7f0402b8, 0x7f0402b9};
        public static int[] SubEditText = {0x7f0402a8, 0x7f0402b2, 0x7f0402b7};
        public static int[] SubTextView = {0x7f0401de, 0x7f0401df, 0x7f0402a3, 0x7f0402bb, 0x7f040618};

        private styleable() {}
    }

    /**
     * Ids of XML resources. network_security_config, 0x7f140003, and
     * network_security_config_debug, 0x7f140004, are different ids. The manifest's
     * networkSecurityConfig attribute names exactly one resource, so having both here does not
     * mean both are applied.
     */
    public static final class xml {
        public static int network_security_config = 0x7f140003;
        public static int network_security_config_debug = 0x7f140004;
        /**
         * provider_paths has its own id, 0x7f140006. Whatever reads it gets only this handle from
         * the class; the path rules it contains are written in the XML file itself.
         */
        public static int provider_paths = 0x7f140006;

        private xml() {}
    }

}
