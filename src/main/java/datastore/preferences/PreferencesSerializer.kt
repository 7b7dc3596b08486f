/*
 * Wraps the preferences proto parser so that data it cannot parse surfaces as a DataStore
 * CorruptionException, while any other IOException from the stream passes through unchanged.
 */
package datastore.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import java.io.IOException
import java.io.InputStream

class PreferencesSerializer {
  companion object {
    /**
     * Parses the preferences proto from [input]; malformed data is reported as a [CorruptionException].
     */
    @Throws(IOException::class)
    fun readFrom(input: InputStream): PreferenceMap = try {
      PreferenceMap.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
      throw CorruptionException("Unable to parse preferences proto.", exception)
    }
  }
}
