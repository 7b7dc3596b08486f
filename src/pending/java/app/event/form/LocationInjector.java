package app.event.form;

/**
 * The implementing component fills the dependencies of the given ScannedDevice.
 */
public interface LocationInjector {
    void injectGeocoder(ScannedDevice instance);
}
