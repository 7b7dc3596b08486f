/*
 * Factory that Glide calls to create FileLoader instances, passing along the Context given at
 * construction.
 */
package app.glide.transform

import android.content.Context
import com.ixretec.ixretec.api.model.File
import java.io.InputStream
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class FileLoaderFactory(private val context: Context) : ModelLoaderFactory<File, InputStream> {

    /**
     * Each FileLoader wraps the loader that multiFactory returns for GlideUrl to InputStream.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<File, InputStream> =
        FileLoader(
            context,
            multiFactory.build(
                GlideUrl::class.java,
                InputStream::class.java
            )
        )

    /**
     * Nothing is released here, because the factory holds only the Context and creates no
     * resources of its own.
     */
    override fun teardown() {}
}
