package kotlinx.android.synthetic.main.boarding_pass_info_fragment

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fp.cheapoair.R

// The views of layout boarding_pass_info_fragment, looked up in the fragment's view.
val Fragment.toolbarView: Toolbar get() = requireView().findViewById(R.id.toolbarView)
val Fragment.boardingRecyclerView: RecyclerView get() = requireView().findViewById(R.id.boardingRecyclerView)
