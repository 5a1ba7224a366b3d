/*
 * Both fields are required; getLong and getString throw JSONException when one is missing.
 */
package com.draradex.lib.localmodetool.bean.protocol

import org.json.JSONObject

/** One value an option parameter can take, and its title. */
class OptionRange(json: JSONObject) {
    val key: Long = json.getLong("key")
    val title: String = json.getString("title")
}
