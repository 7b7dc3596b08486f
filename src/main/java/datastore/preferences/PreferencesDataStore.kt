package datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Returns a property delegate; nothing is created until first access. Each call using the default
 * scope makes a new IO scope, and its SupervisorJob keeps one failed child from cancelling the
 * others.
 */
fun createDataStore(
  /**
   * The name of the preferences. The preferences file will be named `$name.preferences_pb`.
   */
  name: String,

  /**
   * The handler for read data corruptions.
   */
  corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,

  /**
   * The produceMigrations function.
   */
  produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },

  /**
   * The scope passed to the created data store.
   */
  scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {
  return PreferenceDataStoreDelegate(
    name, corruptionHandler, produceMigrations, scope
  )
}
