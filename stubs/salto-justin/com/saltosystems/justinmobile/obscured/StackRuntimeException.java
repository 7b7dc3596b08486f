// Stand-in for com.saltosystems.justinmobile.obscured.StackRuntimeException (Salto JustIN mobile SDK internals, not
// served here): a failure inside the SDK's protocol stack, with its message.
package com.saltosystems.justinmobile.obscured;

public class StackRuntimeException extends RuntimeException {
  public StackRuntimeException(String message) {
    super(message);
  }
}
