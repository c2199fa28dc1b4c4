/*
 * Binds the views of item_section_detail, a card layout whose root is exposed twice, once as root
 * and once as cardView. inflate inflates the layout and passes the root to bind. bind first casts
 * the root to CardView and then resolves 25 children in a fixed order: an arrow image, four linear
 * layouts, six item texts, a section text, six subtotal texts, a total text and six separators. A
 * missing child stops the sequence and raises a NullPointerException naming its resource. The
 * binding is built only when all 25 are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class SectionDetailItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Assigned from the same cast of rootView as root, so both fields always refer to one view and
   * changes through either affect the same card.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The six item fields are fixed slots; a layout with fewer than six of these ids makes bind
   * throw at the first one absent.
   */
  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem5;

  @NonNull
  public final TextView tvItem6;

  @NonNull
  public final TextView tvSection;

  /**
   * The six subtotal fields are looked up right after tvSection, so if one is missing, the error
   * reports that subtotal and tvTotal is never searched.
   */
  @NonNull
  public final TextView tvSubTotal1;

  @NonNull
  public final TextView tvSubTotal2;

  @NonNull
  public final TextView tvSubTotal3;

  @NonNull
  public final TextView tvSubTotal4;

  @NonNull
  public final TextView tvSubTotal5;

  @NonNull
  public final TextView tvSubTotal6;

  @NonNull
  public final TextView tvTotal;

  /**
   * The separators are held as plain Views; six must exist, and bind checks them last.
   */
  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  @NonNull
  public final View viewSeparator4;

  @NonNull
  public final View viewSeparator5;

  @NonNull
  public final View viewSeparator6;

  private SectionDetailItemBinding(@NonNull CardView root, @NonNull CardView cardView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvItem1, @NonNull TextView tvItem2,
      @NonNull TextView tvItem3, @NonNull TextView tvItem4, @NonNull TextView tvItem5,
      @NonNull TextView tvItem6, @NonNull TextView tvSection, @NonNull TextView tvSubTotal1,
      @NonNull TextView tvSubTotal2, @NonNull TextView tvSubTotal3, @NonNull TextView tvSubTotal4,
      @NonNull TextView tvSubTotal5, @NonNull TextView tvSubTotal6, @NonNull TextView tvTotal,
      @NonNull View viewSeparator1, @NonNull View viewSeparator2, @NonNull View viewSeparator3,
      @NonNull View viewSeparator4, @NonNull View viewSeparator5, @NonNull View viewSeparator6) {
    this.root = root;
    this.cardView = cardView;
    this.ivArrow = ivArrow;
    this.layoutDetail = layoutDetail;
    this.layoutHeader = layoutHeader;
    this.layoutMain = layoutMain;
    this.linearLayout = linearLayout;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
    this.tvItem6 = tvItem6;
    this.tvSection = tvSection;
    this.tvSubTotal1 = tvSubTotal1;
    this.tvSubTotal2 = tvSubTotal2;
    this.tvSubTotal3 = tvSubTotal3;
    this.tvSubTotal4 = tvSubTotal4;
    this.tvSubTotal5 = tvSubTotal5;
    this.tvSubTotal6 = tvSubTotal6;
    this.tvTotal = tvTotal;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
    this.viewSeparator4 = viewSeparator4;
    this.viewSeparator5 = viewSeparator5;
    this.viewSeparator6 = viewSeparator6;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static SectionDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced to false still lets parent supply layout params, while the
    // return value stays the card root instead of the parent.
    View root = inflater.inflate(R.layout.item_section_detail, parent, false);
    // parent is only touched here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailItemBinding bind(@NonNull View rootView) {
    // id records the id being searched at each step, so the error path can name the exact missing
    // view.
    int id;
    // The CardView cast happens before any lookup, so a root of another type fails with
    // ClassCastException, never with the missing-view message.
    missingId: {
      // The root view itself is the card.
      CardView cardView = (CardView) rootView;

      // The lookup order decides which id is reported when several are missing: the earliest in
      // this sequence wins.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The item texts are searched in order from 1 to 6, all on rootView, so their position in
      // the card does not matter as long as each id appears once beneath it.
      id = R.id.tvItem1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tvItem2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tvItem3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tvItem4;
      TextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tvItem5;
      TextView tvItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem5 == null) {
        break missingId;
      }

      id = R.id.tvItem6;
      TextView tvItem6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem6 == null) {
        break missingId;
      }

      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      // If the layout lacks tvSubTotal3, id holds that id at the break and the later subtotals,
      // tvTotal and the separators are skipped.
      id = R.id.tvSubTotal1;
      TextView tvSubTotal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal1 == null) {
        break missingId;
      }

      id = R.id.tvSubTotal2;
      TextView tvSubTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal2 == null) {
        break missingId;
      }

      id = R.id.tvSubTotal3;
      TextView tvSubTotal3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal3 == null) {
        break missingId;
      }

      id = R.id.tvSubTotal4;
      TextView tvSubTotal4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal4 == null) {
        break missingId;
      }

      id = R.id.tvSubTotal5;
      TextView tvSubTotal5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal5 == null) {
        break missingId;
      }

      id = R.id.tvSubTotal6;
      TextView tvSubTotal6 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal6 == null) {
        break missingId;
      }

      // tvTotal is a single field, separate from the numbered subtotals.
      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The separators are fetched as plain Views, so any view type with these ids satisfies the
      // check.
      id = R.id.viewSeparator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      id = R.id.viewSeparator3;
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      id = R.id.viewSeparator4;
      View viewSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator4 == null) {
        break missingId;
      }

      id = R.id.viewSeparator5;
      View viewSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator5 == null) {
        break missingId;
      }

      id = R.id.viewSeparator6;
      View viewSeparator6 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator6 == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter; it is the same instance already held in
      // cardView.
      return new SectionDetailItemBinding((CardView) rootView, cardView, ivArrow, layoutDetail,
          layoutHeader, layoutMain, linearLayout, tvItem1, tvItem2, tvItem3, tvItem4, tvItem5,
          tvItem6, tvSection, tvSubTotal1, tvSubTotal2, tvSubTotal3, tvSubTotal4, tvSubTotal5,
          tvSubTotal6, tvTotal, viewSeparator1, viewSeparator2, viewSeparator3, viewSeparator4,
          viewSeparator5, viewSeparator6);
    }
    // Reached only after a break. For example, if tvSubTotal4 is the first absent view, the
    // message ends with tvSubTotal4's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
