package di;

import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * InjectableDialogFragment.inject() casts the fragment's generated component to this type.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface CompanyListDialogInjector {
    void inject(CompanyListDialogFragment companyListDialogFragment);
}
