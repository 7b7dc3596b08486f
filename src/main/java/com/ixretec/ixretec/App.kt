package com.ixretec.ixretec

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** The application the manifest names: the root of the Hilt graph. */
@HiltAndroidApp(Application::class)
class App : Hilt_App()
