package com.draradex.local.syw.c802.model.bean.item;

import com.draradex.local.syw.base.model.bean.item.BaseItem;

/**
 * An item of the inverter's safety (grid code) directory.
 */
public final class InverterSafetyItem extends BaseItem {
}
