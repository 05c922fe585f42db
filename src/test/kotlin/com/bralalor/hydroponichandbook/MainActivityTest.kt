/*
 * Robolectric tests that build and set up MainActivity once per test instance and inspect what it
 * shows, the native module its application registers, its orientation rules and its back handling.
 * Setup runs the activity's delegate, which builds the React context and its module map, so the
 * module lookup test depends on that order. The orientation and back tests change screen
 * qualifiers or SDK_INT and then read the activity again.
 */
package com.bralalor.hydroponichandbook

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.bridge.Promise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
  private val activity = controller.get()

  @Test
  fun launchShowsMainWithAppTheme() {
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
    assertEquals("main", root.text)
    assertNull(activity.actionBar)
  }

  @Test
  fun installDateModuleAnswersByName() {
    val app = activity.application as MainApplication
    // The module is found by its registered name; an unregistered name gives null and fails at the
    // double bang, and a different module under that name fails the cast.
    val module = app.reactNativeHost.currentReactContext!!.getNativeModule("BralaLorInstallDate") as InstallDateModule
    var answer: Any? = null
    val promise = object : Promise {
      override fun resolve(value: Any?) { answer = value }
      override fun reject(code: String, error: Throwable) { answer = code to error }
    }
    val packageManager = shadowOf(app.packageManager)
    packageManager.getInternalMutablePackageInfo(app.packageName).lastUpdateTime = 1_700_000_000_123
    module.getLastUpdateTime(promise)
    // The module resolves a Double, not the Long it was given, so 1_700_000_000_123 arrives as
    // 1.700000000123E12; a Long answer would not equal this.
    assertEquals(1_700_000_000_123.0, answer)
    // Once the package is gone the lookup throws NameNotFoundException, which the module turns
    // into a rejection with its own code.
    packageManager.removePackage(app.packageName)
    module.getLastUpdateTime(promise)
    val (code, error) = answer as Pair<*, *>
    assertEquals("INSTALL_DATE_UNAVAILABLE", code)
    assertTrue(error is PackageManager.NameNotFoundException)
  }

  @Test
  fun phoneStaysPortraitAndTabletRotates() {
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    RuntimeEnvironment.setQualifiers("+sw600dp")
    // assertSame shows the activity handled the change itself instead of being recreated, so its
    // orientation is updated by the configuration callback.
    controller.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
    assertSame(activity, controller.get())
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
  }

  @Test
  fun backPressFinishesOnNewAndroidAndMovesTaskBackOnAndroid11() {
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
    // The second activity is built after this change, so any version check it makes sees 30; there
    // back moves the task behind instead of finishing.
    ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 30)
    val old = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    old.onBackPressed()
    assertTrue(shadowOf(old).isTaskMovedToBack)
    assertFalse(old.isFinishing)
  }
}
