/*
 * Declares the hook that fills a MessageTypeStepFragment's injected dependencies.
 */
package app.event.form;

public interface MessageTypeStepFragmentInjector {
    void injectMessageTypeStepFragment(MessageTypeStepFragment instance);
}
