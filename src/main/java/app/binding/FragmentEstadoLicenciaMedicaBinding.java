/*
 * Collects the views of the fragment_estado_licencia_medica layout into final fields, so the
 * screen can fill and toggle them without repeated lookups. inflate creates the tree and hands it
 * to bind. bind searches each id in a fixed order, passes the view found under stepperModule to
 * StepperBinding.bind, takes the root itself by cast, and feeds everything to the private
 * constructor. The constructor also points five extra fields at views it already stores, so two
 * names reach one object. Any absent id stops the search and is reported by name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class FragmentEstadoLicenciaMedicaBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Every view field below is non-null once bind returns, because bind throws before reaching
     * the constructor if any lookup fails.
     */
    @NonNull
    public final LinearLayout accountEntryLayout;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final LinearLayout appealsLayout;

    @NonNull
    public final Button enterAccountButton;

    @NonNull
    public final TextView bankNameText;

    @NonNull
    public final LinearLayout cashChequePaymentLayout;

    @NonNull
    public final TextView editAccountText;

    @NonNull
    public final LinearLayout editPaymentLayout;

    @NonNull
    public final Button infoPaymentButton;

    @NonNull
    public final Button moreInfoButton;

    @NonNull
    public final LinearLayout paymentInfoLayout;

    @NonNull
    public final TextView paymentInfoText;

    /**
     * Nothing in this class sets an adapter or layout manager on this RecyclerView; it is handed
     * over exactly as found.
     */
    @NonNull
    public final RecyclerView paymentsRecycler;

    @NonNull
    public final LinearLayout pendingDocsLayout;

    /**
     * Holds the object returned by StepperBinding.bind for the view of id stepperModule, not that
     * view itself; the stepperModule field below holds the same reference.
     */
    @NonNull
    public final StepperBinding stepper;

    @NonNull
    public final LinearLayout stateBackgroundLayout;

    @NonNull
    public final LinearLayout transferLayout;

    @NonNull
    public final TextView reposePeriodText;

    @NonNull
    public final Button requestPaymentButton;

    // Same view as the root, exposed under its own layout id.
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView leaveDaysText;

    @NonNull
    public final TextView issueDateText;

    @NonNull
    public final TextView licenseStatusText;

    @NonNull
    public final TextView receptionDateText;

    @NonNull
    public final TextView pendingDocsText;

    @NonNull
    public final TextView statusDetailText;

    @NonNull
    public final TextView statusTitleText;

    @NonNull
    public final Button transferButton;

    @NonNull
    public final Button uploadDocumentsButton;

    /**
     * Typed as plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View accountSeparator;

    @NonNull
    public final LinearLayout whatsAppLayout;

    @NonNull
    public final Button whatsAppButton;

    /** The view of id btnMasInformacion, under the name its callers read. */
  @NonNull
  public final Button btnMasInformacion;

  /** The view of id btnSolicitarPago, under the name its callers read. */
  @NonNull
  public final Button btnSolicitarPago;

  /** The view of id cajaFondoEstado, under the name its callers read. */
  @NonNull
  public final LinearLayout cajaFondoEstado;

  /** The view of id stepperModule, under the name its callers read. */
  @NonNull
  public final StepperBinding stepperModule;

  /** The view of id textStatusTitle, under the name its callers read. */
  @NonNull
  public final TextView textStatusTitle;

  /**
   * Parameter order differs both from the field declarations and from the lookup order in bind,
   * and many parameters share a type (Buttons, LinearLayouts, TextViews). A swapped argument
   * compiles and silently binds the wrong view, so any added view must be placed in matching slots
   * here and in the call in bind.
   */
  private FragmentEstadoLicenciaMedicaBinding(@NonNull LinearLayout rootView,
            @NonNull Button infoPaymentButton, @NonNull Button enterAccountButton,
            @NonNull Button moreInfoButton, @NonNull Button requestPaymentButton,
            @NonNull Button uploadDocumentsButton, @NonNull Button transferButton,
            @NonNull Button whatsAppButton, @NonNull LinearLayout stateBackgroundLayout,
            @NonNull TextView editAccountText, @NonNull LinearLayout appealsLayout,
            @NonNull LinearLayout agreementLayout, @NonNull LinearLayout pendingDocsLayout,
            @NonNull LinearLayout editPaymentLayout,
            @NonNull LinearLayout cashChequePaymentLayout,
            @NonNull LinearLayout accountEntryLayout, @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout transferLayout,
            @NonNull LinearLayout paymentInfoLayout, @NonNull LinearLayout whatsAppLayout,
            @NonNull RecyclerView paymentsRecycler, @NonNull StepperBinding stepper,
            @NonNull TextView leaveDaysText, @NonNull TextView pendingDocsText,
            @NonNull TextView licenseStatusText, @NonNull TextView issueDateText,
            @NonNull TextView receptionDateText, @NonNull TextView paymentInfoText,
            @NonNull TextView bankNameText, @NonNull TextView reposePeriodText,
            @NonNull TextView statusDetailText, @NonNull TextView statusTitleText,
            @NonNull View accountSeparator) {
        this.rootView = rootView;
        this.infoPaymentButton = infoPaymentButton;
        this.enterAccountButton = enterAccountButton;
        this.moreInfoButton = moreInfoButton;
        this.requestPaymentButton = requestPaymentButton;
        this.uploadDocumentsButton = uploadDocumentsButton;
        this.transferButton = transferButton;
        this.whatsAppButton = whatsAppButton;
        this.stateBackgroundLayout = stateBackgroundLayout;
        this.editAccountText = editAccountText;
        this.appealsLayout = appealsLayout;
        this.agreementLayout = agreementLayout;
        this.pendingDocsLayout = pendingDocsLayout;
        this.editPaymentLayout = editPaymentLayout;
        this.cashChequePaymentLayout = cashChequePaymentLayout;
        this.accountEntryLayout = accountEntryLayout;
        // bind passes the cast root for both rootView and rootLayout, so these two fields are one
        // object.
        this.rootLayout = rootLayout;
        this.transferLayout = transferLayout;
        this.paymentInfoLayout = paymentInfoLayout;
        this.whatsAppLayout = whatsAppLayout;
        this.paymentsRecycler = paymentsRecycler;
        this.stepper = stepper;
        this.leaveDaysText = leaveDaysText;
        this.pendingDocsText = pendingDocsText;
        this.licenseStatusText = licenseStatusText;
        this.issueDateText = issueDateText;
        this.receptionDateText = receptionDateText;
        this.paymentInfoText = paymentInfoText;
        this.bankNameText = bankNameText;
        this.reposePeriodText = reposePeriodText;
        this.statusDetailText = statusDetailText;
        this.statusTitleText = statusTitleText;
        this.accountSeparator = accountSeparator;
    // These five fields reuse references assigned above and add no lookups. Since all fields are
    // final, each one and its twin stay the same view for the binding's whole life.
    this.btnMasInformacion = moreInfoButton;
    this.btnSolicitarPago = requestPaymentButton;
    this.cajaFondoEstado = stateBackgroundLayout;
    this.stepperModule = stepper;
    this.textStatusTitle = statusTitleText;
    }

    /**
     * Returns the root LinearLayout, also reachable through rootLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEstadoLicenciaMedicaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, with attachToRoot false. The addView below
        // attaches the tree, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_estado_licencia_medica, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEstadoLicenciaMedicaBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a null result breaks out with id naming the
        // missing view. Example: if btnInformacionPago is found but btnIngresarCuenta is not, id
        // is R.id.btnIngresarCuenta at the break, the later ids are never searched, and the
        // message names btnIngresarCuenta.
        missingId: {
            id = R.id.btnInformacionPago;
            Button infoPaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (infoPaymentButton == null) {
                break missingId;
            }
            id = R.id.btnIngresarCuenta;
            Button enterAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (enterAccountButton == null) {
                break missingId;
            }
            id = R.id.btnMasInformacion;
            Button moreInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (moreInfoButton == null) {
                break missingId;
            }
            id = R.id.btnSolicitarPago;
            Button requestPaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (requestPaymentButton == null) {
                break missingId;
            }
            id = R.id.btnSubirDocumentos;
            Button uploadDocumentsButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadDocumentsButton == null) {
                break missingId;
            }
            id = R.id.btnTransferencia;
            Button transferButton = ViewBindings.findChildViewById(rootView, id);
            if (transferButton == null) {
                break missingId;
            }
            id = R.id.btnWhatsApp;
            Button whatsAppButton = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppButton == null) {
                break missingId;
            }
            id = R.id.cajaFondoEstado;
            LinearLayout stateBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateBackgroundLayout == null) {
                break missingId;
            }
            id = R.id.editarCuenta;
            TextView editAccountText = ViewBindings.findChildViewById(rootView, id);
            if (editAccountText == null) {
                break missingId;
            }
            id = R.id.layoutApelaciones;
            LinearLayout appealsLayout = ViewBindings.findChildViewById(rootView, id);
            if (appealsLayout == null) {
                break missingId;
            }
            id = R.id.layoutConvenio;
            LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreementLayout == null) {
                break missingId;
            }
            id = R.id.layoutDocPendientes;
            LinearLayout pendingDocsLayout = ViewBindings.findChildViewById(rootView, id);
            if (pendingDocsLayout == null) {
                break missingId;
            }
            id = R.id.layoutEditarFormaPago;
            LinearLayout editPaymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (editPaymentLayout == null) {
                break missingId;
            }
            id = R.id.layoutFormaPagoEfectCheq;
            LinearLayout cashChequePaymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (cashChequePaymentLayout == null) {
                break missingId;
            }
            id = R.id.layoutIngresoCuenta;
            LinearLayout accountEntryLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountEntryLayout == null) {
                break missingId;
            }
            // The root is taken by a cast, not a lookup, since findChildViewById searches only the
            // root's descendants and never returns the root. A root that is not a LinearLayout
            // throws ClassCastException here, after the earlier lookups have already succeeded.
            LinearLayout rootViewLayout = (LinearLayout) rootView;
            id = R.id.layoutTransferencia;
            LinearLayout transferLayout = ViewBindings.findChildViewById(rootView, id);
            if (transferLayout == null) {
                break missingId;
            }
            id = R.id.layoutVerFormaPago;
            LinearLayout paymentInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoLayout == null) {
                break missingId;
            }
            id = R.id.layoutWhatsApp;
            LinearLayout whatsAppLayout = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppLayout == null) {
                break missingId;
            }
            id = R.id.recyclerPagos;
            RecyclerView paymentsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (paymentsRecycler == null) {
                break missingId;
            }
            id = R.id.stepperModule;
            // Kept as a plain View because it only feeds StepperBinding.bind; the null check runs
            // first, so that call is only reached with a found view.
            View stepperView = ViewBindings.findChildViewById(rootView, id);
            if (stepperView == null) {
                break missingId;
            }
            // If StepperBinding.bind throws, the ids from textDiasReposo onward are never checked,
            // and its exception propagates in place of the missing-view message.
            StepperBinding stepper = StepperBinding.bind(stepperView);
            id = R.id.textDiasReposo;
            TextView leaveDaysText = ViewBindings.findChildViewById(rootView, id);
            if (leaveDaysText == null) {
                break missingId;
            }
            id = R.id.textDocPendientes;
            TextView pendingDocsText = ViewBindings.findChildViewById(rootView, id);
            if (pendingDocsText == null) {
                break missingId;
            }
            id = R.id.textEstadoLicencia;
            TextView licenseStatusText = ViewBindings.findChildViewById(rootView, id);
            if (licenseStatusText == null) {
                break missingId;
            }
            id = R.id.textFechaEmision;
            TextView issueDateText = ViewBindings.findChildViewById(rootView, id);
            if (issueDateText == null) {
                break missingId;
            }
            id = R.id.textFechaRecepcion;
            TextView receptionDateText = ViewBindings.findChildViewById(rootView, id);
            if (receptionDateText == null) {
                break missingId;
            }
            id = R.id.textInfoFormaPago;
            TextView paymentInfoText = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoText == null) {
                break missingId;
            }
            id = R.id.textNombreBanco;
            TextView bankNameText = ViewBindings.findChildViewById(rootView, id);
            if (bankNameText == null) {
                break missingId;
            }
            id = R.id.textPeriodoReposo;
            TextView reposePeriodText = ViewBindings.findChildViewById(rootView, id);
            if (reposePeriodText == null) {
                break missingId;
            }
            id = R.id.textStatusDetail;
            TextView statusDetailText = ViewBindings.findChildViewById(rootView, id);
            if (statusDetailText == null) {
                break missingId;
            }
            id = R.id.textStatusTitle;
            TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
            if (statusTitleText == null) {
                break missingId;
            }
            id = R.id.viewAccountSeparator;
            View accountSeparator = ViewBindings.findChildViewById(rootView, id);
            if (accountSeparator == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order. rootView
            // is cast again and rootViewLayout fills the rootLayout slot, so both name the same
            // LinearLayout.
            return new FragmentEstadoLicenciaMedicaBinding((LinearLayout) rootView,
                    infoPaymentButton, enterAccountButton, moreInfoButton, requestPaymentButton,
                    uploadDocumentsButton, transferButton, whatsAppButton, stateBackgroundLayout,
                    editAccountText, appealsLayout, agreementLayout, pendingDocsLayout,
                    editPaymentLayout, cashChequePaymentLayout, accountEntryLayout, rootViewLayout,
                    transferLayout, paymentInfoLayout, whatsAppLayout, paymentsRecycler, stepper,
                    leaveDaysText, pendingDocsText, licenseStatusText, issueDateText,
                    receptionDateText, paymentInfoText, bankNameText, reposePeriodText,
                    statusDetailText, statusTitleText, accountSeparator);
        }
        // Resolves the id left by the break into its resource name; only the first missing view in
        // lookup order appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
