/*
 * Binds fragment_documentos_licencia_medica, whose only required child, of id myLayout, is an
 * included layout bound through UserPagerBinding. bind finds that view, binds it, and wraps the
 * result with the LinearLayoutCompat root. A missing myLayout ends in a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class MedicalLicenseDocsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UserPagerBinding contentLayout;

  /** The view of id myLayout, under the name its callers read. */
  @NonNull
  public final UserPagerBinding myLayout;

  private MedicalLicenseDocsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UserPagerBinding contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    // Both fields refer to one UserPagerBinding object, so views reached through either name are
    // the same views.
    this.myLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalLicenseDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_documentos_licencia_medica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalLicenseDocsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.myLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // UserPagerBinding.bind may throw for missing ids inside the included layout before this
      // binding is built.
      UserPagerBinding binding_contentLayout = UserPagerBinding.bind(contentLayout);

      // The cast requires a LinearLayoutCompat root.
      return new MedicalLicenseDocsBinding((LinearLayoutCompat) rootView, binding_contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
