package app.event.form;

/**
 * The implementing component fills the dependencies of the given IssueFormFragment.
 */
public interface LocationInjector {
    void injectGeocoder(IssueFormFragment instance);
}
