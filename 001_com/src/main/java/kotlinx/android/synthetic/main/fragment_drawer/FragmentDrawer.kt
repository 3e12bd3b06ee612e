package kotlinx.android.synthetic.main.fragment_drawer

import androidx.fragment.app.Fragment
import com.fp.cheapoair.R
import com.google.android.material.navigation.NavigationView

// The views of layout fragment_drawer, looked up in the fragment's view.
val Fragment.navigationView: NavigationView get() = requireView().findViewById(R.id.navigationView)
