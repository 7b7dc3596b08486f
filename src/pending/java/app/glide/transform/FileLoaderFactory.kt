package app.glide.transform

import android.content.Context
import com.ixretec.ixretec.api.model.File
import java.io.InputStream
import z3.g_2
import z3.n_2
import z3.o_2
import z3.r_2

class FileLoaderFactory(private val context: Context) : o_2<File, InputStream> {

    /**
     * Each FileLoader wraps the loader that multiFactory returns for g_2 to InputStream.
     */
    override fun c(multiFactory: r_2): n_2<File, InputStream> =
        FileLoader(
            context,
            multiFactory.d(
                g_2::class.java,
                InputStream::class.java
            )
        )

    override fun a() {}
}
