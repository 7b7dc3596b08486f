/*
 * Adapts a DiskLruCache to the Cache interface, storing each entry as two values, metadata at
 * index 0 and data at index 1, under a key derived from the caller's key by hashKey. get and edit
 * translate the caller's key and wrap the journal's snapshot or editor, returning null whenever
 * the journal does.
 */
package diskcache

import okio.FileSystem
import okio.Path
import okio.h_2
import vh.I_2

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: I_2,
) : Cache {
    // App version 1, two values per entry (metadata and data).
    private val journal = DiskLruCache(
        fileSystem,
        directory,
        cleanupDispatcher,
        maxSize,
        1,
        2,
    )

    override fun get(key: String): Cache.Snapshot? {
        return journal.get(hashKey(key))?.let { SnapshotImpl(it) }
    }

    override fun edit(key: String): Cache.Editor? {
        return journal.edit(hashKey(key))?.let { EditorImpl(it) }
    }

    private fun hashKey(key: String) = h_2.C.d(key).U().y()

    private class EditorImpl(
        private val editor: DiskLruCache.Editor,
    ) : Cache.Editor {

        override val data: Path
            get() = editor.newSource(DATA_INDEX)

        override val metadata: Path
            get() = editor.newSource(METADATA_INDEX)

        override fun abort() {
            editor.abort()
        }

        // The committed entry comes back wrapped as a Cache.Snapshot, so callers can read what
        // they just wrote.
        override fun commitAndGet(): Cache.Snapshot? {
            return editor.commitAndGet()?.let { SnapshotImpl(it) }
        }
    }

    private class SnapshotImpl(
        private val snapshot: DiskLruCache.Snapshot,
    ) : Cache.Snapshot {

        override val data: Path
            get() = snapshot.getSource(DATA_INDEX)

        override val metadata: Path
            get() = snapshot.getSource(METADATA_INDEX)

        /**
         * Opens an editor on the same entry this snapshot reads, wrapped as a Cache.Editor, or
         * null when the journal gives none.
         */
        override fun openEditor(): Cache.Editor? {
            return snapshot.edit()?.let { EditorImpl(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }

    companion object {
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
    }
}
