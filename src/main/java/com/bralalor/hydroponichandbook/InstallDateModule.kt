/*
 * Lets JavaScript ask, through the BralaLorInstallDate module, when this app package was last
 * installed or updated, with the answer delivered through a promise.
 */
package com.bralalor.hydroponichandbook

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

internal class InstallDateModule(private val context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    override fun getName(): String = "BralaLorInstallDate"

    @ReactMethod
    fun getLastUpdateTime(promise: Promise) {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // The time is in milliseconds since the epoch, converted to Double because the bridge
            // passes numbers to JavaScript as doubles.
            promise.resolve(info.lastUpdateTime.toDouble())
        } catch (error: Exception) {
            promise.reject("INSTALL_DATE_UNAVAILABLE", error)
        }
    }
}
