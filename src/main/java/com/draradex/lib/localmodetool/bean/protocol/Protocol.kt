/*
 * load reads the file as UTF-8 and builds the whole group tree at once, so one malformed group
 * fails the load. debug only tests that the key exists: a "debug" that is no object still counts,
 * with debugPassword "".
 */
package com.draradex.lib.localmodetool.bean.protocol

import org.json.JSONObject
import java.io.File

/**
 * The protocol file (JSON): its version, the parameter groups and, when it has a "debug" object, the debug
 * console's entry with the password that opens it ("" for none).
 */
class Protocol(json: JSONObject) {
    val version: String = json.optString("version")
    val debug: Boolean = json.has("debug")
    val debugPassword: String = json.optJSONObject("debug")?.optString("password").orEmpty()
    val groups: List<ParentGroup> = json.getJSONArray("groups").let { a -> List(a.length()) { ParentGroup(a.getJSONObject(it)) } }

    companion object {
        fun load(path: String) = Protocol(JSONObject(File(path).readText()))
    }
}
