package com.ixretec.ixretec.activity

import f2.b_2
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to [b_2.b_3]; instances compare equal by the wrapped function.
 */
class FunctionObserver(private val function: () -> Boolean) : b_2.b_3, FunctionAdapter {
  override fun a(): Boolean {
    return function.invoke()
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  override fun equals(other: Any?): Boolean {
    // Two wrappers of the same function compare equal, as does any FunctionAdapter that is also
    // b_2.b_3 with an equal delegate.
    return if (other is b_2.b_3 && other is FunctionAdapter) {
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
