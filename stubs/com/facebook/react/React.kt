// Stand-in for React Native's host: no JavaScript runs; a text view stands for the component.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.TextView
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

interface ReactPackage {
  fun createNativeModules(context: ReactApplicationContext): List<NativeModule>

  fun createViewManagers(context: ReactApplicationContext): List<ViewManager<*, *>>
}

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
}

abstract class ReactNativeHost(private val application: Application) {
  var currentReactContext: ReactApplicationContext? = null

  protected abstract fun getPackages(): List<ReactPackage>

  /**
   * React Native builds its context in the background; this builds it at once on each delegate
   * onCreate, replacing the last.
   */
  fun createReactContext() {
    val context = ReactApplicationContext(application)
    for (reactPackage in getPackages()) {
      for (module in reactPackage.createNativeModules(context)) context.modules[module.getName()] = module
    }
    currentReactContext = context
  }
}

open class ReactActivityDelegate(private val activity: Activity, private val mainComponentName: String?) {
  open fun onCreate(savedInstanceState: Bundle?) {
    (activity.application as ReactApplication).reactNativeHost.createReactContext()
    activity.setContentView(TextView(activity).apply { text = mainComponentName })
  }
}
