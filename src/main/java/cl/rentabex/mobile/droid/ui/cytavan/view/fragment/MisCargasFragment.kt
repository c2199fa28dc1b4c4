/*
 * Shows the user's family burdens: a view model loads the total burdens, and the observer either
 * fills a RecyclerView adapter with the employer name and the parsed list, or sends a failure to a
 * no-burdens or error screen. Navigation goes through the hosting SidebarActivity's fragment
 * manager, which adds screens on top of this one and pops back. Most entry points first call
 * checkInternetConnection and stop when it returns false. setupRecycler must run before
 * observeBurdens, because the observer writes into the adapter it creates.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.allowance.adapter.FamilyBurdenAdapter
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.miscargas.CargasFamiliares
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import app.binding.MisCargasBinding
import app.extensions.hide
import app.extensions.show
import app.result.ResultStatus
import apigee.api.ApiClient
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import retrofit2.HttpException
import app.util.Result2
import app.util.checkInternetConnection
import app.util.toTitleCase
import cytavan.viewmodel.MisCargasViewModel
import cytavan.viewmodel.MisCargasViewModelFactory

class MisCargasFragment : Fragment() {
    /**
     * The factory block runs lazily the first time viewModel is read, so requireContext is only
     * called once the fragment is attached.
     */
    private val viewModel: MisCargasViewModel by viewModels {
        val api = ApiClient.apigeeApi
        val dataSource = DataSource(api, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        MisCargasViewModelFactory(repository)
    }

    private var _binding: MisCargasBinding? = null
    private val binding get() = _binding!!
    private lateinit var misCargasAdapter: FamilyBurdenAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered with this fragment as lifecycle owner, so it is active only
        // while the fragment is started and is dropped when the fragment is destroyed; while
        // offline, goBack returns early and the back press does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        SidebarActivity.setTitleText(requireContext().getString(R.string.mis_cargas_familiares))
        SidebarActivity.updateNavigationState(context as SidebarActivity)

        _binding = MisCargasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Title and navigation state are applied again on each resume, not only when the view is
        // first built.
        SidebarActivity.setTitleText(requireContext().getString(R.string.mis_cargas_familiares))
        SidebarActivity.updateNavigationState(context as SidebarActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When offline, none of the recycler, listeners or observer are set up, so the screen
        // stays as inflated.
        if (!checkInternetConnection(requireContext())) return

        setHasOptionsMenu(true)

        setupRecycler()
        setupClickListeners()
        observeBurdens()
    }

    private fun observeBurdens() {
        if (!checkInternetConnection(requireContext())) return

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed; the loading
        // indicator is shown on Loading and hidden on both other outcomes.
        viewModel.getTotalBurdens().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> {
                    SidebarActivity.setLoadingVisible(true)
                }
                is Result2.Success -> {
                    SidebarActivity.setLoadingVisible(false)
                    val employer = result.value.result?.razonSocial!!.toTitleCase()
                    // cargasFamiliares is untyped, so parseCargas turns it into a list whether it
                    // arrives as an array or as a single object.
                    val burdens = parseCargas(result.value.result?.cargasFamiliares).toMutableList()

                    misCargasAdapter.setData(employer, burdens)
                    // The whole list is redrawn, and layoutMain becomes visible only after a
                    // successful load.
                    misCargasAdapter.notifyDataSetChanged()
                    binding.layoutMain.visibility = View.VISIBLE
                }
                is Result2.Failure -> {
                    handleError(result.exception)
                }
            }
        }
    }

    private fun setupRecycler() {
        misCargasAdapter = FamilyBurdenAdapter()
        with(binding.rvBurdens) {
            adapter = misCargasAdapter
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            // Tapping the info row toggles the detail section; the arrow points up while it is
            // open and down while it is closed.
            layoutInfo.setOnClickListener {
                if (layoutDetail.isVisible) {
                    ivArrow.setImageResource(R.drawable.ic_arrow_down)
                    layoutDetail.hide()
                } else {
                    ivArrow.setImageResource(R.drawable.ic_arrow_up)
                    layoutDetail.show()
                }
            }
            layoutDeleteAll.setOnClickListener {
                openEliminarCargas()
            }
            layoutGoBack.setOnClickListener {
                goBack()
            }
        }
    }

    private fun openEliminarCargas() {
        if (!checkInternetConnection(requireContext())) return

        with(context as SidebarActivity) {
            supportFragmentManager.beginTransaction().run {
                // add keeps this fragment under the new one, and the back stack entry lets goBack
                // or the back button return here.
                add(
                    R.id.mainfragment,
                    EliminarCargasFragment(),
                    requireContext().getString(R.string.consulta_tramos),
                )
                addToBackStack("EliminarCargasFragment")
                commit()
            }
        }
    }

    /**
     * Pops only the topmost back stack entry, whichever fragment that is.
     */
    private fun goBack() {
        if (!checkInternetConnection(requireContext())) return

        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }

    /**
     * Round-trips the value through Gson: it is serialized to JSON, read first as an array and, if
     * that throws, as a single object. For example, one JSON object fails the array parse and
     * yields a one-element list. Null serializes to the text null and reads back as null, so
     * toList fails and the result is an empty list. Anything else unreadable also gives an empty
     * list.
     */
    fun parseCargas(cargasFamiliares: Any?): List<CargasFamiliares> {
        val gson = Gson()
        val json = gson.toJson(cargasFamiliares)
        return try {
            val array = gson.fromJson(json, Array<CargasFamiliares>::class.java)
            array.toList()
        } catch (e: Exception) {
            try {
                val single = gson.fromJson(json, CargasFamiliares::class.java)
                listOfNotNull(single)
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    private fun handleError(error: Exception?) {
        SidebarActivity.setLoadingVisible(false)
        try {
            // Any exception that is not an HttpException, null included, fails this cast and lands
            // in the catch below, which shows the error screen.
            val httpException = error as HttpException
            val errorCode = httpException.code()
            // 400: sin cargas familiares
            if (errorCode == 400) {
                showSinCargasFragment()
            } else {
                showErrorFragment()
            }
        } catch (e: Exception) {
            showErrorFragment()
        }
    }

    private fun showErrorFragment() {
        with(context as SidebarActivity) {
            val messageRes = getString(R.string.mis_cargas_familiares)
            val titleRes = getString(R.string.volver_asignacion_familiar)

            // The error screen is added to the back stack first; a second transaction, not on the
            // back stack, then removes this fragment.
            supportFragmentManager.beginTransaction().run {
                add(
                    R.id.mainfragment,
                    ProcesoFragment(
                        messageRes,
                        titleRes,
                        "MisCargasFragment",
                        ResultStatus.ERROR,
                        requireContext().getString(R.string.mis_cargas_familiares),
                    ),
                    requireContext().getString(R.string.mis_cargas_familiares),
                )
                addToBackStack("ErrorProcesoFragment")
                commit()
            }

            supportFragmentManager.beginTransaction().run {
                remove(this@MisCargasFragment)
                commit()
            }
        }
    }

    private fun showSinCargasFragment() {
        SidebarActivity.setLoadingVisible(false)
        with(context as SidebarActivity) {
            // Unlike the error path, this fragment is not removed, so the no-burdens screen sits
            // on top of it.
            supportFragmentManager.beginTransaction().run {
                add(
                    R.id.mainfragment,
                    SinCargasFamiliaresFragment(),
                    requireContext().getString(R.string.mis_cargas_familiares),
                )
                addToBackStack("SinCargasFamiliaresFragment")
                commit()
            }
        }
    }
}
