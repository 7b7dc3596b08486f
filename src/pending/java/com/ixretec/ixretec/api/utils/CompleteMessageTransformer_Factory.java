/*
 * Supplies CompleteMessageTransformer instances to the di InstanceFactory. create returns one
 * shared factory held in InstanceHolder, while get builds a new transformer on every call.
 */
package com.ixretec.ixretec.api.utils;

import di.InstanceFactory;

public final class CompleteMessageTransformer_Factory implements InstanceFactory {
  public CompleteMessageTransformer_Factory() {
  }

  @Override
  public CompleteMessageTransformer get() {
    return newInstance();
  }

  public static CompleteMessageTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompleteMessageTransformer newInstance() {
    return new CompleteMessageTransformer();
  }

  private static final class InstanceHolder {
    private static final CompleteMessageTransformer_Factory INSTANCE = new CompleteMessageTransformer_Factory();
  }
}
