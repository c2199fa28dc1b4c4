/*
 * Gathers the views of the fragment_consulta_tramos layout, whose root is a NestedScrollView, into
 * final fields set once in the private constructor. Callers either inflate the layout, which then
 * delegates to bind, or bind an existing view tree. bind looks up each id in a fixed order and
 * stops at the first absent one. It turns that id into a resource name for the thrown
 * NullPointerException, so a binding that is returned has every field non-null. Two getters hand
 * out the card fields under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class FragmentConsultaTramosBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button homeButton;

    @NonNull
    public final CardView noBurdensCard;

    @NonNull
    public final CardView sectionsListCard;

    @NonNull
    public final ImageView andiImage;

    @NonNull
    public final LinearLayout messageLayout;

    @NonNull
    public final RecyclerView sectionsRecycler;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView noBurdensDescText;

    @NonNull
    public final TextView noBurdensTitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters run in a different order from the field declarations, and several share a type
     * (two CardViews, four TextViews). A swapped argument in bind would still compile and silently
     * cross the views, so keep the call and this signature in step.
     */
    private FragmentConsultaTramosBinding(@NonNull NestedScrollView rootView,
            @NonNull Button homeButton, @NonNull CardView noBurdensCard,
            @NonNull CardView sectionsListCard, @NonNull ImageView andiImage,
            @NonNull LinearLayout messageLayout, @NonNull RecyclerView sectionsRecycler,
            @NonNull TextView noBurdensDescText, @NonNull TextView noBurdensTitleText,
            @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.homeButton = homeButton;
        this.noBurdensCard = noBurdensCard;
        this.sectionsListCard = sectionsListCard;
        this.andiImage = andiImage;
        this.messageLayout = messageLayout;
        this.sectionsRecycler = sectionsRecycler;
        this.noBurdensDescText = noBurdensDescText;
        this.noBurdensTitleText = noBurdensTitleText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public CardView getCvSectionsList() {
    // Returns the field itself, so changes made through the getter or through sectionsListCard
    // reach the same CardView.
    return sectionsListCard;
  }

  @NonNull
  public CardView getCvNoBurdens() {
    // Same object as the public noBurdensCard field.
    return noBurdensCard;
  }

    @NonNull
    public static FragmentConsultaTramosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; the explicit addView
        // below does the attaching, which requires a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_consulta_tramos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConsultaTramosBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching for it, so when a lookup returns null and
        // breaks out of the labelled block, id still holds the missing one. For example, if
        // btnHome is found but cvNoBurdens is not, id is R.id.cvNoBurdens at the break and the
        // message names it. Only the first missing view in this order is reported.
        missingId: {
            id = R.id.btnHome;
            Button homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }

            id = R.id.cvNoBurdens;
            CardView noBurdensCard = ViewBindings.findChildViewById(rootView, id);
            if (noBurdensCard == null) {
                break missingId;
            }

            id = R.id.cvSectionsList;
            CardView sectionsListCard = ViewBindings.findChildViewById(rootView, id);
            if (sectionsListCard == null) {
                break missingId;
            }

            id = R.id.imgAndi;
            ImageView andiImage = ViewBindings.findChildViewById(rootView, id);
            if (andiImage == null) {
                break missingId;
            }

            id = R.id.layoutMessage;
            LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.rvSections;
            RecyclerView sectionsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (sectionsRecycler == null) {
                break missingId;
            }

            id = R.id.textNoBurdensDesc;
            TextView noBurdensDescText = ViewBindings.findChildViewById(rootView, id);
            if (noBurdensDescText == null) {
                break missingId;
            }

            id = R.id.textNoBurdensTitle;
            TextView noBurdensTitleText = ViewBindings.findChildViewById(rootView, id);
            if (noBurdensTitleText == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a NestedScrollView; any other root type throws
            // ClassCastException here, after all the child lookups succeeded.
            return new FragmentConsultaTramosBinding((NestedScrollView) rootView, homeButton,
                    noBurdensCard, sectionsListCard, andiImage, messageLayout, sectionsRecycler,
                    noBurdensDescText, noBurdensTitleText, descriptionText, titleText);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
