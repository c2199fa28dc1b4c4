/*
 * Presents the top-level financial products menu with three topics: credit, savings and insurance.
 * Each topic is reachable from both an image button and its row layout. A tap records a tracking
 * label and asks the presenter to open the product screen for that topic's index. The presenter is
 * attached in onCreate and detached in onDestroy, in the same way as the insurance submenu.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.agendamiento.ProductosFinancierosPresenter

class ProductosFinancierosFragment : Fragment(),
    ProductosFinancierosPresenter.View2 {

    /**
     * Attached in onCreate and detached in onDestroy, so the presenter outlives view recreation.
     */
    private val presenter: ProductosFinancierosPresenter = ProductosFinancierosPresenter()

    /**
     * Each button pairs with the row layout of the same topic below; both must pass the same
     * index.
     */
    private lateinit var iBtnCredit: ImageButton
    private lateinit var iBtnSaving: ImageButton
    private lateinit var iBtnInsurance: ImageButton

    private lateinit var lineariBtnCredit: LinearLayout
    private lateinit var lineariBtnSaving: LinearLayout
    private lateinit var lineariBtnInsurance: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val activity: SidebarActivity = requireActivity() as SidebarActivity
        activity.closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_productos_financieros, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        // With no context, none of the views are bound and no listeners are set.
        if (context != null) {
            presenter.openSection(context)

            iBtnCredit = view.findViewById(R.id.iBtnActionCredTopicFPFG)
            iBtnSaving = view.findViewById(R.id.iBtnActionSavTopicFPFG)
            iBtnInsurance = view.findViewById(R.id.iBtnActionInsTopicFPFG)

            lineariBtnCredit = view.findViewById(R.id.lineariBtnActionCredTopicFPFG)
            lineariBtnSaving = view.findViewById(R.id.lineariBtnActionSavTopicFPFG)
            lineariBtnInsurance = view.findViewById(R.id.lineariBtnActionInsTopicFPFG)


            // The indices must stay aligned with the tracked labels: 0 for Créditos, 1 for Ahorro
            // and 2 for Seguros, both here and in the row listeners.
            iBtnCredit.setOnClickListener {
                presenter.trackAction(context, "Créditos")
                presenter.openProductFragment(context,0)
            }
            iBtnSaving.setOnClickListener {
                presenter.trackAction(context, "Ahorro")
                presenter.openProductFragment(context,1)
            }
            iBtnInsurance.setOnClickListener {
                presenter.trackAction(context, "Seguros")
                presenter.openProductFragment(context,2)
            }

            lineariBtnCredit.setOnClickListener {
                presenter.trackAction(context, "Créditos")
                presenter.openProductFragment(context,0)
            }
            lineariBtnSaving.setOnClickListener {
                presenter.trackAction(context, "Ahorro")
                presenter.openProductFragment(context,1)
            }
            lineariBtnInsurance.setOnClickListener {
                presenter.trackAction(context, "Seguros")
                presenter.openProductFragment(context,2)
            }

        }
        // This enables onCreateOptionsMenu, which is where the sidebar drawer gets closed.
        setHasOptionsMenu(true)
    }

}
