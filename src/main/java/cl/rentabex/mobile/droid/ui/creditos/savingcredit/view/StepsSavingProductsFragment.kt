/*
 * Shows a saving-products step screen. It reads an account and a product type from the arguments
 * and hands them to SavingTransferPresenter, which wires the next-step button. The presenter is
 * attached in onCreate and detached in onDestroy, so it spans every view this fragment creates. A
 * text link adds CostosAsociadosGiroFragment on top, but only when the network is available.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import l3.ProductsMvpView
import app.savings3.SavingTransferPresenter
import app.util.ErrorDialog
import app.util.isNetworkAvailable

class StepsSavingProductsFragment : Fragment(),
    ProductsMvpView {

    private val presenter = SavingTransferPresenter()

    /**
     * Stays 0 unless the arguments carry an int under key "0".
     */
    private var productType: Int = 0
    private lateinit var account: String

    private val title = "Mis Cuentas de ahorro"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The keys "Account" and "0" must match the arguments' builder. account must be set
            // here before setupNextButton reads it in onCreateView.
            account = it.getString("Account")!!
            productType = it.getInt("0")
        }
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView and onResume both track the screen, so the first display logs it twice.
        context?.let { presenter.trackScreen(it, title) }
        val view = inflater.inflate(
            R.layout.fragment_giro_productos_ahorro,
            container, false
        )
        setupNextButton(view)

        view.findViewById<TextView>(R.id.textViewIngresaAqui)
            .let { button ->
                button.setOnClickListener {
                    openCostsStep()
                }
            }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        context?.let { presenter.trackScreen(it, title) }
    }

    private fun openCostsStep() {
        // When offline, shows an error dialog and leaves the back stack untouched.
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(
                requireContext(),
                getString(R.string.error_internet)
            ).show()
            return
        }


        // Use the Activity's supportFragmentManager to perform fragment transaction
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // Add the costs fragment on top of the current one
        transaction.add(
            R.id.mainfragment,
            CostosAsociadosGiroFragment(), // New Fragment to navigate to
            title
        )
            .addToBackStack(null)
        transaction.commit()
    }

    override fun setupNextButton(view: View) {
        val buttonNextStep = view.findViewById<ImageButton>(R.id.btnNextStep)
        // Casts context to SidebarActivity. The presenter receives the account and product type
        // read in onCreate.
        presenter.bindNextButton(
            context as SidebarActivity,
            account,
            buttonNextStep,
            productType
        )
    }

    companion object {

    }
}
