/*
 * Supplies React Native with the native modules and view managers of one library, picked by idx,
 * so one instance of this package is registered for each library. React Native calls
 * createNativeModules and createViewManagers on each registered package. Both methods branch on
 * the same idx, so one instance gives that library's modules and its views together. The methods
 * keep no state, except that index 17 writes the shared AppContextHolder once. An idx with no
 * matching case never throws: it falls to each method's else branch.
 */
package app.bridge

import appcontext.AppContextHolder

import com.BV.LinearGradient.LinearGradientManager
import com.RNAppleAuthentication.AppleAuthenticationAndroidModule
import com.RNRSA.RNRSAKeychainModule
import com.RNRSA.RNRSAModule
import com.airbnb.android.react.lottie.LottieAnimationViewManager
import com.solletor.upcomingwidget.UpcomingWidgetLogger
import com.solletor.upcomingwidget.UpcomingWidgetModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.ibits.react_native_in_app_review.AppReviewModule
import com.learnium.RNDeviceInfo.RNDeviceModule
import com.margelo.quickcrypto.QuickCryptoModule
import com.ocetnik.timer.BackgroundTimerModule
import com.oney.WebRTCModule.RTCVideoViewManager
import com.oney.WebRTCModule.WebRTCModule
import com.poppop.RNReactNativeSharedGroupPreferences.RNReactNativeSharedGroupPreferencesModule
import com.proyecto26.inappbrowser.RNInAppBrowserModule
import com.reactlibrary.securekeystore.RNSecureKeyStoreModule
import com.reactnativecommunity.checkbox.ReactCheckBoxManager
import com.reactnativecommunity.netinfo.NetInfoModule
import com.reactnativecommunity.picker.ReactDialogPickerManager
import com.reactnativecommunity.picker.ReactDropdownPickerManager
import com.reactnativerestart.RestartModule
import com.rnfs.RNFSManager
import com.thewirv.RNWalletPasses.RNWalletPassesModule
import com.zmxv.RNSound.RNSoundModule
import com.zxcpoiu.incallmanager.InCallManagerModule

import io.branch.rnbranch.RNBranchModule
import io.invertase.firebase.analytics.ReactNativeFirebaseAnalyticsModule
import io.invertase.firebase.app.ReactNativeFirebaseAppModule
import io.invertase.firebase.utils.ReactNativeFirebaseUtilsModule
import io.wazo.callkeep.RNCallKeepModule

import java.util.Arrays
import java.util.Collections

import org.reactnative.maskedview.RNCMaskedViewManager

/**
 * ReactPackage that provides the native modules and view managers of one library, chosen by [idx].
 */
class IndexedReactPackage(@JvmField val idx: Int) : ReactPackage {

    /**
     * Builds fresh module instances around the given context on each call. Each case lists every
     * module of its library, so one package instance covers that whole library.
     */
    override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> {
        return when (idx) {
            0 -> mutableListOf(AppReviewModule(context))
            1 -> mutableListOf(RNWalletPassesModule(context))
            // Indices 2, 6, 10, 15 and 21 return no native modules. For each of them
            // createViewManagers returns view managers instead, so those libraries only add views.
            2 -> Collections.emptyList()
            3 -> mutableListOf(RNDeviceModule(context))
            4 -> Collections.singletonList(QuickCryptoModule(context))
            5 -> mutableListOf(BackgroundTimerModule(context))
            6 -> Collections.emptyList()
            7 -> mutableListOf(AppleAuthenticationAndroidModule(context))
            8 -> Collections.singletonList(InCallManagerModule(context))
            // A library may register several modules from the same context. Index 9 gives two, 17
            // and 19 give two each, and 25 gives five.
            9 -> Arrays.asList<NativeModule>(RNRSAModule(context), RNRSAKeychainModule(context))
            10 -> emptyList()
            11 -> Arrays.asList<NativeModule>(RNReactNativeSharedGroupPreferencesModule(context))
            12 -> Arrays.asList<NativeModule>(RNInAppBrowserModule(context))
            13 -> Arrays.asList<NativeModule>(RNSecureKeyStoreModule(context))
            14 -> mutableListOf(RNBranchModule(context))
            15 -> Collections.emptyList()
            16 -> mutableListOf(ReactNativeFirebaseAnalyticsModule(context))
            17 -> {
                // The application context is stored only while the holder is still null. The first
                // package instance that reaches index 17 sets it, and later calls leave it as is.
                if (AppContextHolder.appContext == null) {
                    AppContextHolder.appContext = context.applicationContext
                }
                mutableListOf<NativeModule>(ReactNativeFirebaseAppModule(context), ReactNativeFirebaseUtilsModule(context))
            }
            18 -> Arrays.asList<NativeModule>(NetInfoModule(context))
            19 -> mutableListOf<NativeModule>(UpcomingWidgetModule(context), UpcomingWidgetLogger(context))
            20 -> Arrays.asList<NativeModule>(WebRTCModule(context))
            21 -> Collections.emptyList()
            22 -> mutableListOf(RNFSManager(context))
            23 -> mutableListOf(RNSoundModule(context))
            24 -> mutableListOf(io.invertase.firebase.crashlytics.ReactNativeFirebaseCrashlyticsModule(context))
            25 -> mutableListOf<NativeModule>(
                io.invertase.firebase.database.ReactNativeFirebaseDatabaseModule(context),
                io.invertase.firebase.database.ReactNativeFirebaseDatabaseReferenceModule(context),
                io.invertase.firebase.database.ReactNativeFirebaseDatabaseQueryModule(context),
                io.invertase.firebase.database.ReactNativeFirebaseDatabaseOnDisconnectModule(context),
                io.invertase.firebase.database.ReactNativeFirebaseDatabaseTransactionModule(context)
            )
            26 -> mutableListOf(io.invertase.firebase.perf.ReactNativeFirebasePerfModule(context))
            27 -> mutableListOf(RestartModule(context))
            // Index 28 is the last explicit case. Any other value, including negatives or numbers
            // above 28, falls to else and registers the messaging module.
            28 -> Collections.singletonList(RNCallKeepModule.getInstance(context, true))
            else -> mutableListOf(io.invertase.firebase.messaging.ReactNativeFirebaseMessagingModule(context))
        }
    }

    /**
     * Only 2, 6, 10, 15, 20 and 21 return view managers. Index 22, index 27 and every unlisted
     * index return an empty list. Index 20 is the only case that gets both a native module and a
     * view manager.
     */
    override fun createViewManagers(context: ReactApplicationContext): List<ViewManager<*, *>> {
        return when (idx) {
            6 -> Collections.singletonList(LinearGradientManager())
            10 -> listOf(LottieAnimationViewManager())
            15 -> Arrays.asList<ViewManager<*, *>>(ReactCheckBoxManager())
            20 -> Arrays.asList<ViewManager<*, *>>(RTCVideoViewManager())
            21 -> mutableListOf<ViewManager<*, *>>(ReactDialogPickerManager(), ReactDropdownPickerManager())
            22 -> Arrays.asList<ViewManager<*, *>>()
            2 -> Arrays.asList<ViewManager<*, *>>(RNCMaskedViewManager())
            // Both methods mix read-only lists (emptyList, singletonList), fixed-size lists
            // (Arrays.asList) and mutable lists, so callers can rely on none of them being
            // modifiable.
            27 -> ArrayList()
            else -> Collections.emptyList()
        }
    }
}
