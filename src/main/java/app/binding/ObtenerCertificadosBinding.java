/*
 * Binds the fragment_obtener_certificados layout: inflate builds the tree and passes its root to
 * bind, which looks up fourteen required views (seven LinearLayouts, five Spinners and two
 * TextViews) and stores them in public final fields. The root must be a ScrollView. Each lookup is
 * required, so views that may be hidden at runtime still have to exist in the layout. If an id is
 * absent, bind throws a NullPointerException naming it and returns no binding, which keeps every
 * field non-null as the @NonNull annotations state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ObtenerCertificadosBinding implements ViewBinding {
  private final ScrollView root;

  public final LinearLayout benefSection;

  public final LinearLayout disabledButtons;

  public final LinearLayout downloadButton;

  public final LinearLayout educationOnly;

  public final LinearLayout enabledButtons;

  public final LinearLayout familiarOnly;

  public final LinearLayout showButton;

  public final Spinner spinnerBeneficiario;

  public final Spinner spinnerEmpleador;

  public final Spinner spinnerNombreInstitucion;

  public final Spinner spinnerTipoCertificado;

  public final Spinner spinnerTipoInstitucion;

  public final TextView subtitleText;

  public final TextView titleText;

  private ObtenerCertificadosBinding(ScrollView root, LinearLayout benefSection,
      LinearLayout disabledButtons, LinearLayout downloadButton, LinearLayout educationOnly,
      LinearLayout enabledButtons, LinearLayout familiarOnly, LinearLayout showButton,
      Spinner spinnerBeneficiario, Spinner spinnerEmpleador, Spinner spinnerNombreInstitucion,
      Spinner spinnerTipoCertificado, Spinner spinnerTipoInstitucion, TextView subtitleText,
      TextView titleText) {
    this.root = root;
    this.benefSection = benefSection;
    this.disabledButtons = disabledButtons;
    this.downloadButton = downloadButton;
    this.educationOnly = educationOnly;
    this.enabledButtons = enabledButtons;
    this.familiarOnly = familiarOnly;
    this.showButton = showButton;
    this.spinnerBeneficiario = spinnerBeneficiario;
    this.spinnerEmpleador = spinnerEmpleador;
    this.spinnerNombreInstitucion = spinnerNombreInstitucion;
    this.spinnerTipoCertificado = spinnerTipoCertificado;
    this.spinnerTipoInstitucion = spinnerTipoInstitucion;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ObtenerCertificadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null per its annotation, but only when attachToParent is false, since addView
    // is then called on it; false here keeps the return value as the inflated root rather than
    // parent.
    View root = inflater.inflate(rentabex.cla.R.layout.fragment_obtener_certificados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObtenerCertificadosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so when the block is left early id names the first
      // absent view in this order.
      id = rentabex.cla.R.id.benefSection;
      LinearLayout benefSection = ViewBindings.findChildViewById(rootView, id);
      if (benefSection == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.disabledButtons;
      LinearLayout disabledButtons = ViewBindings.findChildViewById(rootView, id);
      if (disabledButtons == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.downloadButton;
      LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.educationOnly;
      LinearLayout educationOnly = ViewBindings.findChildViewById(rootView, id);
      if (educationOnly == null) {
        break missingId;
      }

      // enabledButtons and disabledButtons are both required, so the layout must hold both
      // containers even if only one is shown at a time.
      id = rentabex.cla.R.id.enabledButtons;
      LinearLayout enabledButtons = ViewBindings.findChildViewById(rootView, id);
      if (enabledButtons == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.familiarOnly;
      LinearLayout familiarOnly = ViewBindings.findChildViewById(rootView, id);
      if (familiarOnly == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.showButton;
      LinearLayout showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      // Declared as Spinner, so a view with this id of any other class throws ClassCastException
      // at the assignment instead of giving null.
      id = rentabex.cla.R.id.spinnerBeneficiario;
      Spinner spinnerBeneficiario = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBeneficiario == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.spinnerEmpleador;
      Spinner spinnerEmpleador = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEmpleador == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.spinnerNombreInstitucion;
      Spinner spinnerNombreInstitucion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNombreInstitucion == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.spinnerTipoCertificado;
      Spinner spinnerTipoCertificado = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoCertificado == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.spinnerTipoInstitucion;
      Spinner spinnerTipoInstitucion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipoInstitucion == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws if the root is not a
      // ScrollView.
      return new ObtenerCertificadosBinding((ScrollView) rootView, benefSection, disabledButtons,
          downloadButton, educationOnly, enabledButtons, familiarOnly, showButton,
          spinnerBeneficiario, spinnerEmpleador, spinnerNombreInstitucion, spinnerTipoCertificado,
          spinnerTipoInstitucion, subtitleText, titleText);
    }
    // getResourceName gives the failed id in package:type/name form, so the message shows the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
