package app.event.form;

/**
 * HiltBaseFragmentAlt casts its component to this type before injecting.
 */
public interface FragmentInjectorComponentAlt {
    void injectFragmentAlt(SupplyFormFragment instance);
}
