/*
 * Binds the root of one inflated list layout to a recycler, an empty-state layout and two text
 * views, failing with a NullPointerException that names the first id bind cannot find. inflate
 * builds the root and delegates to bind; payedLicensesEmptyTittle is the same TextView as
 * payedLicensesEmptyTitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class RequestListBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView recyclerDocuments;
  public final LinearLayout noDocumentsLayout;
  public final TextView payedLicensesEmpty;
  public final TextView payedLicensesEmptyTitle;
  /** The view of id payedLicensesEmptyTittle, under the name its callers read. */
  @NonNull
  public final TextView payedLicensesEmptyTittle;

  /**
   * Private, so only bind creates instances, after all four lookups have succeeded.
   */
  private RequestListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerDocuments, @NonNull LinearLayout noDocumentsLayout, @NonNull TextView payedLicensesEmpty, @NonNull TextView payedLicensesEmptyTitle) {
    this.rootView = rootView;
    this.recyclerDocuments = recyclerDocuments;
    this.noDocumentsLayout = noDocumentsLayout;
    this.payedLicensesEmpty = payedLicensesEmpty;
    this.payedLicensesEmptyTitle = payedLicensesEmptyTitle;
    // Second field for the same object; bind needs no extra lookup for it.
    this.payedLicensesEmptyTittle = payedLicensesEmptyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own FrameLayout root reaches bind; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_lista_solicitudes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from ids here: RecyclerDocumentosEnviados fills recyclerDocuments, and
      // imgAndyNoDocumentsLayout fills noDocumentsLayout.
      id = R.id.RecyclerDocumentosEnviados;
      RecyclerView recyclerDocuments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDocuments == null) {
        break missingId;
      }

      id = R.id.imgAndyNoDocumentsLayout;
      LinearLayout noDocumentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDocumentsLayout == null) {
        break missingId;
      }

      id = R.id.payedLicensesEmpty;
      TextView payedLicensesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (payedLicensesEmpty == null) {
        break missingId;
      }

      // The id is spelled payedLicensesEmptyTittle while the local uses Title; the result fills
      // both fields.
      id = R.id.payedLicensesEmptyTittle;
      TextView payedLicensesEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (payedLicensesEmptyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new RequestListBinding((FrameLayout) rootView, recyclerDocuments, noDocumentsLayout,
          payedLicensesEmpty, payedLicensesEmptyTitle);
    }
    // Reached only by a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
