/*
 * A missing password reads as "", which needPassword treats as unlocked; title and childGroups are
 * required and are parsed eagerly, children included.
 */
package com.draradex.lib.localmodetool.bean.protocol

import org.json.JSONObject

/** A group of the protocol file: its child groups, behind a password when it has one. */
class ParentGroup(json: JSONObject) {
    val title: String = json.getString("title")
    val password: String = json.optString("password")
    val needPassword: Boolean get() = password.isNotEmpty()
    val childGroups: List<ChildGroup> = json.getJSONArray("childGroups").let { a -> List(a.length()) { ChildGroup(a.getJSONObject(it)) } }
}
