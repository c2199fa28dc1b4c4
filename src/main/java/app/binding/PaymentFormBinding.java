/*
 * Gives typed access to the fragment_solicitud_pago form under a LinearLayout root: a button, a
 * declaration checkbox, four text inputs, three spinners and six error labels. inflate inflates
 * without attaching, optionally adds the root to the parent, and delegates to bind. bind checks
 * fifteen ids in order and constructs the binding only when all of them resolve. The constructor
 * sets two extra fields, spinnerBanco and spinnerTipoCuenta, to the same objects as spinnerBank
 * and spinnerAccountType. A missing view aborts with a NullPointerException carrying the resource
 * name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class PaymentFormBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout by the covariant override.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final AppCompatCheckBox cbDeclaration;

    @NonNull
    public final EditText etFixedPhone;

    @NonNull
    public final EditText etMail;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etAccountNumber;

    @NonNull
    public final Spinner spinnerBank;

    @NonNull
    public final Spinner spinnerAreaCode;

    /**
     * Shares its instance with spinnerTipoCuenta, so a selection or adapter set through one name
     * is visible through the other.
     */
    @NonNull
    public final Spinner spinnerAccountType;

    @NonNull
    public final TextView txtErrorBank;

    @NonNull
    public final TextView txtErrorEmail;

    @NonNull
    public final TextView txtErrorPhone;

    @NonNull
    public final TextView txtErrorMobile;

    @NonNull
    public final TextView txtErrorAccountNumber;

    @NonNull
    public final TextView txtErrorAccountType;

    /** The view of id spinnerBanco, under the name its callers read. */
  @NonNull
  public final Spinner spinnerBanco;

  /** The view of id spinnerTipoCuenta, under the name its callers read. */
  @NonNull
  public final Spinner spinnerTipoCuenta;

  /**
   * Takes fifteen views plus the root but fills seventeen public fields. The last two reuse
   * parameters rather than doing extra lookups, so spinnerBanco and spinnerTipoCuenta are never
   * searched twice.
   */
  private PaymentFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnUpdate,
            @NonNull AppCompatCheckBox cbDeclaration,
            @NonNull EditText etFixedPhone,
            @NonNull EditText etMail,
            @NonNull EditText etMobile,
            @NonNull EditText etAccountNumber,
            @NonNull Spinner spinnerBank,
            @NonNull Spinner spinnerAreaCode,
            @NonNull Spinner spinnerAccountType,
            @NonNull TextView txtErrorBank,
            @NonNull TextView txtErrorEmail,
            @NonNull TextView txtErrorPhone,
            @NonNull TextView txtErrorMobile,
            @NonNull TextView txtErrorAccountNumber,
            @NonNull TextView txtErrorAccountType
    ) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.cbDeclaration = cbDeclaration;
        this.etFixedPhone = etFixedPhone;
        this.etMail = etMail;
        this.etMobile = etMobile;
        this.etAccountNumber = etAccountNumber;
        this.spinnerBank = spinnerBank;
        this.spinnerAreaCode = spinnerAreaCode;
        this.spinnerAccountType = spinnerAccountType;
        this.txtErrorBank = txtErrorBank;
        this.txtErrorEmail = txtErrorEmail;
        this.txtErrorPhone = txtErrorPhone;
        this.txtErrorMobile = txtErrorMobile;
        this.txtErrorAccountNumber = txtErrorAccountNumber;
        this.txtErrorAccountType = txtErrorAccountType;
    // Both aliases are filled from the same parameters as the primary fields. If those parameters
    // or fields are renamed, these two lines must follow, or the aliases stop pointing at the
    // looked-up spinners.
    this.spinnerBanco = spinnerBank;
    this.spinnerTipoCuenta = spinnerAccountType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root for bind rather than
        // the parent; the parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_solicitud_pago, parent, false);
        if (attachToParent) {
            // Precondition: a non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentFormBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found when the block is left early
        int id;
        missingId:
        {
            // This order decides which id the exception reports: with both et_mail and
            // txtErrorEmail missing, et_mail is named, because the lookup stops at the first
            // failure.
            id = R.id.btn_update_bancaria;
            Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) break missingId;

            // A view under cb_declaracion that is not an AppCompatCheckBox makes the assignment
            // throw ClassCastException, not the missing-view NullPointerException.
            id = R.id.cb_declaracion;
            AppCompatCheckBox cbDeclaration =
                    ViewBindings.findChildViewById(rootView, id);
            if (cbDeclaration == null) break missingId;

            id = R.id.et_fijo;
            EditText etFixedPhone = ViewBindings.findChildViewById(rootView, id);
            if (etFixedPhone == null) break missingId;

            id = R.id.et_mail;
            EditText etMail = ViewBindings.findChildViewById(rootView, id);
            if (etMail == null) break missingId;

            id = R.id.et_movil;
            EditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) break missingId;

            id = R.id.et_numeroCuenta;
            EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (etAccountNumber == null) break missingId;

            // This single lookup feeds both spinnerBank and, through the constructor, the
            // spinnerBanco alias.
            id = R.id.spinnerBanco;
            Spinner spinnerBank = ViewBindings.findChildViewById(rootView, id);
            if (spinnerBank == null) break missingId;

            id = R.id.spinnerCodigoAreaFijo;
            Spinner spinnerAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (spinnerAreaCode == null) break missingId;

            id = R.id.spinnerTipoCuenta;
            Spinner spinnerAccountType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerAccountType == null) break missingId;

            id = R.id.txtErrorBanco;
            TextView txtErrorBank = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorBank == null) break missingId;

            id = R.id.txtErrorEmail;
            TextView txtErrorEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorEmail == null) break missingId;

            id = R.id.txtErrorFijo;
            TextView txtErrorPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorPhone == null) break missingId;

            id = R.id.txtErrorMovil;
            TextView txtErrorMobile = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorMobile == null) break missingId;

            id = R.id.txtErrorNroCuenta;
            TextView txtErrorAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorAccountNumber == null) break missingId;

            id = R.id.txtErrorTipoCuenta;
            TextView txtErrorAccountType = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorAccountType == null) break missingId;

            // The cast requires the root passed to bind to be a LinearLayout; any other root type
            // throws ClassCastException after all fifteen lookups pass.
            return new PaymentFormBinding(
                    (LinearLayout) rootView,
                    btnUpdate,
                    cbDeclaration,
                    etFixedPhone,
                    etMail,
                    etMobile,
                    etAccountNumber,
                    spinnerBank,
                    spinnerAreaCode,
                    spinnerAccountType,
                    txtErrorBank,
                    txtErrorEmail,
                    txtErrorPhone,
                    txtErrorMobile,
                    txtErrorAccountNumber,
                    txtErrorAccountType
            );
        }

        // If id has no resource name, getResourceName throws Resources.NotFoundException before
        // this message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
