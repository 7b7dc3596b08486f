/*
 * Lazily builds one preferences DataStore per delegate instance the first time the property is
 * read on any Context, then returns that same store on every later read, since cachedStore is
 * never cleared. Reads take a volatile fast path and only fall back to the lock while the store is
 * still null.
 */
package datastore.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferenceDataStoreDelegate(
  private val name: String,
  private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
  @Volatile
  private var cachedStore: DataStore<Preferences>? = null

  private val lock = Any()

  override fun getValue(
    thisRef: Context,
    property: KProperty<*>
  ): DataStore<Preferences> {
    return cachedStore ?: synchronized(lock) {
      // Rechecked under the lock so two threads that both passed the first null check create only
      // one store.
      if (cachedStore == null) {
        val applicationContext = thisRef.applicationContext
        cachedStore = PreferenceDataStoreFactory.create(
          corruptionHandler = corruptionHandler,
          migrations = produceMigrations(applicationContext),
          scope = scope
        ) { applicationContext.preferencesFile(name) }
      }
      return cachedStore!!
    }
  }
}
