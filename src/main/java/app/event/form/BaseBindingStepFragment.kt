package app.event.form

import androidx.lifecycle.ViewModel

/** A writer step that binds its own layout (the step checks its views with its validator). */
abstract class BaseBindingStepFragment<VM : ViewModel> : BaseMessageStepFragment<VM>()
