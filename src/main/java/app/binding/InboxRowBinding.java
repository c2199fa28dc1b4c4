/*
 * Binds one row_inbox row to its click button, delete image, message layout and three message text
 * views. inflate creates the row and passes it to bind. bind resolves the six children in order
 * and stores them in a holder whose getRoot returns the row's LinearLayout. The field names differ
 * from the layout ids, so the id behind each field is the one in its lookup in bind.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class InboxRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.btn_mensaje_click; renaming that id means changing the lookup in bind, not
   * this field.
   */
  @NonNull
  public final Button messageClickButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageDateText;

  @NonNull
  public final TextView messageBodyText;

  @NonNull
  public final TextView messageTitleText;

  private InboxRowBinding(@NonNull LinearLayout rootView, @NonNull Button messageClickButton,
      @NonNull ImageView deleteButton, @NonNull LinearLayout messageLayout,
      @NonNull TextView messageDateText, @NonNull TextView messageBodyText,
      @NonNull TextView messageTitleText) {
    this.rootView = rootView;
    this.messageClickButton = messageClickButton;
    this.deleteButton = deleteButton;
    this.messageLayout = messageLayout;
    this.messageDateText = messageDateText;
    this.messageBodyText = messageBodyText;
    this.messageTitleText = messageTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so layout params come from the parent; when attachToParent is
    // true the row is added by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.row_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null; e.g. a row without text_fecha_mensaje passes three lookups and
   * the error names that id, even if later views are also missing.
   */
  @NonNull
  public static InboxRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_mensaje_click;
      Button messageClickButton = ViewBindings.findChildViewById(rootView, id);
      if (messageClickButton == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.linear_mensaje;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.text_fecha_mensaje;
      TextView messageDateText = ViewBindings.findChildViewById(rootView, id);
      if (messageDateText == null) {
        break missingId;
      }

      id = R.id.text_texto_mensaje;
      TextView messageBodyText = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyText == null) {
        break missingId;
      }

      id = R.id.text_titulo_mensaje;
      TextView messageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleText == null) {
        break missingId;
      }

      // The root is cast last, so a row whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new InboxRowBinding((LinearLayout) rootView, messageClickButton, deleteButton,
          messageLayout, messageDateText, messageBodyText, messageTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
