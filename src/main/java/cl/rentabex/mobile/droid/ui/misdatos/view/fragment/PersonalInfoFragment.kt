/*
 * Shows the signed-in user's saved address, phone and email, or sends them straight to the edit
 * form when nothing has been saved. When the view is created, loadData copies the view model's
 * values into the fragment's private fields; the bind and tint methods and openEditFragment then
 * read only those fields, so loadData must run first. If the key fields are all empty, the edit
 * fragment opens in create mode; otherwise the rows are filled and the main layout is made
 * visible. Going back and opening the editor both require an internet connection and a
 * SidebarActivity host.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.binding.PersonalInfoBinding

import apigee.api.ApiClient

import app.privacy.PersonalInfoViewModel
import app.privacy.ServiceViewModelFactory

import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl

import app.session2.SessionState

import app.util.checkInternetConnection
import app.util.formatRut
import app.util.getShortName
import app.util.setTextColor as setTextColorRes
import app.util.toTitleCase

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import params.ParamsStore

class PersonalInfoFragment : Fragment(R.layout.fragment_personal_info) {

    private var _binding: PersonalInfoBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Filled from isPhonePreferred and isEmailPreferred. They drive the icon tinting and also
     * count as saved data in the empty check in loadData.
     */
    private var phoneHidden = false
    private var emailHidden = false

    /**
     * Empty strings mean "not saved"; each bind method shows the incomplete label for them. The
     * three fields filled from regionCode, cityCode and communeCode are never displayed and are
     * only passed on to the edit fragment.
     */
    private var address = ""
    private var surname = ""
    private var region = ""
    private var addressExtra = ""
    private var city = ""
    private var otherInfo = ""
    private var commune = ""
    private var phone = ""
    private var email = ""

    /**
     * The factory runs lazily on first access, which happens in loadData after the fragment is
     * attached, so requireContext is valid there.
     */
    private val viewModel: PersonalInfoViewModel by viewModels {
        ServiceViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }

    // Strips spaces and dashes and keeps at most the last eight digits
    private fun cleanPhone(phone: String): String {
        val formatted = phone.replace(" ", "").replace("-", "")
        // Example: "+56 9 1234-5678" becomes "+56912345678" (12 characters), and substring(4)
        // keeps "12345678". For input shorter than eight characters, coerceAtLeast turns the
        // negative start into 0 and the whole string is kept.
        val justNumbers = formatted.substring(0.coerceAtLeast(formatted.length - 8))
        return justNumbers
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it intercepts back presses only
        // while the fragment is at least started.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@PersonalInfoFragment.popBackStack()
            }
        })

        arguments?.let {

        }
    }

    private fun popBackStack() {
        // Without a connection the back press is consumed and nothing happens. The cast fails if
        // the fragment is hosted by any other activity.
        if (requireContext().checkInternetConnection()) {
            val fm = (context as SidebarActivity).supportFragmentManager
            fm.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.setTitleText(this.requireContext().getString(R.string.mi_cuenta))
        _binding = PersonalInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment, which outlives its view on the back stack,
        // does not hold destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData may already have added the edit fragment on top, but setupEditButton still runs
        // on this view.
        loadData()
        setupEditButton()
    }

    /**
     * Each bind method follows one pattern: an empty value shows the incomplete text in
     * rojo_error, and any other value is shown as is.
     */
    private fun bindAddress() {
        with(binding.directionRow) {
            textTitle.text = getString(R.string.datos_direccion)
            if (address.isEmpty()) {
                textDescription.text = getString(R.string.incompleto)
                textDescription.setTextColorRes(requireContext(), R.color.rojo_error)
            } else textDescription.text = address
        }
    }

    private fun bindRegion() {
        with(binding.regionRow) {
            textTitle.text = getString(R.string.datos_region)
            if (region.isEmpty()) {
                textDescription.text = getString(R.string.incompleto)
                textDescription.setTextColorRes(requireContext(), R.color.rojo_error)
            } else textDescription.text = region
        }
    }

    private fun bindCity() {
        with(binding.cityRow) {
            textTitle.text = getString(R.string.datos_ciudad)
            if (city.isEmpty()) {
                textDescription.text = getString(R.string.incompleto)
                textDescription.setTextColorRes(requireContext(), R.color.rojo_error)
            } else textDescription.text = city
        }
    }

    private fun bindCommune() {
        with(binding.communeRow) {
            textTitle.text = getString(R.string.datos_comuna)
            if (commune.isEmpty()) {
                textDescription.text = getString(R.string.incompleto)
                textDescription.setTextColorRes(requireContext(), R.color.rojo_error)
            } else textDescription.text = commune
        }
    }

    private fun bindPhone() {
        with (binding.phoneRow) {
            textTitle.text = getString(R.string.telefono)
            if (phone.isEmpty()) {
                textDescription.text = getString(R.string.incompleto)
                textDescription.setTextColorRes(requireContext(), R.color.rojo_error)
            } else {
                // The prefix string and the cleaned number are joined with one space, for example
                // the prefix followed by "12345678".
                val number = "${getString(R.string.phone_number_prefix)} $phone"
                textDescription.text = number
            }
        }
    }

    private fun bindEmail() {
        with(binding.emailRow) {
            textTitle.text = getString(R.string.email)
            if (email.isEmpty()) {
                textDescription.text = getString(R.string.incompleto)
                textDescription.setTextColorRes(requireContext(), R.color.rojo_error)
            } else textDescription.text = email
        }
    }

    private fun tintPhoneIcon() {
        // The tint is applied only when the flag is true; otherwise the layout's default colours
        // stay.
        if (phoneHidden) {
            binding.phoneIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black_text))
            binding.textPhoneItem.setTextColorRes(requireContext(), R.color.black_text)
        }
    }

    private fun tintEmailIcon() {
        if (emailHidden) {
            binding.emailIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black_text))
            binding.textEmailItem.setTextColorRes(requireContext(), R.color.black_text)
        }
    }

    private fun setupEditButton() {
        // Only the exact value "no" hides the button; a missing param or any other value leaves it
        // visible.
        if (ParamsStore.getEditParam()?.value == "no") binding.editButton.visibility = View.GONE

        binding.editButton.setOnClickListener { view -> onEditClicked(view) }
    }

    private fun onEditClicked(view: View) {
        openEditFragment(isEditMode = true)
    }

    private fun loadData() {
        with(viewModel) {
            address = streetAndNumber.toTitleCase()
            surname = regionCode
            region = regionName
            addressExtra = cityCode
            city = cityName
            otherInfo = communeCode
            commune = communeName
            // The label is needed because inside with(viewModel) the bare names phone and email
            // resolve to the view model's properties.
            this@PersonalInfoFragment.phone = cleanPhone(this.phone)
            this@PersonalInfoFragment.email = this.email
            phoneHidden = isPhonePreferred
            emailHidden = isEmailPreferred
        }

        // Only these four fields and the two flags are checked; saved city or commune values alone
        // do not count as data.
        if (address == "" &&
            region == "" &&
            phone == "" &&
            email == "" &&
            !phoneHidden &&
            !emailHidden) {

            // Create mode; mainLayout keeps its layout-defined visibility because only the else
            // branch changes it.
            openEditFragment(isEditMode = false)
        } else {
            with(binding) {
                holderName.text = getShortName().toTitleCase()
                holderRut.text = SessionState.appCode.formatRut()

                bindAddress()
                bindRegion()
                bindCity()
                bindCommune()
                bindPhone()
                bindEmail()

                tintPhoneIcon()
                tintEmailIcon()

                // The rows are filled before the layout is revealed, so the user never sees an
                // unfilled layout.
                mainLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun openEditFragment(isEditMode: Boolean) {
        if (requireContext().checkInternetConnection()) {
            val fm = (context as SidebarActivity).supportFragmentManager
            // add rather than replace keeps this fragment underneath, and addToBackStack lets a
            // back press remove the editor and return here. The editor gets the current field
            // values through its constructor, so later changes to these fields do not reach it.
            fm.beginTransaction()
                .add(
                    R.id.mainfragment,
                    EditPersonalInfoFragment(
                        address,
                        surname,
                        region,
                        addressExtra,
                        city,
                        otherInfo,
                        commune,
                        phone,
                        email,
                        phoneHidden,
                        emailHidden,
                        isEditMode
                    ),
                    requireContext().resources.getString(R.string.mi_cuenta)
                )
                .addToBackStack("EditPersonalInfoFragment")
                .commit()
        }
    }
}
