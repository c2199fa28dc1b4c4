/*
 * Feeds ViewPager2 one page per entry of a fixed list. Each OnBoardingFragment is built only when
 * the pager asks for that position, and its texts are resolved through the context passed in.
 */
package onboarding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cl.rentabex.mobile.droid.ui.onboarding.OnBoardingFragment
import rentabex.cla.R

/** The onboarding's pages, one OnBoardingFragment each, in order. */
class OnBoardingPagerAdapter(activity: FragmentActivity, private val context: Context) :
    FragmentStateAdapter(activity) {

    /**
     * Each Triple holds a title string id, a description string id and a drawable id, in pager
     * order. Adding or removing a Triple changes the page count with no other edit.
     */
    private val pages = listOf(
        Triple(R.string.onboarding_page1_title, R.string.shell_onboarding_page1_description, R.drawable.shell_onboarding_page1),
        Triple(R.string.onboarding_page2_title, R.string.shell_onboarding_page2_description, R.drawable.shell_onboarding_page2),
        Triple(R.string.onboarding_page3_title, R.string.shell_onboarding_page3_description, R.drawable.shell_onboarding_page3),
        Triple(R.string.onboarding_page4_title, R.string.shell_onboarding_page4_description, R.drawable.shell_onboarding_page4),
        Triple(R.string.onboarding_page5_title, R.string.shell_onboarding_page5_description, R.drawable.shell_onboarding_page5),
        Triple(R.string.onboarding_page6_title, R.string.shell_onboarding_page6_description, R.drawable.shell_onboarding_page6)
    )

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        // position ranges from 0 to getItemCount() - 1, so with six entries it runs 0 to 5. The
        // strings are resolved here, and the image is passed on as its resource id.
        val (title, description, image) = pages[position]
        return OnBoardingFragment.newInstance(context.getString(title), context.getString(description), image)
    }
}
