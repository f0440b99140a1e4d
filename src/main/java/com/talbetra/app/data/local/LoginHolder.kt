/*
 * Keeps the signed-in user as JSON in a private LOGIN preferences file and announces sign-in and
 * sign-out through loginLiveData; getUserId and getUserToken check isLogin first, so callers get
 * -1 or an empty token instead of reading missing JSON.
 */
package com.talbetra.app.data.local

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talbetra.app.data.models.UserModel
import javax.inject.Inject

class LoginHolder @Inject constructor(private val context: Context) {
    val loginLiveData = MutableLiveData<Boolean>()
    fun saveUser(user: UserModel) {
        getPreference().edit().apply {
            putString("login_data", Gson().toJson(user))
            putBoolean("is_login", true)
            apply()
        }
        // postValue can be called off the main thread; observers receive true later, on the main
        // thread.
        loginLiveData.postValue(true)
    }

    fun getUser(): UserModel {
        return Gson().fromJson(
            getPreference().getString("login_data", ""),
            UserModel::class.java
        )
    }

    fun getUserId(): Long {
        return if (isLogin()) {
            getUser().id
        } else
            -1
    }

    fun getUserToken(): String {
        return if (isLogin()) {
            getUser().token
        } else
            ""
    }

    fun isLogin(): Boolean {
        return getPreference().getBoolean("is_login", false)
    }

    fun logOut() {
        // clear() removes both login_data and is_login, so isLogin() turns false at once.
        getPreference().edit().clear().apply()
        loginLiveData.postValue(false)
    }

    private fun getPreference() =
        context.getSharedPreferences(
            "${context.packageName}.LOGIN",
            Context.MODE_PRIVATE
        )
}
