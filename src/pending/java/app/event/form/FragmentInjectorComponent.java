package app.event.form;

/**
 * HiltBaseFragment casts its component to this type before injecting.
 */
public interface FragmentInjectorComponent {
    void injectFragment(SurveyStepFragment instance);
}
