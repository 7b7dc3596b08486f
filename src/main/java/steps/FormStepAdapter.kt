package steps

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a MultiStepFormLayoutV2: count steps built by createStep, titled by stepTitle.
 */
class FormStepAdapter(
    private val fragment: Fragment,
    private val count: Int,
    private val createStep: (Int) -> Fragment,
    private val stepTitle: (Int) -> CharSequence,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment = createStep(position)

    // FragmentStateAdapter tags each page "f" + its item id, which is its position here.
    fun getFragment(position: Int): Fragment? =
        fragment.childFragmentManager.findFragmentByTag("f$position")

    fun getStep(position: Int): FormStep? = getFragment(position) as? FormStep

    fun getTitleProvider(): (Int) -> CharSequence = stepTitle
}
