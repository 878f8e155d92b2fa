/*
 * Maps inflated layouts to their generated binding classes for the data binding framework. A
 * resource layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * constant. The root view's tag is then checked against the one expected tag string before the
 * matching binding class is built. getLayoutId runs the other way, from tag string back to
 * resource id, and convertBrIdToString turns binding variable ids into names. Both reverse tables
 * live in nested holder classes whose static blocks fill them on first use.
 */
package com.obvono.www;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.obvono.www.databinding.ActivityLegalQueryBindingImpl;
import com.obvono.www.databinding.ActivityLegalQueryListBindingImpl;
import com.obvono.www.databinding.ActivitySettingPwdBindingImpl;
import com.obvono.www.databinding.LegalInfoItemBindingImpl;
import com.obvono.www.databinding.OrderEmptyLayoutBindingImpl;
import com.obvono.www.databinding.SelelctGasItemBindingImpl;
import com.obvono.www.databinding.SelelctGasLayoutBindingImpl;
import com.obvono.www.databinding.SelelctOilItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 has to
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYLEGALQUERY = 1;

  private static final int LAYOUT_ACTIVITYLEGALQUERYLIST = 2;

  private static final int LAYOUT_ACTIVITYSETTINGPWD = 3;

  private static final int LAYOUT_LEGALINFOITEM = 4;

  private static final int LAYOUT_ORDEREMPTYLAYOUT = 5;

  private static final int LAYOUT_SELELCTGASITEM = 6;

  private static final int LAYOUT_SELELCTGASLAYOUT = 7;

  private static final int LAYOUT_SELELCTOILITEM = 8;

  /**
   * Keys are resource layout ids and values are the local constants above; it is filled once in
   * the static block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_legal_query, LAYOUT_ACTIVITYLEGALQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_legal_query_list, LAYOUT_ACTIVITYLEGALQUERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_pwd, LAYOUT_ACTIVITYSETTINGPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_info_item, LAYOUT_LEGALINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_empty_layout, LAYOUT_ORDEREMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selelct_gas_item, LAYOUT_SELELCTGASITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selelct_gas_layout, LAYOUT_SELELCTGASLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selelct_oil_item, LAYOUT_SELELCTOILITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that was never put in the static block yields 0, the check below fails,
    // and the method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws even for a known layout, because the tag is the only way to confirm
      // which layout variant the view came from.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLEGALQUERY: {
          // Only the "_0" tag for each layout is accepted; any other tag value ends in
          // IllegalArgumentException, so a known layout never quietly yields null here.
          if ("layout/activity_legal_query_0".equals(tag)) {
            return new ActivityLegalQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_legal_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEGALQUERYLIST: {
          if ("layout/activity_legal_query_list_0".equals(tag)) {
            return new ActivityLegalQueryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_legal_query_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGPWD: {
          if ("layout/activity_setting_pwd_0".equals(tag)) {
            return new ActivitySettingPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGALINFOITEM: {
          if ("layout/legal_info_item_0".equals(tag)) {
            return new LegalInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for legal_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDEREMPTYLAYOUT: {
          if ("layout/order_empty_layout_0".equals(tag)) {
            return new OrderEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELELCTGASITEM: {
          if ("layout/selelct_gas_item_0".equals(tag)) {
            return new SelelctGasItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selelct_gas_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELELCTGASLAYOUT: {
          if ("layout/selelct_gas_layout_0".equals(tag)) {
            return new SelelctGasLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selelct_gas_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELELCTOILITEM: {
          if ("layout/selelct_oil_item_0".equals(tag)) {
            return new SelelctOilItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selelct_oil_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array guarantees that views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout this overload still returns null once the tag
      // check passes; only the null-tag exception sets it apart from an unknown layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same value the lookup table uses for "no layout".
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, so the value is unboxed only after that check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids never put in; only id 0 maps to a name, "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the library's base adapters mapper, handed to the framework
    // alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static block runs the first time sKeys is touched, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Keys are the same tag strings that getDataBinder checks, so the two directions agree:
      // "layout/legal_info_item_0" gives R.layout.legal_info_item, which INTERNAL_LAYOUT_ID_LOOKUP
      // turns into 4.
      sKeys.put("layout/activity_legal_query_0", R.layout.activity_legal_query);
      sKeys.put("layout/activity_legal_query_list_0", R.layout.activity_legal_query_list);
      sKeys.put("layout/activity_setting_pwd_0", R.layout.activity_setting_pwd);
      sKeys.put("layout/legal_info_item_0", R.layout.legal_info_item);
      sKeys.put("layout/order_empty_layout_0", R.layout.order_empty_layout);
      sKeys.put("layout/selelct_gas_item_0", R.layout.selelct_gas_item);
      sKeys.put("layout/selelct_gas_layout_0", R.layout.selelct_gas_layout);
      sKeys.put("layout/selelct_oil_item_0", R.layout.selelct_oil_item);
    }
  }
}
