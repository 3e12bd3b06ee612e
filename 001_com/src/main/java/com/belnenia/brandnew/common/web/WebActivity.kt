/*
 * Hosts web pages in their own activity by inflating activity_web. Callers build the launch intent
 * with createIntent, whose title, type and url extras WebFragment reads back under the same keys.
 */
package com.belnenia.brandnew.common.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fp.cheapoair.R

class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web)
    }

    companion object Fabric {

        fun createIntent(
            ctx: Context,
            title: String = "",
            type: WebType? = null,
            url: String? = null
        ): Intent {
            // Either type or url must be non-null, or WebFragment throws when it starts.
            return Intent(ctx, WebActivity::class.java)
                .putExtra("title_key", title)
                .putExtra("web_enum_key", type)
                .putExtra("web_url_key", url)
        }
    }
}
