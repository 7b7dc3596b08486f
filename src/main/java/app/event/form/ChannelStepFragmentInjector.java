/*
 * Declares the hook that fills a ChannelStepFragment's injected dependencies.
 */
package app.event.form;

public interface ChannelStepFragmentInjector {
    void injectChannelStepFragment(ChannelStepFragment instance);
}
