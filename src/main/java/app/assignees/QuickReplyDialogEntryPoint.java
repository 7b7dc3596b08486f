/*
 * Hilt entry point on the fragment component; QuickReplyDialog gets its fields injected by passing
 * itself to injectQuickReplyDialog.
 */
package app.assignees;

import com.ixretec.ixretec.ui.issuereporting.actions.QuickReplyDialog;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface QuickReplyDialogEntryPoint {
	void injectQuickReplyDialog(QuickReplyDialog dialog);
}
