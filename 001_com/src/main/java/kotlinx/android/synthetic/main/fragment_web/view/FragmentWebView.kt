package kotlinx.android.synthetic.main.fragment_web.view

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.fp.cheapoair.R

// The views of layout fragment_web, looked up from its root view.
val View.toolbarView: Toolbar? get() = findViewById(R.id.toolbarView)
val View.webView: WebView get() = findViewById(R.id.webView)
