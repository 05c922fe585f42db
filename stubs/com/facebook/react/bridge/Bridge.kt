// Stand-in for React Native's bridge types.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

interface NativeModule {
  fun getName(): String
}

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, error: Throwable)
}

annotation class ReactMethod

/**
 * React Native's version keeps the context; this stub discards it.
 */
abstract class ReactContextBaseJavaModule(context: ReactApplicationContext) : NativeModule

class ReactApplicationContext(base: Context) : ContextWrapper(base) {
  internal val modules = HashMap<String, NativeModule>()

  fun getNativeModule(name: String): NativeModule? = modules[name]
}
