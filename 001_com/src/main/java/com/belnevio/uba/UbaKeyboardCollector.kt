/*
 * Reports to UbaManager, for a page id, the enabled keyboards as "package;service" strings and
 * which of them is the current default input method; any exception becomes an error event instead
 * of propagating.
 */
package com.belnevio.uba

import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

object UbaKeyboardCollector {

    private const val keyFormat = "%s;%s"

    fun collectKeyboardInfo(pageId: Long) {
        try {
            val app = UbaManager.checkedInstance().getApplication()
            val keyboards = ArrayList<String>()
            var selectedKeyboard: String?
            val context = app.applicationContext
            val inputManager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
            val defaultKeyboard = Settings.Secure.getString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            // If the input method service or the default setting is unavailable, an empty list and
            // a null selection are still reported.
            if (inputManager != null && defaultKeyboard != null) {
                selectedKeyboard = null
                for (key in inputManager.enabledInputMethodList) {
                    val keyboard = String.format(keyFormat, key.packageName, key.serviceName)
                    keyboards.add(keyboard)
                    // The default setting holds an input method id, so it is compared against
                    // key.id, while the stored string uses the package;service form.
                    if (defaultKeyboard == key.id) {
                        selectedKeyboard = keyboard
                    }
                }
            } else {
                selectedKeyboard = null
            }
            UbaManager.checkedInstance().keyboardTypes(pageId, keyboards, selectedKeyboard)
        } catch (ex: Exception) {
            UbaManager.instance?.errorEvent(ErrorCodes.COLLECT_KEYBOARD_INFO.code, ex.message)
        }
    }
}
