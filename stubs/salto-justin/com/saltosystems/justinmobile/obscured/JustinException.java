// Stand-in for com.saltosystems.justinmobile.obscured.JustinException (Salto JustIN mobile SDK internals, not
// served here): a failure inside the SDK's protocol stack, with its message.
package com.saltosystems.justinmobile.obscured;

public class JustinException extends Exception {
  public JustinException(String message) {
    super(message);
  }
}
