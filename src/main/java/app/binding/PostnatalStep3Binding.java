package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

////////////////////////////////
// binding para fragment_ingreso_lm_postnatal_paso3
////////////////////////////////

// esta clase implementa la interfaz de viewbinding que indica
// que es una clase de binding del layout
public final class PostnatalStep3Binding implements ViewBinding {

    // Raíz: el ScrollView que viene desde el XML principal.
    @NonNull
    private final ScrollView rootView;

    // Botón para agregar documentos de la cédula
    @NonNull
    public final Button addCiDocsButton;

    // Botón para agregar documentos de la carta de solicitud
    @NonNull
    public final Button addRequestLetterButton;

    // Botón para quitar el reverso de la cédula
    @NonNull
    public final ImageButton btnCiBackDel;

    // Botón para ver el reverso de la cédula
    @NonNull
    public final ImageButton btnCiBackView;

    // Botón para quitar el frente de la cédula
    @NonNull
    public final ImageButton btnCiFrontDel;

    // Botón para ver el frente de la cédula
    @NonNull
    public final ImageButton btnCiFrontView;

    // Botón para pasar al siguiente paso
    @NonNull
    public final Button btnNextPostNatalStep3;

    // Botón para quitar la solicitud
    @NonNull
    public final ImageButton btnRequestLetterDel;

    // Botón para ver la solicitud
    @NonNull
    public final ImageButton btnRequestLetterView;

    // Botón para volver al paso anterior
    @NonNull
    public final Button btnReturnPostNatalStep3;

    // Imagen principal del formulario
    @NonNull
    public final ImageView imgIngresoLicencia;

    // Muestra la extensión del archivo del reverso de la cédula
    @NonNull
    public final TextView tvCiBackExt;

    // Muestra el nombre del archivo del reverso de la cédula
    @NonNull
    public final TextView tvCiBackFile;

    // Muestra el id del reverso de la cédula
    @NonNull
    public final TextView tvCiBackId;

    // Muestra el servidor del reverso de la cédula
    @NonNull
    public final TextView tvCiBackServer;

    // Muestra la url del reverso de la cédula
    @NonNull
    public final TextView tvCiBackUrl;

    // Muestra la extensión del archivo del frente de la cédula
    @NonNull
    public final TextView tvCiFrontExt;

    // Muestra el nombre del archivo del frente de la cédula
    @NonNull
    public final TextView tvCiFrontFile;

    // Muestra el id del frente de la cédula
    @NonNull
    public final TextView tvCiFrontId;

    // Muestra el servidor del frente de la cédula
    @NonNull
    public final TextView tvCiFrontServer;

    // Muestra la url del frente de la cédula
    @NonNull
    public final TextView tvCiFrontUrl;

    // Muestra la extensión del archivo de la solicitud
    @NonNull
    public final TextView tvRequestLetterExt;

    // Muestra el nombre del archivo de la solicitud
    @NonNull
    public final TextView tvRequestLetterFile;

    // Muestra el id de la solicitud
    @NonNull
    public final TextView tvRequestLetterId;

    // Muestra el servidor de la solicitud
    @NonNull
    public final TextView tvRequestLetterServer;

    // Muestra la url de la solicitud
    @NonNull
    public final TextView tvRequestLetterUrl;

    // constructor privado: el binding deja todas las vistas listas para usar
    /** tvCiFrontFile, under the name its callers read. */
  @NonNull
  public final TextView ciFrontFileText;

  /** tvCiFrontUrl, under the name its callers read. */
  @NonNull
  public final TextView ciFrontUrlText;

  /** tvCiFrontExt, under the name its callers read. */
  @NonNull
  public final TextView ciFrontExtText;

  /** tvCiFrontServer, under the name its callers read. */
  @NonNull
  public final TextView ciFrontServerText;

  /** tvCiFrontId, under the name its callers read. */
  @NonNull
  public final TextView ciFrontIdText;

  /** btnCiFrontView, under the name its callers read. */
  @NonNull
  public final ImageButton ciFrontViewButton;

  /** btnCiFrontDel, under the name its callers read. */
  @NonNull
  public final ImageButton ciFrontDeleteButton;

  /** tvCiBackFile, under the name its callers read. */
  @NonNull
  public final TextView ciBackFileText;

  /** tvCiBackUrl, under the name its callers read. */
  @NonNull
  public final TextView ciBackUrlText;

  /** tvCiBackExt, under the name its callers read. */
  @NonNull
  public final TextView ciBackExtText;

  /** tvCiBackServer, under the name its callers read. */
  @NonNull
  public final TextView ciBackServerText;

  /** tvCiBackId, under the name its callers read. */
  @NonNull
  public final TextView ciBackIdText;

  /** btnCiBackView, under the name its callers read. */
  @NonNull
  public final ImageButton ciBackViewButton;

  /** btnCiBackDel, under the name its callers read. */
  @NonNull
  public final ImageButton ciBackDeleteButton;

  /** tvRequestLetterFile, under the name its callers read. */
  @NonNull
  public final TextView requestLetterFileText;

  /** tvRequestLetterUrl, under the name its callers read. */
  @NonNull
  public final TextView requestLetterUrlText;

  /** tvRequestLetterExt, under the name its callers read. */
  @NonNull
  public final TextView requestLetterExtText;

  /** tvRequestLetterServer, under the name its callers read. */
  @NonNull
  public final TextView requestLetterServerText;

  /** tvRequestLetterId, under the name its callers read. */
  @NonNull
  public final TextView requestLetterIdText;

  /** btnRequestLetterView, under the name its callers read. */
  @NonNull
  public final ImageButton requestLetterViewButton;

  /** btnRequestLetterDel, under the name its callers read. */
  @NonNull
  public final ImageButton requestLetterDeleteButton;

  /** btnReturnPostNatalStep3, under the name its callers read. */
  @NonNull
  public final Button returnButton;

  /** btnNextPostNatalStep3, under the name its callers read. */
  @NonNull
  public final Button nextButton;

  private PostnatalStep3Binding(@NonNull ScrollView rootView,
                                  @NonNull Button addCiDocsButton,
                                  @NonNull Button addRequestLetterButton,
                                  @NonNull ImageButton btnCiBackDel,
                                  @NonNull ImageButton btnCiBackView,
                                  @NonNull ImageButton btnCiFrontDel,
                                  @NonNull ImageButton btnCiFrontView,
                                  @NonNull Button btnNextPostNatalStep3,
                                  @NonNull ImageButton btnRequestLetterDel,
                                  @NonNull ImageButton btnRequestLetterView,
                                  @NonNull Button btnReturnPostNatalStep3,
                                  @NonNull ImageView imgIngresoLicencia,
                                  @NonNull TextView tvCiBackExt,
                                  @NonNull TextView tvCiBackFile,
                                  @NonNull TextView tvCiBackId,
                                  @NonNull TextView tvCiBackServer,
                                  @NonNull TextView tvCiBackUrl,
                                  @NonNull TextView tvCiFrontExt,
                                  @NonNull TextView tvCiFrontFile,
                                  @NonNull TextView tvCiFrontId,
                                  @NonNull TextView tvCiFrontServer,
                                  @NonNull TextView tvCiFrontUrl,
                                  @NonNull TextView tvRequestLetterExt,
                                  @NonNull TextView tvRequestLetterFile,
                                  @NonNull TextView tvRequestLetterId,
                                  @NonNull TextView tvRequestLetterServer,
                                  @NonNull TextView tvRequestLetterUrl) {
        // guardamos la raiz del layout, o sea, el ScrollView principal
        this.rootView = rootView;

        // guardamos el botón para agregar cédula
        this.addCiDocsButton = addCiDocsButton;

        // guardamos el botón para agregar solicitud
        this.addRequestLetterButton = addRequestLetterButton;

        // guardamos el botón de eliminar reverso de cédula
        this.btnCiBackDel = btnCiBackDel;

        // guardamos el botón de ver reverso de cédula
        this.btnCiBackView = btnCiBackView;

        // guardamos el botón de eliminar frente de cédula
        this.btnCiFrontDel = btnCiFrontDel;

        // guardamos el botón de ver frente de cédula
        this.btnCiFrontView = btnCiFrontView;

        // guardamos el botón de siguiente
        this.btnNextPostNatalStep3 = btnNextPostNatalStep3;

        // guardamos el botón de eliminar solicitud
        this.btnRequestLetterDel = btnRequestLetterDel;

        // guardamos el botón de ver solicitud
        this.btnRequestLetterView = btnRequestLetterView;

        // guardamos el botón de retorno
        this.btnReturnPostNatalStep3 = btnReturnPostNatalStep3;

        // guardamos la imagen principal
        this.imgIngresoLicencia = imgIngresoLicencia;

        // guardamos el texto de extensión del reverso de cédula
        this.tvCiBackExt = tvCiBackExt;

        // guardamos el texto del archivo del reverso de cédula
        this.tvCiBackFile = tvCiBackFile;

        // guardamos el texto del id del reverso de cédula
        this.tvCiBackId = tvCiBackId;

        // guardamos el texto del server del reverso de cédula
        this.tvCiBackServer = tvCiBackServer;

        // guardamos el texto de la url del reverso de cédula
        this.tvCiBackUrl = tvCiBackUrl;

        // guardamos el texto de extensión del frente de cédula
        this.tvCiFrontExt = tvCiFrontExt;

        // guardamos el texto del archivo del frente de cédula
        this.tvCiFrontFile = tvCiFrontFile;

        // guardamos el texto del id del frente de cédula
        this.tvCiFrontId = tvCiFrontId;

        // guardamos el texto del server del frente de cédula
        this.tvCiFrontServer = tvCiFrontServer;

        // guardamos el texto de la url del frente de cédula
        this.tvCiFrontUrl = tvCiFrontUrl;

        // guardamos el texto de extensión de la solicitud
        this.tvRequestLetterExt = tvRequestLetterExt;

        // guardamos el texto del archivo de la solicitud
        this.tvRequestLetterFile = tvRequestLetterFile;

        // guardamos el texto del id de la solicitud
        this.tvRequestLetterId = tvRequestLetterId;

        // guardamos el texto del server de la solicitud
        this.tvRequestLetterServer = tvRequestLetterServer;

        // guardamos el texto de la url de la solicitud
        this.tvRequestLetterUrl = tvRequestLetterUrl;
    this.ciFrontFileText = tvCiFrontFile;
    this.ciFrontUrlText = tvCiFrontUrl;
    this.ciFrontExtText = tvCiFrontExt;
    this.ciFrontServerText = tvCiFrontServer;
    this.ciFrontIdText = tvCiFrontId;
    this.ciFrontViewButton = btnCiFrontView;
    this.ciFrontDeleteButton = btnCiFrontDel;
    this.ciBackFileText = tvCiBackFile;
    this.ciBackUrlText = tvCiBackUrl;
    this.ciBackExtText = tvCiBackExt;
    this.ciBackServerText = tvCiBackServer;
    this.ciBackIdText = tvCiBackId;
    this.ciBackViewButton = btnCiBackView;
    this.ciBackDeleteButton = btnCiBackDel;
    this.requestLetterFileText = tvRequestLetterFile;
    this.requestLetterUrlText = tvRequestLetterUrl;
    this.requestLetterExtText = tvRequestLetterExt;
    this.requestLetterServerText = tvRequestLetterServer;
    this.requestLetterIdText = tvRequestLetterId;
    this.requestLetterViewButton = btnRequestLetterView;
    this.requestLetterDeleteButton = btnRequestLetterDel;
    this.returnButton = btnReturnPostNatalStep3;
    this.nextButton = btnNextPostNatalStep3;
    }

                /**
                 * getRoot returns the ScrollView that bind cast at its return, after all
                 * twenty-six lookups passed.
                 */
                @Override
                public @NonNull ScrollView getRoot() {
                    return rootView;
                }

    /**
     * parent only supplies layout params, because the inflater is always called with false.
     * addView runs by hand when attachToParent is true, and a null parent then throws
     * NullPointerException.
     */
    @NonNull
    public static PostnatalStep3Binding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {

        // aqui se infla la raiz fragment_ingreso_lm_postnatal_paso3.xml que corresponde al ScrollView principal
        View root = inflater.inflate(R.layout.fragment_ingreso_lm_postnatal_paso3, parent, false);

        // si attachToParent es true, agregamos la vista al padre
        if (attachToParent)
            parent.addView(root);

        // entregamos el binding creado
        return bind(root);
    }

    /**
     * this step needs twenty-six views: four Button, six ImageButton, one ImageView and fifteen
     * TextView. the first one missing in lookup order is named in the error, and the root cast to
     * ScrollView runs only after all are found.
     */
    @NonNull
    public static PostnatalStep3Binding bind(@NonNull View rootView) {

        // id de la vista que se esta buscando, se usa en el mensaje de error
        int id = R.id.btnAddCIDocs;

        // si falta alguna vista se sale de este bloque
        missingId:
        {
            // buscamos el botón con id btnAddCIDocs
            Button addCiDocsButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btnAddCIDocs);
            // this first lookup relies on id already holding btnAddCIDocs from its initialization.
            if (addCiDocsButton == null)
                break missingId;

            // buscamos el botón con id btnAddRequestLetterPSDocs
            id = R.id.btnAddRequestLetterPSDocs;
            // from here on, id must be reassigned before each lookup, or a miss would be reported
            // under the previous view's name.
            Button addRequestLetterButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btnAddRequestLetterPSDocs);
            if (addRequestLetterButton == null)
                break missingId;

            // buscamos el botón con id btnCIBackDel
            id = R.id.btnCIBackDel;
            // the delete and view controls must be ImageButton in the layout. ImageButton is not a
            // Button subclass, so a plain Button under this id throws ClassCastException.
            ImageButton btnCiBackDel = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnCIBackDel);
            if (btnCiBackDel == null)
                break missingId;

            // buscamos el botón con id btnCIBackView
            id = R.id.btnCIBackView;
            ImageButton btnCiBackView = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnCIBackView);
            if (btnCiBackView == null)
                break missingId;

            // buscamos el botón con id btnCIFrontDel
            id = R.id.btnCIFrontDel;
            // the front-side controls mirror the back-side ones above. both pairs are ImageButton,
            // so swapped ids would bind front and back actions crosswise with no error.
            ImageButton btnCiFrontDel = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnCIFrontDel);
            if (btnCiFrontDel == null)
                break missingId;

            // buscamos el botón con id btnCIFrontView
            id = R.id.btnCIFrontView;
            ImageButton btnCiFrontView = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnCIFrontView);
            if (btnCiFrontView == null)
                break missingId;

            // buscamos el botón con id btnNextPostNatalStep3
            id = R.id.btnNextPostNatalStep3;
            // next and return are both Button. swapping btnNextPostNatalStep3 and
            // btnReturnPostNatalStep3 would compile and bind silently.
            Button btnNextPostNatalStep3 = (Button) ViewBindings.findChildViewById(rootView, R.id.btnNextPostNatalStep3);
            if (btnNextPostNatalStep3 == null)
                break missingId;

            // buscamos el botón con id btnRequestLetterPSDel
            id = R.id.btnRequestLetterPSDel;
            // the field drops the PS found in the id btnRequestLetterPSDel. search the layout by
            // the id, not by the field name.
            ImageButton btnRequestLetterDel = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnRequestLetterPSDel);
            if (btnRequestLetterDel == null)
                break missingId;

            // buscamos el botón con id btnRequestLetterPSView
            id = R.id.btnRequestLetterPSView;
            ImageButton btnRequestLetterView = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btnRequestLetterPSView);
            if (btnRequestLetterView == null)
                break missingId;

            // buscamos el botón con id btnReturnPostNatalStep3
            id = R.id.btnReturnPostNatalStep3;
            Button btnReturnPostNatalStep3 = (Button) ViewBindings.findChildViewById(rootView, R.id.btnReturnPostNatalStep3);
            if (btnReturnPostNatalStep3 == null)
                break missingId;

            // buscamos la vista con id imgIngresoLicencia
            id = R.id.imgIngresoLicencia;
            // an ImageButton under imgIngresoLicencia would also pass this cast, since ImageButton
            // extends ImageView.
            ImageView imgIngresoLicencia = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgIngresoLicencia);
            if (imgIngresoLicencia == null)
                break missingId;

            // buscamos la vista con id tvCIBackExt
            id = R.id.tvCIBackExt;
            // each document has five TextViews: Ext, File, Id, Server and Url. all fifteen share a
            // type, so any swapped id binds the wrong text without an error.
            TextView tvCiBackExt = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIBackExt);
            if (tvCiBackExt == null)
                break missingId;

            // buscamos la vista con id tvCIBackFile
            id = R.id.tvCIBackFile;
            TextView tvCiBackFile = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIBackFile);
            if (tvCiBackFile == null)
                break missingId;

            // buscamos la vista con id tvCIBackId
            id = R.id.tvCIBackId;
            TextView tvCiBackId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIBackId);
            if (tvCiBackId == null)
                break missingId;

            // buscamos la vista con id tvCIBackServer
            id = R.id.tvCIBackServer;
            TextView tvCiBackServer = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIBackServer);
            if (tvCiBackServer == null)
                break missingId;

            // buscamos la vista con id tvCIBackUrl
            id = R.id.tvCIBackUrl;
            TextView tvCiBackUrl = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIBackUrl);
            if (tvCiBackUrl == null)
                break missingId;

            // buscamos la vista con id tvCIFrontExt
            id = R.id.tvCIFrontExt;
            // the front-side group uses the same five suffixes as the back-side group. the CIBack
            // and CIFront prefixes are the only thing keeping them apart.
            TextView tvCiFrontExt = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIFrontExt);
            if (tvCiFrontExt == null)
                break missingId;

            // buscamos la vista con id tvCIFrontFile
            id = R.id.tvCIFrontFile;
            TextView tvCiFrontFile = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIFrontFile);
            if (tvCiFrontFile == null)
                break missingId;

            // buscamos la vista con id tvCIFrontId
            id = R.id.tvCIFrontId;
            TextView tvCiFrontId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIFrontId);
            if (tvCiFrontId == null)
                break missingId;

            // buscamos la vista con id tvCIFrontServer
            id = R.id.tvCIFrontServer;
            TextView tvCiFrontServer = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIFrontServer);
            if (tvCiFrontServer == null)
                break missingId;

            // buscamos la vista con id tvCIFrontUrl
            id = R.id.tvCIFrontUrl;
            TextView tvCiFrontUrl = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCIFrontUrl);
            if (tvCiFrontUrl == null)
                break missingId;

            // buscamos la vista con id tvRequestLetterPSExt
            id = R.id.tvRequestLetterPSExt;
            // the request letter group's ids carry PS, but the fields do not, as with the request
            // letter buttons.
            TextView tvRequestLetterExt = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRequestLetterPSExt);
            if (tvRequestLetterExt == null)
                break missingId;

            // buscamos la vista con id tvRequestLetterPSFile
            id = R.id.tvRequestLetterPSFile;
            TextView tvRequestLetterFile = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRequestLetterPSFile);
            if (tvRequestLetterFile == null)
                break missingId;

            // buscamos la vista con id tvRequestLetterPSId
            id = R.id.tvRequestLetterPSId;
            TextView tvRequestLetterId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRequestLetterPSId);
            if (tvRequestLetterId == null)
                break missingId;

            // buscamos la vista con id tvRequestLetterPSServer
            id = R.id.tvRequestLetterPSServer;
            TextView tvRequestLetterServer = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRequestLetterPSServer);
            if (tvRequestLetterServer == null)
                break missingId;

            // buscamos la vista con id tvRequestLetterPSUrl
            id = R.id.tvRequestLetterPSUrl;
            // this is the last lookup. the return that follows passes the twenty-six views by
            // position, fifteen of them TextView, so a reordered argument compiles and binds the
            // wrong view.
            TextView tvRequestLetterUrl = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRequestLetterPSUrl);
            if (tvRequestLetterUrl == null)
                break missingId;

            // si llega aqui, todas las vistas existen y ya se pueden usar directo en la clase
            return new PostnatalStep3Binding((ScrollView) rootView, addCiDocsButton, addRequestLetterButton, btnCiBackDel, btnCiBackView, btnCiFrontDel, btnCiFrontView, btnNextPostNatalStep3, btnRequestLetterDel, btnRequestLetterView, btnReturnPostNatalStep3, imgIngresoLicencia, tvCiBackExt, tvCiBackFile, tvCiBackId, tvCiBackServer, tvCiBackUrl, tvCiFrontExt, tvCiFrontFile, tvCiFrontId, tvCiFrontServer, tvCiFrontUrl, tvRequestLetterExt, tvRequestLetterFile, tvRequestLetterId, tvRequestLetterServer, tvRequestLetterUrl);
        }

        // consigue el nombre del recurso como texto para identificar cual fue la vista que no se encontro
        String resName = rootView.getResources().getResourceName(id);

        // lanza un error del tipo "falta una view"
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
