// Stand-in for com.saltosystems.justinmobile.obscured.LogicViolationException (Salto JustIN mobile SDK internals, not
// served here): a failure inside the SDK's protocol stack, with its message.
package com.saltosystems.justinmobile.obscured;

public class LogicViolationException extends RuntimeException {
  public LogicViolationException(String message) {
    super(message);
  }
}
