/*
 * Drives a list of dependants, each with a school-box coupon, and opens the next step of the
 * school-box flow for the row tapped. onBindViewHolder picks each row's buttons from the coupon
 * state. A tap on an available coupon runs filterBenefits, which fills comercios and beneficios
 * from the agreements response, tops comercios up with default shops from buildDefaultComercios,
 * and opens the shop-selection fragment. A tap on a coupon that can still be viewed runs
 * openPaso4, which looks for the chosen shop, falling back to a default one, and opens the
 * box-view fragment. Both flows share the adapter's lists and its matchedComercio field, so each
 * rebuilds them before use.
 */
package app.beneficios2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadsListBinding
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.Beneficio
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.beneficios.model.Imagenes
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022.Paso1SeleccionComercioFragment
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022.Paso4VerCajaFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CajaEscolarAdapter(
	private val listaCargas: BeneficioCargasResponse,
	private val listaConvenios: BeneficioConveniosResponse
) : RecyclerView.Adapter<CajaEscolarAdapter.CargaViewHolder>() {

	/**
	 * Shops offered for the coupon, rebuilt by filterBenefits on each tap and sent as JSON to the
	 * shop-selection step.
	 */
	private val comercios = mutableListOf<BeneficioCajaEscolar>()
	/**
	 * Five fallback shops made by buildDefaultComercios; findComercio searches only this list, so
	 * it must be filled before any lookup.
	 */
	private val defaultComercios = mutableListOf<BeneficioCajaEscolar>()
	/**
	 * Extra benefits whose beneficioespecial is "2", rebuilt on each tap by filterBenefits or
	 * openPaso4.
	 */
	private val beneficios = mutableListOf<BeneficioCajaEscolar>()
	/**
	 * Shop whose box openPaso4 shows; an empty idConvenio marks it as not found yet.
	 */
	private var selectedComercio = BeneficioCajaEscolar("", "", "", "", "", "", null, null, "", "", "")
	/**
	 * Written by findComercio as its result; it keeps its previous value when no default shop
	 * matches the brand.
	 */
	private var matchedComercio = BeneficioCajaEscolar("", "", "", "", "", "", null, null, "", "", "")
	/**
	 * Taken from the parent in onCreateViewHolder; the click handlers use it for strings, the
	 * connection check and the fragment manager.
	 */
	lateinit var context: Context

	/**
	 * Holds the views of one dependant row, read from the generated binding so that binding runs
	 * no view lookups.
	 */
	inner class CargaViewHolder(itemBinding: LoadsListBinding) :
		RecyclerView.ViewHolder(itemBinding.root) {
		private val cardViewCargas: LinearLayout = itemBinding.container
		val nombreCarga: TextView = itemBinding.textoNombreCarga
		val botonArmarCaja: Button = itemBinding.botonArmarCaja
		val botonVerCaja: Button = itemBinding.botonVerCaja
		val perfilAzul: ImageView = itemBinding.perfilAzul
		val perfilGris: ImageView = itemBinding.perfilGris
		val zonaCompleta: LinearLayout = itemBinding.zonaCompleta
		val botonCajaUtilizada:Button=itemBinding.botonCajaUtilizada
	}



	public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CargaViewHolder {
		val binding: LoadsListBinding =
			LoadsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		context = parent.context
		return CargaViewHolder(binding)
	}

	@SuppressLint("NewApi")
	override fun onBindViewHolder(holder: CargaViewHolder, position: Int) {
		// Rows map one to one to listaCargas.cargas, which also sets getItemCount.
		val event = listaCargas.cargas[position]


		val nombreCompleto = event.nombreCarga
		// Takes the third word, then the first, each capitalised, e.g. "AAA BBB CCC DDD" gives
		// "Ccc Aaa". A name with fewer than three words is shown whole, each word capitalised.
		val nombres=nombreCompleto.trim().split("\\s+".toRegex())
		val text=if (nombres.size>=3) nombres[2].lowercase().capitalize()+" "+nombres[0].lowercase().capitalize()
			else nombres.joinToString(" ") { it.lowercase().capitalize() }
		holder.nombreCarga.text=text
		
		
		// Holders are recycled, so every button, icon and listener is reset before the state below
		// shows only what this coupon needs.
		holder.botonArmarCaja.visibility = View.GONE
		holder.botonVerCaja.visibility = View.GONE
		holder.botonCajaUtilizada.visibility = View.GONE
		holder.perfilAzul.visibility = View.GONE
		holder.perfilGris.visibility = View.GONE
		holder.botonArmarCaja.setOnClickListener(null)
		holder.botonVerCaja.setOnClickListener(null)
		holder.zonaCompleta.setOnClickListener(null)
		// "Disponible" coupons get the build-box button and blue profile, and the button or the
		// whole row starts filterBenefits.
		if (event.estadoCupon == "Disponible") {
			holder.botonArmarCaja.visibility = View.VISIBLE
			holder.perfilAzul.visibility = View.VISIBLE
			holder.botonArmarCaja.setOnClickListener {
				filterBenefits(event)
			}
			holder.zonaCompleta.setOnClickListener {
				filterBenefits(event)
			}
		} else if (isCuponUsable(event.estadoCupon, event.nomComercio)) {
			holder.botonVerCaja.visibility = View.VISIBLE
			holder.perfilGris.visibility = View.VISIBLE
			holder.botonVerCaja.setOnClickListener {
				openPaso4(event)
			}
			holder.zonaCompleta.setOnClickListener {
				openPaso4(event)
			}
		} else if (event.estadoCupon == "Utilizado") {
			holder.perfilGris.visibility = View.VISIBLE
			holder.botonCajaUtilizada.visibility=View.VISIBLE
		}
	}

	override fun getItemCount() = listaCargas.cargas.size

	/**
	 * Builds the defaults first because addMissingComercios, called last, looks them up through
	 * findComercio.
	 */
	private fun filterBenefits(item: Cargas) {
		buildDefaultComercios(item)
		// Limpia las listas
		comercios.clear()
		beneficios.clear()
		// A null result leaves both lists empty, so all five defaults are added afterwards.
		listaConvenios.result?.forEach { convenioActual ->
			// Solo considera convenios con id
			if (convenioActual.idconvenio != null) {
				convenioActual.beneficios.forEach { beneficioActual ->
					// Si coincide el tipo de beneficio y el monto le agrega el comercio a la lista de convenios posible
					if (beneficioActual.beneficioespecial == "1" && beneficioActual.descuento_principal == item.montoCupon.toString()) {
						comercios.add(
							BeneficioCajaEscolar(
								convenioActual.idconvenio,
								convenioActual.marca,
								convenioActual.inicio,
								convenioActual.termino,
								convenioActual.descripcion,
								convenioActual.web,
								convenioActual.imagenes,
								beneficioActual,
								convenioActual.idcampana,
								"",
								""
							)
						)


					}
					// Si no coincide y tiene beneficio especial agregar esas compras en la lista de beneficios posibles
					else if (beneficioActual.beneficioespecial == "2") {
						beneficios.add(
							BeneficioCajaEscolar(
								convenioActual.idconvenio,
								convenioActual.marca,
								convenioActual.inicio,
								convenioActual.termino,
								convenioActual.descripcion,
								convenioActual.web,
								convenioActual.imagenes,
								beneficioActual,
								convenioActual.idcampana,
								"",
								""
							)
						)
					}
				}
			}
		}
		// Runs even when the loop found nothing; it also opens the shop-selection fragment.
		addMissingComercios(item)
	}

	// Agrega los comercios default que no vinieron en los convenios
	private fun addMissingComercios(item: Cargas) {
		// One flag per default brand, set when an agreement of that brand is already in comercios.
		var cencosud = false
		var preunic = false
		var unimarc = false
		var santillana = false
		var rhein = false
		comercios.forEach {
			// Brand matching ignores case, and "smu" sets the unimarc flag because that default
			// shop's marca is "SMU".
			when (it.marca.lowercase()) {
				"rhein" -> rhein = true
				"preunic" -> preunic = true
				"cencosud" -> cencosud = true
				"santillana" -> santillana = true
				"smu" -> unimarc = true
			}
		}
		if (!rhein) {
			// Each missing brand adds the matching default; if findComercio found nothing, the
			// stale matchedComercio would be added again.
			findComercio("rhein")
			comercios.add(matchedComercio)
		}
		if (!preunic) {
			findComercio("preunic")
			comercios.add(matchedComercio)
		}
		if (!cencosud) {
			findComercio("cencosud")
			comercios.add(matchedComercio)
		}
		if (!santillana) {
			findComercio("santillana")
			comercios.add(matchedComercio)
		}
		if (!unimarc) {
			findComercio("smu")
			comercios.add(matchedComercio)
		}
		// By now comercios holds the matched agreements plus one default per brand not found among
		// them.
		openPaso1(item)
	}

	/**
	 * Rebuilds the five defaults from string resources, each with idConvenio "0", decision "8" in
	 * the campaign slot, the dependant's coupon code or "" if null, and today's date as
	 * dd/MM/yyyy.
	 */
	private fun buildDefaultComercios(item: Cargas) {
		defaultComercios.clear()
		// The pattern matches the date part of fecEstado that openPaso4 splits off, so both paths
		// give dates of the same form.
		val dateFormat = SimpleDateFormat("dd/MM/yyyy")
		val currentDate = dateFormat.format(Date())
		var comercio: BeneficioCajaEscolar
		var beneficioItem: Beneficio
		val idConvenio = "0"
		val codigoCupon = item.codigoCupon ?: ""
		val decision = "8"
		var imagenes: Imagenes
		//Inicializa los objetos default de Rhein
		var nombre: String = context.getString(R.string.rhein_logo)
		imagenes = buildImagenes(nombre)
		nombre = "Rhein"
		var nomComercio = context.getString(R.string.rhein_comoacceder)
		var tipoComercio = context.getString(R.string.rhein_condiciones)
		// The coupon amount fills the sixth Beneficio argument, so each default carries the
		// dependant's amount.
		var comoAcceder = item.montoCupon.toString()
		var enQueBR = context.getString(R.string.rhein_enquebr)
		var enQueEx = context.getString(R.string.rhein_enqueex)
		var mecanica = context.getString(R.string.rhein_mecanica)
		var modalidad = context.getString(R.string.rhein_modalidad)
		beneficioItem = Beneficio(
			"1", nomComercio, tipoComercio, "", "", comoAcceder, "",
			enQueBR, enQueEx, "", mecanica, modalidad, "", ""
		)
		var inicio = context.getString(R.string.rhein_termino)
		var termino = context.getString(R.string.rhein_descripcion)
		var descripcion = context.getString(R.string.rhein_web)
		comercio = BeneficioCajaEscolar(
			idConvenio,
			nombre,
			"",
			inicio,
			termino,
			descripcion,
			imagenes,
			beneficioItem,
			decision,
			codigoCupon,
			currentDate
		)
		// Defaults are added in a fixed order; findComercio keeps the last match, so each brand
		// name should appear only once.
		defaultComercios.add(comercio)

		//Inicializa los objetos default de Preunic
		nombre = context.getString(R.string.preunic_logo)
		imagenes = buildImagenes(nombre)
		nombre = "Preunic"
		nomComercio = context.getString(R.string.preunic_comoacceder)
		tipoComercio = context.getString(R.string.preunic_condiciones)
		comoAcceder = item.montoCupon.toString()

		enQueBR = context.getString(R.string.preunic_enquebr)
		enQueEx = context.getString(R.string.preunic_enqueex)
		mecanica = context.getString(R.string.preunic_mecanica)
		modalidad = context.getString(R.string.preunic_modalidad)
		beneficioItem = Beneficio(
			"1", nomComercio, tipoComercio, "", "", comoAcceder, "",
			enQueBR, enQueEx, "", mecanica, modalidad, "", ""
		)

		inicio = context.getString(R.string.preunic_termino)
		termino = context.getString(R.string.preunic_descripcion)
		descripcion = context.getString(R.string.preunic_web)

		comercio = BeneficioCajaEscolar(
			idConvenio,
			nombre,
			"",
			inicio,
			termino,
			descripcion,
			imagenes,
			beneficioItem,
			decision,
			codigoCupon,
			currentDate
		)
		defaultComercios.add(comercio)

		//Inicializa los objetos default de Cencosud
		nombre = context.getString(R.string.cencosud_logo)
		imagenes = buildImagenes(nombre)
		nombre = "Cencosud"
		nomComercio = context.getString(R.string.cencosud_comoacceder)
		tipoComercio = context.getString(R.string.cencosud_condiciones)
		comoAcceder = item.montoCupon.toString()
		enQueBR = context.getString(R.string.cencosud_enquebr)
		enQueEx = context.getString(R.string.cencosud_enqueex)
		mecanica = context.getString(R.string.cencosud_mecanica)
		modalidad = context.getString(R.string.cencosud_modalidad)
		beneficioItem = Beneficio(
			"1", nomComercio, tipoComercio, "", "", comoAcceder, "",
			enQueBR, enQueEx, "", mecanica, modalidad, "", ""
		)
		inicio = context.getString(R.string.cencosud_termino)
		termino = context.getString(R.string.cencosud_descripcion)
		descripcion = context.getString(R.string.cencosud_web)
		comercio = BeneficioCajaEscolar(
			idConvenio,
			nombre,
			"",
			inicio,
			termino,
			descripcion,
			imagenes,
			beneficioItem,
			decision,
			codigoCupon,
			currentDate
		)
		defaultComercios.add(comercio)

		//Inicializa los objetos default de Santillana
		nombre = context.getString(R.string.santillana_logo)
		imagenes = buildImagenes(nombre)
		nombre = "Santillana"
		nomComercio = context.getString(R.string.santillana_comoacceder)
		tipoComercio = context.getString(R.string.santillana_condiciones)
		comoAcceder = item.montoCupon.toString()
		enQueBR = context.getString(R.string.santillana_enquebr)
		enQueEx = context.getString(R.string.santillana_enqueex)
		mecanica = context.getString(R.string.santillana_mecanica)
		modalidad = context.getString(R.string.santillana_modalidad)
		beneficioItem = Beneficio(
			"1", nomComercio, tipoComercio, "", "", comoAcceder, "",
			enQueBR, enQueEx, "", mecanica, modalidad, "", ""
		)
		inicio = context.getString(R.string.santillana_termino)
		termino = context.getString(R.string.santillana_descripcion)
		descripcion = context.getString(R.string.santillana_web)
		comercio = BeneficioCajaEscolar(
			idConvenio,
			nombre,
			"",
			inicio,
			termino,
			descripcion,
			imagenes,
			beneficioItem,
			decision,
			codigoCupon,
			currentDate
		)
		defaultComercios.add(comercio)

		//Inicializa los objetos default de Unimarc
		nombre = context.getString(R.string.unimarc_logo)
		imagenes = buildImagenes(nombre)
		// Stored as "SMU" so that addMissingComercios and findComercio match the "smu" brand key.
		nombre = "SMU"
		nomComercio = context.getString(R.string.unimarc_comoacceder)
		tipoComercio = context.getString(R.string.unimarc_condiciones)
		comoAcceder = item.montoCupon.toString()
		enQueBR = context.getString(R.string.unimarc_enquebr)
		enQueEx = context.getString(R.string.unimarc_enqueex)
		mecanica = context.getString(R.string.unimarc_mecanica)
		modalidad = context.getString(R.string.unimarc_modalidad)
		beneficioItem = Beneficio(
			"1", nomComercio, tipoComercio, "", "", comoAcceder, "",
			enQueBR, enQueEx, "", mecanica, modalidad, "", ""
		)
		inicio = context.getString(R.string.unimarc_termino)
		termino = context.getString(R.string.unimarc_descripcion)
		descripcion = context.getString(R.string.unimarc_web)
		comercio = BeneficioCajaEscolar(
			idConvenio,
			nombre,
			"",
			inicio,
			termino,
			descripcion,
			imagenes,
			beneficioItem,
			decision,
			codigoCupon,
			currentDate
		)
		defaultComercios.add(comercio)
	}

	private fun openPaso1(item: Cargas) {
		// Without a connection the tap does nothing and no message is shown.
		if (checkInternetConnection(context)) {
			// Requires the context from onCreateViewHolder to be a SidebarActivity; otherwise the
			// cast throws.
			val fragmentManager = (context as SidebarActivity).supportFragmentManager
			val transaction = fragmentManager.beginTransaction()
			// Gson turns the lists, the row and both responses into JSON strings that the fragment
			// factory takes as arguments.
			val json = Gson()
			val listaComercios = json.toJson(comercios)
			val listaBeneficios = json.toJson(beneficios)
			val itemCarga = json.toJson(item)
			val listaCargas = json.toJson(this.listaCargas)
			val listaConvenios = json.toJson(this.listaConvenios)
			// The step is added on top of the current screen and put on the back stack, so Back
			// returns to this list.
			transaction.add(
				R.id.mainfragment,
				Paso1SeleccionComercioFragment.newInstance(
					listaComercios,
					listaBeneficios,
					itemCarga,
					listaCargas,
					listaConvenios
				),
				context.getString(R.string.titulo_caja_escolar)
			).addToBackStack(null)
			transaction.commit()
		}
	}

	/**
	 * Case-insensitive lookup in defaultComercios; Locale.ROOT keeps the comparison the same under
	 * any device locale.
	 */
	private fun findComercio(brand: String) {
		defaultComercios.forEach {
			if (it.marca.lowercase(Locale.ROOT) == brand.lowercase(Locale.ROOT)) {
				matchedComercio = it
			}
		}
	}

	/**
	 * Builds an Imagenes with one image entry, the given text, and one empty description; the same
	 * description list is passed as the first and third arguments.
	 */
	private fun buildImagenes(nombre: String): Imagenes {
		val imagenesArrayList = arrayListOf<String>()
		val descripcionArrayList = arrayListOf<String>()
		imagenesArrayList.add(nombre)
		descripcionArrayList.add("")
		return Imagenes(descripcionArrayList, imagenesArrayList, descripcionArrayList)
	}

	// Un cupón generado siempre se puede ver; uno utilizado solo si es de SMU o Cencosud
	private fun isCuponUsable(estado: String, comercio: String): Boolean {
		// A "Generado" coupon is viewable for any shop; for "Utilizado", the brand is compared in
		// upper case, so "smu" and "SMU" both qualify.
		return if (estado == "Generado") {
			true
		} else estado == "Utilizado" && comercio.uppercase() == "SMU" || estado == "Utilizado" && comercio.uppercase() == "CENCOSUD"
	}

	/**
	 * Shows the box already built for a coupon; defaults are rebuilt first so the fallback lookup
	 * has data to search.
	 */
	private fun openPaso4(item: Cargas) {
		buildDefaultComercios(item)
		// Reset so that a shop chosen on an earlier tap cannot stand in for this one.
		selectedComercio = BeneficioCajaEscolar("", "", "", "", "", "", null, null, "", "", "")
		// Limpia las listas
		comercios.clear()
		beneficios.clear()
		// Only the agreement and benefit that the row points to by id are considered; a null
		// result skips straight to the fallback.
		listaConvenios.result?.filter { it.idconvenio == item.idConvenio }?.forEach { convenio ->
			convenio.beneficios.filter { it.idbeneficio == item.idBeneficio }.forEach { beneficio ->
				// El beneficio especial 1 define el comercio seleccionado
				if (beneficio.beneficioespecial == "1") {
					val cupon = item.codigoCupon
					// fecEstado "DD/MM/YYYY hh:mm" gives "DD/MM/YYYY"; text with no space is
					// replaced by today's date.
					val fechaCreacion = if (item.fecEstado.contains(" ")) {
						val spl = item.fecEstado.split(" ")
						spl[0]
					} else {
						val dateFormat = SimpleDateFormat("dd/MM/yyyy")
						dateFormat.format(Date())
					}
					// If several "1" benefits match, the last one becomes the selected shop.
					selectedComercio = BeneficioCajaEscolar(
						convenio.idconvenio,
						convenio.marca,
						convenio.inicio,
						convenio.termino,
						convenio.descripcion,
						convenio.web,
						convenio.imagenes,
						beneficio,
						convenio.idcampana,
						cupon,
						fechaCreacion
					)
				} else if (beneficio.beneficioespecial == "2") {
					// "2" benefits take the same date rule as the selected shop and are sent to
					// the box view as extras.
					beneficios.add(
						BeneficioCajaEscolar(
							convenio.idconvenio,
							convenio.marca,
							convenio.inicio,
							convenio.termino,
							convenio.descripcion,
							convenio.web,
							convenio.imagenes,
							beneficio,
							convenio.idcampana,
							item.codigoCupon,
							if (item.fecEstado.contains(" ")) {
								val spl = item.fecEstado.split(" ")
								spl[0]
							} else {
								val dateFormat = SimpleDateFormat("dd/MM/yyyy")
								dateFormat.format(Date())
							}
						)
					)
				}
			}
		}
		// No matching agreement: the default shop named by the row's nomComercio is used, with
		// idConvenio "0".
		if (selectedComercio.idConvenio == "") {
			findComercio(item.nomComercio)
			selectedComercio = matchedComercio
		}
		// Still empty only when no default matched and matchedComercio had not been set to a
		// default by an earlier lookup; then nothing opens.
		if (selectedComercio.idConvenio != "") {
			val fragmentManager = (context as SidebarActivity).supportFragmentManager
			val transaction = fragmentManager.beginTransaction()
			val json = Gson()
			val itemCarga = json.toJson(item)
			val comercioSeleccionado = json.toJson(selectedComercio)
			val listaBeneficios = json.toJson(beneficios)
			val listaCargas = json.toJson(this.listaCargas)
			val listaConvenios = json.toJson(this.listaConvenios)
			// The last three arguments are passed as fixed values: "paso1", false and an empty
			// string.
			transaction.add(
				R.id.mainfragment,
				Paso4VerCajaFragment.newInstance(
					itemCarga,
					comercioSeleccionado,
					listaBeneficios,
					listaCargas,
					listaConvenios,
					"paso1",
					false,
					""
				),
				context.getString(R.string.titulo_caja_escolar)
			).addToBackStack(null)
			transaction.commit()
		}
	}
}
