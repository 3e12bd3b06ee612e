package kotlinx.android.synthetic.main.fragment_search

import androidx.fragment.app.Fragment
import com.fp.cheapoair.R
import com.google.android.material.tabs.TabLayout

// The views of layout fragment_search, looked up in the fragment's view.
val Fragment.tripTypeTabGroup: TabLayout get() = requireView().findViewById(R.id.tripTypeTabGroup)
