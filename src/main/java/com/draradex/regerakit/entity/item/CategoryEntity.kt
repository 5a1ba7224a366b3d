package com.draradex.regerakit.entity.item

import java.io.Serializable

/**
 * A category of the category file: its items carry its code; `page` is the main screen's page it is listed on (a
 * negative page lists it on none: a screen of its own opens it).
 */
class CategoryEntity(val code: String = "", val name: String = "", val page: Int = 0) : Serializable
