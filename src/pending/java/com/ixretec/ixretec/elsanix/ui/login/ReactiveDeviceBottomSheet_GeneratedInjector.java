package com.ixretec.ixretec.elsanix.ui.login;

/**
 * generatedComponent() is cast to this type when the sheet injects itself.
 */
public interface ReactiveDeviceBottomSheet_GeneratedInjector {
  void injectReactiveDeviceBottomSheet(ReactiveDeviceBottomSheet reactiveDeviceBottomSheet);
}
