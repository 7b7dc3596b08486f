// Stand-in for the Salto JustIN mobile SDK's unlocking parameters and their builder (not served
// here): the unlock mode tagged onto the key and the technology version scanned for.
package com.saltosystems.justinmobile.sdk.model;

public final class UnlockingParams {
  private final UnlockMode unlockMode;
  private final TechnologyVersion technologyVersion;

  private UnlockingParams(UnlockMode unlockMode, TechnologyVersion technologyVersion) {
    this.unlockMode = unlockMode;
    this.technologyVersion = technologyVersion;
  }

  public UnlockMode getUnlockingTag() {
    return unlockMode;
  }

  public TechnologyVersion getScanParameter() {
    return technologyVersion;
  }

  public static final class UnlockingParamsBuilder {
    private UnlockMode unlockMode = UnlockMode.STANDARD_MODE;
    private TechnologyVersion technologyVersion = TechnologyVersion.V1;

    public UnlockingParamsBuilder unlockMode(UnlockMode unlockMode) {
      this.unlockMode = unlockMode;
      return this;
    }

    public UnlockingParamsBuilder technologyVersion(TechnologyVersion technologyVersion) {
      this.technologyVersion = technologyVersion;
      return this;
    }

    public UnlockingParams build() {
      return new UnlockingParams(unlockMode, technologyVersion);
    }
  }
}
