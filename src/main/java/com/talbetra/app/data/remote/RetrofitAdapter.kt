package com.talbetra.app.data.remote

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitAdapter {
    private var apiService: ApiService? = null

    // The shop's server; runs and tests point it at the stand-in server on this machine
    var baseUrl = "https://app.example/api/v1/"
        set(value) {
            field = value
            apiService = null
        }

    fun provideApiService(): ApiService {
        return apiService ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            // as on a phone: callbacks arrive on the main thread
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
            .also { apiService = it }
    }
}
