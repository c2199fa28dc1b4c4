/*
 * Sets up the savings-withdrawal home screen: the title, a bottom navigation with no item
 * highlighted, an analytics screen event tagged with the user type, and a button that warns when
 * there is no network. The view reference is only stored and cleared.
 */
package app.savings3

import android.content.Context
import android.widget.ImageButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import l3.ProductsMvpView
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.session2.SessionState

class SavingTransferPresenter {
    private var view: ProductsMvpView? = null
    private val screenName: String = "Creditos/Ahorro/GiroHome"

    fun attachView(view: ProductsMvpView){
        this.view = view
    }
    fun detachView(){
        this.view = null
    }
    fun setupButton(activity: SidebarActivity, account: String, imageButton: ImageButton, accti: Int) {
        // When offline the click shows the no-internet dialog; when online it only logs.
        imageButton.setOnClickListener {
            println("Abriendo transfersaving")
            if(!activity.isNetworkAvailable()) {
                ErrorDialog().createUpsDialog(
                    context = activity,
                    string = activity.resources.getString(R.string.error_internet)
                ).show()
            }
        }
    }
    fun setupScreen(context: Context, title: String) {
        SidebarActivity.helper.updateTitle(title)
        val bottomNav = (context as SidebarActivity).findViewById<BottomNavigationView>(R.id.navigation)
        bottomNav.menu.setGroupCheckable(0, false, true)
        // Tipo de usuario que se envía a la analítica
        var stringFlag = "FALSO"
        // "FALSO" is kept when the session flag is "FALSO" or the platform is neither "1"
        // (Afiliado) nor "2" (Carga).
        if (SessionState.instance.stringFlag != "FALSO") {
            val platform = SessionState.instance.platform
            if (platform == "1") {
                stringFlag = "Afiliado"
            }else if (platform == "2") {
                stringFlag = "Carga"
            }
        }
        // Unlike the amount screen's setupScreen, this one also sends the screen name to analytics
        // before recording it as the selected option.
        sendAnalyticsScreen(context, screenName, stringFlag)
        AppConfig.instance.selectedOption = screenName
    }

    // The names the savings steps screen calls these by.
    fun trackScreen(context: Context, title: String) = setupScreen(context, title)

    fun bindNextButton(activity: SidebarActivity, account: String, imageButton: ImageButton, productType: Int) =
        setupButton(activity, account, imageButton, productType)
}
