/*
 * Binds the fragment_detalle_tramo layout to typed fields: a NestedScrollView holding buttons,
 * layouts, a checkbox, an email CustomInputText, a RecyclerView and texts. inflate creates the
 * tree and passes it to bind, which looks up 15 child ids in turn. It builds the instance only
 * once all of them are found. scrollView and rootView are the same object, and the get methods
 * return existing fields under other names, so none of them holds a separate view.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText;

public final class DetalleTramoBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button acceptRentaButton;

    @NonNull
    public final Button returnButton;

    @NonNull
    public final LinearLayout descriptionLayout;

    @NonNull
    public final AppCompatCheckBox declarationCheckBox;

    @NonNull
    public final TextView descriptionText;

    /**
     * Filled from the id buttonEditarRenta. The view under that id must be a LinearLayout, or the
     * assignment in bind fails.
     */
    @NonNull
    public final LinearLayout editRentaLayout;

    @NonNull
    public final CustomInputText emailInput;

    @NonNull
    public final LinearLayout inProcessFooterLayout;

    @NonNull
    public final LinearLayout inProcessHeaderLayout;

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final LinearLayout resumeInfoLayout;

    /**
     * Assigned from the root cast in bind, so it is the same object that getRoot returns.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView declaraTitularText;

    @NonNull
    public final TextView tipoContratoText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    private DetalleTramoBinding(@NonNull NestedScrollView rootView, @NonNull Button acceptRentaButton,
            @NonNull Button returnButton, @NonNull LinearLayout descriptionLayout,
            @NonNull AppCompatCheckBox declarationCheckBox, @NonNull TextView descriptionText,
            @NonNull LinearLayout editRentaLayout, @NonNull CustomInputText emailInput,
            @NonNull LinearLayout inProcessFooterLayout, @NonNull LinearLayout inProcessHeaderLayout,
            @NonNull RecyclerView itemsRecycler, @NonNull LinearLayout resumeInfoLayout,
            @NonNull NestedScrollView scrollView, @NonNull TextView declaraTitularText,
            @NonNull TextView tipoContratoText, @NonNull TextView statusText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.acceptRentaButton = acceptRentaButton;
        this.returnButton = returnButton;
        this.descriptionLayout = descriptionLayout;
        this.declarationCheckBox = declarationCheckBox;
        this.descriptionText = descriptionText;
        this.editRentaLayout = editRentaLayout;
        this.emailInput = emailInput;
        this.inProcessFooterLayout = inProcessFooterLayout;
        this.inProcessHeaderLayout = inProcessHeaderLayout;
        this.itemsRecycler = itemsRecycler;
        this.resumeInfoLayout = resumeInfoLayout;
        this.scrollView = scrollView;
        this.declaraTitularText = declaraTitularText;
        this.tipoContratoText = tipoContratoText;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public Button getBtnReturn() {
    return returnButton;
  }

  /**
   * Like getBtnReturn, getTvDescription and getTextViewTipoContrato, this returns a field that is
   * already public. The caller gets the same view whichever name it uses.
   */
  @NonNull
  public LinearLayout getLayoutResumeInfo() {
    return resumeInfoLayout;
  }

  @NonNull
  public TextView getTvDescription() {
    return descriptionText;
  }

  @NonNull
  public TextView getTextViewTipoContrato() {
    return tipoContratoText;
  }

  /**
   * Returns the root view, because scrollView was assigned from the root cast in bind.
   */
  @NonNull
  public NestedScrollView getScrollMain() {
    return scrollView;
  }

    @NonNull
    public static DetalleTramoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so that a non-null parent only supplies layout params. When
        // attachToParent is true, the view is added once, here, before binding.
        View root = inflater.inflate(R.layout.fragment_detalle_tramo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetalleTramoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the exception names the view
        // that was not found. For example, with btnReturn present and buttonAceptarRenta absent,
        // id holds buttonAceptarRenta at the break and the message ends in its resource name.
        int id;
        missingId: {
            id = R.id.btnReturn;
            // findChildViewById returns a generic type, so this assignment casts. A view of a
            // different class under this id throws ClassCastException instead of taking the
            // missing-id path.
            Button returnButton = ViewBindings.findChildViewById(rootView, id);
            if (returnButton == null) {
                break missingId;
            }

            id = R.id.buttonAceptarRenta;
            Button acceptRentaButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptRentaButton == null) {
                break missingId;
            }

            id = R.id.buttonEditarRenta;
            LinearLayout editRentaLayout = ViewBindings.findChildViewById(rootView, id);
            if (editRentaLayout == null) {
                break missingId;
            }

            id = R.id.declaraCheckBox;
            AppCompatCheckBox declarationCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (declarationCheckBox == null) {
                break missingId;
            }

            id = R.id.email;
            CustomInputText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.inProcessFooter;
            LinearLayout inProcessFooterLayout = ViewBindings.findChildViewById(rootView, id);
            if (inProcessFooterLayout == null) {
                break missingId;
            }

            id = R.id.inProcessHeader;
            LinearLayout inProcessHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (inProcessHeaderLayout == null) {
                break missingId;
            }

            id = R.id.layoutDescription;
            LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.layoutResumeInfo;
            LinearLayout resumeInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (resumeInfoLayout == null) {
                break missingId;
            }

            id = R.id.rvItem;
            RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecycler == null) {
                break missingId;
            }

            // Cast instead of looked up, because the root is the scroll view itself and the child
            // search does not match the root. The cast sits between lookups but leaves id
            // unchanged, so a later failure still reports its own id.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.textDeclaraTitular;
            TextView declaraTitularText = ViewBindings.findChildViewById(rootView, id);
            if (declaraTitularText == null) {
                break missingId;
            }

            id = R.id.textViewTipoContrato;
            TextView tipoContratoText = ViewBindings.findChildViewById(rootView, id);
            if (tipoContratoText == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // scrollView is passed twice, once as the root and once for the scrollView field.
            // Argument order follows the constructor, not the lookup order above.
            return new DetalleTramoBinding(scrollView, acceptRentaButton, returnButton,
                    descriptionLayout, declarationCheckBox, descriptionText, editRentaLayout, emailInput,
                    inProcessFooterLayout, inProcessHeaderLayout, itemsRecycler, resumeInfoLayout, scrollView,
                    declaraTitularText, tipoContratoText, statusText, titleText);
        }
        // Reached only through a break. getResourceName turns the int id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
