package com.draradex.local.afore.three.model.bean.item;

import com.draradex.local.syw.base.model.bean.item.BaseItem;

/**
 * A directory of running parameters that are written together.
 */
public final class RunParameterItem extends BaseItem {
}
