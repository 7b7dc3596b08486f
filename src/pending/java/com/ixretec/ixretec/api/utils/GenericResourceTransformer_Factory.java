/*
 * Supplies GenericResourceTransformer instances to the di InstanceFactory. create returns one
 * shared factory held in InstanceHolder, while get builds a new transformer on every call.
 */
package com.ixretec.ixretec.api.utils;

import di.InstanceFactory;

public final class GenericResourceTransformer_Factory implements InstanceFactory {
  public GenericResourceTransformer_Factory() {
  }

  @Override
  public GenericResourceTransformer get() {
    return newInstance();
  }

  public static GenericResourceTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenericResourceTransformer newInstance() {
    return new GenericResourceTransformer();
  }

  private static final class InstanceHolder {
    private static final GenericResourceTransformer_Factory INSTANCE = new GenericResourceTransformer_Factory();
  }
}
