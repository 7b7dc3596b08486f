package app.di2

import javax.inject.Qualifier

/**
 * The bare api_url setting, without the "/api/v2/" of the Retrofit base URL.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApiHost
