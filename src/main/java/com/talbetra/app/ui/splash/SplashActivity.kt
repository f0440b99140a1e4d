/*
 * Fetches start-up data for the current login, stores it and moves on to MainActivity. On success
 * the settings and cart count are saved and the user record is refreshed, then the splash finishes
 * so Back does not return to it. On failure it stays, shows the error state and retries through
 * onReload.
 */
package com.talbetra.app.ui.splash

import android.os.Bundle
import com.talbetra.app.R
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.ActivitySplashBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.utils.toast
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getData()
    }

    /**
     * Only onReload acts; the other states need no extra view changes here.
     */
    override fun listeners() {
        binding.uiStatusView.listener = object : UiStatusView.UiStatusListener {
            override fun onEmpty() {}
            override fun onError() {}
            override fun onNormal() {}
            override fun onLoading() {}
            override fun onReload() {
                getData()
            }
        }
    }

    private fun getData() {
        getResult(RetrofitAdapter.provideApiService().splash(loggedUserId(), loggedUserToken())) {
            when (it.status) {
                Status.LOADING -> binding.uiStatusView.loading()
                Status.SUCCESS -> {
                    settingHolder.save(it.data.setting)
                    // A reply with no user logs out a session that isLogin still reports, so a
                    // stale login is dropped before MainActivity opens.
                    it.data.user?.let { user -> loginHolder.saveUser(user) } ?: run { if (isLogin()) logout() }
                    settingHolder.setCartCount(it.data.cart_count)
                    MainActivity.sendIntent(this)
                    finish()
                }
                else -> {
                    binding.uiStatusView.error()
                    toast(R.string.connection_error)
                }
            }
        }
    }
}
