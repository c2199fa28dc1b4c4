/*
 * Gives typed access to the views of the fragment_ingreso_lm_paso2_tutores layout, rooted at a
 * ScrollView. It holds three EditTexts, two period rows with calendar icons, several error
 * TextViews and ImageViews, a next button and a nested StepperBinding. inflate builds the tree and
 * calls bind, which looks up twenty-two children in field order and builds the instance through
 * the private constructor. One child is wrapped by StepperBinding.bind instead of being stored as
 * a view. One field is also found under an id whose name differs from its own.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class IngresoLmPaso2TutoresBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as ScrollView to match the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView errorPhoneNumber;

  /**
   * errorRutMadre and errorRutMadreIc are two separate views, a TextView and an ImageView, each
   * found under its own id; errorRutPadre and errorRutPadreIc follow the same split.
   */
  @NonNull
  public final TextView errorRutMadre;

  @NonNull
  public final ImageView errorRutMadreIc;

  @NonNull
  public final TextView errorRutPadre;

  @NonNull
  public final ImageView errorRutPadreIc;

  @NonNull
  public final ImageView errorTelefonoIc;

  @NonNull
  public final ImageView imgCalendarFrom;

  @NonNull
  public final ImageView imgCalendarUntil;

  @NonNull
  public final LinearLayout layoutPeriodFrom;

  @NonNull
  public final LinearLayout layoutPeriodUntil;

  @NonNull
  public final LinearLayout layoutPhone;

  /**
   * phoneNumber, rutMadre and rutPadre are EditTexts; bind only finds them and sets no text,
   * filter or listener on them.
   */
  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final EditText rutMadre;

  @NonNull
  public final EditText rutPadre;

  /**
   * Holds a StepperBinding built from the stepperModuleLmStep2Tutores child, not the child view
   * itself.
   */
  @NonNull
  public final StepperBinding stepperModuleLmStep2Tutores;

  @NonNull
  public final TextView textPeriodFrom;

  @NonNull
  public final TextView textPeriodUntil;

  @NonNull
  public final TextView textPrefix;

  /**
   * Filled from the view whose id is textoErrorDate, not txtErrorDate, so renaming the field or
   * the id means keeping the lookup in bind in step.
   */
  @NonNull
  public final TextView txtErrorDate;

  @NonNull
  public final TextView txtErrorDateEnd;

  @NonNull
  public final TextView txtErrorDateInit;

  /**
   * Receives views that bind has already checked for null; being private, it leaves bind and
   * inflate as the only ways to create an instance.
   */
  private IngresoLmPaso2TutoresBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
      @NonNull TextView errorPhoneNumber, @NonNull TextView errorRutMadre,
      @NonNull ImageView errorRutMadreIc, @NonNull TextView errorRutPadre,
      @NonNull ImageView errorRutPadreIc, @NonNull ImageView errorTelefonoIc,
      @NonNull ImageView imgCalendarFrom, @NonNull ImageView imgCalendarUntil,
      @NonNull LinearLayout layoutPeriodFrom, @NonNull LinearLayout layoutPeriodUntil,
      @NonNull LinearLayout layoutPhone, @NonNull EditText phoneNumber,
      @NonNull EditText rutMadre, @NonNull EditText rutPadre,
      @NonNull StepperBinding stepperModuleLmStep2Tutores, @NonNull TextView textPeriodFrom,
      @NonNull TextView textPeriodUntil, @NonNull TextView textPrefix,
      @NonNull TextView txtErrorDate, @NonNull TextView txtErrorDateEnd,
      @NonNull TextView txtErrorDateInit) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.errorPhoneNumber = errorPhoneNumber;
    this.errorRutMadre = errorRutMadre;
    this.errorRutMadreIc = errorRutMadreIc;
    this.errorRutPadre = errorRutPadre;
    this.errorRutPadreIc = errorRutPadreIc;
    this.errorTelefonoIc = errorTelefonoIc;
    this.imgCalendarFrom = imgCalendarFrom;
    this.imgCalendarUntil = imgCalendarUntil;
    this.layoutPeriodFrom = layoutPeriodFrom;
    this.layoutPeriodUntil = layoutPeriodUntil;
    this.layoutPhone = layoutPhone;
    this.phoneNumber = phoneNumber;
    this.rutMadre = rutMadre;
    this.rutPadre = rutPadre;
    this.stepperModuleLmStep2Tutores = stepperModuleLmStep2Tutores;
    this.textPeriodFrom = textPeriodFrom;
    this.textPeriodUntil = textPeriodUntil;
    this.textPrefix = textPrefix;
    this.txtErrorDate = txtErrorDate;
    this.txtErrorDateEnd = txtErrorDateEnd;
    this.txtErrorDateInit = txtErrorDateInit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IngresoLmPaso2TutoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ingreso_lm_paso2_tutores, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngresoLmPaso2TutoresBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first missing
    // view; the block's only other exit is the return.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none carries the id.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.errorPhoneNumber;
      TextView errorPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (errorPhoneNumber == null) {
        break missingId;
      }

      id = R.id.errorRutMadre;
      TextView errorRutMadre = ViewBindings.findChildViewById(rootView, id);
      if (errorRutMadre == null) {
        break missingId;
      }

      id = R.id.errorRutMadreIc;
      ImageView errorRutMadreIc = ViewBindings.findChildViewById(rootView, id);
      if (errorRutMadreIc == null) {
        break missingId;
      }

      id = R.id.errorRutPadre;
      TextView errorRutPadre = ViewBindings.findChildViewById(rootView, id);
      if (errorRutPadre == null) {
        break missingId;
      }

      id = R.id.errorRutPadreIc;
      ImageView errorRutPadreIc = ViewBindings.findChildViewById(rootView, id);
      if (errorRutPadreIc == null) {
        break missingId;
      }

      id = R.id.errorTelefonoIc;
      ImageView errorTelefonoIc = ViewBindings.findChildViewById(rootView, id);
      if (errorTelefonoIc == null) {
        break missingId;
      }

      id = R.id.imgCalendarFrom;
      ImageView imgCalendarFrom = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendarFrom == null) {
        break missingId;
      }

      id = R.id.imgCalendarUntil;
      ImageView imgCalendarUntil = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendarUntil == null) {
        break missingId;
      }

      id = R.id.layoutPeriodFrom;
      LinearLayout layoutPeriodFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodFrom == null) {
        break missingId;
      }

      id = R.id.layoutPeriodUntil;
      LinearLayout layoutPeriodUntil = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodUntil == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.rutMadre;
      EditText rutMadre = ViewBindings.findChildViewById(rootView, id);
      if (rutMadre == null) {
        break missingId;
      }

      id = R.id.rutPadre;
      EditText rutPadre = ViewBindings.findChildViewById(rootView, id);
      if (rutPadre == null) {
        break missingId;
      }

      id = R.id.stepperModuleLmStep2Tutores;
      // Looked up as a plain View because only StepperBinding.bind consumes it; the null check
      // runs first, so that call never receives null.
      View stepperModuleLmStep2Tutores = ViewBindings.findChildViewById(rootView, id);
      if (stepperModuleLmStep2Tutores == null) {
        break missingId;
      }
      // Runs between the rutPadre and textPeriodFrom lookups, so anything it throws surfaces
      // before the remaining ids are checked.
      StepperBinding binding_stepperModuleLmStep2Tutores = StepperBinding.bind(stepperModuleLmStep2Tutores);

      id = R.id.textPeriodFrom;
      TextView textPeriodFrom = ViewBindings.findChildViewById(rootView, id);
      if (textPeriodFrom == null) {
        break missingId;
      }

      id = R.id.textPeriodUntil;
      TextView textPeriodUntil = ViewBindings.findChildViewById(rootView, id);
      if (textPeriodUntil == null) {
        break missingId;
      }

      id = R.id.textPrefix;
      TextView textPrefix = ViewBindings.findChildViewById(rootView, id);
      if (textPrefix == null) {
        break missingId;
      }

      // The id entry here is textoErrorDate while the field is txtErrorDate, so a missing view is
      // reported under the textoErrorDate name.
      id = R.id.textoErrorDate;
      TextView txtErrorDate = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorDate == null) {
        break missingId;
      }

      id = R.id.txtErrorDateEnd;
      TextView txtErrorDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorDateEnd == null) {
        break missingId;
      }

      id = R.id.txtErrorDateInit;
      TextView txtErrorDateInit = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorDateInit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root throws ClassCastException
      // after all twenty-two lookups succeed.
      return new IngresoLmPaso2TutoresBinding((ScrollView) rootView, btnNext, errorPhoneNumber,
          errorRutMadre, errorRutMadreIc, errorRutPadre, errorRutPadreIc, errorTelefonoIc,
          imgCalendarFrom, imgCalendarUntil, layoutPeriodFrom, layoutPeriodUntil, layoutPhone,
          phoneNumber, rutMadre, rutPadre, binding_stepperModuleLmStep2Tutores, textPeriodFrom,
          textPeriodUntil, textPrefix, txtErrorDate, txtErrorDateEnd, txtErrorDateInit);
    }
    // Example: if rutMadre exists but rutPadre does not, id holds R.id.rutPadre when the break
    // fires. That name appears in the message, and later ids such as textPeriodFrom are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
