// Stand-in for com.saltosystems.justinmobile.sdk.exceptions.JustinException (Salto JustIN mobile
// SDK, not served here): an SDK failure with its numeric error code (4xx, 5xx).
package com.saltosystems.justinmobile.sdk.exceptions;

public class JustinException extends Exception {
  private final int errorCode;

  public JustinException(int errorCode) {
    super("JustIN error " + errorCode);
    this.errorCode = errorCode;
  }

  public JustinException(String message) {
    super(message);
    this.errorCode = 0;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
