package app.download

import android.database.Cursor
import android.provider.OpenableColumns

object FileUtils {

    /**
     * The display name of the file on the cursor's current row of a content query.
     */
    fun getFileName(cursor: Cursor): String =
        cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
}
