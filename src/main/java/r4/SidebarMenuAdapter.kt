/*
 * Fills the sidebar's RecyclerView from a list of MenuItem and runs each row's menu action inside
 * the hosting SidebarActivity. Binding writes a row's vista_and key into menuText, its titulo into
 * title and a drawable chosen from that key into icon. The block given to c_2.E later reads the
 * key back from menuText to pick the action. Most actions go through showFragment, which pops the
 * back stack, removes any fragment tagged with the new title and commits the new screen into the
 * main container. The other actions start an activity, log out or only print.
 */
package r4

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.NavigationMenuButtonBinding
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.home.MenuItem
import cl.rentabex.mobile.droid.data.mfp.inbox.AppDatabase
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.HomeAsignacionFamiliarFragment
import cl.rentabex.mobile.droid.ui.ayuda.TeAyudamosFragment
import cl.rentabex.mobile.droid.ui.beneficios.view.BeneficiosDestacadosFragment
import cl.rentabex.mobile.droid.ui.certificados.view.MisCertificadosFragment
import cl.rentabex.mobile.droid.ui.convenios.view.HomeConveniosFragment
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.GiroAhorroHomeFragment
import cl.rentabex.mobile.droid.ui.creditos.view.fragment.HomeCreditoSaludFragment
import cl.rentabex.mobile.droid.ui.home.view.HomeFragment
import cl.rentabex.mobile.droid.ui.inbox.InboxFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.HomeLicenciaMedicaFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.misdatos.view.HomeMisDatosFragment
import cl.rentabex.mobile.droid.ui.sucursal.SucursalFragment
import cl.rentabex.mobile.droid.ui.telemedicina.TelemedicinaActivity
import cl.rentabex.mobile.droid.ui.turismo.view.fragment.HomeTurismoFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoHomeFragment
import com.appdynamics.eumagent.runtime.c_2
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.util.sendAnalyticsEvent
import app.session2.SessionState

class SidebarMenuAdapter(private var items: List<MenuItem>, private var sidebarActivity: SidebarActivity, private var Destino: String) : RecyclerView.Adapter<SidebarMenuViewHolder>()
{
    /**
     * Serves as the fragment tag for the home screen, its title and the value stored in
     * AppConfig.selectedOption, so all three stay the same string.
     */
    private var homeTag = "Más Caja"
    /**
     * Used only as the analytics label for nav_licencias; the screen itself is titled from a
     * string resource.
     */
    private var licenciasTitle = "Licencias Médicas"

    lateinit var database: AppDatabase

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Sends one analytics event per menu action, turning the row key into a readable label and the
     * action into a platform name.
     */
    private fun trackMenuClick(action: String, eventAction: String, label: String)
    {
        var platform = action

        // The platform stays as passed unless stringFlag differs from "FALSO". Then code "2" gives
        // "Carga", "1" gives "Afiliado", and any other code keeps the passed value. Example: the
        // caller passes "FALSO` with platform "1" and a flag other than "FALSO", so "Afiliado" is
        // sent.
        if (SessionState.stringFlag != "FALSO") {
            val codePlatform = SessionState.platform
            when (codePlatform) {
                "2" -> {
                    platform = "Carga"
                }
                "1" -> {
                    platform = "Afiliado"
                }
            }
        }
        // Keys missing here, such as nav_certificados, nav_ahorro, nav_telem, nav_asign_fam and
        // nav_turismo, are logged with the fallback label rather than a screen name.
        val menuNav = when (label) {
            "nav_home" -> "Home"
            "nav_beneficios" -> "Mis Beneficios"
            "nav_mi_cuenta" -> "Mi cuenta"
             "nav_creditos" -> sidebarActivity.applicationContext.getString(R.string.creditos)
            "nav_onBoarding" -> "On Boarding"
            "nav_sucursales" -> "Sucursales y agendar"
            "nav_agendar" -> "Agendamiento"
            "nav_licencias" -> licenciasTitle
            "nav_convenios" -> "+Beneficios"
            "nav_logout" -> "Cerrar Sesión"
            "nav_ayuda" -> "¿Te Ayudamos?"
            "nav_inbox" -> "Buzón de Mensajes"
            "nav_vendomatic" -> "Más Cafe"
            else -> "Evento click boton no manejado en el Menu"
        }
        sendAnalyticsEvent(sidebarActivity, platform, eventAction, "Menú", menuNav)
    }
    private fun showFragment(fragment: Fragment, title: String, tag: String? = null) {
        val fragmentManager = sidebarActivity.supportFragmentManager
        // last() throws if the manager holds no fragments, so at least one fragment must already
        // be attached before a menu action runs.
        val fragmentList: List<Fragment> = fragmentManager.fragments

        // A tap whose fragment has the same class as the last of the current fragments
        // does nothing, so a new instance is not pushed on top of its own screen.
        if (fragmentList.last()::class != fragment::class) {
            // The transaction is begun before the back stack is popped. The pop is queued first,
            // so it runs ahead of this commit.
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentManager.popBackStack()
            // Also drops a fragment still tagged with the same title. Screens are added with their
            // title as tag, so an earlier copy is removed.
            popFragment(title)
            // The passed HomeFragment is discarded and a fresh one replaces the container under
            // homeTag, without a back-stack entry.
            if (fragment is HomeFragment) {
                fragmentTransaction.replace(rentabex.cla.R.id.mainfragment, HomeFragment(), homeTag)
            } else {
                // Other screens are added over the current one, tagged by title. The back-stack
                // entry is named by tag, which is null unless the caller passes one, as licencias
                // and asignación familiar do.
                fragmentTransaction.add(rentabex.cla.R.id.mainfragment, fragment, title).addToBackStack(tag)
            }
            fragmentTransaction.commit()
        }
    }
    private fun checkEnvironment(holder: SidebarMenuViewHolder) {
        val apiClient = ApiClient()
       val apigeeEndPoint = apiClient.environment

        if (apigeeEndPoint == "uat" ) {
        } else {
        }
    }
    /**
     * The activity is started from the application context, which on Android needs
     * FLAG_ACTIVITY_NEW_TASK to launch an activity outside an activity context.
     */
    private fun openTelemedicina() {
        val intent = Intent(sidebarActivity.applicationContext, TelemedicinaActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sidebarActivity.applicationContext.startActivity(intent)
    }
    /**
     * Does nothing when no fragment carries the tag; otherwise it commits a removal of that
     * fragment.
     */
    fun popFragment(tag: String) {
        val sidebarFragmentManager = sidebarActivity.supportFragmentManager
        val fragment = sidebarFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            val fragmentTransaction = sidebarFragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment).commit()
        }

    }
    override fun onBindViewHolder(holder: SidebarMenuViewHolder, position: Int) {
        // menuText holds the routing key, not visible text. Both the action block and the
        // analytics label read the key back from this field.
        holder.menuText.text = items[position].vista_and
        if (items[position].vista_and=="nav_version") holder.title.setTextColor(androidx.core.content.ContextCompat.getColor(sidebarActivity,R.color.colorBlanco))
        holder.title.text = items[position].titulo
        // Keys with no icon here, such as nav_version and nav_onBoarding, get resource 0, which
        // leaves the ImageView without an image.
        holder.icon.setImageResource(when (items[position].vista_and) {
            "nav_home" -> {
                R.drawable.ic_nav_home
            }
            "nav_beneficios" -> {
                R.drawable.ic_nav_featured_benefits
            }
            "nav_creditos" -> {
                R.drawable.ic_nav_my_credits
            }
            "nav_certificados" -> {
                R.drawable.ic_nav_my_certificates
            }
            "nav_sucursales" -> {
                R.drawable.ic_nav_map
            }
            "nav_mi_cuenta" -> {
                R.drawable.ic_nav_my_account
            }
            "nav_logout" -> {
                R.drawable.ic_logout
            }
            "nav_ahorro" -> {
                R.drawable.ic_nav_savings_account
            }
            "nav_agendar" -> {
                R.drawable.agendar_azul
            }
            "nav_licencias" -> {
                R.drawable.ic_nav_medical_license
            }
            "nav_asign_fam" -> {
                R.drawable.ic_nav_assignment
            }
            "nav_telem" -> {
                R.drawable.img_icono_telemedicina
            }
            "nav_ayuda" -> {
                R.drawable.ic_nav_help
            }
            "nav_convenios" -> {
                R.drawable.ic_nav_benefits
            }
            "nav_inbox" -> {
                R.drawable.ic_nav_inbox
            }

            "nav_turismo" -> {
                R.drawable.ic_nav_turismo
            }
            "nav_vendomatic" -> {
                R.drawable.img_mas_cafe_sin_color
            }
            else -> {
                0
            }
        })

        checkEnvironment(holder);
        c_2.E(holder.container) {
            // With no network, every key except nav_inbox only shows the error dialog. No
            // analytics is sent and the drawer stays open.
            if (!sidebarActivity.isNetworkAvailable() && holder.menuText.text != "nav_inbox") {
                val dialogHelper = ErrorDialog()
                dialogHelper.createUpsDialog(
                    sidebarActivity,
                    sidebarActivity.getString(rentabex.cla.R.string.error_internet)
                ).show()
            } else {
                // Order per action: log the event, close the drawer, then switch on the key.
                trackMenuClick("FALSO", "Ingreso Menú", holder.menuText.text.toString())
                sidebarActivity.closeDrawer()
                when (holder.menuText.text) {
                    "nav_agendar" -> {
                        showFragment(
                            AgendamientoHomeFragment.creator.newInstance(),
                            "Agendamiento"
                        )
                    }
                    "nav_creditos" -> {
                        showFragment(
                            HomeCreditoSaludFragment(),
                            sidebarActivity.applicationContext.getString(R.string.creditos)
                        )
                    }
                    "nav_ahorro" -> {
                        showFragment(GiroAhorroHomeFragment(), sidebarActivity.applicationContext.getString(R.string.mis_ahorros))
                    }
                    "nav_certificados" -> {
                        showFragment(MisCertificadosFragment(), sidebarActivity.applicationContext.getString(R.string.certificados))
                    }
                    "nav_telem" -> {
                        openTelemedicina()
                    }
                    "nav_licencias" -> {
                        showFragment(
                            HomeLicenciaMedicaFragment(),
                            sidebarActivity.getString(R.string.mis_licencias_medicas),
                            "HomeLicenciaMedicaFragment"
                        )

                    }
                    "nav_sucursales" -> {
                        showFragment(SucursalFragment(), "Sucursales")
                    }
                    "nav_home" -> {
                        // Set before showFragment, so the value is stored even when showFragment
                        // skips a tap on an already-shown home screen.
                        AppConfig.selectedOption = homeTag
                        showFragment(HomeFragment(), homeTag)
                    }
                    "nav_convenios" -> {
                        showFragment(
                            HomeConveniosFragment(0),
                            sidebarActivity.applicationContext.getString(R.string.titulo_convenios)
                        )
                    }
                    "nav_ayuda" -> {
                        showFragment(TeAyudamosFragment(), "Te ayudamos")
                    }
                    "nav_beneficios" -> {
                        showFragment(BeneficiosDestacadosFragment(), "Beneficios")
                    }
                    "nav_inbox" -> {
                        showFragment(InboxFragment(), "Mensajes")
                        // Runs after showFragment whether or not a new inbox screen was actually
                        // committed.
                        SidebarActivity.helper.setCurrentSection("Buzón")
                    }
                    "nav_mi_cuenta" -> {
                        showFragment(HomeMisDatosFragment(), sidebarActivity.getString(R.string.mi_cuenta))
                    }
                    "nav_asign_fam" -> {
                        showFragment(
                            HomeAsignacionFamiliarFragment(),
                            sidebarActivity.getString(R.string.family_certificate),
                            "HomeAsignacionFamiliarFragment"
                        )

                    }
                    "nav_turismo" -> {
                        showFragment(HomeTurismoFragment.factory.newInstance(), sidebarActivity.applicationContext.getString(R.string.turismo))
                    }
                    "nav_logout" -> {
                        // Logs out directly; no fragment transaction runs for this key.
                        sidebarActivity.logout(false)
                    }
                    "nav_onBoarding" -> { println("Ir a On Boarding") }
                    else -> {
                        println("Boton no manejado")
                    }
                }
            }
        }
    }
    /**
     * The database field is reassigned on every holder creation. The !! throws if getDatabase
     * returns null, so row creation fails rather than leaving the field unset.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SidebarMenuViewHolder {
        this.database = AppDatabase.getDatabase(parent.context)!!
        val binding = NavigationMenuButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SidebarMenuViewHolder(binding)
    }
}
