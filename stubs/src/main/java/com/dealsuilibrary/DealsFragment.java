// Stand-in for the deals UI library's Discover screen, which React Native draws: there is no JS
// runtime here, so it shows an empty screen.
package com.dealsuilibrary;

import androidx.fragment.app.Fragment;

public class DealsFragment extends Fragment {
}
