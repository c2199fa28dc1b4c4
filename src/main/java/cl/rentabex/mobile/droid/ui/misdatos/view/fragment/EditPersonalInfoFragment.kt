/*
 * An Android fragment for editing the user's address, location, phone, email and contact
 * preferences, checking the account password before anything is saved. Three location spinners
 * work as a chain: each spinner is paired with a list whose index 0 is a placeholder with code
 * "0". Picking a region loads its cities, and picking a city loads its communes, through LiveData
 * observed on the view lifecycle. The mRegion/mCity/mCommune fields are shared: they start from
 * the arguments, change as the user picks items, and are read again when saving. Saving runs in
 * order: check the form, verify the password, send the contact preferences, send the personal
 * data, then call savePersonalInfo. Any failure opens an error fragment.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view.fragment

import app.ui.spinner.SpinnerAdapter
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.binding.EditPersonalInfoBinding
import app.binding.SpinnerListBinding
import app.remote.DataSource
import licencias.viewmodel.LocalidadViewModel
import licencias.viewmodel.RepositoryViewModelFactory
import app.ui.spinner.SpinnerDateItem
import apigee.api.ApiClient
import app.privacy.PersonalInfoViewModel
import app.privacy.ServiceViewModelFactory
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.Result2
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.getShortName
import app.util.isValidEmail
import app.util.setTextColor as setTextColorRes
import app.util.toTitleCase
import app.util.passwordValidateWithToken as validatePasswordWithToken

/**
 * Form for editing address, region, city, commune, phone, email and contact preferences. The
 * constructor values travel in the arguments and fill the form; the location fields are read back
 * from them in onCreate and overwritten as the user picks spinner items. Saving requires the
 * account password.
 */
class EditPersonalInfoFragment() : Fragment(R.layout.fragment_edit_personal_info) {
    /**
     * Puts every value in the arguments Bundle, so a fragment rebuilt by the framework through the
     * no-arg constructor still has its data.
     */
    constructor(
        mDirection: String,
        mRegionId: String,
        mRegionName: String,
        mCityId: String,
        mCityName: String,
        mCommuneId: String,
        mCommuneName: String,
        mPhone: String,
        mEmail: String,
        mContactByPhone: Boolean,
        mContactByEmail: Boolean,
        mComesFromSideBar: Boolean
    ) : this() {
        arguments = bundleOf(
            "mDirection" to mDirection, "mRegionId" to mRegionId, "mRegionName" to mRegionName,
            "mCityId" to mCityId, "mCityName" to mCityName, "mCommuneId" to mCommuneId,
            "mCommuneName" to mCommuneName, "mPhone" to mPhone, "mEmail" to mEmail,
            "mContactByPhone" to mContactByPhone, "mContactByEmail" to mContactByEmail,
            "mComesFromSideBar" to mComesFromSideBar
        )
    }
    /**
     * Each getter reads the arguments on every access. requireArguments throws if no arguments
     * were set, and !! throws if a string key is missing.
     */
    private val mDirection get() = requireArguments().getString("mDirection")!!
    private val mPhone get() = requireArguments().getString("mPhone")!!
    private val mEmail get() = requireArguments().getString("mEmail")!!
    private val mContactByPhone get() = requireArguments().getBoolean("mContactByPhone")
    private val mContactByEmail get() = requireArguments().getBoolean("mContactByEmail")
    private val mComesFromSideBar get() = requireArguments().getBoolean("mComesFromSideBar")
    /**
     * Working copies of the location ids and names. They start empty, onCreate fills them from the
     * arguments, and the on*Selected handlers replace them. The names are used to preselect
     * spinner items by text; the ids are what gets submitted.
     */
    private var mRegionId = ""
    private var mRegionName = ""
    private var mCityId = ""
    private var mCityName = ""
    private var mCommuneId = ""
    private var mCommuneName = ""
    /**
     * The factory lambda runs lazily on first access. Since it calls requireContext, the view
     * model must not be touched before the fragment is attached.
     */
    private val viewModel: LocalidadViewModel by viewModels {
        RepositoryViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(ApiClient.apigeeApi, requireContext())
            )
        )
    }

    /**
     * Built like viewModel but with a separate factory. It makes the network update calls in the
     * save chain.
     */
    private val updateViewModel: PersonalInfoViewModel by viewModels {
        ServiceViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(ApiClient.apigeeApi, requireContext())
            )
        )
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Anything calling requireBinding after that
     * will throw, which is why the async password callback checks for null first.
     */
    private var binding: EditPersonalInfoBinding? = null

    /**
     * Each list runs parallel to its spinner's adapter: position i in the spinner is element i
     * here. Index 0 is always the placeholder with code "0", so positions 1..n are real entries.
     */
    private var regionList = mutableListOf<SpinnerDateItem>()
    private var cityList = mutableListOf<SpinnerDateItem>()
    private var communeList = mutableListOf<SpinnerDateItem>()

    /**
     * Put in front of the typed phone both when sending and when saving. For example, "12345678"
     * in the field becomes "912345678".
     */
    private val phonePrefix = "9"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends the system back action through navigateToBack, so it follows the same sidebar and
        // non-sidebar rules as the back button.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToBack()
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is removed
        // automatically when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        // With no arguments the six fields stay "". An empty region name makes loadRegions skip
        // preselection and hide the loading indicator straight away.
        arguments?.let {
            mRegionId = it.getString("mRegionId")!!
            mRegionName = it.getString("mRegionName")!!
            mCityId = it.getString("mCityId")!!
            mCityName = it.getString("mCityName")!!
            mCommuneId = it.getString("mCommuneId")!!
            mCommuneName = it.getString("mCommuneName")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sidebar title is reset on every view creation, for example when returning from the
        // back stack.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.mi_cuenta))
        binding = EditPersonalInfoBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadRegions starts the cascade that may preselect the stored location. populateFields
        // fills the text fields before setupListeners runs, so the initial values do not trigger
        // the watchers; populateFields updates the button once itself.
        loadRegions()
        populateFields()
        setupListeners()
    }

    private fun requireBinding(): EditPersonalInfoBinding = binding!!

    private fun populateFields() {
        val binding = requireBinding()
        // Name and RUT are shown for display only and are never read back when saving.
        binding.textName.setText(getShortName().toTitleCase())
        binding.textRut.setText(SessionState.instance.appCode.formatRut())
        binding.inputAddress.setText(mDirection)
        binding.inputPhone.setText(mPhone)
        binding.inputEmail.setText(mEmail)
        binding.layoutRegion.textTitle.setText(getString(R.string.datos_region))
        binding.layoutCity.textTitle.setText(getString(R.string.datos_ciudad))
        binding.layoutCommune.textTitle.setText(getString(R.string.datos_comuna))
        binding.checkPhone.isChecked = mContactByPhone
        binding.checkEmail.isChecked = mContactByEmail
        // At this point the spinners may not have adapters yet. updateSaveButtonState handles that
        // through its position >= 0 checks.
        updateSaveButtonState()
    }

    private fun setupListeners() {
        val binding = requireBinding()
        // Spinners also call onItemSelected for selections made in code, such as the setSelection
        // calls in the load methods. This is how a preselected region chains into loading cities
        // and communes.
        binding.layoutRegion.spinnerList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onRegionSelected()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        binding.layoutCity.spinnerList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onCitySelected()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        binding.layoutCommune.spinnerList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onCommuneSelected()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        // Focus changes re-evaluate the save button, together with the text watchers below.
        binding.inputAddress.setSetOnFocusListener { _, _ -> updateSaveButtonState() }
        binding.inputPhone.setSetOnFocusListener { _, _ -> updateSaveButtonState() }
        binding.inputEmail.setSetOnFocusListener { _, _ -> updateSaveButtonState() }
        binding.inputPassword.setSetOnFocusListener { _, _ -> updateSaveButtonState() }
        // Each keystroke in any of the four inputs re-evaluates the save button through
        // onTextChanged.
        binding.inputAddress.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateSaveButtonState() }
            override fun afterTextChanged(s: Editable?) { }
        })
        binding.inputPhone.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateSaveButtonState() }
            override fun afterTextChanged(s: Editable?) { }
        })
        binding.inputEmail.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateSaveButtonState() }
            override fun afterTextChanged(s: Editable?) { }
        })
        binding.inputPassword.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateSaveButtonState() }
            override fun afterTextChanged(s: Editable?) { }
        })
        binding.checkPhone.setOnCheckedChangeListener { _, _ -> updateSaveButtonState() }
        binding.checkEmail.setOnCheckedChangeListener { _, _ -> updateSaveButtonState() }
        // The button only enables when the fields are filled in. This click handler adds the
        // format checks (phone, email, password length) and shows every field error before any
        // network call.
        binding.buttonSave.setOnClickListener {
            if (validateForm()) { verifyPassword(requireContext(), binding.inputPassword.text) }
        }
        binding.buttonBack.setOnClickListener { navigateToBack() }
    }

    /**
     * City and commune are reset first, so choosing a new region, or the placeholder, drops the
     * old child lists. For a real choice at position 3, regionList[3] supplies the id and name,
     * and cities are loaded for that id.
     */
    private fun onRegionSelected() {
        val binding = requireBinding()
        resetCitySpinner()
        resetCommuneSpinner()
        if (binding.layoutRegion.spinnerList.selectedItemPosition > 0) {
            setSpinnerError(binding.layoutRegion, false)
            // mCityName is not cleared here. loadCities therefore searches the new city list for
            // the old name and falls back to position 0 (the placeholder) when it is not found.
            mRegionId = regionList[binding.layoutRegion.spinnerList.selectedItemPosition].code
            mRegionName = regionList[binding.layoutRegion.spinnerList.selectedItemPosition].description
            loadCities(mRegionId)
        }
        updateSaveButtonState()
    }

    /**
     * Resets only the commune list, then loads communes for the chosen city. The placeholder at
     * position 0 leaves mCityId unchanged and loads nothing.
     */
    private fun onCitySelected() {
        val binding = requireBinding()
        resetCommuneSpinner()
        if (binding.layoutCity.spinnerList.selectedItemPosition > 0) {
            setSpinnerError(binding.layoutCity, false)
            mCityId = cityList[binding.layoutCity.spinnerList.selectedItemPosition].code
            mCityName = cityList[binding.layoutCity.spinnerList.selectedItemPosition].description
            loadCommunes(mCityId)
        }
        updateSaveButtonState()
    }

    /**
     * The last step of the chain, so it loads nothing. It only records the chosen commune and
     * clears that spinner's error.
     */
    private fun onCommuneSelected() {
        val binding = requireBinding()
        if (binding.layoutCommune.spinnerList.selectedItemPosition > 0) {
            setSpinnerError(binding.layoutCommune, false)
            mCommuneId = communeList[binding.layoutCommune.spinnerList.selectedItemPosition].code
            mCommuneName = communeList[binding.layoutCommune.spinnerList.selectedItemPosition].description
        }
        updateSaveButtonState()
    }

    /**
     * The position >= 0 checks come first, so a spinner with no adapter (position -1)
     * short-circuits before any list is indexed. The code != "0" checks then reject the
     * placeholders. The button also needs the three texts and a password to be non-empty and at
     * least one contact checkbox ticked.
     */
    private fun updateSaveButtonState() {
        val binding = requireBinding()
        binding.buttonSave.isEnabled = binding.layoutRegion.spinnerList.selectedItemPosition >= 0 &&
                binding.layoutCity.spinnerList.selectedItemPosition >= 0 &&
                binding.layoutCommune.spinnerList.selectedItemPosition >= 0 &&
                regionList[binding.layoutRegion.spinnerList.selectedItemPosition].code != "0" &&
                cityList[binding.layoutCity.spinnerList.selectedItemPosition].code != "0" &&
                communeList[binding.layoutCommune.spinnerList.selectedItemPosition].code != "0" &&
                binding.inputAddress.text.isNotEmpty() && binding.inputPhone.text.isNotEmpty() && binding.inputEmail.text.isNotEmpty() &&
                (binding.checkPhone.isChecked || binding.checkEmail.isChecked) && binding.inputPassword.text.isNotEmpty()
    }

    private fun validateAddress(): Boolean {
        val binding = requireBinding()
        // The old error is cleared first, so a field that was fixed loses its message when the
        // form is checked again.
        binding.inputAddress.setError(false)
        return if (binding.inputAddress.text.isEmpty()) {
            binding.inputAddress.showRequiredError()
            false
        } else {
            true
        }
    }

    private fun validateRegion(): Boolean {
        val binding = requireBinding()
        // <= 0 covers both the placeholder (0) and a spinner with no adapter or selection (-1).
        return if (binding.layoutRegion.spinnerList.selectedItemPosition <= 0) {
            setSpinnerError(binding.layoutRegion, true)
            false
        } else {
            true
        }
    }

    private fun validateCity(): Boolean {
        val binding = requireBinding()
        return if (binding.layoutCity.spinnerList.selectedItemPosition <= 0) {
            setSpinnerError(binding.layoutCity, true)
            false
        } else {
            true
        }
    }

    private fun validateCommune(): Boolean {
        val binding = requireBinding()
        return if (binding.layoutCommune.spinnerList.selectedItemPosition <= 0) {
            setSpinnerError(binding.layoutCommune, true)
            false
        } else {
            true
        }
    }

    private fun validatePhone(): Boolean {
        val binding = requireBinding()
        // An empty phone gets the required-field message. A non-empty phone that fails the input
        // view's own isValidPhone check gets the generic error state.
        binding.inputPhone.setError(false)
        return if (binding.inputPhone.text.isEmpty()) {
            binding.inputPhone.showRequiredError()
            false
        } else if (!binding.inputPhone.isValidPhone()) {
            binding.inputPhone.setError(true)
            false
        } else {
            true
        }
    }

    private fun validateEmail(): Boolean {
        val binding = requireBinding()
        // Same pattern as the phone, using the isValidEmail text check for format.
        binding.inputEmail.setError(false)
        return if (binding.inputEmail.text.isEmpty()) {
            binding.inputEmail.showRequiredError()
            false
        } else if (!binding.inputEmail.text.isValidEmail()) {
            binding.inputEmail.setError(true)
            false
        } else {
            true
        }
    }

    private fun validatePassword(): Boolean {
        val binding = requireBinding()
        binding.inputPassword.setError(false)
        return if (binding.inputPassword.text.isEmpty()) {
            binding.inputPassword.showRequiredError()
            false
        } else if (binding.inputPassword.text.length < 8) {
            binding.inputPassword.setCustomError(getString(R.string.largo_minimo))
            false
        } else {
            true
        }
    }

    // Every check runs so that all field errors are shown at once
    private fun validateForm(): Boolean {
        val isAddressValid = validateAddress()
        val isPhoneValid = validatePhone()
        val isEmailValid = validateEmail()
        val isRegionValid = validateRegion()
        val isCityValid = validateCity()
        val isCommuneValid = validateCommune()
        val isPasswordValid = validatePassword()
        return isAddressValid &&
                isPhoneValid &&
                isEmailValid &&
                isRegionValid &&
                isCityValid &&
                isCommuneValid &&
                isPasswordValid
    }

    /**
     * On error the spinner gets the error background, the icon, and the required-field text in
     * red. Clearing hides the icon and text and restores the normal background and black text
     * colour.
     */
    private fun setSpinnerError(binding: SpinnerListBinding, isError: Boolean) {
        if (isError) {
            binding.spinnerList.setBackgroundResource(R.drawable.spinner_box_material_error)
            binding.errorImage.setVisibility(View.VISIBLE)
            binding.textDescription.setVisibility(View.VISIBLE)
            binding.textDescription.setText(getString(R.string.datoObligatorio))
            binding.textDescription.setTextColorRes(requireContext(), R.color.rojo_error)
        } else {
            binding.spinnerList.setBackgroundResource(R.drawable.spinner_box_material)
            binding.errorImage.setVisibility(View.GONE)
            binding.textDescription.setVisibility(View.GONE)
            binding.textDescription.setTextColorRes(requireContext(), R.color.black_text)
        }
    }

    /**
     * Gives the city spinner a fresh adapter holding only the placeholder and rebuilds cityList to
     * match, so both stay the same length. The cast requires the host activity to be
     * SidebarActivity.
     */
    private fun resetCitySpinner() {
        val ciudadOptionDefault = arrayListOf<String>(getString(R.string.seleccione_ciudad))
        cityList.clear()
        cityList.add(0, SpinnerDateItem("0", getString(R.string.seleccione_ciudad)))
        val adapter = SpinnerAdapter(context as SidebarActivity, R.layout.spinnetext, ciudadOptionDefault)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireBinding().layoutCity.spinnerList.adapter = adapter
    }

    /**
     * Same as resetCitySpinner, for the commune spinner and communeList.
     */
    private fun resetCommuneSpinner() {
        val comunaOptionDefault = arrayListOf<String>(getString(R.string.seleccione_comuna))
        communeList.clear()
        communeList.add(0, SpinnerDateItem("0", getString(R.string.seleccione_comuna)))
        val adapter = SpinnerAdapter(context as SidebarActivity, R.layout.spinnetext, comunaOptionDefault)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireBinding().layoutCommune.spinnerList.adapter = adapter
    }

    /**
     * When opened from the sidebar, only the top back stack entry is popped. Otherwise everything
     * down to and including the entry named "PersonalInfoFragment" is popped, which also closes
     * the screen beneath.
     */
    private fun navigateToBack() {
        if (mComesFromSideBar) {
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            fragmentManager.popBackStack()
        } else {
            val fragmentManager = (activity as SidebarActivity).supportFragmentManager
            fragmentManager.popBackStack(
                "PersonalInfoFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    // Returns the last position whose text matches the value, ignoring case; 0 when none does
    fun findSpinnerPosition(spinner: Spinner, value: String?): Int {
        var position = 0
        // Keeps overwriting position on each match, so duplicates resolve to the last one. For
        // example, items matching at 1 and 4 return 4. A null value matches nothing and gives 0.
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i).toString().equals(value, ignoreCase = true)) {
                position = i
            }
        }
        return position
    }

    /**
     * Without a connection nothing is requested and the spinner keeps no adapter, so the save
     * button stays disabled. Loading shows the indicator. Failure hides it and opens the error
     * fragment.
     */
    private fun loadRegions() {
        if (requireContext().checkInternetConnection()) {
            viewModel.getRegion().run {
                observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Failure -> { SidebarActivity.helper.setLoadingVisible(false); showErrorFragment() }
                        is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                        is Result2.Success -> {
                            regionList.clear()
                            regionList.add(0, SpinnerDateItem("0", getString(R.string.seleccione_region)))
                            val regiones = result.result.regiones
                            val regionesOptions = arrayListOf<String>(getString(R.string.seleccione_region))
                            // i follows regionesOptions, so each SpinnerDateItem lands at the same
                            // position as its text. With two regions, both lists end as
                            // [placeholder, first, second].
                            var i = 1
                            regiones.forEach { regionesOptions.add(it.descripcion.toString())
                                regionList.add(i, SpinnerDateItem(it.codigo.toString(), it.descripcion.toString()))
                                i++
                            }
                            val adapter = SpinnerAdapter(context as SidebarActivity, R.layout.spinnetext, regionesOptions)
                            val binding = requireBinding().layoutRegion
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            binding.spinnerList.adapter = adapter
                            // With no stored name, the chain ends here and the indicator is
                            // hidden. Otherwise it stays visible while setSelection fires
                            // onRegionSelected, which loads cities and then communes; loadCommunes
                            // hides it at the end.
                            if (mRegionName == "") SidebarActivity.helper.setLoadingVisible(false)
                            else binding.spinnerList.setSelection(findSpinnerPosition(binding.spinnerList, mRegionName))
                        }
                    }
                }
            }
        }
    }

    /**
     * Like loadRegions, but Loading is ignored because the indicator is already controlled by the
     * region step or the user flow.
     */
    private fun loadCities(regionId: String) {
        if (requireContext().checkInternetConnection()) {
            viewModel.getCity(regionId).run {
                observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Failure -> { SidebarActivity.helper.setLoadingVisible(false); showErrorFragment() }
                        is Result2.Loading -> { }
                        is Result2.Success -> {
                            cityList.clear()
                            cityList.add(0, SpinnerDateItem("0", getString(R.string.seleccione_ciudad)))
                            val ciudades = result.result.ciudades
                            val ciudadesOptions = arrayListOf<String>(getString(R.string.seleccione_ciudad))
                            var i = 1
                            ciudades.forEach { ciudadesOptions.add(it.descripcion.toString())
                                cityList.add(i, SpinnerDateItem(it.codigo.toString(), it.descripcion.toString()))
                                i++
                            }
                            val adapter = SpinnerAdapter(context as SidebarActivity, R.layout.spinnetext, ciudadesOptions)
                            val binding = requireBinding().layoutCity
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            binding.spinnerList.adapter = adapter
                            if (mCityName == "") SidebarActivity.helper.setLoadingVisible(false)
                            else binding.spinnerList.setSelection(findSpinnerPosition(binding.spinnerList, mCityName))
                        }
                    }
                }
            }
        }
    }

    /**
     * The end of the location chain, so the loading indicator is hidden whether or not a stored
     * commune name is preselected.
     */
    private fun loadCommunes(cityId: String) {
        if (requireContext().checkInternetConnection()) {
            viewModel.getCommune(cityId).run {
                observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Failure -> { SidebarActivity.helper.setLoadingVisible(false); showErrorFragment() }
                        is Result2.Loading -> { }
                        is Result2.Success -> {
                            communeList.clear()
                            communeList.add(0, SpinnerDateItem("0", getString(R.string.seleccione_comuna)))
                            val communes = result.result.comunas
                            val comunasOptions = arrayListOf<String>(getString(R.string.seleccione_comuna))
                            var i = 1
                            communes.forEach { comunasOptions.add(it.descripcion.toString())
                                communeList.add(i, SpinnerDateItem(it.codigo.toString(), it.descripcion.toString()))
                                i++
                            }
                            val adapter = SpinnerAdapter(context as SidebarActivity, R.layout.spinnetext,comunasOptions)
                            val binding = requireBinding().layoutCommune
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            binding.spinnerList.adapter = adapter
                            // An empty mCommuneName leaves the placeholder selected. A name not
                            // found in the list also resolves to position 0.
                            if (mCommuneName != "") binding.spinnerList.setSelection(findSpinnerPosition(binding.spinnerList, mCommuneName))
                            SidebarActivity.helper.setLoadingVisible(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * The password check runs in doInBackground on a worker thread. onPostExecute runs on the main
     * thread, where it hides the indicator and either continues the save chain or shows the
     * wrong-password error. Without a connection nothing happens and the indicator is never shown.
     */
    private fun verifyPassword(context: Context, password: String) {
        if (requireContext().checkInternetConnection()) {
            SidebarActivity.helper.setLoadingVisible(true)
            object : AsyncTask<Void, Void, Boolean>() {
                override fun doInBackground(vararg params: Void?): Boolean = validatePasswordWithToken(context, password)
                override fun onPostExecute(result: Boolean) {
                    super.onPostExecute(result)
                    SidebarActivity.helper.setLoadingVisible(false)
                    // The view may have been destroyed while the check was running, and
                    // requireBinding would then throw.
                    if (binding == null) return
                    if (result) {
                        val binding = requireBinding()
                        saveContactPreferences(binding.checkPhone.isChecked, binding.checkEmail.isChecked)
                    } else {
                        requireBinding().inputPassword.setCustomError(getString(R.string.clave_incorrecta))
                    }
                }
            }.execute()
        }
    }

    /**
     * The first network step of the save: contact preferences go before the personal data. If a
     * later step fails, this step is not undone.
     */
    private fun saveContactPreferences(byPhone: Boolean, byEmail: Boolean) {
        if (requireContext().checkInternetConnection()) {
            updateViewModel.putContact(byPhone, byEmail).run {
                observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Failure -> { SidebarActivity.helper.setLoadingVisible(false); showErrorFragment() }
                        is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                        is Result2.Success -> submitPersonalInfo()
                    }
                }
            }
        }
    }

    /**
     * Address, phone and email come from the inputs. The location ids come from the fields set by
     * spinner selection, not from the spinners themselves.
     */
    private fun submitPersonalInfo() {
        val binding = requireBinding()
        requestUpdatePersonalInfo(
            binding.inputAddress.text, mRegionId, mCityId, mCommuneId, binding.inputPhone.text, binding.inputEmail.text
        )
    }

    /**
     * Only codes are sent here, without the names, and the phone includes phonePrefix. Success
     * moves on to onPersonalInfoUpdated.
     */
    private fun requestUpdatePersonalInfo(direccion: String, codReg: String, codCiu: String, codCom: String, telefono: String, email: String) {
        if (requireContext().checkInternetConnection()) {
            updateViewModel.putPersonalinfomation(direccion, codReg, codCiu, codCom, phonePrefix + telefono, email).run {
                observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Failure -> { SidebarActivity.helper.setLoadingVisible(false); showErrorFragment() }
                        is Result2.Loading -> { }
                        is Result2.Success -> onPersonalInfoUpdated()
                    }
                }
            }
        }
    }

    /**
     * Re-reads the inputs and adds phonePrefix again, so the phone passed on matches the one just
     * sent.
     */
    private fun onPersonalInfoUpdated() {
        val binding = requireBinding()
        storePersonalInfo(
            binding.inputAddress.text, phonePrefix + binding.inputPhone.text, binding.inputEmail.text,
            binding.checkPhone.isChecked, binding.checkEmail.isChecked
        )
    }

    /**
     * Unlike the update request, this call also gets the region, city and commune names. Only its
     * success reaches finishWithSuccess.
     */
    private fun storePersonalInfo(direccion: String, telefono: String, email: String, byPhone: Boolean, byEmail: Boolean) {
        updateViewModel.savePersonalInfo(
            requireContext(), direccion, mRegionId, mRegionName, mCityId, mCityName,
            mCommuneId, mCommuneName, telefono, email, byPhone, byEmail
        ).run {
            observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Failure -> { SidebarActivity.helper.setLoadingVisible(false); showErrorFragment() }
                    is Result2.Loading -> { }
                    is Result2.Success -> finishWithSuccess()
                }
            }
        }
    }

    /**
     * Hides the indicator left visible since the contact step's Loading state, then shows the
     * result screen.
     */
    private fun finishWithSuccess() {
        SidebarActivity.helper.setLoadingVisible(false)
        showSuccessFragment()
    }

    /**
     * add, not replace, leaves this fragment underneath. addToBackStack lets back remove the error
     * screen. The tag passed in is the same back stack name navigateToBack pops to.
     */
    private fun showErrorFragment() {
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.mainfragment,
            ErrorPersonalInfoFragment("PersonalInfoFragment"),
            requireContext().getString(R.string.mi_cuenta)
        ).addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Built the same way as showErrorFragment, with the same "PersonalInfoFragment" name passed to
     * the result screen.
     */
    private fun showSuccessFragment() {
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.mainfragment,
            SuccessPersonalInfoFragment("PersonalInfoFragment"),
            requireContext().getString(R.string.mi_cuenta)
        ).addToBackStack(null)
        fragmentTransaction.commit()
    }
}
