package com.belnenia.common.connectionmanager

import android.content.Context
import org.json.JSONObject

/**
 * The SOAP actions by code, as the portals file lists them under "soapActions".
 */
class SoapActionProvider(private val actions: JSONObject) {

    fun getAction(code: Int): String = actions.optString(code.toString(), "")

    companion object {
        /** Set by [init]; read before that it throws. */
        @JvmStatic
        lateinit var INSTANCE: SoapActionProvider

        @JvmStatic
        fun init(context: Context) {
            val text = context.assets.open("portals.json").bufferedReader().use { it.readText() }
            INSTANCE = SoapActionProvider(JSONObject(text).optJSONObject("soapActions") ?: JSONObject())
        }
    }
}
