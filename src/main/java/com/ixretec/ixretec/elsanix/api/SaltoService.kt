package com.ixretec.ixretec.elsanix.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * The app backend's side of Salto KS: links the signed-in account to its Salto KS user.
 */
interface SaltoService {
    @PUT("salto/user_data")
    suspend fun updateUserData(@Body userData: SaltoUserData): Response<Unit>
}
