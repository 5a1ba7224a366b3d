/*
 * Operations the APN screen calls on its view model: read the APN settings, check input, save
 * them, and fetch a version.
 */
package com.draradex.apnconfig.viewmodel

/**
 * What the APN screen asks of its view model.
 */
interface APNConfigActions {
    fun saveApn(apn: String, username: String, password: String)

    fun validateInput(apn: String, username: String, password: String): Boolean

    fun readApn()

    fun getVersion()
}
