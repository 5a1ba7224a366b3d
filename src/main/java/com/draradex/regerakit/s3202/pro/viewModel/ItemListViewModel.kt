/*
 * Specializes the pro item list view model for this module without adding any special parsing.
 */
package com.draradex.regerakit.s3202.pro.viewModel

import android.app.Application
import com.draradex.regerabusinesspro.viewModel.ItemListProViewModel
import com.draradex.regerakit.entity.item.ExtensionItem
import java.util.HashMap

class ItemListViewModel(app: Application) : ItemListProViewModel(app) {

    override fun specialParsingItemsOfRead(): HashMap<String, (HashMap<String, String>, ExtensionItem) -> String> {
        // A new empty map on each call, so no key gets a special parsing function.
        return HashMap<String, (HashMap<String, String>, ExtensionItem) -> String>()
    }
}
