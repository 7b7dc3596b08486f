/*
 * Creates an AccountAuthenticator when the service starts and returns its binder to every binding
 * client.
 */
package com.ixretec.ixretec.auth.retroauth

import account.AccountAuthenticator
import android.app.Service
import android.content.Intent
import android.os.IBinder

class IxretecAuthenticatorService : Service() {

    /**
     * Set in onCreate, which the system calls before onBind.
     */
    private lateinit var mAuthenticator: AccountAuthenticator

    override fun onBind(intent: Intent?): IBinder {
        return mAuthenticator.iBinder
    }

    override fun onCreate() {
        mAuthenticator = AccountAuthenticator(applicationContext)
    }
}
