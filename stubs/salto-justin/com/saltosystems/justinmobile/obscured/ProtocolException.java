// Stand-in for com.saltosystems.justinmobile.obscured.ProtocolException (Salto JustIN mobile SDK internals, not
// served here): a failure inside the SDK's protocol stack, with its message.
package com.saltosystems.justinmobile.obscured;

public class ProtocolException extends RuntimeException {
  public ProtocolException(String message) {
    super(message);
  }
}
