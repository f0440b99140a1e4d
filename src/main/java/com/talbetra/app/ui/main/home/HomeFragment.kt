/*
 * Builds the home screen from a toolbar, a four-page ViewPager2 and a TabLayout whose tabs mirror
 * those pages. onCreateView inflates the binding, and onViewCreated then uses it to set the
 * toolbar, fill the pager and attach the tabs, in that order.
 */
package com.talbetra.app.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.talbetra.app.R
import com.talbetra.app.databinding.FragmentHomeBinding
import com.talbetra.app.ui.main.home.home_detail.HomeDetailFragment
import com.talbetra.app.ui.main.home.home_product_list.HomeProductListFragment
import com.talbetra.app.ui.public_tools.ViewPager2Adapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    companion object {
        private val TAG = "HomeFragmentTAG"

        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    /**
     * Assigned in onCreateView, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMainToolbar(binding.layoutToolbar, R.string.app_name)
        // Must run before initTabLayout, because TabLayoutMediator.attach throws if the ViewPager2
        // has no adapter yet.
        initViewPager()
        initTabLayout()
    }

    override fun listeners() {
    }

    private fun initViewPager() {
        // Passing childFragmentManager and this fragment's lifecycle ties the page fragments to
        // this fragment rather than to the activity.
        val adapter = ViewPager2Adapter(childFragmentManager, lifecycle)
        adapter.addFragment(HomeDetailFragment.newInstance())
        // One list fragment class serves three pages, each given a different key string.
        adapter.addFragment(HomeProductListFragment.newInstance("single_products"))
        adapter.addFragment(HomeProductListFragment.newInstance("packages"))
        adapter.addFragment(HomeProductListFragment.newInstance("basic_tutorial"))

        // Swiping is off, so pages change only when a tab is selected through the mediator.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter
    }

    private fun initTabLayout() {
        // Indexes must follow the addFragment order: 0 is the shop title over HomeDetailFragment,
        // and 1 to 3 are the list pages; a fifth page without a fifth title would throw
        // ArrayIndexOutOfBoundsException.
        val tabTitles = arrayOf(R.string.shop, R.string.single_products, R.string.packages, R.string.basic_tutorial)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(tabTitles[position])
        }.attach()
    }

}
