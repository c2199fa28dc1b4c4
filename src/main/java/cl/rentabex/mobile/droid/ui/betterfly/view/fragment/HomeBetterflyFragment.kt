/*
 * Shows a screen with two action buttons and six frequently asked questions, each of which opens a
 * dialog. When the view is created, the fragment sets the sidebar title, inflates the view binding
 * and attaches click listeners. The two buttons, and the dialog itself, first call
 * checkInternetConnection and do nothing more when it returns false. Every question tap goes
 * through showQuestionDialog, which takes the title from the text on screen and the paragraphs
 * from string resources. All view access goes through getBinding, so it needs onCreateView to have
 * run first.
 */
package cl.rentabex.mobile.droid.ui.betterfly.view.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.HomeBetterflyBinding
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.openAppStore
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class HomeBetterflyFragment : Fragment(R.layout.fragment_home_betterfly) {

    /**
     * Assigned in onCreateView; it stays null until then.
     */
    private var binding: HomeBetterflyBinding? = null
    /**
     * Non-null accessor for the binding; it throws a NullPointerException if it is called while
     * binding is still null.
     */
    private fun getBinding() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every view creation, so coming back to this fragment sets its title again.
        SidebarActivity.setTitleText(requireContext().getString(R.string.title_home_betterfly))
        // attachToParent is false because the Fragment adds the returned root view to the
        // container itself.
        binding = HomeBetterflyBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here, after onCreateView, because they read views through
        // getBinding.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Both external actions depend on a network connection and are ignored when
        // checkInternetConnection returns false.
        getBinding().btnBetterCoin.setOnClickListener { if(checkInternetConnection(requireContext())){ openBetterflyWebsite() } }
        getBinding().btnDownload.setOnClickListener { if(checkInternetConnection(requireContext())){ openCaloriesApp() } }

        // Each icon and its row share a number, so tapping either one opens the same dialog.
        getBinding().ibtnQuestion1.setOnClickListener { showQuestionDialog(1)  }
        getBinding().ibtnQuestion2.setOnClickListener { showQuestionDialog(2)  }
        getBinding().ibtnQuestion3.setOnClickListener { showQuestionDialog(3)  }
        getBinding().ibtnQuestion4.setOnClickListener { showQuestionDialog(4)  }
        getBinding().ibtnQuestion5.setOnClickListener { showQuestionDialog(5)  }
        getBinding().ibtnQuestion6.setOnClickListener { showQuestionDialog(6)  }

        getBinding().layoutQuestion1.setOnClickListener { showQuestionDialog(1)  }
        getBinding().layoutQuestion2.setOnClickListener { showQuestionDialog(2)  }
        getBinding().layoutQuestion3.setOnClickListener { showQuestionDialog(3)  }
        getBinding().layoutQuestion4.setOnClickListener { showQuestionDialog(4)  }
        getBinding().layoutQuestion5.setOnClickListener { showQuestionDialog(5)  }
        getBinding().layoutQuestion6.setOnClickListener { showQuestionDialog(6)  }
    }

    /**
     * Builds a dialog for question num (1 to 6) and leaves unused paragraphs null. For example,
     * num 2 fills all four descriptions, num 1 fills two, and nums 3 to 6 fill only description1.
     * Any other number leaves title and all descriptions null, and the dialog is still shown with
     * them.
     */
    private fun showQuestionDialog(num: Int) {
        var title: String? = null
        var description1: String? = null
        var description2: String? = null
        var description3: String? = null
        var description4: String? = null

        when(num){
            1 -> {
                title = getBinding().txtTitleQuestion1.text.toString()
                description1 = requireContext().getString(R.string.question_1_description_1)
                description2 = requireContext().getString(R.string.question_1_description_2)
            }
            2 -> {
                title = getBinding().txtTitleQuestion2.text.toString()
                description1 = requireContext().getString(R.string.question_2_description_1)
                description2 = requireContext().getString(R.string.question_2_description_2)
                description3 = requireContext().getString(R.string.question_2_description_3)
                description4 = requireContext().getString(R.string.question_2_description_4)

            }
            3 -> {
                title = getBinding().txtTitleQuestion3.text.toString()
                description1 = requireContext().getString(R.string.question_3_description_1)
            }
            4 -> {
                title = getBinding().txtTitleQuestion4.text.toString()
                description1 = requireContext().getString(R.string.question_4_description_1)
            }
            5 -> {
                title = getBinding().txtTitleQuestion5.text.toString()
                description1 = requireContext().getString(R.string.question_5_description_1)
            }
            6 -> {
                title = getBinding().txtTitleQuestion6.text.toString()
                description1 = requireContext().getString(R.string.question_6_description_1)
            }
        }

        // The strings are read before this check, but the dialog is shown only when connected.
        if(checkInternetConnection(requireContext())){
            ErrorDialog().createFrequentQuestionsDialog(
                requireContext(),
                title,
                description1,
                description2,
                description3,
                description4
            ).show()
        }
    }

    /**
     * ACTION_VIEW with a web Uri lets the system choose which app opens the fixed page.
     */
    private fun openBetterflyWebsite() {
        val url = "https://www.compensation-fund.example/betterfly"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun openCaloriesApp(){
        // Passes the fixed store identifier string and code to openAppStore, which decides how
        // they are used.
        openAppStore(requireContext(),"com.burntogive.calories&hl=es_CL&", "C101411319")
    }
}
