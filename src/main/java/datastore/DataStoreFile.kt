/*
 * Resolves named files under the app's private datastore subdirectory.
 */
package datastore

import android.content.Context
import java.io.File

fun Context.datastoreFile(fileName: String) =
    File(applicationContext.filesDir, "datastore/$fileName")
