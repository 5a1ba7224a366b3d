/*
 * Maps each name to a fixed integer id through public static final int constants. _all holds 0 and
 * the other 48 names take ids 1 to 48 with no gaps, ordered by case-sensitive comparison of the
 * names, so each id is unique.
 */
package com.draradex.lib.localmodetool.view.activity;

public class BR {
  /**
   * Zero belongs to _all alone, distinct from every named entry.
   */
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int category = 2;

  public static final int childGroup = 3;

  public static final int haveUnit = 4;

  public static final int isLastParam = 5;

  public static final int isLock = 6;

  public static final int isQuery = 7;

  public static final int isSelect = 8;

  public static final int isSend = 9;

  public static final int isShowDivider = 10;

  public static final int item = 11;

  public static final int menu = 12;

  public static final int message = 13;

  public static final int onlyOnValue = 14;

  public static final int option = 15;

  public static final int param = 16;

  public static final int parameter = 17;

  public static final int replyMaxWidth = 18;

  public static final int showChildTitle = 19;

  public static final int showDivider = 20;

  public static final int showEnter = 21;

  public static final int showEntrance = 22;

  public static final int showEntranceView = 23;

  public static final int showExecuteView = 24;

  public static final int showGoals = 25;

  public static final int showItemList = 26;

  public static final int showLog = 27;

  public static final int showMenuBar = 28;

  public static final int showMessage = 29;

  public static final int showNoValue = 30;

  public static final int showOnOffView = 31;

  /**
   * Case-sensitive ordering puts uppercase before lowercase, which is why showPWD at 32 precedes
   * showParamList at 33.
   */
  public static final int showPWD = 32;

  public static final int showParamList = 33;

  public static final int showRefresh = 34;

  public static final int showSN = 35;

  public static final int showSpinner = 36;

  public static final int showSwitch = 37;

  public static final int showTrigger = 38;

  public static final int showUnit = 39;

  public static final int showValue = 40;

  public static final int showValueList = 41;

  public static final int showValueListView = 42;

  public static final int showValueView = 43;

  public static final int showWarning = 44;

  public static final int success = 45;

  public static final int value = 46;

  public static final int viewModel = 47;

  /**
   * writeEnable sorts last of the names, so it takes the highest id, 48.
   */
  public static final int writeEnable = 48;
}
