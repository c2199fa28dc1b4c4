/*
 * Shows a form for picking a bank and an account type from lists fetched from the server, typing
 * an account number and a password, and sending the account to the server. Once the view exists,
 * the bank list loads first and its success starts the account-type load. Each load fills a
 * spinner whose row 0 is a prompt, with a parallel list holding the ids at the same positions.
 * Every input change runs updateSubmitButton; save runs validateAll, then a background password
 * check, and only a passing check sends the put request, which ends in a success or error
 * fragment. The chosen ids, names, number and update flag live in constructor fields and survive
 * recreation through the saved-state bundle.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view.fragment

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.privacy.BankAccountViewModel
import app.privacy.BankAccountViewModelFactory
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.binding.FragmentBankAccountBinding
import app.binding.SpinnerListBinding
import apigee.api.ApiClient
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.ui.spinner.SpinnerAdapter
import app.ui.spinner.SpinnerDateItem
import app.util.Result2
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.setTextColor as setTextColorRes
import app.util.passwordValidateWithToken as validatePasswordWithToken

/**
 * Constructor values preset the form: mBankName and mAccountTypeName are matched against spinner
 * labels when the lists arrive, mAccountNumber fills the input, and isUpdate changes the save
 * label and how back navigates.
 */
class BankAccountFragment(
    private var mBankId: String,
    private var mBankName: String,
    private var mAccountTypeId: String,
    private var mAccountTypeName: String,
    private var mAccountNumber: String,
    private var isUpdate: Boolean
) : Fragment(R.layout.fragment_bank_account) {

    /**
     * Empty-argument form for framework recreation; fields start as empty strings and false until
     * onCreate reads them back from the saved bundle.
     */
    constructor() : this("", "", "", "", "", false)

    private var _binding: FragmentBankAccountBinding? = null
    /**
     * Throws when the view does not exist (before onCreateView or after onDestroyView); code that
     * may run later, like VerifyPasswordTask, checks _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Row i of each list matches spinner row i, with a prompt item whose id is "0" at row 0;
     * selection handlers and updateSubmitButton index these lists by the selected position.
     */
    private var banks: MutableList<SpinnerDateItem> = mutableListOf()
    private var accountTypes: MutableList<SpinnerDateItem> = mutableListOf()

    /**
     * Created on first access; the factory calls requireContext, so that first access must happen
     * while attached, as loadBanks does from onViewCreated.
     */
    private val viewModel: BankAccountViewModel by viewModels {
        BankAccountViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start, so every back press while this fragment is active goes to
        // navigateBack instead of the default pop.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback only acts while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        arguments?.let { }
        // Each read falls back to the current field, so a key missing from the bundle keeps the
        // constructor value.
        savedInstanceState?.let {
            mBankId = it.getString("mBankId", mBankId)
            mBankName = it.getString("mBankName", mBankName)
            mAccountTypeId = it.getString("mAccountTypeId", mAccountTypeId)
            mAccountTypeName = it.getString("mAccountTypeName", mAccountTypeName)
            mAccountNumber = it.getString("mAccountNumber", mAccountNumber)
            isUpdate = it.getBoolean("isUpdate", isUpdate)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.mi_cuenta))
        _binding = FragmentBankAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view is not held after destruction; VerifyPasswordTask reads this null to
        // skip work on a dead view.
        _binding = null
    }

    /**
     * Keys here must match the ones read back in onCreate, or restored values fall back to
     * defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mBankId", mBankId)
        outState.putString("mBankName", mBankName)
        outState.putString("mAccountTypeId", mAccountTypeId)
        outState.putString("mAccountTypeName", mAccountTypeName)
        outState.putString("mAccountNumber", mAccountNumber)
        outState.putBoolean("isUpdate", isUpdate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadBanks only starts a request, so initViews and setupListeners run while the spinners
        // have no adapter and selectedItemPosition is -1, which keeps the save button disabled.
        loadBanks()
        initViews()
        setupListeners()
    }

    private fun loadBanks() {
        // Without a connection no request is made and no error is shown; both spinners stay empty.
        if (checkInternetConnection(requireContext())) {

            // Observed on the view lifecycle, so states arriving after the view is destroyed are
            // not delivered.
            viewModel.getBanks().observe(viewLifecycleOwner) { state ->
                when (state) {
                    is Result2.Failure -> {
                        SidebarActivity.helper.setLoadingVisible(false)
                        navigateToErrorFragment()
                    }

                    is Result2.Loading -> {
                        // The overlay turned on here is turned off by the account-type success or
                        // by a failure in either load.
                        SidebarActivity.helper.setLoadingVisible(true)
                    }

                    is Result2.Success -> {
                        // Labels and items are built in step. Example: a filtered result [A, B]
                        // gives labels [prompt, A, B] and banks ids ["0", idA, idB].
                        val spinnerBanks: MutableList<String> = mutableListOf()
                        spinnerBanks.add(0, getString(R.string.elegir_un_banco))

                        banks.clear()
                        banks.add(0,
                            SpinnerDateItem(
                                spinnerDateId = "0",
                                spinnerDateValue = getString(R.string.elegir_un_banco)
                            )
                        )

                        // Bank code 732 is left out of the list
                        for ((index, item) in state.value.bancosHomologados.filter { it.id != 732 }
                            .withIndex()) {
                            spinnerBanks.add(item.name)
                            // The index comes from the filtered list, so index + 1 places each
                            // bank right after the prompt with no gap for the skipped entry.
                            banks.add(index + 1,
                                SpinnerDateItem(
                                    spinnerDateId = item.id.toString(),
                                    spinnerDateValue = item.name
                                )
                            )
                        }

                        val adapter =
                            SpinnerAdapter(context as SidebarActivity, R.layout.spinnetext, spinnerBanks)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.layoutBankName.spinnerList.adapter = adapter

                        // Preselects by label; when the selection changes, the listener runs
                        // handleBankSelection, which copies the matching id into mBankId.
                        if (mBankName != "") {
                            binding.layoutBankName.spinnerList.setSelection(
                                findSpinnerPosition(
                                    binding.layoutBankName.spinnerList,
                                    mBankName
                                )
                            )
                        }
                        // Account types load only after banks succeed, so the loading overlay
                        // stays on across both requests.
                        loadAccountTypes()
                    }
                }
            }
        }
    }

    private fun loadAccountTypes() {
        if (checkInternetConnection(requireContext())) {

            // The Loading branch does nothing, leaving the overlay as loadBanks set it.
            viewModel.getAccountTypes().observe(viewLifecycleOwner) { state ->
                when (state) {
                    is Result2.Failure -> {
                        SidebarActivity.helper.setLoadingVisible(false)
                        navigateToErrorFragment()
                    }

                    is Result2.Loading -> {

                    }

                    is Result2.Success -> {
                        val spinnerAccountType: MutableList<String> = mutableListOf()
                        spinnerAccountType.add(0, getString(R.string.elegir_tipo_cuenta))

                        accountTypes.clear()
                        accountTypes.add(0,
                            SpinnerDateItem(
                                spinnerDateId = "0",
                                spinnerDateValue = getString(R.string.elegir_tipo_cuenta)
                            )
                        )

                        // No entries are filtered here, so item k of the server list lands at
                        // spinner row k + 1.
                        for ((index, item) in state.value.tiposDeCuentasBancarias.withIndex()) {
                            spinnerAccountType.add(item.name)
                            accountTypes.add(index + 1,
                                SpinnerDateItem(
                                    spinnerDateId = item.codigo,
                                    spinnerDateValue = item.name
                                )
                            )
                        }

                        val adapterPositionTypes = SpinnerAdapter(
                            context as SidebarActivity,
                            R.layout.spinnetext,
                            spinnerAccountType
                        )
                        adapterPositionTypes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.layoutAccountType.spinnerList.adapter = adapterPositionTypes

                        // Same label-based preselection as for banks, feeding mAccountTypeId
                        // through handleAccountTypeSelection.
                        if (mAccountTypeName != "") {
                            binding.layoutAccountType.spinnerList.setSelection(
                                findSpinnerPosition(
                                    binding.layoutAccountType.spinnerList,
                                    mAccountTypeName
                                )
                            )
                        }
                        // On the success path this is the only place the overlay is turned off
                        // after both lists load.
                        SidebarActivity.helper.setLoadingVisible(false)
                    }
                }
            }
        }
    }

    /**
     * Scans every row and keeps the last case-insensitive match; returns 0, the prompt row, when
     * nothing matches. Example: rows [prompt, "Banco X"] and value "banco x" give 1.
     */
    fun findSpinnerPosition(spinner: Spinner, value: String): Int {
        var position = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i).toString().equals(value, ignoreCase = true)) {
                position = i
            }
        }
        return position
    }

    private fun showErrorScreen() {
        SidebarActivity.helper.setLoadingVisible(false)
        navigateToErrorFragment()
    }

    /**
     * Adds the error screen above this fragment in R.id.mainfragment and records it on the back
     * stack, so this fragment stays underneath and back returns to it.
     */
    private fun navigateToErrorFragment() {
        val transaction =
            (context as SidebarActivity).supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            ErrorPersonalInfoFragment("BankListFragment"),
            requireContext().getString(R.string.mi_cuenta)
        )
            .addToBackStack(null)
        transaction.commit()
    }

    /**
     * The rut shown comes from the session state, not from this fragment's fields.
     */
    private fun initViews() = binding.run {
        rutInput.setText(formatRut(SessionState.appCode))

        accountNumberInput.setText(mAccountNumber)

        layoutBankName.titleText.text = getString(R.string.selecciona_banco)
        layoutAccountType.titleText.text = getString(R.string.tipo_cuenta_bancaria)

        if (isUpdate) {
            saveButton.text = getString(R.string.actualizar_datos)
        }

        // Runs before any spinner has an adapter, so the button starts disabled.
        updateSubmitButton()
    }

    /**
     * Listeners only refresh the button state; field errors appear only when save is pressed.
     */
    private fun setupListeners() = binding.run {
        layoutBankName.spinnerList.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                handleBankSelection()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        layoutAccountType.spinnerList.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                handleAccountTypeSelection()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        accountNumberInput.setSetOnFocusListener { v, hasFocus ->
            updateSubmitButton()
        }
        passwordInput.setSetOnFocusListener { v, hasFocus ->
            updateSubmitButton()
        }
        accountNumberInput.getEditText1().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        passwordInput.getEditText1().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        declarationCheckBox.setOnCheckedChangeListener { compoundButton, b ->
            updateSubmitButton()
        }
        // validateAll marks every invalid field; only a fully valid form starts the password
        // check.
        saveButton.setOnClickListener {
            if (validateAll()) {
                verifyPasswordAndSubmit(requireContext(), passwordInput.getText())
            }
        }
    }

    /**
     * Position 0 is the prompt and -1 means no selection; both leave the previous mBankId and
     * mBankName untouched.
     */
    private fun handleBankSelection() {
        if (binding.layoutBankName.spinnerList.selectedItemPosition > 0) {
            setSpinnerError(binding.layoutBankName, false)
            mBankId = banks[binding.layoutBankName.spinnerList.selectedItemPosition].spinnerDateId
            mBankName = banks[binding.layoutBankName.spinnerList.selectedItemPosition].spinnerDateValue
        }
        updateSubmitButton()
    }

    private fun handleAccountTypeSelection() {
        if (binding.layoutAccountType.spinnerList.selectedItemPosition > 0) {
            setSpinnerError(binding.layoutAccountType, false)
            mAccountTypeId =
                accountTypes[binding.layoutAccountType.spinnerList.selectedItemPosition].spinnerDateId
            mAccountTypeName =
                accountTypes[binding.layoutAccountType.spinnerList.selectedItemPosition].spinnerDateValue
        }
        updateSubmitButton()
    }

    /**
     * With no connection nothing happens and the overlay is not shown.
     */
    private fun verifyPasswordAndSubmit(context: Context, password: String) {
        if (checkInternetConnection(requireContext())) {
            SidebarActivity.helper.setLoadingVisible(true)
            VerifyPasswordTask(context, password, this).execute()
        }
    }

    /**
     * Holds the fragment itself. onPostExecute reads fragment.binding, so it does nothing when the
     * fragment's view no longer exists when the check finishes.
     */
    private class VerifyPasswordTask(
        private val context: Context,
        private val password: String,
        private val fragment: BankAccountFragment
    ) : AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            // Runs off the main thread; the result is delivered to onPostExecute on the main
            // thread.
            return validatePasswordWithToken(context, password)
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            // The overlay is turned off before the binding check, so it is cleared even when the
            // view is gone.
            SidebarActivity.helper.setLoadingVisible(false)
            if (fragment._binding == null) return
            if (result) {
                // Uses the ids stored by the selection handlers and the account number as it reads
                // at this moment, not when save was pressed.
                fragment.fetchBankAccount(
                    bankId = fragment.mBankId,
                    accountTypeId = fragment.mAccountTypeId,
                    accountNumber = fragment.binding.accountNumberInput.getText()
                )
            } else {
                fragment.binding.passwordInput.setCustomError(fragment.getString(R.string.clave_incorrecta))
            }
        }
    }

    /**
     * All four validators run before combining, so every invalid field shows its error; putting
     * the calls inside one && chain would stop at the first failure.
     */
    private fun validateAll(): Boolean {
        val isAccountNumberValid = validateAccountNumber()
        val isBankValid = validateBankSelection()
        val isAccountTypeValid = validateAccountType()
        val isPasswordValid = validatePassword()

        return isAccountNumberValid && isBankValid && isAccountTypeValid && isPasswordValid
    }

    private fun validateAccountNumber(): Boolean {
        // Clears any earlier error first, so a corrected field loses its message.
        binding.accountNumberInput.setErrorVisible(false)

        return when {
            binding.accountNumberInput.getText().isEmpty() -> {
                binding.accountNumberInput.showRequiredError()
                false
            }

            else -> true
        }
    }

    private fun validatePassword(): Boolean {
        binding.passwordInput.setErrorVisible(false)

        return when {
            binding.passwordInput.getText().isEmpty() -> {
                binding.passwordInput.showRequiredError()
                false
            }

            // Reached only for non-empty input. Example: a 7-character password shows the
            // minimum-length error, an 8-character one passes.
            binding.passwordInput.getText().length < 8 -> {
                binding.passwordInput.setCustomError(getString(R.string.largo_minimo))
                false
            }

            else -> true
        }
    }

    private fun validateBankSelection(): Boolean {
        return when {
            // Covers both the prompt row (0) and no selection (-1).
            binding.layoutBankName.spinnerList.selectedItemPosition <= 0 -> {
                setSpinnerError(binding.layoutBankName, true)

                false
            }

            else -> true
        }
    }

    private fun validateAccountType(): Boolean {
        return when {
            binding.layoutAccountType.spinnerList.selectedItemPosition <= 0 -> {
                setSpinnerError(binding.layoutAccountType, true)
                false
            }

            else -> true
        }
    }

    /**
     * The returned LiveData is observed on the view lifecycle, so a result arriving after the view
     * is destroyed is not delivered and no screen is pushed.
     */
    private fun fetchBankAccount(bankId: String, accountTypeId: String, accountNumber: String) {
        val context = requireContext()

        if (checkInternetConnection(context)) {

            viewModel.putBankAccount(
                bankId = bankId,
                accountTypeId = accountTypeId,
                accountNumber = accountNumber
            ).observe(viewLifecycleOwner) { state ->
                when (state) {
                    is Result2.Failure -> {
                        showErrorScreen()
                    }

                    is Result2.Loading -> {
                        // Only turns the loading overlay on; the Success or Failure branch turns
                        // it off.
                        showSidebar()
                    }

                    is Result2.Success -> {
                        showSuccessScreen()
                    }
                }
            }
        }
    }

    private fun showSidebar() {
        SidebarActivity.helper.setLoadingVisible(true)
    }

    private fun showSuccessScreen() {
        SidebarActivity.helper.setLoadingVisible(false)
        setShowSuccessFragment()
    }

    /**
     * Follows the same pattern as the error screen: added above this fragment and placed on the
     * back stack.
     */
    private fun setShowSuccessFragment() {

        val transaction =
            (context as SidebarActivity).supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            SuccessPersonalInfoFragment("BankListFragment"),
            requireContext().getString(R.string.mi_cuenta)
        )
            .addToBackStack(null)
        transaction.commit()
    }

    /**
     * Error mode sets the required-field text and red color; normal mode hides the text and
     * restores the default background and color. Errors are cleared only when a real row is
     * chosen.
     */
    private fun setSpinnerError(layout: SpinnerListBinding, show: Boolean) {
        if (show) {
            layout.spinnerList.setBackgroundResource(R.drawable.spinner_box_material_error)
            layout.errorImage.visibility = View.VISIBLE
            layout.textDescription.visibility = View.VISIBLE
            layout.textDescription.text = getString(R.string.datoObligatorio)
            layout.textDescription.setTextColorRes(requireContext(), R.color.rojo_error)
        } else {
            layout.spinnerList.setBackgroundResource(R.drawable.spinner_box_material)
            layout.errorImage.visibility = View.GONE
            layout.textDescription.visibility = View.GONE
            layout.textDescription.setTextColorRes(requireContext(), R.color.black_text)
        }
    }

    /**
     * The >= 0 checks come first so the list lookups never use -1; the id checks then reject the
     * prompt row. Example: bank row 2 with account-type row 0 stays disabled because
     * accountTypes[0] has id "0".
     */
    private fun updateSubmitButton() = binding.run {
        saveButton.isEnabled =
            layoutBankName.spinnerList.selectedItemPosition >= 0
                    && layoutAccountType.spinnerList.selectedItemPosition >= 0
                    && banks[layoutBankName.spinnerList.selectedItemPosition].spinnerDateId != "0"
                    && accountTypes[layoutAccountType.spinnerList.selectedItemPosition].spinnerDateId != "0"
                    && accountNumberInput.getText().isNotEmpty()
                    && declarationCheckBox.isChecked
                    && passwordInput.getText().isNotEmpty()
    }

    // When not updating, everything back to the bank list entry is popped as well
    private fun navigateBack() {
        // Without a connection a back press does nothing and the user stays on this screen.
        if (checkInternetConnection(requireContext())) {
            // In update mode only the most recent back-stack entry is popped.
            if (isUpdate) {
                val transaction =
                    (context as SidebarActivity).supportFragmentManager
                transaction.popBackStack()
            } else {
                (activity as SidebarActivity).supportFragmentManager
                    .popBackStack("BankListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }
}
