/*
 * Maps data-binding layouts and binding ids for this app module. Its own tables hold no layouts,
 * so every layout lookup here returns null or 0. The actual bindings must come from the 47 mappers
 * returned by collectDependencies. It still translates binding ids 0 to 48 into property names
 * through a static table.
 */
package com.draradex.solarmanbusiness;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty in the static block, so get returns its default 0 for every layout id and the
   * tag checks below never throw.
   */
  private static final SparseIntArray tagRequiredLayouts;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the 47 mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(47);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draradex.apnconfig.DataBinderMapperImpl());
    result.add(new com.draradex.lib.localmodetool.view.activity.DataBinderMapperImpl());
    result.add(new com.draradex.local.control.lib_common.DataBinderMapperImpl());
    result.add(new com.draradex.regerabusinesskit.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.afore1e20.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.afore1e21.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.afore1e22.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.afore1e23.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.afore1e24.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.aux2a01.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.aux2a02.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.deye_5408.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.gospower_2411.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.haineng_02e0.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.megarevo840b.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s0135.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s01c0.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s0241.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1016.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s101A.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1021.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1024.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1032.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1034.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1035.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1067.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1068.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1199.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1216.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1e05.pro.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s1e0b.pro.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s3202.pro.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s3902.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s5412.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.s8421.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.sC503.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.sC702.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.sc701.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.sde10.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.senergy_040d.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.soruide0140.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.sunwoda1015.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.sunwodade05.DataBinderMapperImpl());
    result.add(new com.draradex.regerakit.yienergy_0240.DataBinderMapperImpl());
    result.add(new com.draradex.regerapro.DataBinderMapperImpl());
    result.add(new com.draradex.solar.baselib.DataBinderMapperImpl());
    return result;
  }

  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Always 0 for this empty table, so the method goes straight to returning null.
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null for every layout id, so any binding has to come from one of the dependency
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredLayouts.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, meaning no layout.
    if(tag == null) {
      return 0;
    }
    // The lookup map has no entries, so every non-null tag also gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 48 return a property name, e.g. 47 gives "viewModel"; any other id returns null,
    // since SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The capacity 49 matches the entries for ids 0 through 48 added below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(49);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "category");
      sKeys.put(3, "childGroup");
      sKeys.put(4, "haveUnit");
      sKeys.put(5, "isLastParam");
      sKeys.put(6, "isLock");
      sKeys.put(7, "isQuery");
      sKeys.put(8, "isSelect");
      sKeys.put(9, "isSend");
      sKeys.put(10, "isShowDivider");
      sKeys.put(11, "item");
      sKeys.put(12, "menu");
      sKeys.put(13, "message");
      sKeys.put(14, "onlyOnValue");
      sKeys.put(15, "option");
      sKeys.put(16, "param");
      sKeys.put(17, "parameter");
      sKeys.put(18, "replyMaxWidth");
      sKeys.put(19, "showChildTitle");
      sKeys.put(20, "showDivider");
      sKeys.put(21, "showEnter");
      sKeys.put(22, "showEntrance");
      sKeys.put(23, "showEntranceView");
      sKeys.put(24, "showExecuteView");
      sKeys.put(25, "showGoals");
      sKeys.put(26, "showItemList");
      sKeys.put(27, "showLog");
      sKeys.put(28, "showMenuBar");
      sKeys.put(29, "showMessage");
      sKeys.put(30, "showNoValue");
      sKeys.put(31, "showOnOffView");
      sKeys.put(32, "showPWD");
      sKeys.put(33, "showParamList");
      sKeys.put(34, "showRefresh");
      sKeys.put(35, "showSN");
      sKeys.put(36, "showSpinner");
      sKeys.put(37, "showSwitch");
      sKeys.put(38, "showTrigger");
      sKeys.put(39, "showUnit");
      sKeys.put(40, "showValue");
      sKeys.put(41, "showValueList");
      sKeys.put(42, "showValueListView");
      sKeys.put(43, "showValueView");
      sKeys.put(44, "showWarning");
      sKeys.put(45, "success");
      sKeys.put(46, "value");
      sKeys.put(47, "viewModel");
      sKeys.put(48, "writeEnable");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Created with capacity 0 and never filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
