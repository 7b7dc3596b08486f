/*
 * Adds dependency injection to a form-step fragment. It wraps the host context so lookups reach
 * the fragment's component, creates the component manager lazily once, and injects the fragment on
 * first attach. Each onAttach overload builds the wrapper before injecting. Injection fetches the
 * component through generatedComponent and getComponentManager.
 */
package app.event.form;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


public abstract class HiltBaseFragment<V extends ViewBinding> extends BaseFormStepFragment<V> implements GeneratedComponentManager {

    /**
     * Monitor used only for creating componentManager once.
     */
    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;
    private boolean isHiltContext;
    private boolean injected = false;

    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (componentContext == null) {
            // Built from the first host context seen and never reset, so later attaches reuse it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked: the outer test skips locking once the manager is set, and the inner one
        // stops racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so repeat attaches skip it; the runtime object must be
        // a SurveyStepFragment or the cast fails.
        if (!injected) {
            injected = true;
            FragmentInjectorComponent component = (FragmentInjectorComponent) generatedComponent();
            component.injectFragment((SurveyStepFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a host context, only report the wrapped context when the fix is disabled.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        // With a host context present, the lazily built wrapper replaces the raw context.
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapped context so they resolve from this fragment's component.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // An existing wrapper must belong to this same activity; reattaching to another one fails
        // because the wrapper and injected fields still refer to the first.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContextWrapper();
        injectIfNeeded();
    }

}
