/*
 * Gives typed access to the views of the fragment_ingreso_lm_paso_1b layout, including a nested
 * StepHeaderBinding for an included header. inflate creates the layout and calls bind. bind finds
 * twenty direct views by id, passes the included header's view to StepHeaderBinding.bind, and
 * builds the object through the private constructor. Three extra fields hold the same objects as
 * botonSiguiente, errorEmailIc and stepperModuleLmStep1b, so both names reach one view, and a
 * change made through one name is seen through the other. Every field is final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class IngresoLmPaso1bBinding implements ViewBinding {
    /**
     * The layout's root. bind casts it to ScrollView, so a layout with any other root type fails
     * with ClassCastException.
     */
    private final ScrollView rootView;

    public final Button botonSiguiente;

    /**
     * The only EditText in this binding; nombreTitular and rutTitular are bound as TextViews.
     */
    public final EditText emailTitular;

    public final TextView errorCiudad;

    public final ImageView errorCiudadIc;

    public final TextView errorComuna;

    public final ImageView errorComunaIc;

    /**
     * Also exposed as errorMailIc; both fields refer to this one ImageView.
     */
    public final ImageView errorEmailIc;

    public final TextView errorEmpresa;

    public final ImageView errorEmpresaIc;

    public final TextView errorMail;

    public final TextView errorRegion;

    public final ImageView errorRegionIc;

    public final ImageView imageViewIconUser;

    public final LinearLayout layoutUser;

    public final TextView nombreTitular;

    public final TextView rutTitular;

    public final Spinner spinnerCiudad;

    public final Spinner spinnerComuna;

    public final Spinner spinnerEmpresa;

    public final Spinner spinnerRegion;

    /**
     * Holds the result of StepHeaderBinding.bind on the view whose id is stepperModuleLmStep1b,
     * not that view itself, so the header's children are reached through this nested binding.
     */
    public final StepHeaderBinding stepperModuleLmStep1b;

  /** botonSiguiente, under the name its callers read. */
  public final Button siguienteButton;

  /** errorEmailIc, under the name its callers read. */
  public final ImageView errorMailIc;

  /** stepperModuleLmStep1b, under the name its callers read. */
  public final StepHeaderBinding stepper;

    /**
     * Takes the header already bound, so bind has to resolve and bind the included view before it
     * can call this.
     */
    private IngresoLmPaso1bBinding(ScrollView rootView, Button botonSiguiente,
            EditText emailTitular, TextView errorCiudad, ImageView errorCiudadIc,
            TextView errorComuna, ImageView errorComunaIc, ImageView errorEmailIc,
            TextView errorEmpresa, ImageView errorEmpresaIc, TextView errorMail,
            TextView errorRegion, ImageView errorRegionIc, ImageView imageViewIconUser,
            LinearLayout layoutUser, TextView nombreTitular, TextView rutTitular,
            Spinner spinnerCiudad, Spinner spinnerComuna, Spinner spinnerEmpresa,
            Spinner spinnerRegion, StepHeaderBinding stepperModuleLmStep1b) {
        this.rootView = rootView;
        this.botonSiguiente = botonSiguiente;
        this.emailTitular = emailTitular;
        this.errorCiudad = errorCiudad;
        this.errorCiudadIc = errorCiudadIc;
        this.errorComuna = errorComuna;
        this.errorComunaIc = errorComunaIc;
        this.errorEmailIc = errorEmailIc;
        this.errorEmpresa = errorEmpresa;
        this.errorEmpresaIc = errorEmpresaIc;
        this.errorMail = errorMail;
        this.errorRegion = errorRegion;
        this.errorRegionIc = errorRegionIc;
        this.imageViewIconUser = imageViewIconUser;
        this.layoutUser = layoutUser;
        this.nombreTitular = nombreTitular;
        this.rutTitular = rutTitular;
        this.spinnerCiudad = spinnerCiudad;
        this.spinnerComuna = spinnerComuna;
        this.spinnerEmpresa = spinnerEmpresa;
        this.spinnerRegion = spinnerRegion;
        this.stepperModuleLmStep1b = stepperModuleLmStep1b;
    // The three alias fields are set from the same parameters as their originals, so
    // siguienteButton == botonSiguiente, errorMailIc == errorEmailIc and stepper ==
    // stepperModuleLmStep1b always hold.
    this.siguienteButton = botonSiguiente;
    this.errorMailIc = errorEmailIc;
    this.stepper = stepperModuleLmStep1b;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false and attaches through addView, so bind always receives the
     * ScrollView itself and never parent. parent must be non-null when attachToParent is true.
     */
    public static IngresoLmPaso1bBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ingreso_lm_paso_1b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the twenty plain views in field order and then the header. The first lookup that
     * returns null ends the chain, with id naming that view, so the views after it are never
     * looked up.
     */
    public static IngresoLmPaso1bBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.botonSiguiente;
            Button botonSiguiente = ViewBindings.findChildViewById(rootView, id);
            if (botonSiguiente == null) {
                break missingId;
            }

            id = R.id.emailTitular;
            // The generic lookup is cast to the declared type at this assignment. A view with this
            // id that is not an EditText therefore fails with ClassCastException, not with the
            // missing-id message.
            EditText emailTitular = ViewBindings.findChildViewById(rootView, id);
            if (emailTitular == null) {
                break missingId;
            }

            id = R.id.errorCiudad;
            TextView errorCiudad = ViewBindings.findChildViewById(rootView, id);
            if (errorCiudad == null) {
                break missingId;
            }

            id = R.id.errorCiudadIc;
            ImageView errorCiudadIc = ViewBindings.findChildViewById(rootView, id);
            if (errorCiudadIc == null) {
                break missingId;
            }

            id = R.id.errorComuna;
            TextView errorComuna = ViewBindings.findChildViewById(rootView, id);
            if (errorComuna == null) {
                break missingId;
            }

            id = R.id.errorComunaIc;
            ImageView errorComunaIc = ViewBindings.findChildViewById(rootView, id);
            if (errorComunaIc == null) {
                break missingId;
            }

            id = R.id.errorEmailIc;
            ImageView errorEmailIc = ViewBindings.findChildViewById(rootView, id);
            if (errorEmailIc == null) {
                break missingId;
            }

            id = R.id.errorEmpresa;
            TextView errorEmpresa = ViewBindings.findChildViewById(rootView, id);
            if (errorEmpresa == null) {
                break missingId;
            }

            id = R.id.errorEmpresaIc;
            ImageView errorEmpresaIc = ViewBindings.findChildViewById(rootView, id);
            if (errorEmpresaIc == null) {
                break missingId;
            }

            id = R.id.errorMail;
            TextView errorMail = ViewBindings.findChildViewById(rootView, id);
            if (errorMail == null) {
                break missingId;
            }

            id = R.id.errorRegion;
            TextView errorRegion = ViewBindings.findChildViewById(rootView, id);
            if (errorRegion == null) {
                break missingId;
            }

            id = R.id.errorRegionIc;
            ImageView errorRegionIc = ViewBindings.findChildViewById(rootView, id);
            if (errorRegionIc == null) {
                break missingId;
            }

            id = R.id.imageViewIconUser;
            ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIconUser == null) {
                break missingId;
            }

            id = R.id.layoutUser;
            LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }

            id = R.id.nombreTitular;
            TextView nombreTitular = ViewBindings.findChildViewById(rootView, id);
            if (nombreTitular == null) {
                break missingId;
            }

            id = R.id.rutTitular;
            TextView rutTitular = ViewBindings.findChildViewById(rootView, id);
            if (rutTitular == null) {
                break missingId;
            }

            id = R.id.spinnerCiudad;
            Spinner spinnerCiudad = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCiudad == null) {
                break missingId;
            }

            id = R.id.spinnerComuna;
            Spinner spinnerComuna = ViewBindings.findChildViewById(rootView, id);
            if (spinnerComuna == null) {
                break missingId;
            }

            id = R.id.spinnerEmpresa;
            Spinner spinnerEmpresa = ViewBindings.findChildViewById(rootView, id);
            if (spinnerEmpresa == null) {
                break missingId;
            }

            id = R.id.spinnerRegion;
            Spinner spinnerRegion = ViewBindings.findChildViewById(rootView, id);
            if (spinnerRegion == null) {
                break missingId;
            }

            id = R.id.stepperModuleLmStep1b;
            // Fetched as a plain View, since only the nested binding uses its children.
            View stepperModuleLmStep1b = ViewBindings.findChildViewById(rootView, id);
            if (stepperModuleLmStep1b == null) {
                break missingId;
            }
            // Any exception thrown by this nested bind propagates unchanged and skips the
            // missing-id message below, which covers only this layout's own ids.
            StepHeaderBinding binding_stepperModuleLmStep1b = StepHeaderBinding.bind(stepperModuleLmStep1b);

            return new IngresoLmPaso1bBinding((ScrollView) rootView, botonSiguiente, emailTitular, errorCiudad, errorCiudadIc, errorComuna, errorComunaIc, errorEmailIc, errorEmpresa, errorEmpresaIc, errorMail, errorRegion, errorRegionIc, imageViewIconUser, layoutUser, nombreTitular, rutTitular, spinnerCiudad, spinnerComuna, spinnerEmpresa, spinnerRegion, binding_stepperModuleLmStep1b);
        }
        // Turns the id left by the failed lookup into its package:type/entry name. For example, a
        // layout without spinnerRegion produces a message ending in id/spinnerRegion.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
