/*
 * Shows the error screen for featured benefits: it sets the toolbar title and sends both the home
 * button and the system back press to Navigator.instance.goHome. The no-argument constructor is
 * the one the framework uses when it recreates the fragment. The String constructor stores its
 * value in the arguments bundle so the value survives recreation.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.ErrorBeneficiosDestacadosBinding
import app.util.Navigator
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import rentabex.cla.R

class ErrorBeneficiosDestacadosFragment() :
	Fragment(R.layout.fragment_error_beneficios_destacados) {
	/**
	 * Stored in arguments rather than a field, so it is restored after recreation through the
	 * empty constructor.
	 */
	constructor(fragmentName: String) : this() { arguments = bundleOf("fragmentName" to fragmentName) }
	/**
	 * Throws if the arguments or the key are missing, and it is read fresh on each access.
	 */
	private val fragmentName get() = requireArguments().getString("fragmentName")!!
	private var _binding: ErrorBeneficiosDestacadosBinding? = null
	private val binding get() = _binding!!

	private fun goBack() {
		Navigator.instance.goHome(context)
	}

	private fun setupRetryButton() {
		binding.homeButton.setOnClickListener {
			goBack()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let { }
		// Back goes home instead of popping the back stack, the same as the button does.
		val onBackPressedCallback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				goBack()
			}

		}
		requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.titulo_beneficios))

		_binding = ErrorBeneficiosDestacadosBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the view hierarchy, so binding must not be read after this point.
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupRetryButton()
	}

}
