/*
 * Parses the title and every parameter eagerly; a missing title or params array throws
 * JSONException at construction.
 */
package com.draradex.lib.localmodetool.bean.protocol

import org.json.JSONObject

/** A child group: the parameters shown together on one tab of the parameter list. */
class ChildGroup(json: JSONObject) {
    val title: String = json.getString("title")
    val params: List<ProtocolParam> = json.getJSONArray("params").let { a -> List(a.length()) { ProtocolParam(a.getJSONObject(it)) } }
}
