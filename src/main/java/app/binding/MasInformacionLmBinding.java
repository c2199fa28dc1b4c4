/*
 * Binds the views of a screen made of seven image buttons, a back button and seven linear layouts,
 * all held in a ScrollView root. inflate builds the layout and passes its root to bind, and bind
 * can also be called on a tree the caller already has. bind checks the fifteen ids one by one in
 * nested order and throws naming the first id that has no view, so a returned binding has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/** View binding for layout/fragment_mas_informacion_lm. */
public final class MasInformacionLmBinding implements ViewBinding {
    /**
     * The ScrollView bind received, returned unchanged by getRoot.
     */
    private final ScrollView root;

    /**
     * button1 through button7 hold the views with ids boton1 through boton7 in the same numeric
     * order, so each buttonN field and bind's boton lookup for the same N must stay paired.
     */
    public final ImageButton button1;
    public final ImageButton button2;
    public final ImageButton button3;
    public final ImageButton button4;
    public final ImageButton button5;
    public final ImageButton button6;
    public final ImageButton button7;
    /**
     * backButton is the view found under botonVolver; it is a plain Button, unlike the seven
     * ImageButton fields.
     */
    public final Button backButton;
    /**
     * linear1 through linear7 share their ids' names. Nothing in this class ties linearN to
     * buttonN, since each is looked up on its own.
     */
    public final LinearLayout linear1;
    public final LinearLayout linear2;
    public final LinearLayout linear3;
    public final LinearLayout linear4;
    public final LinearLayout linear5;
    public final LinearLayout linear6;
    public final LinearLayout linear7;

    /**
     * Private and unchecked: it stores what bind passes, and bind passes only views it has already
     * tested for null.
     */
    private MasInformacionLmBinding(
            ScrollView root,
            ImageButton button1,
            ImageButton button2,
            ImageButton button3,
            ImageButton button4,
            ImageButton button5,
            ImageButton button6,
            ImageButton button7,
            Button backButton,
            LinearLayout linear1,
            LinearLayout linear2,
            LinearLayout linear3,
            LinearLayout linear4,
            LinearLayout linear5,
            LinearLayout linear6,
            LinearLayout linear7
    ) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.backButton = backButton;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.linear3 = linear3;
        this.linear4 = linear4;
        this.linear5 = linear5;
        this.linear6 = linear6;
        this.linear7 = linear7;
    }

    /**
     * Looks up the buttons first, then the back button, then the layouts. Because the lookups
     * nest, a missing boton2 stops the chain before boton3 through linear7 are tried, so only the
     * first missing id is ever reported.
     */
    public static MasInformacionLmBinding bind(View rootView) {
        // id is reassigned before each lookup so that, when a check fails, it still holds the id
        // that returned null.
        int id = R.id.boton1;
        ImageButton button1 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (button1 != null) {
            id = R.id.boton2;
            ImageButton button2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (button2 != null) {
                id = R.id.boton3;
                ImageButton button3 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (button3 != null) {
                    id = R.id.boton4;
                    ImageButton button4 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (button4 != null) {
                        id = R.id.boton5;
                        ImageButton button5 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                        if (button5 != null) {
                            id = R.id.boton6;
                            ImageButton button6 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                            if (button6 != null) {
                                id = R.id.boton7;
                                ImageButton button7 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                if (button7 != null) {
                                    id = R.id.botonVolver;
                                    Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                    if (backButton != null) {
                                        id = R.id.linear1;
                                        LinearLayout linear1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (linear1 != null) {
                                            id = R.id.linear2;
                                            LinearLayout linear2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (linear2 != null) {
                                                id = R.id.linear3;
                                                LinearLayout linear3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (linear3 != null) {
                                                    id = R.id.linear4;
                                                    LinearLayout linear4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (linear4 != null) {
                                                        id = R.id.linear5;
                                                        LinearLayout linear5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (linear5 != null) {
                                                            id = R.id.linear6;
                                                            LinearLayout linear6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (linear6 != null) {
                                                                id = R.id.linear7;
                                                                LinearLayout linear7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (linear7 != null) {
                                                                    // Reached only after all fifteen lookups succeed.
                                                                    // rootView is cast to ScrollView here, so a root of
                                                                    // another type fails with ClassCastException rather
                                                                    // than the missing-view exception.
                                                                    return new MasInformacionLmBinding((ScrollView) rootView, button1, button2, button3, button4, button5, button6, button7, backButton, linear1, linear2, linear3, linear4, linear5, linear6, linear7);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if boton1 through linear3 exist but linear4 does not, id is left at linear4's
        // id, and the message is the prefix plus that id's full resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * parent must be non-null when attachToParent is true, since it is then used for addView.
     */
    public static MasInformacionLmBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent false keeps the return value as the layout's own ScrollView, which bind
        // casts; parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_mas_informacion_lm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws if any of the fifteen views is absent from the inflated layout.
        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
