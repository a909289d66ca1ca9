package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import answers.Answer
import pages.OnboardingPage

/** The onboarding pages, one per question id. */
class OnboardingAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var ids: List<Int> = emptyList()

    /** The pages read their answers from the onboarding view model; only new ids rebuild them. */
    fun update(ids: List<Int>, @Suppress("UNUSED_PARAMETER") responses: List<Answer>) {
        if (ids != this.ids) {
            this.ids = ids
            notifyDataSetChanged()
        }
    }

    fun getPageCount(): Int = ids.size

    override fun getItemCount(): Int = ids.size

    override fun createFragment(position: Int): Fragment = OnboardingPage.newInstance(position)
}
