/*
 * Shows a swipeable pager of temperature alarm pages for one device, with a dot indicator under
 * it. The device id is set by newInstance and read in initObjects, where it is handed to the
 * injected adapter so the pages exist before the pager and the indicator are wired to it. When the
 * view is torn down, every child fragment is removed and the removal is run at once, before the
 * base teardown.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.host

import android.support.v4.view.ViewPager
import com.selretec.activangel.R
import com.selretec.activangel.ui.base.BaseFragment
import com.selretec.activangel.ui.delegates.FragmentArgumentDelegate
import com.selretec.activangel.ui.stories.devices.details.alarm.host.adapter.AlarmHostAdapter
import javax.inject.Inject
import kotterknife.bindView
import me.relex.circleindicator.CircleIndicator

class AlarmHostFragment : BaseFragment<AlarmHostFragmentContract.View, AlarmHostFragmentContract.Presenter>(), AlarmHostFragmentContract.View {

    @Inject
    lateinit var adapter: AlarmHostAdapter

    private var deviceId : String by FragmentArgumentDelegate()

    private val viewPager : ViewPager by bindView(R.id.alarmHostPager)

    private val indicator : CircleIndicator by bindView(R.id.alarmHostIndicator)


    override fun initObjects() {
        // The adapter is filled first because the pager reads its page count when the adapter is
        // set, and the indicator reads the pager's adapter when attached.
        adapter.init(deviceId)
        viewPager.adapter = adapter
        indicator.setViewPager(viewPager)

        // Open on the second page once the pager has been laid out
        viewPager.post {
            // Index 1 is the Fever page, given the order in which the adapter's init adds its
            // pages.
            viewPager.currentItem = 1
        }
    }

    override fun loadContentId(): Int = R.layout.fragment_host_alarm

    override fun onDestroyView() {
        val ft = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach {
            ft.remove(it)
        }
        // Allowing state loss lets the removal go through even after the fragment's state has been
        // saved.
        ft.commitAllowingStateLoss()
        // Runs the removal now rather than later, so it finishes before super.onDestroyView.
        childFragmentManager.executePendingTransactions()
        super.onDestroyView()
    }

    companion object {
        /**
         * deviceId is set on the new instance so that initObjects can read it.
         */
        fun newInstance(deviceId: String) = AlarmHostFragment().also { f ->
            f.deviceId = deviceId
        }
    }
}
