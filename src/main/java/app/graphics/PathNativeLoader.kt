package app.graphics

/**
 * Loads the native library `androidx.graphics.path` once, when the class is initialized.
 */
abstract class PathNativeLoader {

    private companion object {
        /**
         * Runs once, when the class is first initialized; a missing library throws
         * UnsatisfiedLinkError.
         */
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
