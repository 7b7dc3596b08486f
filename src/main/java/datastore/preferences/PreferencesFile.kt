package datastore.preferences

import android.content.Context
import datastore.datastoreFile
import java.io.File

/**
 * Gets the preferences file for this [Context] and [name].
 */
fun Context.preferencesFile(name: String): File {
  // For name "settings" this resolves "settings.preferences_pb" through datastoreFile.
  return datastoreFile("$name.preferences_pb")
}
