/*
 * Acts as a React Native package whose behaviour is chosen by kind, so one class can register any
 * of fifteen native modules: kinds 0 to 13, plus the default branch for every other value.
 * getModule returns a module only when the requested name matches the one its kind expects, and
 * null otherwise. getReactModuleInfoProvider supplies the matching metadata, and
 * createViewManagers adds view managers for kind 8 and kind 14. Kind 8 also prepares a layout
 * helper and lifecycle listeners before its managers are returned. The default kind builds its
 * module info from the @ReactModule annotation at run time.
 */
package app.webrtc.call

import com.ReactNativeBlobUtil.ReactNativeBlobUtil
import com.solletor.AdvId.AdvertisingIdModule
import com.solletor.AudioRoute.AudioRouteModule
import com.solletor.AudioTonePlayer.AudioTonePlayerModule
import com.solletor.CommonHelper.CommonHelperModule
import com.solletor.ForceUpdate.ForceUpdateModule
import com.solletor.Osano.OsanoModule
import com.solletor.accertify.InMobileModule
import com.solletor.localnotification.LocalNotificationModule
import com.solletor.splashScreen.SplashBridgeModule
import com.solletor.webrtccall.WebRtcCallManager
import com.solletor.webrtccall.WebRtcCallModule
import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.uimanager.ViewManager
import com.margelo.nitro.NitroModules
import com.swmansion.rnscreens.ModalScreenViewManager
import com.swmansion.rnscreens.ScreenContainerViewManager
import com.swmansion.rnscreens.ScreenContentWrapperManager
import com.swmansion.rnscreens.ScreenFooterManager
import com.swmansion.rnscreens.ScreenStackHeaderConfigViewManager
import com.swmansion.rnscreens.ScreenStackHeaderSubviewManager
import com.swmansion.rnscreens.ScreenStackViewManager
import com.swmansion.rnscreens.ScreenViewManager
import com.swmansion.rnscreens.ScreensModule
import com.swmansion.rnscreens.SearchBarManager
import com.swmansion.rnscreens.utils.ScreenDummyLayoutHelper
import com.th3rdwave.safeareacontext.SafeAreaContextModule
import com.th3rdwave.safeareacontext.SafeAreaProviderManager
import com.th3rdwave.safeareacontext.SafeAreaViewManager
import dummylayout.DummyLayoutState
import app.moduleinfo.ModuleInfoProvider
import screenlifecycle.ScreensLifecycleListener
import java.lang.ref.WeakReference

// ========================================================================
// ModulePackage — đa-hình kind
// ========================================================================

class ModulePackage(val kind: Int) : BaseReactPackage() {
  /**
   * Kinds 0 and 12 return what getSingletonInstance gives. Every other kind constructs a new
   * module on each matching call. Negative kinds and kinds above 13 all serve RNCSafeAreaContext.
   */
  override fun getModule(
      name: String,
      reactContext: ReactApplicationContext,
  ): NativeModule? =
      when (kind) {
        0 -> if (name == "WebRtcCallManager") WebRtcCallManager.getSingletonInstance(reactContext) else null
        1 -> if (name == "WebRtcCallModule") WebRtcCallModule(reactContext) else null
        2 -> if (name == "NitroModules") NitroModules(reactContext) else null
        3 -> if (name == "ReactNativeBlobUtil") ReactNativeBlobUtil(reactContext) else null
        4 -> if (name == "NativeAdvIdManager") AdvertisingIdModule(reactContext) else null
        5 -> if (name == "AudioRouteModule") AudioRouteModule(reactContext) else null
        6 -> if (name == "AudioTonePlayerModule") AudioTonePlayerModule(reactContext) else null
        7 -> if (name == "NativeCommonHelper") CommonHelperModule(reactContext) else null
        8 -> if (name == "RNSModule") ScreensModule(reactContext) else null
        9 -> if (name == "NativeForceUpdate") ForceUpdateModule(reactContext) else null
        10 -> if (name == "NativeOsanoManager") OsanoModule(reactContext) else null
        11 -> if (name == "NativeInMobileManager") InMobileModule(reactContext) else null
        12 -> if (name == "LocalNotificationModule") LocalNotificationModule.getSingletonInstance(reactContext) else null
        13 -> if (name == "NativeSplashManager") SplashBridgeModule(reactContext) else null
        else -> if (name == "RNCSafeAreaContext") SafeAreaContextModule(reactContext) else null
      }

  override fun createViewManagers(
      reactContext: ReactApplicationContext
  ): List<ViewManager<*, *>> =
      when (kind) {
        8 -> {
          // helper đo layout giả của rnscreens phải sẵn sàng trước khi tạo các view manager
          val helper = ScreenDummyLayoutHelper()
          // The helper's state and its weak reference to the context are set before the helper is
          // published through the static weak reference below.
          helper.X = DummyLayoutState.INITIAL; helper.Y = WeakReference(reactContext)
          // A missing native library is ignored, so the view managers are still created.
          try { System.loadLibrary("react_codegen_rnscreens") } catch (e: UnsatisfiedLinkError) {}
          ScreenDummyLayoutHelper.j0 = WeakReference(helper)
          // The helper is added as a lifecycle listener when there is no current activity, or when
          // b returns false for this context. Otherwise it is not registered.
          if (!reactContext.hasCurrentActivity() || !helper.b(reactContext))
              reactContext.addLifecycleEventListener(helper)
          reactContext.addLifecycleEventListener(ScreensLifecycleListener.INSTANCE)
          listOf<ViewManager<*, *>>(
            ScreenContainerViewManager(),
            ScreenViewManager(),
            ModalScreenViewManager(),
            ScreenStackViewManager(),
            ScreenStackHeaderConfigViewManager(),
            ScreenStackHeaderSubviewManager(),
            SearchBarManager(),
            ScreenFooterManager(),
            ScreenContentWrapperManager(),
          )
        }
        // Kinds 9 and 13 expose no views. Kinds not listed here, including the default safe-area
        // case only when kind is not 14, fall back to the base class.
        9 -> emptyList()
        13 -> emptyList()
        14 -> listOf<ViewManager<*, *>>(SafeAreaProviderManager(), SafeAreaViewManager())
        else -> super.createViewManagers(reactContext)
      }

  /**
   * Most listed kinds pass their own number to ReactModuleInfoRegistry. The exceptions are kind 9,
   * which maps to ReactModuleInfoRegistry(8), and kinds 2, 3 and 8, which use ModuleInfoProvider
   * with 0, 5 and 13.
   */
  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider =
      when (kind) {
        0 -> ReactModuleInfoRegistry(0)
        1 -> ReactModuleInfoRegistry(1)
        2 -> ModuleInfoProvider(0)
        3 -> ModuleInfoProvider(5)
        4 -> ReactModuleInfoRegistry(4)
        5 -> ReactModuleInfoRegistry(5)
        6 -> ReactModuleInfoRegistry(6)
        7 -> ReactModuleInfoRegistry(7)
        8 -> ModuleInfoProvider(13)
        9 -> ReactModuleInfoRegistry(8)
        10 -> ReactModuleInfoRegistry(10)
        11 -> ReactModuleInfoRegistry(11)
        12 -> ReactModuleInfoRegistry(12)
        13 -> ReactModuleInfoRegistry(13)
        else -> {
          // thông tin module lấy từ annotation @ReactModule
          val moduleClasses = arrayOf<Class<*>>(SafeAreaContextModule::class.java)
          val moduleInfos = HashMap<String, ReactModuleInfo>()
          for (moduleClass in moduleClasses) {
            val annotation = moduleClass.getAnnotation(ReactModule::class.java)
            // A class without the annotation is skipped, so the provider would then return an
            // empty map.
            if (annotation != null) {
              // Entries are keyed by the annotation's name, so a second class with the same name
              // would replace the first.
              moduleInfos[annotation.name] =
                  ReactModuleInfo(
                      annotation.name,
                      moduleClass.name,
                      true,
                      annotation.needsEagerInit,
                      annotation.isCxxModule,
                      true,
                  )
            }
          }
          // The map is built once, and the lambda returns that same map on every call.
          ReactModuleInfoProvider { moduleInfos }
        }
      }
}
