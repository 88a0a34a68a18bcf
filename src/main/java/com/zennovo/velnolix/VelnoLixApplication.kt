package com.zennovo.velnolix

import android.app.Application
import app.nav.ApiServiceFactory
import app.nav.AppInitializer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking

/**
 * The application. It holds the app's component (ApiServiceFactory), which activities reach through
 * generatedComponent(), and runs AppInitializer before any activity starts, so the stored settings
 * are read before the first screen shows.
 */
class VelnoLixApplication : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { ApiServiceFactory(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        runBlocking { AppInitializer(this@VelnoLixApplication).initialize() }
    }
}
