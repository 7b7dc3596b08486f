// Stand-in for com.saltosystems.justinmobile.obscured.InvalidEventException (Salto JustIN mobile SDK internals, not
// served here): a failure inside the SDK's protocol stack, with its message.
package com.saltosystems.justinmobile.obscured;

public class InvalidEventException extends RuntimeException {
  public InvalidEventException(String message) {
    super(message);
  }
}
