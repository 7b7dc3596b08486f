package com.ixretec.ixretec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    /** An activity under the app theme, whose inflater also creates the fragments layouts name. */
    private val context: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_Ixretec) }.create().get()
    private val inflater = LayoutInflater.from(context)
    private val layoutDir = File("src/main/res/layout")

    /**
     * Every layout inflates under the app theme, and every view binding in the build finds the
     * views it needs, of the classes it casts to. Layouts that name a view class not yet in the
     * build (WAITING) are left out.
     */
    @Test
    fun everyLayoutInflatesAndEveryBindingBindsItsLayout() {
        val failures = mutableListOf<String>()
        for (file in layoutDir.listFiles()!!.sorted()) {
            check(file.name.removeSuffix(".xml"), failures) { inflate(it) }
        }
        for (binding in bindingClasses()) {
            val inflate = binding.methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.contentEquals(
                    arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                )
            }
            check(binding.name, failures) {
                if (inflate != null) {
                    inflate.invoke(null, inflater, FrameLayout(context), false)
                } else {
                    binding.getMethod("bind", View::class.java).invoke(null, inflate(layoutOf(binding)))
                }
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    private fun check(name: String, failures: MutableList<String>, block: (String) -> Unit) {
        try {
            block(name)
        } catch (e: Throwable) {
            val causes = generateSequence(e) { it.cause }.toList()
            if (name !in WAITING || causes.none { it is ClassNotFoundException }) {
                failures += "$name: ${causes.last()}"
            }
        }
    }

    /** A <merge> layout is inflated into a parent of the class its tools:parentTag names. */
    private fun inflate(layout: String): View {
        val id = context.resources.getIdentifier(layout, "layout", context.packageName)
        val text = File(layoutDir, "$layout.xml").readText()
        val parentTag = Regex("tools:parentTag=\"([\\w.]+)\"").find(text)?.groupValues?.get(1)
        if (parentTag == null) return inflater.inflate(id, FrameLayout(context), false)
        val parent = Class.forName(parentTag).getConstructor(android.content.Context::class.java)
            .newInstance(context) as ViewGroup
        inflater.inflate(id, parent, true)
        return parent
    }

    /**
     * A binding without inflate() binds the layout its screen inflates: the one named after it
     * (CardItemBinding2 -> card_item2) unless listed here.
     */
    private fun layoutOf(binding: Class<*>): String =
        mapOf(
            "ComposeListBinding" to "fragment_compose_list",
            "LoadingIndicatorBinding" to "fragment_loading_indicator"
        )[binding.simpleName] ?: binding.simpleName.replace(Regex("Binding(\\d*)$"), "$1")
            .replace(Regex("(?<=[a-z0-9])([A-Z])"), "_$1").lowercase()

    private fun bindingClasses(): List<Class<*>> {
        val root = File("src/main/java")
        return root.walk()
            .filter { Regex(".*Binding\\d*\\.java").matches(it.name) }
            .filter { it.readText().contains("implements ViewBinding") }
            .map { Class.forName(it.relativeTo(root).path.removeSuffix(".java").replace('/', '.')) }
            .sortedBy { it.name }
            .toList()
    }

    private companion object {
        /** The layouts (and their bindings) that name a view class still waiting in src/pending/java. */
        val WAITING = setOf<String>()
    }
}
