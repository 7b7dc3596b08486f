package com.ixretec.ixretec

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory
import dagger.hilt.android.HiltAndroidApp
import io.getstream.chat.android.client.ChatClient
import javax.inject.Inject

/**
 * The application the manifest names: the root of the Hilt graph. Building the chat client sets
 * the Stream instance the chat screens use; coil's images load through the app's OkHttp.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), ImageLoaderFactory {

    @Inject
    lateinit var chatClient: ChatClient

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun newImageLoader(): ImageLoader = imageLoader
}
