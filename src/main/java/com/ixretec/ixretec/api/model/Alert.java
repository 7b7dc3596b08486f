package com.ixretec.ixretec.api.model;

/**
 * An alert: a Message shown with the alert style.
 */
public class Alert extends Message {

  public Alert() {
  }
}
