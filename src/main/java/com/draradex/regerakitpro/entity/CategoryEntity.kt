package com.draradex.regerakitpro.entity

/** A category of the category file, as the kits have it. */
typealias CategoryEntity = com.draradex.regerakit.entity.item.CategoryEntity
