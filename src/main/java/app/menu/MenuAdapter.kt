/*
 * Binds menu items to tiles in a RecyclerView, giving each a title, an icon and a button tint
 * chosen from the item's vista_and code, and stores that code in a second text view on the tile. A
 * tap checks the network, sends an analytics event, closes the sidebar drawer and then opens the
 * fragment or activity for that code. The context comes from onCreateViewHolder, and the casts
 * assume it is a SidebarActivity. Fragments are shown by popping the top back-stack entry,
 * removing any fragment with the same tag, then adding the new one.
 */
package app.menu

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeOldBinding
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.util.sendAnalyticsEvent
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.home.MenuItem
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.HomeAsignacionFamiliarFragment
import cl.rentabex.mobile.droid.ui.beneficios.view.BeneficiosDestacadosFragment
import cl.rentabex.mobile.droid.ui.certificados.view.MisCertificadosFragment
import cl.rentabex.mobile.droid.ui.convenios.view.HomeConveniosFragment
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.GiroAhorroHomeFragment
import cl.rentabex.mobile.droid.ui.creditos.view.fragment.HomeCreditoSaludFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.HomeLicenciaMedicaFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.sucursal.SucursalFragment
import cl.rentabex.mobile.droid.ui.telemedicina.TelemedicinaActivity
import cl.rentabex.mobile.droid.ui.turismo.view.fragment.HomeTurismoFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoHomeFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

//Constructor del Adapter
class MenuAdapter(private val items: List<MenuItem>) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * Set from the parent view in every onCreateViewHolder call; reading it before any holder is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    //Este metodo nos sirve para implementar las acciones de los clicks de los botones
    private fun onItemClick(holder: MenuViewHolder, v:View){
        // With no network only the error dialog appears: no event is sent, the drawer stays open
        // and nothing is navigated.
        if (!isNetworkAvailable(context)) {
            val mDialog = ErrorDialog()
            mDialog.createUpsDialog(context, context.getString(R.string.error_internet)).show()
        }else{
            // The code is read back from the holder's text view rather than from items, so it is
            // whatever the last onBindViewHolder wrote for this holder.
            trackNavEvent("Afiliado", "Más Caja", holder.navigationText.text.toString())
            val sidebar = context as SidebarActivity
            sidebar.closeDrawer()
            // A code with no branch reaches else only after the drawer has closed and the event
            // has been sent, so it just prints a line and the screen stays as it was.
            when (holder.navigationText.text) {
                "nav_creditos"->{
                    val fragment = HomeCreditoSaludFragment()
                    val tag = context.getString(R.string.creditos)
                    showFragment(fragment,tag)
                }
                "nav_agendar"->{
                    val fragment = AgendamientoHomeFragment.newInstance()
                    val tag = "Agendamiento"
                    // This value becomes the name of the back-stack entry through addToBackStack
                    // in showFragment; branches that omit it leave the entry unnamed.
                    val conditionalPush = "IngresoHome"
                    showFragment(fragment, tag, conditionalPush)
                }

                "nav_licencias"->{
                    val fragment = HomeLicenciaMedicaFragment()
                    val tag = context.getString(R.string.mis_licencias_medicas)
                    var conditionalPush = "IngresoHome"
                    showFragment(fragment,tag,conditionalPush)
                }

                "nav_sucursales"->{
                    val fragment = SucursalFragment()
                    val tag = "Sucursales"
                    showFragment(fragment,tag)
                }


                "nav_convenios"->{
                    val fragment = HomeConveniosFragment(0)
                    val tag = context.getString(R.string.titulo_convenios)
                    val conditionalPush = "IngresoHome"
                    showFragment(fragment,tag,conditionalPush)
                }
                "nav_beneficios"->{
                    val fragment = BeneficiosDestacadosFragment()
                    val tag = "Beneficios"
                    val conditionalPush = "IngresoHome"
                    showFragment(fragment,tag,conditionalPush)
                }
                "nav_telem"->{
                    // The only branch that starts an Activity instead of a fragment, so the
                    // sidebar's fragment back stack is not touched.
                    openTelemedicina()
                }
                "nav_certificados"->{
                    val fragment = MisCertificadosFragment()
                    val tag = context.getString(R.string.certificados)
                    showFragment(fragment,tag)
                }
                "nav_ahorro"->{
                    val fragment = GiroAhorroHomeFragment()
                    val tag = context.getString(R.string.mis_ahorros)
                    showFragment(fragment,tag)
                }

                "nav_asign_fam"->{
                    val fragment = HomeAsignacionFamiliarFragment()
                    val tag = context.getString(R.string.family_certificate)
                    val conditionalPush = "HomeAsignacionFamiliarFragment"
                    showFragment(fragment,tag,conditionalPush)
                }
                "nav_turismo"->{
                    val fragment = HomeTurismoFragment.newInstance()
                    val tag = context.getString(R.string.turismo)
                    showFragment(fragment,tag)
                }
                else ->{
                    println("Boton no manejado")
                }
            }

        }
    }

    private fun openTelemedicina(){
        val intent = Intent(context, TelemedicinaActivity ::class.java)
        context.startActivity(intent)
    }

    /**
     * The pop, the removal of the same-tag fragment and the add are each queued asynchronously in
     * that order. The new fragment goes into R.id.mainfragment under the given tag. Opening the
     * same tile twice therefore replaces the earlier copy instead of stacking a duplicate.
     */
    private fun showFragment(fragment:Fragment, tag:String, conditionalpush:String?=null){
        val sidebar = context as SidebarActivity
        val manager = sidebar.supportFragmentManager
        val transaction = manager.beginTransaction()
        // Only the single top entry is popped, not the whole stack.
        manager.popBackStack()
        popFragmentByTag(tag)
        transaction.add(R.id.mainfragment,fragment, tag).addToBackStack(conditionalpush).commit()

    }
    //Asociamos el tipo de vista con su respectivo layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = HomeOldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return MenuViewHolder(binding)
    }
    // Este metodo setea el contenido del ViewHolder según el índice del elemento en la lista de items.
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.homeText.text = items[position].titulo
        // Kept in the view so that the click handler can tell which destination the tile stands
        // for.
        holder.navigationText.text = items[position].vista_and
        holder.iconButton.setImageResource(getIconRes(position))

        // getColorRes has no entry for codes such as "nav_agendar", "nav_telem" or
        // "nav_sucursales", so those tiles get darkRed; getIconRes shows ic_happy for
        // "nav_sucursales".
        val backgroundColor =
            ResourcesCompat.getColor(context.resources, getColorRes(position), null)
        holder.iconButton.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        // The listener is replaced on every bind and captures the holder rather than the position,
        // so a recycled holder acts on its current code.
        holder.iconButton.setOnClickListener { v ->
            onItemClick(holder, v)}
    }

    inner class MenuViewHolder(mView: HomeOldBinding) : RecyclerView.ViewHolder(mView.root) {
        val iconButton: FloatingActionButton = mView.cardviewBotonHome
        val navigationText: TextView = mView.txvNavegacionHome
        val homeText: TextView = mView.BtnHomeTexto
    }

    // Este metodo retorna el número total de elementos en el conjunto de datos
    override fun getItemCount(): Int {
        return items.size
    }

    private fun getColorRes(position: Int): Int {
        return when (items[position].vista_and) {
            "nav_creditos" -> R.color.color_icon_mis_credito
            "nav_convenios" -> R.color.color_icon_convenios
            "nav_licencias" -> R.color.color_icon_licencias_medicas
            "nav_certificados" -> R.color.color_icon_certificados
            "nav_beneficios" -> R.color.color_icon_mis_beneficios
            "nav_ahorro" -> R.color.color_icon_cuenta_ahorro
            "nav_asign_fam" -> R.color.light_blue
            "nav_turismo" ->R.color.turismo
            else -> R.color.darkRed


        }
    }

    //Colo el icono correspondiente a la vista correspondiente
    private fun getIconRes(position: Int): Int {
        return when (items[position].vista_and) {
            "nav_creditos" -> R.drawable.ic_credits_only_logo
            "nav_agendar" -> R.drawable.icon_agenda_tu_visita
            "nav_licencias" -> R.drawable.ic_lm_only_logo
            "nav_convenios" -> R.drawable.ic_convenios_only_logo
            "nav_certificados" -> R.drawable.ic_certificates_only_logo
            "nav_ahorro" -> R.drawable.ic_savings_only_logo
            "nav_asign_fam" -> R.drawable.ic_asign_fam_logo
            "nav_beneficios" -> R.drawable.ic_beneficios_only_logo
            "nav_telem" -> R.drawable.img_icono_telemedicina
            "nav_turismo" -> R.drawable.ic_turismo_logo
            else -> R.drawable.ic_happy
        }
    }

    /**
     * Removes the fragment with this tag if one is registered. Because commit is asynchronous, the
     * fragment can still be found by tag until the transaction runs.
     */
    fun popFragmentByTag(tag: String) {
        val sidebar = context as SidebarActivity
        val manager = sidebar.supportFragmentManager
        val fragmentToRemove = manager.findFragmentByTag(tag)
        if (fragmentToRemove != null) {
            manager.beginTransaction().remove(fragmentToRemove).commit()
        }
    }

    /**Metodo para el envio de tag para un seguimiento de interaccion del afiliado con
    las diferentes vistas que el navega*/

    private fun trackNavEvent(ob: String, ch: String, navCode: String){
        var op : String
        var vi : String
        // Unless stringFlag equals "FALSO", platform "1" gives "Afiliado" and "2" gives "Carga",
        // so ob is overridden; any other platform, or the "FALSO" flag, keeps ob.
        if(SessionState.instance.stringFlag != "FALSO") {
            when(SessionState.instance.platform) {
                "1" -> {op = "Afiliado"}
                "2" -> {op = "Carga"}
                else -> {op = ob}
            }
        } else {
            op = ob
        }
        // Only the listed codes get a readable label. Codes such as "nav_asign_fam" or
        // "nav_turismo", which onItemClick does handle, are logged with the fallback text.
        when(navCode){
            "nav_creditos" -> {vi = context.getString(R.string.creditos)}
            "nav_agendar" -> {vi = "Agendamiento"}
            "nav_sucursales" -> {vi = "Sucursales y agendar"}
            "nav_licencias" -> {vi = "Licencias Médicas"}
            "nav_inbox" -> {vi = "Buzón de Mensajes"}
            "nav_ayuda" -> {vi = "¿Te Ayudamos?"}
            "nav_convenios" -> {vi = "+Beneficios"}
            "nav_certificados" -> {vi = "Mis certificados"}
            "nav_ahorro" -> {vi = "Ahorro e inversiones"}
            "nav_beneficios" -> {vi = "Mis Beneficios"}
            "nav_vendomatic" -> {vi = "Más Cafe"}
            "nav_onBoarding" -> {vi = "On Boarding"}
            "nav_telem" -> {vi = "Tele medicina"}
            else -> {vi = "Evento click boton no manejado en Más Caja"}
        }
        // The event carries the chosen op, the channel as passed, the fixed value "Caluga" and the
        // label; the cast requires the context to be a SidebarActivity.
        sendAnalyticsEvent(context as SidebarActivity, op,ch,
            "Caluga",vi)
    }

}
