/*
 * Shows the credits home menu inside SidebarActivity and opens the chosen credit screen on top of
 * it. bindMenuItems labels five menu rows and wires each to a click handler. For four of those
 * rows it also sets visibility from a ParamsStore value. Each handler calls an open method that
 * stacks a new fragment over R.id.mainfragment. Every navigation step, including back, first
 * passes checkInternetConnection and casts the host context to SidebarActivity, so the fragment
 * must be hosted by that activity.
 */
package cl.rentabex.mobile.droid.ui.creditos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.FragmentHomeCreditBinding
import app.util.checkInternetConnection
import app.util.setViewVisibility
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.simulador.CreditoSimulador
import cl.rentabex.mobile.droid.ui.creditos.view.ConSaldoExcesoFragment
import cl.rentabex.mobile.droid.ui.creditos.view.CreditoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.portabilidad.view.HomePortabilidadFragment
import params.ParamsStore

class HomeCreditoSaludFragment : Fragment(R.layout.fragment_home_credito_salud) {

    private var _binding: FragmentHomeCreditBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private fun bindMenuItems() = with(binding) {
        myCredits.run {
            menuName.text = getString(R.string.menu_mis_creditos)
            layoutMenu.setOnClickListener(::onCreditoClick)
            // A missing parameter becomes an empty string through orEmpty, so setViewVisibility
            // always receives a String; the next three rows follow the same pattern.
            layoutMenu.setViewVisibility(ParamsStore.menuMisCreditos()?.value.orEmpty())
        }

        simulateCredit.run {
            menuName.text = getString(R.string.menu_simular_credito)
            layoutMenu.setOnClickListener(::onSimuladorClick)
            layoutMenu.setViewVisibility(ParamsStore.menuSimularCredito()?.value.orEmpty())
        }

        healthCredit.run {
            menuName.text = getString(R.string.menu_credito_salud)
            layoutMenu.setOnClickListener(::onCreditoSaludClick)
            layoutMenu.setViewVisibility(ParamsStore.menuCreditoSalud()?.value.orEmpty())
        }

        myPayments.run {
            menuName.text = getString(R.string.menu_mis_pagos_exceso)
            layoutMenu.setOnClickListener(::onExcesoClick)
            layoutMenu.setViewVisibility(ParamsStore.menuPagosExceso()?.value.orEmpty())
        }

        // Unlike the four rows above, this row's visibility is not set from ParamsStore, so it
        // keeps whatever the layout gives it.
        layoutPortability.run {
            menuName.text = getString(R.string.portabilidad_financiera)
            layoutMenu.setOnClickListener(::onPortabilidadClick)
        }
    }

    /**
     * The View parameter is unused; it is there so the function reference fits
     * View.OnClickListener.
     */
    private fun onCreditoClick(view: View) = openCredito()

    private fun onSimuladorClick(view: View) = openSimulador()

    private fun onCreditoSaludClick(view: View) = openCreditoSalud()

    private fun onExcesoClick(view: View) = openConSaldoExceso()

    private fun onPortabilidadClick(view: View) = openPortabilidad()


    /**
     * Uses add rather than replace, so this fragment and its view stay beneath the new one, and
     * addToBackStack lets a later pop return here. The tag is the localized title string. If
     * checkInternetConnection returns false, nothing opens. The four open methods below repeat
     * these steps with another fragment, tag and back stack name.
     */
    private fun openCreditoSalud(){
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager: FragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.beginTransaction().apply {
            add(R.id.mainfragment, CreditoSaludFragment(), requireContext().getString(R.string.ecfg_title))
            addToBackStack("CreditoSaludFragment")
            commit()
        }
    }

    private fun openCredito(){
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager: FragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.beginTransaction().apply {
            add(R.id.mainfragment, CreditoFragment(), requireContext().getString(R.string.credito_title))
            addToBackStack("CreditoFragment")
            commit()
        }
    }

    private fun openConSaldoExceso() {
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager: FragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.beginTransaction().apply {
            add(R.id.mainfragment, ConSaldoExcesoFragment(), requireContext().getString(R.string.mis_pagos_excesos))
            addToBackStack("ConSaldoExcesoFragment")
            commit()
        }
    }

    private fun openPortabilidad() {
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager: FragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.beginTransaction().apply {
            add(R.id.mainfragment, HomePortabilidadFragment(), requireContext().getString(R.string.portabilidad_financiera))
            addToBackStack("HomePortabilidadFragment")
            commit()
        }
    }

    private fun openSimulador(){
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager: FragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.beginTransaction().apply {
            add(R.id.mainfragment, CreditoSimulador(), requireContext().getString(R.string.creditos))
            addToBackStack("CreditoSimulador")
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
        // Bound to this fragment's lifecycle and enabled from the start, so it takes every back
        // press while the fragment is started, in place of the default activity behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        })
    }

    /**
     * Closes the navigation drawer whenever the options menu is built, which is requested only
     * after setHasOptionsMenu(true) runs in onViewCreated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View{
        // Runs before inflation and casts context, so it throws if the host is not a
        // SidebarActivity.
        SidebarActivity.updateNavigationState(context as SidebarActivity)
        _binding = FragmentHomeCreditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Title and navigation state are set again on every resume, not only when the view is created.
     */
    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(requireContext().getString(R.string.creditos))
        SidebarActivity.updateNavigationState(context as SidebarActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When offline, this returns before setHasOptionsMenu and bindMenuItems, so the rows stay
        // unlabelled and have no click listeners until the view is created again.
        if(!checkInternetConnection(requireContext())) return
        setHasOptionsMenu(true)
        bindMenuItems()
    }

    /**
     * Pops the most recent back stack transaction of the activity's fragment manager; when the
     * connectivity check fails, the back press is consumed and nothing happens.
     */
    private fun popBackStack() {
        if(!checkInternetConnection(requireContext())) return
        val fragmentManager: FragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.popBackStack()
    }
}
