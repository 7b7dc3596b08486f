/*
 * Declares the hook that fills a MessageDetailsStepFragment's injected dependencies.
 */
package app.event.form;

public interface ServiceInjector {
    void injectService(MessageDetailsStepFragment instance);
}
