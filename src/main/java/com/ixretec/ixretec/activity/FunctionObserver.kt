package com.ixretec.ixretec.activity

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to [AppBarConfiguration.OnNavigateUpListener]; instances compare equal by the wrapped function.
 */
class FunctionObserver(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
  override fun onNavigateUp(): Boolean {
    return function.invoke()
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  override fun equals(other: Any?): Boolean {
    // Two wrappers of the same function compare equal, as does any FunctionAdapter that is also
    // an OnNavigateUpListener with an equal delegate.
    return if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
      getFunctionDelegate() == other.getFunctionDelegate()
    } else {
      false
    }
  }

  /**
   * Hashing the delegate keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
