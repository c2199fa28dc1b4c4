/*
 * Binds the fragment_documentos_ya_enviados layout, a NestedScrollView root holding a Button with
 * id botonVolver and a TextView with id numLicencia. These are exposed as backButton and
 * licenseNumberText. inflate inflates the layout and calls bind, which finds both children in that
 * order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentDocumentosYaEnviadosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView licenseNumberText;

  private FragmentDocumentosYaEnviadosBinding(@NonNull NestedScrollView rootView,
      @NonNull Button backButton, @NonNull TextView licenseNumberText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.licenseNumberText = licenseNumberText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentosYaEnviadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while false keeps the root unattached until
    // the flag check below.
    View root = inflater.inflate(R.layout.fragment_documentos_ya_enviados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentosYaEnviadosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.botonVolver;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This step is reached only when botonVolver was found, so a missing numLicencia is what the
      // message then names.
      id = R.id.numLicencia;
      TextView licenseNumberText = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumberText == null) {
        break missingId;
      }

      // The cast needs a NestedScrollView root; any other root type throws ClassCastException.
      return new FragmentDocumentosYaEnviadosBinding((NestedScrollView) rootView, backButton,
          licenseNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
