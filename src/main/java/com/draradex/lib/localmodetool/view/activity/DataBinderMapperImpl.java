/*
 * Maps Android layout resource ids and root-view tags to the generated binding classes for the
 * fifteen layouts of this module. getDataBinder translates a layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local constant from 1 to 15. It then checks the root view's tag
 * against the expected layout tag before it constructs the matching binding. getLayoutId goes the
 * other way, from tag string to resource id, and convertBrIdToString turns binding variable ids
 * into names. collectDependencies names the androidx base adapters mapper as the only other
 * mapper.
 */
package com.draradex.lib.localmodetool.view.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.view.activity.databinding.LmtActivityDebugBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtActivityGrouplistBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtActivityParamlistBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterChildgrouplistBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterDebugCommandListBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterGrouplistBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterOptionlistBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtAdapterParamlistBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogInputnumBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogInputpwdBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogInputtxtBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogLoadingBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogOptionBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogSliderBindingImpl;
import com.draradex.lib.localmodetool.view.activity.databinding.LmtWidgetDialogWritefinishBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean that the layout is not registered here.
   */
  private static final int LAYOUT_LMTACTIVITYDEBUG = 1;

  private static final int LAYOUT_LMTACTIVITYGROUPLIST = 2;

  private static final int LAYOUT_LMTACTIVITYPARAMLIST = 3;

  private static final int LAYOUT_LMTADAPTERCHILDGROUPLIST = 4;

  private static final int LAYOUT_LMTADAPTERDEBUGCOMMANDLIST = 5;

  private static final int LAYOUT_LMTADAPTERGROUPLIST = 6;

  private static final int LAYOUT_LMTADAPTEROPTIONLIST = 7;

  private static final int LAYOUT_LMTADAPTERPARAMLIST = 8;

  private static final int LAYOUT_LMTWIDGETDIALOGINPUTNUM = 9;

  private static final int LAYOUT_LMTWIDGETDIALOGINPUTPWD = 10;

  private static final int LAYOUT_LMTWIDGETDIALOGINPUTTXT = 11;

  private static final int LAYOUT_LMTWIDGETDIALOGLOADING = 12;

  private static final int LAYOUT_LMTWIDGETDIALOGOPTION = 13;

  private static final int LAYOUT_LMTWIDGETDIALOGSLIDER = 14;

  private static final int LAYOUT_LMTWIDGETDIALOGWRITEFINISH = 15;

  /**
   * Keyed by R.layout resource id, with the local constants above as values; the capacity of 15
   * equals the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each put ties one R.layout id to its local constant; the order of the puts has no effect on
    // lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_activity_debug, LAYOUT_LMTACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_activity_grouplist, LAYOUT_LMTACTIVITYGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_activity_paramlist, LAYOUT_LMTACTIVITYPARAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_adapter_childgrouplist, LAYOUT_LMTADAPTERCHILDGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_adapter_debug_command_list, LAYOUT_LMTADAPTERDEBUGCOMMANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_adapter_grouplist, LAYOUT_LMTADAPTERGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_adapter_optionlist, LAYOUT_LMTADAPTEROPTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_adapter_paramlist, LAYOUT_LMTADAPTERPARAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_widget_dialog_inputnum, LAYOUT_LMTWIDGETDIALOGINPUTNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_widget_dialog_inputpwd, LAYOUT_LMTWIDGETDIALOGINPUTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_widget_dialog_inputtxt, LAYOUT_LMTWIDGETDIALOGINPUTTXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_widget_dialog_loading, LAYOUT_LMTWIDGETDIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_widget_dialog_option, LAYOUT_LMTWIDGETDIALOGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_widget_dialog_slider, LAYOUT_LMTWIDGETDIALOGSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lmt_widget_dialog_writefinish, LAYOUT_LMTWIDGETDIALOGWRITEFINISH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A single-element list, sized to match, holding the mapper for the androidx base adapters
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. An unregistered layout id falls through to return
   * null, while a registered id needs a non-null tag equal to its "layout/<name>_0" string. For
   * example, R.layout.lmt_widget_dialog_slider looks up 14, and with the tag
   * "layout/lmt_widget_dialog_slider_0" it builds LmtWidgetDialogSliderBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unregistered layout ids come back as 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive only when layoutId is one of the fifteen ids put in the static block.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag fails with RuntimeException, which is separate
      // from the wrong-tag IllegalArgumentException below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local constant from 1 to 15 has a case, and each case either returns a binding or
      // throws, so a registered id never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_LMTACTIVITYDEBUG: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // comparison and leads to the throw, with no ClassCastException.
          if ("layout/lmt_activity_debug_0".equals(tag)) {
            return new LmtActivityDebugBindingImpl(component, view);
          }
          // The message names both the layout and the tag that was received, which tells a wrong
          // tag apart from a missing one.
          throw new IllegalArgumentException("The tag for lmt_activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTACTIVITYGROUPLIST: {
          if ("layout/lmt_activity_grouplist_0".equals(tag)) {
            return new LmtActivityGrouplistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_activity_grouplist is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTACTIVITYPARAMLIST: {
          if ("layout/lmt_activity_paramlist_0".equals(tag)) {
            return new LmtActivityParamlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_activity_paramlist is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTADAPTERCHILDGROUPLIST: {
          if ("layout/lmt_adapter_childgrouplist_0".equals(tag)) {
            return new LmtAdapterChildgrouplistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_adapter_childgrouplist is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTADAPTERDEBUGCOMMANDLIST: {
          if ("layout/lmt_adapter_debug_command_list_0".equals(tag)) {
            return new LmtAdapterDebugCommandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_adapter_debug_command_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTADAPTERGROUPLIST: {
          if ("layout/lmt_adapter_grouplist_0".equals(tag)) {
            return new LmtAdapterGrouplistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_adapter_grouplist is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTADAPTEROPTIONLIST: {
          if ("layout/lmt_adapter_optionlist_0".equals(tag)) {
            return new LmtAdapterOptionlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_adapter_optionlist is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTADAPTERPARAMLIST: {
          if ("layout/lmt_adapter_paramlist_0".equals(tag)) {
            return new LmtAdapterParamlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_adapter_paramlist is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTWIDGETDIALOGINPUTNUM: {
          if ("layout/lmt_widget_dialog_inputnum_0".equals(tag)) {
            return new LmtWidgetDialogInputnumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_widget_dialog_inputnum is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTWIDGETDIALOGINPUTPWD: {
          if ("layout/lmt_widget_dialog_inputpwd_0".equals(tag)) {
            return new LmtWidgetDialogInputpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_widget_dialog_inputpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTWIDGETDIALOGINPUTTXT: {
          if ("layout/lmt_widget_dialog_inputtxt_0".equals(tag)) {
            return new LmtWidgetDialogInputtxtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_widget_dialog_inputtxt is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTWIDGETDIALOGLOADING: {
          if ("layout/lmt_widget_dialog_loading_0".equals(tag)) {
            return new LmtWidgetDialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_widget_dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTWIDGETDIALOGOPTION: {
          if ("layout/lmt_widget_dialog_option_0".equals(tag)) {
            return new LmtWidgetDialogOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_widget_dialog_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTWIDGETDIALOGSLIDER: {
          if ("layout/lmt_widget_dialog_slider_0".equals(tag)) {
            return new LmtWidgetDialogSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_widget_dialog_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_LMTWIDGETDIALOGWRITEFINISH: {
          if ("layout/lmt_widget_dialog_writefinish_0".equals(tag)) {
            return new LmtWidgetDialogWritefinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lmt_widget_dialog_writefinish is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that INTERNAL_LAYOUT_ID_LOOKUP does not contain.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id; a null or unknown tag yields 0. For
   * example, "layout/lmt_activity_debug_0" gives R.layout.lmt_activity_debug.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The keys are the same strings that getDataBinder compares tags against, so the two lookups
    // stay consistent.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-view variant. A null or empty array gives null, and a registered layout whose first view
   * has no tag throws. In every other case it returns null, because no binding is constructed in
   * this method for any of the fifteen layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  /**
   * Returns the variable name for a binding id, or null when the id is absent from InnerBrLookup.
   * For example, 20 gives "viewModel" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding variable ids 0 through 20 paired with their names in alphabetical order after "_all",
   * making 21 entries; the SparseArray capacity matches that count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "category");
      sKeys.put(3, "childGroup");
      sKeys.put(4, "isLastParam");
      sKeys.put(5, "isSend");
      sKeys.put(6, "option");
      sKeys.put(7, "param");
      sKeys.put(8, "parameter");
      sKeys.put(9, "replyMaxWidth");
      sKeys.put(10, "showEnter");
      sKeys.put(11, "showGoals");
      sKeys.put(12, "showNoValue");
      sKeys.put(13, "showParamList");
      sKeys.put(14, "showSwitch");
      sKeys.put(15, "showTrigger");
      sKeys.put(16, "showUnit");
      sKeys.put(17, "showValue");
      sKeys.put(18, "showWarning");
      sKeys.put(19, "success");
      sKeys.put(20, "viewModel");
    }
  }

  /**
   * Tag-to-layout map read only by getLayoutId. Adding a layout means keeping this map,
   * INTERNAL_LAYOUT_ID_LOOKUP, the local constants and the switch in getDataBinder in step, or one
   * of the lookups will miss it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form that getDataBinder
      // expects from the root view's tag.
      sKeys.put("layout/lmt_activity_debug_0", R.layout.lmt_activity_debug);
      sKeys.put("layout/lmt_activity_grouplist_0", R.layout.lmt_activity_grouplist);
      sKeys.put("layout/lmt_activity_paramlist_0", R.layout.lmt_activity_paramlist);
      sKeys.put("layout/lmt_adapter_childgrouplist_0", R.layout.lmt_adapter_childgrouplist);
      sKeys.put("layout/lmt_adapter_debug_command_list_0", R.layout.lmt_adapter_debug_command_list);
      sKeys.put("layout/lmt_adapter_grouplist_0", R.layout.lmt_adapter_grouplist);
      sKeys.put("layout/lmt_adapter_optionlist_0", R.layout.lmt_adapter_optionlist);
      sKeys.put("layout/lmt_adapter_paramlist_0", R.layout.lmt_adapter_paramlist);
      sKeys.put("layout/lmt_widget_dialog_inputnum_0", R.layout.lmt_widget_dialog_inputnum);
      sKeys.put("layout/lmt_widget_dialog_inputpwd_0", R.layout.lmt_widget_dialog_inputpwd);
      sKeys.put("layout/lmt_widget_dialog_inputtxt_0", R.layout.lmt_widget_dialog_inputtxt);
      sKeys.put("layout/lmt_widget_dialog_loading_0", R.layout.lmt_widget_dialog_loading);
      sKeys.put("layout/lmt_widget_dialog_option_0", R.layout.lmt_widget_dialog_option);
      sKeys.put("layout/lmt_widget_dialog_slider_0", R.layout.lmt_widget_dialog_slider);
      sKeys.put("layout/lmt_widget_dialog_writefinish_0", R.layout.lmt_widget_dialog_writefinish);
    }
  }
}
