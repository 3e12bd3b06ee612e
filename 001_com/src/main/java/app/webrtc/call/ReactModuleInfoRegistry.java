/*
 * Supplies React Native with metadata for one native module, chosen by index. Each branch builds a
 * new single-entry map keyed by the module name. Most entries use fixed literals with the name
 * doubling as the class name. Indexes 2 and 3 instead read the @ReactModule annotation of the
 * module class and take the name and the override, eager-init, constants and C++ flags from it.
 */
package app.webrtc.call;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.reactnativecommunity.asyncstorage.AsyncStorageModule;
import com.reactnativecommunity.clipboard.ClipboardModule;

import java.util.HashMap;
import java.util.Map;

public final class ReactModuleInfoRegistry implements ReactModuleInfoProvider {
    /**
     * 0 to 12 select a specific module; any other value, including a negative one, falls to the
     * NativeSplashManager entry.
     */
    public final int index;
    public ReactModuleInfoRegistry(int index) { this.index = index; }

    @Override // com.facebook.react.module.model.ReactModuleInfoProvider
    public final Map<String, ReactModuleInfo> getReactModuleInfos() { switch (index) {
            case 0: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("WebRtcCallManager",
                        new ReactModuleInfo("WebRtcCallManager", "WebRtcCallManager", false, false, false, true));
                return map;
            }
            case 1: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("WebRtcCallModule",
                        new ReactModuleInfo("WebRtcCallModule", "WebRtcCallModule", false, false, false, true));
                return map;
            }
            case 2: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                Class<?> moduleClass = AsyncStorageModule.class;
                // AsyncStorageModule must carry @ReactModule at runtime; otherwise getAnnotation
                // returns null and the name lookup throws NullPointerException.
                ReactModule annotation = moduleClass.getAnnotation(ReactModule.class);
                map.put(annotation.name(),
                        new ReactModuleInfo(annotation.name(), moduleClass.getName(),
                                annotation.canOverrideExistingModule(), annotation.needsEagerInit(),
                                annotation.hasConstants(), annotation.isCxxModule(), true));
                return map;
            }
            case 3: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                Class<?> moduleClass = ClipboardModule.class;
                // Needs the same annotation on ClipboardModule as the branch above needs on its
                // class.
                ReactModule annotation = moduleClass.getAnnotation(ReactModule.class);
                map.put(annotation.name(),
                        new ReactModuleInfo(annotation.name(), moduleClass.getName(),
                                annotation.canOverrideExistingModule(), annotation.needsEagerInit(),
                                annotation.hasConstants(), annotation.isCxxModule(),
                                TurboModule.class.isAssignableFrom(moduleClass)));
                return map;
            }
            case 4: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("NativeAdvIdManager",
                        new ReactModuleInfo("NativeAdvIdManager", "NativeAdvIdManager", false, false, false, true));
                return map;
            }
            case 5: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("AudioRouteModule",
                        new ReactModuleInfo("AudioRouteModule", "AudioRouteModule", false, false, false, true));
                return map;
            }
            case 6: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("AudioTonePlayerModule",
                        new ReactModuleInfo("AudioTonePlayerModule", "AudioTonePlayerModule", false, false, false,
                                true));
                return map;
            }
            case 7: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("NativeCommonHelper",
                        new ReactModuleInfo("NativeCommonHelper", "NativeCommonHelper", false, false, false, true));
                return map;
            }
            case 8: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("NativeForceUpdate",
                        new ReactModuleInfo("NativeForceUpdate", "NativeForceUpdate", false, false, false, true));
                return map;
            }
            case 9: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("RNDatePicker",
                        new ReactModuleInfo("RNDatePicker", "RNDatePicker", false, false, true, false, true));
                return map;
            }
            case 10: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("NativeOsanoManager",
                        new ReactModuleInfo("NativeOsanoManager", "NativeOsanoManager", false, false, false, true));
                return map;
            }
            case 11: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("NativeInMobileManager",
                        new ReactModuleInfo("NativeInMobileManager", "NativeInMobileManager", false, false, false,
                                true));
                return map;
            }
            case 12: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("LocalNotificationModule",
                        new ReactModuleInfo("LocalNotificationModule", "LocalNotificationModule", false, false,
                                false, true));
                return map;
            }
            // Fallback for every index outside 0 to 12.
            default: {
                HashMap<String, ReactModuleInfo> map = new HashMap<>();
                map.put("NativeSplashManager",
                        new ReactModuleInfo("NativeSplashManager", "NativeSplashManager", false, false, false, true));
                return map;
            }
        } }
}
