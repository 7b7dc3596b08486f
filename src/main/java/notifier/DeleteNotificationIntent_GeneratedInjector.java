package notifier;

import com.ixretec.ixretec.notifications.DeleteNotificationIntent;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;

/**
 * generatedComponent() is cast to this type when the delete service injects itself.
 */
@EntryPoint
@InstallIn(ServiceComponent.class)
public interface DeleteNotificationIntent_GeneratedInjector {
  void injectDeleteNotificationIntent(DeleteNotificationIntent deleteNotificationIntent);
}
