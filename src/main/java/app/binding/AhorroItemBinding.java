/*
 * Wraps an inflated item layout whose root is a ConstraintLayout and which contains one child with
 * id cardLayout, bound through ItemCreditBinding. inflate builds the view tree and hands it to
 * bind, which finds that child, wraps it, and builds the instance. A missing child ends in a
 * NullPointerException that names the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * Binds fragment_ahorro_item: the root ConstraintLayout, exposed as ConstraintLayoutItem and
 * cardContainer, plus the nested ItemCreditBinding as cardLayout.
 */
public final class AhorroItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root view itself. cardContainer below is assigned the same object, so either name
     * reaches the one layout.
     */
    @NonNull
    public final ConstraintLayout ConstraintLayoutItem;

    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final ItemCreditBinding cardLayout;

    private AhorroItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardLayout,
            @NonNull ItemCreditBinding cardItem) {
        this.rootView = rootView;
        this.ConstraintLayoutItem = cardLayout;
        this.cardContainer = cardLayout;
        this.cardLayout = cardItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AhorroItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies its layout params. Attaching is then done once, by hand, below.
        View root = inflater.inflate(R.layout.fragment_ahorro_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AhorroItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is taken by cast rather than looked up, because findChildViewById searches
            // only below the root. A root of another type fails here with ClassCastException.
            ConstraintLayout cardLayout = (ConstraintLayout) rootView;

            id = R.id.cardLayout;
            View cardItem = ViewBindings.findChildViewById(rootView, id);
            if (cardItem == null) {
                break missingId;
            }
            ItemCreditBinding binding_cardItem = ItemCreditBinding.bind(cardItem);

            return new AhorroItemBinding((ConstraintLayout) rootView, cardLayout, binding_cardItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
