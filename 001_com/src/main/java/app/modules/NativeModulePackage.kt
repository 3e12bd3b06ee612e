/*
 * Lets one TurboReactPackage class stand for several React Native libraries, with the
 * constructor's kind choosing which one. getModule builds a single named module per kind and
 * returns null for any other name. getReactModuleInfoProvider supplies the matching metadata for
 * each kind. createNativeModules, createViewManagers and getViewManagers are overridden for only a
 * few kinds and defer to TurboReactPackage for the rest. The date-picker kind also stores its
 * context in the shared sContext field.
 */
package app.modules

import app.moduleinfo.ModuleInfoProvider
import app.webrtc.call.ReactModuleInfoRegistry
import cl.json.RNShare
import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.ModuleSpec
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.uimanager.ViewManager
import com.henninghall.date_picker.DatePickerManager
import com.henninghall.date_picker.DatePickerModule
import com.mkuczera.RNReactNativeHapticFeedbackModule
import com.oblador.vectoricons.VectorIconsModule
import com.reactnativecommunity.asyncstorage.AsyncStorageModule
import com.reactnativecommunity.webview.RNCWebViewManager
import com.reactnativecommunity.webview.RNCWebViewModule
import com.reactnativegooglesignin.RNGoogleSigninButtonViewManager
import com.reactnativegooglesignin.RNGoogleSigninModule
import com.sayem.keepawake.KCKeepAwake
import com.zoontek.rnlocalize.RNLocalizeModule
import com.zoontek.rnpermissions.RNPermissionsModule
import fr.greweb.reactnativeviewshot.RNViewShotModule

class NativeModulePackage(val kind: Int) : TurboReactPackage() {

  override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> {
    // Only kinds 4 and 10 build their native modules eagerly here; every other kind uses the
    // superclass behaviour.
    return when (kind) {
     4 -> {
      mutableListOf<NativeModule>().apply { add(RNViewShotModule(context)) }
     }
     10 -> {
      mutableListOf<NativeModule>().apply { add(DatePickerModule(context)) }
     }
     else -> {
      super.createNativeModules(context)
     }
    }
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    // Kind 5 declares no view managers, and kinds 7, 8 and 10 each return exactly one. Other kinds
    // defer to the superclass.
    return when (kind) {
     5 -> {
      emptyList()
     }
     7 -> {
      mutableListOf<ViewManager<*, *>>().apply { add(RNCWebViewManager()) }
     }
     8 -> {
      listOf(RNGoogleSigninButtonViewManager())
     }
     10 -> {
      // sContext lives in the companion, so it is shared by every instance, and the most recent
      // assignment from this method or getModule wins.
      sContext = reactContext
      listOf(DatePickerManager())
     }
     else -> {
      super.createViewManagers(reactContext)
     }
    }
  }

  /**
   * Each kind answers exactly one module name. For example, kind 0 asked for "RNShare" returns
   * null, because only kind 1 builds that module.
   */
  final override fun getModule(name: String, reactContext: ReactApplicationContext) : NativeModule? {
    return when (kind) {
     0 -> {
      when (name) {
        "RNVectorIcons" -> VectorIconsModule(reactContext)
        else -> null
      }
     }
     1 -> {
      when (name) {
        "RNShare" -> RNShare(reactContext)
        else -> null
      }
     }
     2 -> {
      when (name) {
        "RNLocalize" -> RNLocalizeModule(reactContext)
        else -> null
      }
     }
     3 -> {
      when (name) {
        "RNPermissions" -> RNPermissionsModule(reactContext)
        else -> null
      }
     }
     4 -> {
      when (name) {
        "RNViewShot" -> RNViewShotModule(reactContext)
        else -> null
      }
     }
     5 -> {
      when (name) {
        "RNCAsyncStorage" -> AsyncStorageModule(reactContext)
        else -> null
      }
     }
     6 -> {
      when (name) {
        "RNHapticFeedback" -> RNReactNativeHapticFeedbackModule(reactContext)
        else -> null
      }
     }
     7 -> {
      when (name) {
        "RNCWebViewModule" -> RNCWebViewModule(reactContext)
        else -> null
      }
     }
     8 -> {
      when (name) {
        "RNGoogleSignin" -> RNGoogleSigninModule(reactContext)
        else -> null
      }
     }
     9 -> {
      when (name) {
        "ReactNativeKCKeepAwake" -> KCKeepAwake(reactContext)
        else -> null
      }
     }
     else -> {
      // This branch serves kind 10 and any kind not listed above, so an unexpected kind behaves
      // like the date picker.
      when (name) {
        "RNDatePicker" -> {
          sContext = reactContext
          DatePickerModule(reactContext)
        }
        else -> null
      }
     }
    }
  }

  final override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
    return when (kind) {
     // The argument passed to ModuleInfoProvider does not equal kind: kinds 0 to 3 pass kind plus
     // one, and kinds 4 and 6 to 9 pass kind plus two.
     0 -> ModuleInfoProvider(1)
     1 -> ModuleInfoProvider(2)
     2 -> ModuleInfoProvider(3)
     3 -> ModuleInfoProvider(4)
     4 -> ModuleInfoProvider(6)
     5 -> {
      try {
        // The provider class is loaded by name at runtime. If it is absent, a
        // ReactModuleInfoRegistry(2) is used instead. If it exists but cannot be instantiated or
        // accessed, the error is rethrown as a RuntimeException.
        Class.forName("com.reactnativecommunity.asyncstorage.AsyncStoragePackage\$\$ReactModuleInfoProvider").newInstance() as ReactModuleInfoProvider
      } catch (e: ClassNotFoundException) {
        ReactModuleInfoRegistry(2)
      } catch (e: InstantiationException) {
        throw RuntimeException("No ReactModuleInfoProvider for com.reactnativecommunity.asyncstorage.AsyncStoragePackage\$\$ReactModuleInfoProvider", e)
      } catch (e: IllegalAccessException) {
        throw RuntimeException("No ReactModuleInfoProvider for com.reactnativecommunity.asyncstorage.AsyncStoragePackage\$\$ReactModuleInfoProvider", e)
      }
     }
     6 -> ModuleInfoProvider(8)
     7 -> ModuleInfoProvider(9)
     8 -> ModuleInfoProvider(10)
     9 -> ModuleInfoProvider(11)
     else -> ReactModuleInfoRegistry(9)
    } 
  }

  override fun getViewManagers(context: ReactApplicationContext): List<ModuleSpec>? {
    return when (kind) {
     // Kind 5 returns null here rather than an empty list; every other kind uses the superclass
     // result.
     5 -> {
      null
     }
     else -> {
      super.getViewManagers(context)
     }
    }
  }

  companion object {
    /**
     * JvmField exposes sContext as a mutable static field, and it stays null until a date-picker
     * instance sets it.
     */
    @JvmField
    var sContext: ReactApplicationContext? = null
  }
}
