// Waits here: after the verify tap the enrollment success page is not reached since the last merges; a method of MfaTest.kt.

    @Test
    fun aCommunityThatRequiresMfaPromptsOnLoginAndTheEnrolledCodePassesIt() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.signIn(backend, "1005")
        val navController = activity.navController()
        await { navController.currentDestination?.id == R.id.mfa && activity.findViewById<View>(R.id.secondary_button) != null }
        activity.findViewById<View>(R.id.secondary_button).performClick()
        // The enrollment's button is enabled once the enrollment (and its secret) has arrived.
        await { navController.currentDestination?.id == R.id.enrollTOTPFragment && activity.findViewById<View>(R.id.cancel_button).isEnabled }
        val factor = backend.data().getAsJsonArray("mfa_factors").map { it.asJsonObject }.last { it["account"].asString == "1005" }
        val code = Totp.code(factor["secret"].asString, System.currentTimeMillis() / 1000)
        activity.findViewById<TextInputLayout>(R.id.code_input).editText!!.setText(code)
        activity.findViewById<View>(R.id.cancel_button).performClick()
        await {
            navController.currentDestination?.id == R.id.enrollmentSuccessFragment &&
                (activity.viewModel.authState.value as? AccountViewModel.AuthenticationState.LoggedIn)?.mfaState == MfaState.Approved
        }
        activity.findViewById<View>(R.id.action_button).performClick()
        await { navController.currentDestination?.id == R.id.chats }
    }
