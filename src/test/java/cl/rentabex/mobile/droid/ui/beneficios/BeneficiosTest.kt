package cl.rentabex.mobile.droid.ui.beneficios

import android.graphics.Rect
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phone.PhoneLocation
import phone.PlayServicesMaps
import rentabex.cla.R
import support.AppTest

/** Benefits, school box, agreements and branches from the launcher, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BeneficiosTest {

    private fun signedIn(test: (AppTest) -> Unit) = AppTest().use { app ->
        app.app.getSharedPreferences("OnBoarding", 0).edit().putBoolean("completed", true).commit()
        app.login("12.345.678-5", "Clave2024")
        try {
            test(app)
        } finally {
            PhoneLocation.clear()
        }
    }

    /** Taps a feature on the home's grid (its icon button beside the label). */
    private fun AppTest.openFromHome(label: String) {
        val text = textView(top().window.decorView) { it.text.toString() == label && it.id == R.id.BtnHomeTexto }!!
        tap((text.parent as View).findViewById(R.id.cardviewBotonHome))
    }

    private fun textView(v: View, match: (TextView) -> Boolean): TextView? = when {
        v is TextView && v.isShown && match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { textView(v.getChildAt(it), match) }
        else -> null
    }

    /** The view with that id on the screen added last (the steps before it stay below it). */
    private fun AppTest.onTop(idName: String): View =
        (top() as FragmentActivity).supportFragmentManager.fragments.last { it.view != null }.requireView()
            .findViewById(app.resources.getIdentifier(idName, "id", app.packageName))

    private fun AppTest.tapOnTop(idName: String) = tap(onTop(idName))

    /** The agreement's panel shows [name], its "¡Lo quiero!" and "Cómo llegar" whole inside the window (a finger reaches them). */
    private fun AppTest.panelShows(name: String): Boolean {
        val panel = byId("base_sheet_conv")
        return panel.findViewById<TextView>(R.id.BtnnavTexto).text.toString() == name &&
            listOf(R.id.btn_quieroir_sucursal, R.id.btn_comollegar_convenio_detalle).map { panel.findViewById<View>(it) }
                .all { b -> Rect().let { b.getGlobalVisibleRect(it) && it.height() == b.height && it.bottom <= b.rootView.height } }
    }

    /** The PDF last handed to the viewer (a file of the app's cache), as text; taken off [AppTest.outside]. */
    private fun AppTest.lastPdf(): String {
        val pdf = outside.removeAt(outside.indexOfLast { it.type == "application/pdf" })
        return String(java.io.File(app.cacheDir, pdf.data!!.lastPathSegment!!).readBytes(), Charsets.ISO_8859_1)
    }

    /** The page the tap handed to the browser (an intent none of the app's Activities answers). */
    private fun AppTest.openedUrl(tap: () -> Unit): String? {
        val before = outside.size
        tap()
        settle()
        return outside.drop(before).lastOrNull()?.dataString
    }

    @Test
    fun featuredBenefitsListTheCampaignsAndFollowTheirActions() = signedIn { app ->
        app.openFromHome("Beneficios")
        // carousel (PR1) and list (PR2) of the BEF campaigns
        assertTrue(app.shows("Caja escolar"))
        assertTrue(app.shows("Descuento en ópticas"))
        assertTrue(app.shows("¡Descarga Betterfly!"))
        assertTrue(!app.shows("Crédito social"))

        // a link campaign asks before leaving the app, then opens its URL
        app.click("Descuento en ópticas")
        assertTrue(app.shows(app.app.getString(R.string.salir_de_la_app)))
        val url = app.openedUrl { app.clickId("btnExitApp") }
        assertEquals("https://www.example.org/opticas", url)

        // the app campaign opens its screen: the school box with the member's dependents
        app.settle()
        app.click("Caja escolar")
        assertTrue(app.shows("Perez Sofia"))
        assertTrue(app.shows("Perez Tomas"))

        // a dependent's used gift card: its box, then the store's balance page, from the box and from its detail
        val balance = "https://giftcard.example.org/saldo/GC-24567890"
        app.click("Ver caja")
        assertTrue(app.shows("Tu caja escolar"))
        assertEquals(balance, app.openedUrl { app.tapOnTop("botonVerCupon") })
        app.tapOnTop("zonaVerBeneficio")
        assertTrue(app.shows("Cencosud"))
        assertEquals(balance, app.openedUrl { app.tapOnTop("botonVerCupon") })

        // the other app campaign, Betterfly, opens its screen: a question's answer, its page
        app.click("¡Descarga Betterfly!")
        assertTrue(app.shows("Betterfly premium para afiliados"))
        app.tapOnTop("layoutQuestion1")
        assertTrue(app.shows(app.app.getString(R.string.question_1_description_1)))
        app.click("Cerrar")
        assertEquals("https://www.compensation-fund.example/betterfly", app.openedUrl { app.tapOnTop("btnBetterCoin") })
    }

    @Test
    fun schoolBox2022GeneratesRegistersAndMailsTheCouponOfTheChosenStore() = signedIn { app ->
        app.openFromHome("Beneficios")
        app.click("Caja escolar")
        app.click("Armar caja")
        // the campaign's stores: the ones out of stock (Preunic: stock 0) can't be chosen
        val preunic = textView(app.top().window.decorView) { it.text.toString() == "Preunic" }!!.parent.parent as View
        assertEquals("Agotado", preunic.findViewById<TextView>(R.id.linkElegirBeneficio).text.toString())
        app.click("Rhein")
        assertTrue(app.shows("Caja de útiles escolares"))
        app.clickId("btnExpandableLayout")
        app.clickId("btnAcceptDetails")
        // an extra benefit ticked, then confirm
        assertTrue(app.shows("Beneficios adicionales"))
        app.clickId("checkBeneficio")
        app.clickId("botonSiguiente")
        app.clickId("checkEstoyDeAcerdo")
        app.clickId("botonConfirmarEleccion")
        // the e-mail: a bad address leaves the send button disabled
        app.type("textoCorreo", "maria@correo")
        assertTrue(app.byId("botonEnviarCorreoDeshabilitado").isShown)
        app.type("textoCorreo", "maria@example.org")
        app.clickId("botonEnviarCorreoHabilitado")

        assertTrue(app.shows("¡Listo! Tu caja escolar fue generada"))
        val state = app.backend.section("beneficios")
        // the box's coupon (tipo 1) and the extra benefit's (tipo 2)
        val cupon = state.getAsJsonArray("cupones").single { it.asJsonObject.getAsJsonObject("solicitud").get("tipo").asInt == 1 }.asJsonObject
        assertEquals("801", cupon.get("idConvenio").asString)
        assertEquals(2, state.getAsJsonArray("cupones").size())
        assertEquals(1, state.getAsJsonArray("registros").size())
        val mail = state.getAsJsonArray("correos").single().asJsonObject
        assertEquals("maria@example.org", mail.get("para").asString)

        // the coupon's detail: its code, the PDF the backend writes from it, the mail sent again
        val code = cupon.get("codigoCupon").asString
        app.tapOnTop("botonVerCupon")
        assertTrue(app.lastPdf().let { it.startsWith("%PDF-") && it.contains(code) && it.contains("Rhein") })
        app.tapOnTop("zonaVerBeneficio")
        assertTrue(app.shows(code))
        app.tapOnTop("zonaVisualizar")
        assertTrue(app.lastPdf().let { it.startsWith("%PDF-") && it.contains(code) })
        (app.onTop("textoCorreo") as TextView).text = "otro@example.org"
        app.tapOnTop("botonEnviarCorreoHabilitado")
        assertEquals("otro@example.org", state.getAsJsonArray("correos").last().asJsonObject.get("para").asString)

        // a cancellation asked for from the detail: the request mailed with the coupon's code, then the notice
        app.tapOnTop("botonSolicitarAnulacion")
        app.click("Sí, solicitar anulación")
        assertTrue(app.shows("Recibimos tu solicitud de anulación"))
        val request = state.getAsJsonArray("correos").last().asJsonObject.getAsJsonObject("contenido")
        assertEquals("CAJA_ESCOLAR_SOLICITUD_ANULACION", request.get("typeMessage").asString)
        assertTrue(request.get("message").asString.contains("codCupon=$code;;"))

        // back to the dependents: the box of the one served shows the store chosen and its coupon
        app.tapOnTop("botonVolver")
        app.tapOnTop("botonVerCaja")
        app.tapOnTop("botonVerCupon")
        assertTrue(app.lastPdf().let { it.contains(code) && it.contains("Rhein") })
    }

    @Test
    fun schoolBoxShowsADependentWithATwoWordNameWhole() = signedIn { app ->
        app.backend.section("beneficios").getAsJsonArray("beneficiarios").flatMap { it.asJsonObject.getAsJsonArray("cargas") }
            .map { it.asJsonObject }.filter { it.get("nombreCarga").asString.startsWith("SOFIA") }
            .forEach { it.addProperty("nombreCarga", "SOFIA PEREZ") }
        app.openFromHome("Beneficios")
        app.click("Caja escolar")
        assertTrue(app.shows("Sofia Perez"))
        assertTrue(app.shows("Perez Tomas"))
    }

    @Test
    fun agreementsByCategoryShowTheRegionsListTheDetailAndThePartnerLink() = signedIn { app ->
        app.openFromHome("Convenios")
        assertTrue(app.shows("2 convenios"))
        assertTrue(app.shows("Clínica Dental Sonrisa"))
        app.click("Óptica Central")
        assertTrue(app.shows("Óptica Central") && app.shows("30% de descuento en lentes presentando tu credencial de afiliado."))
        val web = app.byId("textoWeb") as TextView
        val link = (web.text as Spanned).getSpans(0, web.text.length, ClickableSpan::class.java).single()
        assertEquals("https://www.example.org/optica", app.openedUrl { link.onClick(web) })
        assertTrue(app.backend.log.contains("GET /apoyo/canales/appmobile/v1/convenios/pilar/1/region/13"))
    }

    @Test
    fun agreementsNearMeAreTheOnesWithinTheRadiusOfThePhone() = signedIn { app ->
        PhoneLocation.set(-33.43, -70.63)
        PlayServicesMaps.reset()
        app.openFromHome("Convenios")
        app.clickId("botonConveniosCercanos")
        assertTrue(app.backend.log.filter { it.contains("latitud") }.toString(), app.backend.log.any { it.contains("/convenios/latitud/-33.43/longitud/-70.63/radio/") })
        val markers = PlayServicesMaps.markers().filter { !it.removed }
        assertEquals(listOf("Óptica Central", "Clínica Dental Sonrisa", "Gimnasio Activo"), markers.map { it.options.title })
        assertTrue(app.shows("Av. Providencia 1200, Providencia"))
        // the search leaves the first marker's agreement out of the list; its marker still opens its own sheet
        (app.byId("search_button") as SearchView).setQuery("Dental", false)
        app.settle()
        assertTrue(app.shows("Huérfanos 900, Santiago") && !app.shows("Av. Providencia 1200, Providencia"))
        // a query that matches none shows only the no-results text, not the earlier matches
        (app.byId("search_button") as SearchView).setQuery("Veterinaria", false)
        app.settle()
        assertTrue(app.shows("No encontramos convenios cerca de tu ubicación"))
        assertFalse(app.onTop("list_convenio").isShown || app.shows("Huérfanos 900, Santiago"))
        (app.byId("search_button") as SearchView).setQuery("Dental", false)
        app.settle()
        // a row's tap shows its agreement's panel on screen; its close icon and Back close it
        app.tap((app.onTop("list_convenio") as ViewGroup).getChildAt(0))
        assertTrue(app.panelShows("Clínica Dental Sonrisa"))
        app.clickId("btn_back_sucursal_detalle")
        assertFalse(app.shows("Detalle del convenio"))
        app.tap((app.onTop("list_convenio") as ViewGroup).getChildAt(0))
        (app.top() as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        app.settle()
        assertFalse(app.shows("Detalle del convenio"))
        PlayServicesMaps.tap(markers[0])
        app.settle()
        assertTrue(app.shows("Detalle del convenio") && app.panelShows("Óptica Central"))
        assertTrue(app.shows("Óptica Central") && app.shows("30% de descuento en lentes presentando tu credencial de afiliado."))
        app.clickId("btn_quieroir_sucursal")
        app.clickId("checkCupon")
        app.clickId("botonGenerarCupon")
        // the discount coupon: generated by the backend, shown, and its PDF (written by the backend) opened
        val code = app.backend.section("beneficios").getAsJsonArray("cupones").single().asJsonObject.get("codigoCupon").asString
        assertTrue(app.shows(code))
        // its conditions show the agreement's own end date
        val conditions = app.onTop("condiciones") as TextView
        (conditions.text as Spanned).getSpans(0, conditions.text.length, ClickableSpan::class.java).single().onClick(conditions)
        assertTrue(app.shows("Vigencia hasta 2030-12-31"))
        app.clickId("btn_bien_ok")
        app.click("Ver cupón")
        assertTrue(app.lastPdf().let { it.startsWith("%PDF-") && it.contains(code) })
        // a rotation restores the agreement's sheet and its coupon
        val restored = app.rotate()
        assertEquals("Óptica Central", restored.text("ConveniosSheetBottonFragment", R.id.BtnnavTexto))
        assertEquals(code, restored.text("ConvenioCuponGeneradoDescuentoFragment", R.id.codigoDescuento))
    }


    @Test
    fun branchesMapShowsTheBranchesAsMarkersWithTheirInfoWindows() = signedIn { app ->
        PlayServicesMaps.reset()
        app.clickId("navigation_sucursales")
        assertTrue(app.shows("Agustinas 1000"))
        val markers = PlayServicesMaps.markers().filter { !it.removed }
        assertEquals(listOf("SUCURSAL SANTIAGO CENTRO", "SUCURSAL PROVIDENCIA", "SUCURSAL MAIPU"), markers.map { it.options.title })
        PlayServicesMaps.tap(markers[0])
        app.settle()
        val info = markers[0].infoWindow!!
        assertEquals("Sucursal Santiago Centro", info.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Agustinas 1000", info.findViewById<TextView>(R.id.tvDescription).text.toString())

        // the drawer's entry opens the same map
        PlayServicesMaps.reset()
        app.openDrawerItem("Sucursales")
        assertEquals(3, PlayServicesMaps.markers().count { !it.removed })

        // a branch's sheet books at it: the page Agenda tu hora opens, its template filled with a token the backend issued
        app.click("Sucursal Santiago Centro")
        app.click("Agenda tu atención")
        val page = shadowOf(app.top().findViewById<WebView>(R.id.webview_turnomovil)).lastLoadedUrl
        val token = Regex("[?&]t=([^&]*)").find(page)!!.groupValues[1]
        assertEquals("12345678", app.backend.tokens[token])
        assertEquals("https://turnos.example.org/?s=101&t=$token&u=María José González Pérez 12345678-5", page)
        // back on the map, a rotation restores the branch's sheet
        app.top().finish()
        assertEquals("Sucursal Santiago Centro", app.rotate().text("SucursalesSheetBottonFragment", R.id.BtnnavTexto))
    }

    @Test
    fun legacySchoolBoxFromTheWelcomeMessageGeneratesTheDiscountAndCopaymentCouponsAndTheirPdfs() = AppTest().use { app ->
        app.app.getSharedPreferences("OnBoarding", 0).edit().putBoolean("completed", true).commit()
        // the welcome message whose id sends its button to the legacy school box
        app.backend.section("shell").getAsJsonObject("bienvenida").addProperty("id", "20")
        app.login("12.345.678-5", "Clave2024", closeWelcome = false)
        app.clickId("btnUrlWMCD")
        // a store with a discount: its coupon generated by the backend, shown, its PDF; back to the school box
        assertTrue(app.shows("Santillana"))
        app.click("Ver descuento")
        assertFalse(app.shows("Estado: ")) // no code fills the coupon's state
        app.click("Generar cupón")
        // the chosen benefit's description (Rhein's second one), on the generate screen and on the coupon
        val chosen = "10% de descuento en útiles escolares"
        assertEquals(chosen, (app.onTop("txtDescripcion") as TextView).text.toString())
        app.tapOnTop("checkCupon")
        app.tapOnTop("botonGenerarCupon")
        val discount = app.backend.section("beneficios").getAsJsonArray("cupones").single().asJsonObject
        assertEquals("201", discount.get("idConvenio").asString)
        assertTrue(app.shows("Cupón de descuento"))
        assertEquals(chosen, (app.onTop("txtDescripcion") as TextView).text.toString())
        assertTrue(app.shows(discount.get("codigoCupon").asString))
        app.tapOnTop("btnVisualizar")
        assertTrue(app.lastPdf().let { it.startsWith("%PDF-") && it.contains(discount.get("codigoCupon").asString) })
        app.tapOnTop("buttonReturn")
        // the dependent's co-payment coupon
        app.click("Ver mis cupones")
        assertTrue(app.shows("SOFIA ANDREA PEREZ ROJAS"))
        app.tapOnTop("btnGenerarCupon")
        (app.onTop("spinnerComercio") as android.widget.Spinner).setSelection(1)
        app.settle()
        app.tapOnTop("checkAceptaCondiciones")
        app.tapOnTop("botonGenerarCupon")
        // the generated coupon, its code given by the backend, which marks the dependent's coupon
        val code = app.backend.section("beneficios").getAsJsonArray("cupones").last().asJsonObject.get("codigoCupon").asString
        assertTrue(app.shows("Cupón generado"))
        assertTrue(app.shows(code))
        app.tapOnTop("textoVisualizarCupon")
        assertTrue(app.lastPdf().let { it.startsWith("%PDF-") && it.contains(code) })
        // my coupons now show it generated
        app.tapOnTop("buttonReturn")
        app.click("Ver mis cupones")
        assertTrue(app.shows("Generado"))
        assertTrue(app.shows("Ver cupón"))
    }

    private fun Map<String, View>.text(fragment: String, id: Int) = getValue(fragment).findViewById<TextView>(id).text.toString()

    @Test
    fun featuredBenefitsErrorScreenIsRestoredAfterARotation() = signedIn { app ->
        // no featured campaigns: the error screen
        app.backend.section("beneficios").getAsJsonArray("campanas").run { while (size() > 0) remove(0) }
        app.openFromHome("Beneficios")
        val error = "No pudimos cargar los beneficios destacados. Inténtalo más tarde."
        assertTrue(app.shows(error))
        assertEquals(error, app.rotate().text("ErrorBeneficiosDestacadosFragment", R.id.textDescription))
    }

    @Test
    fun legacySchoolBoxDiscountAndItsCouponAreRestoredAfterARotation() = AppTest().use { app ->
        app.app.getSharedPreferences("OnBoarding", 0).edit().putBoolean("completed", true).commit()
        app.backend.section("shell").getAsJsonObject("bienvenida").addProperty("id", "20")
        app.login("12.345.678-5", "Clave2024", closeWelcome = false)
        app.clickId("btnUrlWMCD")
        // the store's discounts, its coupon generated; then a rotation restores both screens
        app.click("Ver descuento")
        app.click("Generar cupón")
        app.tapOnTop("checkCupon")
        app.tapOnTop("botonGenerarCupon")
        val code = app.backend.section("beneficios").getAsJsonArray("cupones").single().asJsonObject.get("codigoCupon").asString
        assertEquals(code, (app.onTop("codigoDescuento") as TextView).text.toString())
        val restored = app.rotate()
        assertEquals("Rhein", restored.text("BenefMisCuponesDescuentoFragment", R.id.titleMarca))
        assertEquals("10% de descuento en útiles escolares", restored.text("BenefGenerarCuponDescuentoFragment", R.id.txtDescripcion))
        assertEquals(code, restored.text("BenefCuponGeneradoDescuentoFragment", R.id.codigoDescuento))
        assertEquals("10% de descuento en útiles escolares", restored.text("BenefCuponGeneradoDescuentoFragment", R.id.txtDescripcion))
    }

    @Test
    fun agreementDetailAndItsCouponAreRestoredAfterARotation() = signedIn { app ->
        app.openFromHome("Convenios")
        app.click("Óptica Central")
        // its coupon ("¡Lo quiero!") generated; then a rotation restores the list, the detail and the coupon
        app.tapOnTop("botonLoQuiero")
        app.tapOnTop("checkCupon")
        app.tapOnTop("botonGenerarCupon")
        val code = app.backend.section("beneficios").getAsJsonArray("cupones").single().asJsonObject.get("codigoCupon").asString
        assertEquals(code, (app.onTop("codigoDescuento") as TextView).text.toString())
        val restored = app.rotate()
        assertTrue(restored.containsKey("HomeConveniosFragment"))
        assertEquals("Óptica Central", restored.text("DetalleConvenioFragment", R.id.textoMarca))
        assertEquals("Óptica Central", restored.text("ConvenioGenerarCuponDescuentoFragment", R.id.titleMarca))
        assertEquals(code, restored.text("ConvenioCuponGeneradoDescuentoFragment", R.id.codigoDescuento))
        assertEquals("Óptica Central", restored.text("ConvenioCuponGeneradoDescuentoFragment", R.id.titleMarca))
    }
}
