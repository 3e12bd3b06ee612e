package app.moduleinfo

import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

/**
 * Module info of one autolinked library package, chosen by [index]: a one-entry map naming the
 * module that the package's getModule builds for that name.
 */
class ModuleInfoProvider(@JvmField val index: Int) : ReactModuleInfoProvider {
  override fun getReactModuleInfos(): Map<String, ReactModuleInfo> {
    val name = when (index) {
      0 -> "NitroModules"
      1 -> "RNVectorIcons"
      2 -> "RNShare"
      3 -> "RNLocalize"
      4 -> "RNPermissions"
      5 -> "ReactNativeBlobUtil"
      6 -> "RNViewShot"
      8 -> "RNHapticFeedback"
      9 -> "RNCWebViewModule"
      10 -> "RNGoogleSignin"
      11 -> "ReactNativeKCKeepAwake"
      else -> "RNSModule"
    }
    return hashMapOf(name to ReactModuleInfo(name, name, false, false, false, true))
  }
}
