package com.ixretec.ixretec.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A company in the list of a company's groups or members, with the kind of link it has.
 */
public class Chain extends Company {

  /**
   * Each SerializedName is the wire value that toString returns.
   */
  public enum ChainTypeEnum {
    @SerializedName("group")
    GROUP("group"),

    @SerializedName("member")
    MEMBER("member");

    private final String value;

    ChainTypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return value;
    }
  }

  @SerializedName("chain_type")
  private ChainTypeEnum chainType = null;

  public ChainTypeEnum getChainType() {
    return chainType;
  }

  public void setChainType(ChainTypeEnum chainType) {
    this.chainType = chainType;
  }
}
