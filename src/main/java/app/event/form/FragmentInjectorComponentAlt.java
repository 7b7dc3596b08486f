/*
 * Hilt fragment-scoped entry point through which HiltBaseFragmentAlt injects a SupplyFormFragment
 * on its first attach.
 */
package app.event.form;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjectorComponentAlt {
    void injectFragmentAlt(SupplyFormFragment instance);
}
