/*
 * Declares the hook that fills an EventFormFragment's injected dependencies.
 */
package app.event.form;

public interface ItemInjector {
    void injectItem(EventFormFragment instance);
}
