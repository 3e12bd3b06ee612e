/*
 * Shows the notification center screen: a RecyclerView list fed by NotificationCenterViewModel,
 * where a tapped item comes back as a deep link that is resolved and opened. The navigation
 * controller, deeplink processor and view model are created lazily on first use, after the
 * fragment is attached. onViewCreated installs the adapter before observing, so list updates find
 * it in place. onResume asks the view model to refresh every time the screen comes back to the
 * foreground.
 */
package com.belnenia.brandnew.notificationcenter

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.deeplink.DeeplinkResolver
import com.belnenia.di.locator.ServiceLocator
import com.fp.cheapoair.R

internal class NotificationCenterFragment : Fragment(R.layout.notification_center_fragment) {
    private val navController by lazyProperty {
        requireActivity().findNavController(R.id.nav_host_fragment)
    }

    private val deeplinkProcessor by lazyProperty {
        ServiceLocator.from(requireContext()).deeplinkProcessor
    }

    private val viewModel by lazyProperty {
        // Scoping to this fragment keeps the same view model across view re-creation and
        // configuration changes.
        ViewModelProviders.of(this, factory(ServiceLocator.from(requireContext())))
            .get(NotificationCenterViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        observeViewModel()
    }

    private fun setupUi() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbarView)
        toolbar.setNavigationOnClickListener {
            navController.popBackStack()
        }

        val notificationsViewGroup = requireView().findViewById<RecyclerView>(R.id.notificationsViewGroup)
        // Clicks only go to the view model, which answers through deepLink() instead of navigating
        // from here.
        notificationsViewGroup.adapter = NotificationListAdapter {
            viewModel.onNotificationClicked(it)
        }
        notificationsViewGroup.addItemDecoration(
            SpacingDecoration(
                notificationsViewGroup.resources.getDimension(R.dimen.margin_8dp).toInt()
            )
        )
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner detaches observers when the view is destroyed, so a
        // re-created view does not stack duplicate observers.
        viewModel.notifications()
            .observe(viewLifecycleOwner, Observer {
                val notificationsViewGroup = requireView().findViewById<RecyclerView>(R.id.notificationsViewGroup)
                (notificationsViewGroup.adapter as? NotificationListAdapter)?.submitList(it)
            })

        viewModel.deepLink()
            .observe(viewLifecycleOwner, object: Observer<String?> {
                override fun onChanged(uriStr: String?) {
                    // Null emissions are ignored. A link is first resolved by the processor, then
                    // passed to DeeplinkResolver, and the result is opened.
                    if (uriStr != null) {
                        deeplinkProcessor
                            .resolve(requireContext(), Uri.parse(uriStr))
                            .let { DeeplinkResolver.resolve(it, requireContext()) }
                            .open(requireContext())
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a screen opened through a deep link.
        viewModel.refresh()
    }

    class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the first item gets top spacing, and every item gets left, right and bottom
            // spacing. With spacing 8, the list starts 8 from the top and adjacent items sit 8
            // apart rather than 16.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing
            }
            outRect.left = spacing
            outRect.right = spacing
            outRect.bottom = spacing
        }
    }
}
