/*
 * Supplies LoginHolder and SettingHolder for injection under singleton scope, so every injection
 * point receives the same instance, built from the application context instead of an activity.
 */
package com.talbetra.app.di

import android.content.Context
import com.talbetra.app.data.local.LoginHolder
import com.talbetra.app.data.local.SettingHolder
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class UtilsModule {
    @Provides
    @Singleton
    fun provideLoginHolder(@ApplicationContext context: Context) = LoginHolder(context)

    @Provides
    @Singleton
    fun provideSettingHolder(@ApplicationContext context: Context) = SettingHolder(context)
}
