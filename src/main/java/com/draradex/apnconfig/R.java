package com.draradex.apnconfig;

public final class R {
  private R() {}

  public static final class anim {
    public static int apnconfig_anim_pop_alpha_in=0x7f010023;

    public static int apnconfig_anim_pop_alpha_out=0x7f010024;

    public static int apnconfig_set_view_translate_in_bottom_2_top=0x7f010025;

    public static int apnconfig_set_view_translate_out_top_2_bottom=0x7f010026;

    private anim() {}
  }

  public static final class color {
    public static int apnconfig_bg_btn=0x7f06004f;

    public static int apnconfig_bg_input=0x7f060050;

    public static int apnconfig_dialog=0x7f060051;

    public static int apnconfig_divider=0x7f060052;

    public static int apnconfig_hint=0x7f060053;

    public static int apnconfig_selector_gray=0x7f060054;

    public static int apnconfig_selector_text_color_or_check=0x7f060055;

    public static int apnconfig_text=0x7f060056;

    public static int apnconfig_theme=0x7f060057;

    public static int apnconfig_title=0x7f060058;

    public static int apnconfig_white=0x7f060059;

    public static int apnconfig_window=0x7f06005a;

    private color() {}
  }

  public static final class drawable {
    public static int apnconfig_anim_loading=0x7f08008f;

    public static int apnconfig_bg_btn0=0x7f080090;

    public static int apnconfig_bg_btn1=0x7f080091;

    public static int apnconfig_bg_dialog=0x7f080092;

    public static int apnconfig_bg_input=0x7f080093;

    public static int apnconfig_ic_back=0x7f080094;

    public static int apnconfig_ic_drop_down=0x7f080095;

    public static int apnconfig_ic_loading=0x7f080096;

    public static int apnconfig_ic_selected=0x7f080097;

    public static int apnconfig_ic_success=0x7f080098;

    public static int apnconfig_shape_bg_top_corner_white=0x7f080099;

    public static int apnconfig_shape_pop_bg=0x7f08009a;

    private drawable() {}
  }

  public static final class id {
    public static int btn_back=0x7f0900aa;

    public static int btn_query=0x7f0900b5;

    public static int btn_setup=0x7f0900b8;

    public static int et_APN=0x7f090148;

    public static int et_password=0x7f09014a;

    public static int et_username=0x7f09014c;

    public static int ivSelected=0x7f0901e5;

    public static int lvList=0x7f090245;

    public static int lyCancel=0x7f090258;

    public static int lyItem=0x7f090267;

    public static int ly_point=0x7f09028f;

    public static int ly_root=0x7f090291;

    public static int ly_titlebar=0x7f090294;

    public static int rlContent=0x7f09034d;

    public static int ryRoot=0x7f09036a;

    public static int tvCancel=0x7f090412;

    public static int tvListText=0x7f09043e;

    public static int tv_message=0x7f0904af;

    public static int tv_point=0x7f0904b2;

    private id() {}
  }

  public static final class layout {
    public static int apnconfig_activity_main=0x7f0c001f;

    public static int apnconfig_bottom_list_pop_layout=0x7f0c0020;

    public static int apnconfig_dialog_failed=0x7f0c0021;

    public static int apnconfig_dialog_success=0x7f0c0022;

    public static int apnconfig_dilog_loading=0x7f0c0023;

    public static int apnconfig_list_pop_item_layout=0x7f0c0024;

    private layout() {}
  }

  public static final class string {
    public static int apnconfig_access_point=0x7f110100;

    public static int apnconfig_apn=0x7f110101;

    public static int apnconfig_cancel=0x7f110102;

    public static int apnconfig_hint=0x7f110103;

    public static int apnconfig_input_toast0=0x7f110104;

    public static int apnconfig_input_toast1=0x7f110105;

    public static int apnconfig_input_toast2=0x7f110106;

    public static int apnconfig_mast=0x7f110107;

    public static int apnconfig_password=0x7f110108;

    public static int apnconfig_query=0x7f110109;

    public static int apnconfig_query_failed=0x7f11010a;

    public static int apnconfig_query_success=0x7f11010b;

    public static int apnconfig_setup=0x7f11010c;

    public static int apnconfig_setup_failed=0x7f11010d;

    public static int apnconfig_setup_success=0x7f11010e;

    public static int apnconfig_title=0x7f11010f;

    public static int apnconfig_username=0x7f110110;

    private string() {}
  }

  public static final class style {
    public static int APNConfigBtn0Style=0x7f120000;

    public static int APNConfigBtn1Style=0x7f120001;

    public static int APNConfigInputeStyle=0x7f120002;

    public static int APNConfigPopAlphaStyle=0x7f120003;

    public static int APNConfigTextStyle=0x7f120004;

    public static int APNConfigTheme=0x7f120005;

    public static int APNConfigTitleStyle=0x7f120006;

    public static int APNConfigoDialogStyle=0x7f120007;

    private style() {}
  }
}
