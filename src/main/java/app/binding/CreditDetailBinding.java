package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

////////////////////////////////
// binding para fragment_detalle_credito
////////////////////////////////

// esta clase espera una raíz de tipo LinearLayoutCompat
public final class CreditDetailBinding implements ViewBinding {

    // Raíz: el contenedor principal que viene desde el XML.
    @NonNull
    private final LinearLayoutCompat rootView;

    // layout incluido para quitar los filtros
    @NonNull
    public final ResetFiltersBinding resetFilter;

    // contenedor del layout para quitar los filtros
    @NonNull
    public final LinearLayout resetFilterLayout;

    // lista principal de cuotas del credito
    @NonNull
    public final RecyclerView duesRecycler;

    // lista usada para el filtro
    @NonNull
    public final RecyclerView filterRecycler;

    // titulo con el tipo de producto del credito
    @NonNull
    public final TextView productTypeTitle;

    // numero del credito mostrado en el detalle
    @NonNull
    public final TextView creditNumberText;

    // saldo principal del credito
    @NonNull
    public final TextView principalBalanceText;

    // constructor privado: la idea es que bind lo pase ya armado.
    private CreditDetailBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull ResetFiltersBinding resetFilter,
                                @NonNull LinearLayout resetFilterLayout,
                                @NonNull RecyclerView duesRecycler,
                                @NonNull RecyclerView filterRecycler,
                                @NonNull TextView productTypeTitle,
                                @NonNull TextView creditNumberText,
                                @NonNull TextView principalBalanceText) {
        // the constructor is private and only bind calls it, so every field is set exactly once,
        // from views found in the same tree.
        this.rootView = rootView;
        this.resetFilter = resetFilter;
        this.resetFilterLayout = resetFilterLayout;
        this.duesRecycler = duesRecycler;
        this.filterRecycler = filterRecycler;
        this.productTypeTitle = productTypeTitle;
        this.creditNumberText = creditNumberText;
        this.principalBalanceText = principalBalanceText;
    }

                /**
                 * getRoot returns the LinearLayoutCompat that bind cast at its return, after all
                 * seven lookups passed.
                 */
                @Override
                public @NonNull LinearLayoutCompat getRoot() {
                    return rootView;
                }

    // aqui se crea el binding con sus parametros completos
    @NonNull
    public static CreditDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {

        // esto infla la raiz fragment_detalle_credito.xml que corresponde al LinearLayoutCompat principal
        View root = inflater.inflate(R.layout.fragment_detalle_credito, parent, false);

        // si attachToParent es true, agregamos la vista al padre
        if (attachToParent)
            parent.addView(root);

        // entregamos el binding creado
        return bind(root);
    }

    /**
     * lookups run in the order below and the first miss stops the block, so the error names only
     * that view. the root cast to LinearLayoutCompat happens last.
     */
    @NonNull
    public static CreditDetailBinding bind(@NonNull View rootView) {

        // id de la vista que se esta buscando, se usa en el mensaje de error
        int id = R.id.include_Reset_filter;

        // si falta alguna vista se sale de este bloque
        missingId:
        {
            // buscamos el layout incluido para quitar los filtros
            ResetFiltersBinding resetFilter;
            // the view under include_Reset_filter is passed to ResetFiltersBinding.bind right
            // away, before the remaining six lookups are checked.
            View resetFilterView = ViewBindings.findChildViewById(rootView, R.id.include_Reset_filter);
            if (resetFilterView == null)
                break missingId;

            // creamos el binding agarrando el layout incluido que acabamos de encontrar
            resetFilter = ResetFiltersBinding.bind(resetFilterView);

            // buscamos el contenedor del layout para quitar los filtros
            id = R.id.linearLayout_Reset_filter;
            // the container is looked up by its own id, separately from the include found above.
            LinearLayout resetFilterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout_Reset_filter);
            if (resetFilterLayout == null)
                break missingId;

            // buscamos la lista normal de cuotas
            id = R.id.recyclerCreditsDues;
            // duesRecycler and filterRecycler are both RecyclerView. swapping recyclerCreditsDues
            // and recyclerCreditsFilter would bind each list to the other field with no error.
            RecyclerView duesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerCreditsDues);
            if (duesRecycler == null)
                break missingId;

            // buscamos la lista usada para el filtro
            id = R.id.recyclerCreditsFilter;
            RecyclerView filterRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerCreditsFilter);
            if (filterRecycler == null)
                break missingId;

            // buscamos el titulo del tipo de producto
            id = R.id.textViewTittleProductType;
            // the id must match the layout exactly as spelled, textViewTittleProductType. a
            // mismatch only shows at runtime as the missing-view NullPointerException.
            TextView productTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewTittleProductType);
            if (productTypeTitle == null)
                break missingId;

            // buscamos el numero del credito que se muestra en el detalle
            id = R.id.txtCreditsDetailNumber;
            // creditNumberText and principalBalanceText are both TextView, so a swapped id
            // compiles and binds without any error.
            TextView creditNumberText = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtCreditsDetailNumber);
            if (creditNumberText == null)
                break missingId;

            // buscamos el saldo principal del credito
            id = R.id.txtCreditsDetailPrincipalBalance;
            TextView principalBalanceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtCreditsDetailPrincipalBalance);
            if (principalBalanceText == null)
                break missingId;

            // si llega aqui, todas las vistas existen y ya se pueden usar directo en la clase
            return new CreditDetailBinding((LinearLayoutCompat) rootView, resetFilter, resetFilterLayout, duesRecycler, filterRecycler, productTypeTitle, creditNumberText, principalBalanceText);
        }

        // consigue el nombre del recurso como texto para identificar cual fue la vista que no se encontro
        String resName = rootView.getResources().getResourceName(id);

        // este lanza un error del tipo "falta una view"
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
