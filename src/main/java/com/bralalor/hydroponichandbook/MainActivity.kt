/*
 * Hosts the React Native root component "main" inside Expo's delegate wrapper. On creation and on
 * every configuration change it keeps phones in portrait and lets tablets rotate freely. On
 * Android 11 and older, a back press tries to send the task to the background before falling back
 * to the default behavior.
 */
package com.bralalor.hydroponichandbook

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set the theme to AppTheme BEFORE onCreate to support
    // coloring the background, status bar, and navigation bar.
    // 设置主题为 AppTheme，在 onCreate 之前支持设置背景色、状态栏和导航栏。
    setTheme(R.style.AppTheme);
    // This runs before super.onCreate, so the orientation is requested before the React view is
    // built.
    applyDeviceOrientationPolicy(resources.configuration)
    // Passing null instead of savedInstanceState means the activity never restores saved state
    // when it is recreated.
    super.onCreate(null)
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    // Whether Fabric is used comes from DefaultNewArchitectureEntryPoint.fabricEnabled.
    return ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled
          ){})
  }

  /**
   * On Android 11 and below, move the task to the background instead of finishing it; if that
   * fails, fall back to the default back behavior.
   *
   * 在 Android 11 及以下版本，返回时将任务移到后台而不是结束；失败时回退到默认返回行为。
   */
  override fun invokeDefaultOnBackPressed() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // With false, moveTaskToBack succeeds only when this activity is the root of its task;
      // otherwise it returns false and the default back handling runs.
      if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
      }
      return
    }
    super.invokeDefaultOnBackPressed()
  }

  /**
   * Allow rotation only for tablet-sized form factors (smallest width of at least 600dp).
   * Phones stay portrait.
   *
   * 仅允许平板设备（最小宽度不低于 600dp）自由旋转；手机保持纵向。
   */
  private fun applyDeviceOrientationPolicy(configuration: Configuration) {
    val requestedOrientation =
        if (configuration.smallestScreenWidthDp >= 600) {
          ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
          ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    if (this.requestedOrientation != requestedOrientation) {
      this.requestedOrientation = requestedOrientation
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // The policy is reapplied when the size changes without the activity being recreated, for
    // example on a foldable, if the manifest declares those changes as handled.
    applyDeviceOrientationPolicy(newConfig)
  }
}
