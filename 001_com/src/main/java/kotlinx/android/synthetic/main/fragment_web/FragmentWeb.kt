package kotlinx.android.synthetic.main.fragment_web

import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.fp.cheapoair.R

// The views of layout fragment_web, looked up in the fragment's view.
val Fragment.toolbarView: Toolbar get() = requireView().findViewById(R.id.toolbarView)
val Fragment.webView: WebView get() = requireView().findViewById(R.id.webView)
val Fragment.progressBar: ProgressBar? get() = view?.findViewById(R.id.progressBar)
