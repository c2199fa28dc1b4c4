/*
 * Binds the fragment_eliminar_cargas_paso_2 layout, whose root is a ScrollView, to typed fields.
 * This includes one nested binding for an included stepper section. inflate creates the tree and
 * hands it to bind, which checks nine child IDs in order. The stepper view is checked like the
 * others and then passed to StepperBinding.bind, whose result is stored instead of the raw view.
 * Every lookup must succeed before the constructor runs, so all fields are non-null once an
 * instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * The root ScrollView is kept privately and exposed through getRoot. The checkbox, calendar image,
 * three LinearLayout sections, two texts and the button are public.
 */
public final class FragmentEliminarCargasPaso2Binding implements ViewBinding {
    private final ScrollView root;
    public final Button btnDeleteAll;
    public final AppCompatCheckBox checkStatement;
    public final ImageView imgCalendarFrom;
    public final LinearLayout layoutDate;
    public final LinearLayout layoutPeriodFrom;
    public final LinearLayout layoutStatement;
    /**
     * A nested binding object, not a View. Callers reach the stepper's own views through it.
     */
    public final StepperBinding stepperModule;
    public final TextView textDeclaraConocer;
    public final TextView textPeriodFrom;

    private FragmentEliminarCargasPaso2Binding(ScrollView root, Button btnDeleteAll, AppCompatCheckBox checkStatement,
            ImageView imgCalendarFrom, LinearLayout layoutDate, LinearLayout layoutPeriodFrom,
            LinearLayout layoutStatement, StepperBinding stepperModule, TextView textDeclaraConocer,
            TextView textPeriodFrom) {
        this.root = root;
        this.btnDeleteAll = btnDeleteAll;
        this.checkStatement = checkStatement;
        this.imgCalendarFrom = imgCalendarFrom;
        this.layoutDate = layoutDate;
        this.layoutPeriodFrom = layoutPeriodFrom;
        this.layoutStatement = layoutStatement;
        this.stepperModule = stepperModule;
        this.textDeclaraConocer = textDeclaraConocer;
        this.textPeriodFrom = textPeriodFrom;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEliminarCargasPaso2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attaching happens only through the explicit addView below.
        // parent still supplies layout params to the inflater.
        View root = inflater.inflate(R.layout.fragment_eliminar_cargas_paso_2, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, from btnDeleteAll to textPeriodFrom. The first missing ID
     * throws NullPointerException with its resource name, and later IDs are not examined. For
     * example, a layout missing layoutStatement reports that one ID even if textPeriodFrom is also
     * absent.
     */
    public static FragmentEliminarCargasPaso2Binding bind(@NonNull View rootView) {
        int id = R.id.btnDeleteAll;
        Button btnDeleteAll = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnDeleteAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.checkStatement;
        AppCompatCheckBox checkStatement = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkStatement == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imgCalendarFrom;
        ImageView imgCalendarFrom = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgCalendarFrom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutDate;
        LinearLayout layoutDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutPeriodFrom;
        LinearLayout layoutPeriodFrom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutPeriodFrom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutStatement;
        LinearLayout layoutStatement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutStatement == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.stepperModule;
        // Kept as a plain View with no cast, because it is only handed on to StepperBinding.bind.
        View stepperModule = ViewBindings.findChildViewById(rootView, id);
        if (stepperModule == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Anything StepperBinding.bind throws is not caught here. It aborts binding before
        // textDeclaraConocer and textPeriodFrom are looked up.
        StepperBinding binding_stepperModule = StepperBinding.bind(stepperModule);
        id = R.id.textDeclaraConocer;
        TextView textDeclaraConocer = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textDeclaraConocer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textPeriodFrom;
        TextView textPeriodFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textPeriodFrom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast last. A root that is not a ScrollView throws ClassCastException only
        // after every child, including the stepper binding, was resolved.
        return new FragmentEliminarCargasPaso2Binding((ScrollView) rootView, btnDeleteAll, checkStatement, imgCalendarFrom, layoutDate, layoutPeriodFrom, layoutStatement, binding_stepperModule, textDeclaraConocer, textPeriodFrom);
    }
}
