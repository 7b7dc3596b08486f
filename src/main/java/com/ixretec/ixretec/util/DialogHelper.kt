package com.ixretec.ixretec.util

/**
 * Holds the bare api_url host (AppModule.provideBaseUrlHolder) for the links the app's dialogs
 * build.
 */
class DialogHelper(val baseUrl: String)
