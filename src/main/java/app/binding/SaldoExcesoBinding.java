/*
 * Binds the fragment_con_saldo_exceso layout, rooted at a ScrollView, to typed fields for its
 * guidelines, containers, texts and a plain View. inflate builds the layout and calls bind. bind
 * looks up fourteen ids one after another and throws, naming the first one it cannot find. The
 * scrollView field is not looked up: it is the root itself, so scrollView and getRoot return the
 * same object. After the private constructor runs, no field changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class SaldoExcesoBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the view given to bind; scrollView holds the same reference.
     */
    private final ScrollView rootView;

    /**
     * Guidelines are bound like any other view, so each of the three ids must exist under the root
     * even though a Guideline only positions other views inside a ConstraintLayout.
     */
    public final Guideline guideline2;

    public final Guideline guideline4;

    public final Guideline guideline5;

    public final ConstraintLayout layoutConExceso;

    /**
     * A CardView, so the view with id layoutVerExceso must be a CardView or a subclass of it, or
     * bind ends in ClassCastException.
     */
    public final CardView layoutVerExceso;

    /**
     * Same object as rootView, filled from the root itself rather than by an id lookup.
     */
    public final ScrollView scrollView;

    public final TextView textStep1;

    public final TextView textStep2;

    public final TextView textStep3;

    public final TextView textView;

    public final TextView textoInformativoDos;

    public final TextView textoInformativoDosTittle;

    public final TextView textoInformativoUno;

    public final TextView textoMontoExceso;

    /**
     * Plain View, so its id may belong to a view of any class.
     */
    public final View view;

    /**
     * Receives the root twice, as rootView and as scrollView, and stores both without comparing
     * them.
     */
    private SaldoExcesoBinding(ScrollView rootView, Guideline guideline2, Guideline guideline4,
            Guideline guideline5, ConstraintLayout layoutConExceso, CardView layoutVerExceso,
            ScrollView scrollView, TextView textStep1, TextView textStep2, TextView textStep3,
            TextView textView, TextView textoInformativoDos, TextView textoInformativoDosTittle,
            TextView textoInformativoUno, TextView textoMontoExceso, View view) {
        this.rootView = rootView;
        this.guideline2 = guideline2;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.layoutConExceso = layoutConExceso;
        this.layoutVerExceso = layoutVerExceso;
        this.scrollView = scrollView;
        this.textStep1 = textStep1;
        this.textStep2 = textStep2;
        this.textStep3 = textStep3;
        this.textView = textView;
        this.textoInformativoDos = textoInformativoDos;
        this.textoInformativoDosTittle = textoInformativoDosTittle;
        this.textoInformativoUno = textoInformativoUno;
        this.textoMontoExceso = textoMontoExceso;
        this.view = view;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached and then calls addView when asked, so the root passed to bind is the
     * ScrollView and not parent. Passing a null parent with attachToParent true fails at addView.
     */
    public static SaldoExcesoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_con_saldo_exceso, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs fourteen id lookups in order, with the root cast placed between layoutVerExceso and
     * textStep1. The first null lookup leaves the labeled block with id naming it, and nothing
     * after it is looked up.
     */
    public static SaldoExcesoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.layoutConExceso;
            ConstraintLayout layoutConExceso = ViewBindings.findChildViewById(rootView, id);
            if (layoutConExceso == null) {
                break missingId;
            }

            id = R.id.layoutVerExceso;
            CardView layoutVerExceso = ViewBindings.findChildViewById(rootView, id);
            if (layoutVerExceso == null) {
                break missingId;
            }

            // Taken from the root with no null check. If rootView is not a ScrollView, the cast
            // throws ClassCastException here, after the five lookups above have succeeded; if it
            // passes, the cast in the return also always succeeds.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.textStep1;
            TextView textStep1 = ViewBindings.findChildViewById(rootView, id);
            if (textStep1 == null) {
                break missingId;
            }

            id = R.id.textStep2;
            TextView textStep2 = ViewBindings.findChildViewById(rootView, id);
            if (textStep2 == null) {
                break missingId;
            }

            id = R.id.textStep3;
            TextView textStep3 = ViewBindings.findChildViewById(rootView, id);
            if (textStep3 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textoInformativoDos;
            TextView textoInformativoDos = ViewBindings.findChildViewById(rootView, id);
            if (textoInformativoDos == null) {
                break missingId;
            }

            id = R.id.textoInformativoDosTittle;
            TextView textoInformativoDosTittle = ViewBindings.findChildViewById(rootView, id);
            if (textoInformativoDosTittle == null) {
                break missingId;
            }

            id = R.id.textoInformativoUno;
            TextView textoInformativoUno = ViewBindings.findChildViewById(rootView, id);
            if (textoInformativoUno == null) {
                break missingId;
            }

            id = R.id.textoMontoExceso;
            TextView textoMontoExceso = ViewBindings.findChildViewById(rootView, id);
            if (textoMontoExceso == null) {
                break missingId;
            }

            // The last lookup; the id is literally named view, so the layout must define
            // R.id.view.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new SaldoExcesoBinding((ScrollView) rootView, guideline2, guideline4, guideline5,
                    layoutConExceso, layoutVerExceso, scrollView, textStep1, textStep2, textStep3,
                    textView, textoInformativoDos, textoInformativoDosTittle, textoInformativoUno,
                    textoMontoExceso, view);
        }
        // Names the failing id. For example, a layout lacking textStep2 passes the first six
        // checks and the root cast, then breaks with id set to R.id.textStep2, so the message ends
        // in id/textStep2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
