package com.ixretec.ixretec.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the status values of an issue.
 */
public class Status {

  @SerializedName("status")
  private final StatusEnum status;

  public Status(StatusEnum status) {
    this.status = status;
  }

  public StatusEnum getStatus() {
    return status;
  }

  /**
   * Each SerializedName is the wire value that toString returns.
   */
  public enum StatusEnum {
    @SerializedName("open")
    OPEN("open"),

    @SerializedName("pending")
    PENDING("pending"),

    @SerializedName("closed")
    CLOSED("closed");

    private final String value;

    StatusEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return value;
    }
  }
}
