package com.belnenia.brandnew.common.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fp.cheapoair.R
import org.jetbrains.anko.intentFor

class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web)
    }

    /**
     * These keys must match the ones WebFragment reads from the activity intent.
     */
    companion object Fabric {

        /**
         * Pass a type, a url or both; WebFragment throws if both are null, and a type overrides
         * the url.
         */
        fun createIntent(
            ctx: Context,
            title: String = "",
            type: WebType? = null,
            url: String? = null
        ): Intent {
            return ctx.intentFor<WebActivity>(
                "title_key" to title,
                "web_enum_key" to type,
                "web_url_key" to url
            )
        }
    }
}
