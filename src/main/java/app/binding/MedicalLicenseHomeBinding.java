/*
 * Binds fragment_home_licencia_medica. inflate creates the ScrollView tree, and bind finds seven
 * required views in order, three of them included menu items that each get their own
 * MenuItemBinding. Only when all are found does the private constructor store them. menuLayout and
 * titleText are also stored under layoutMenu and textTitle, so each of these views has two names.
 * A missing id ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class MedicalLicenseHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Three separate MenuItemBinding objects, one per included item, so each item's views are
   * reached through its own field.
   */
  @NonNull
  public final MenuItemBinding commonQuestionsSection;

  @NonNull
  public final MenuItemBinding createLicencesSection;

  @NonNull
  public final MenuItemBinding licencesSection;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /** The view of id layoutMenu, under the name its callers read. */
  @NonNull
  public final LinearLayout layoutMenu;

  /** The view of id textTitle, under the name its callers read. */
  @NonNull
  public final TextView textTitle;

  /**
   * Takes seven views plus the root; the two alias fields are filled from the same arguments
   * rather than looked up again.
   */
  private MedicalLicenseHomeBinding(@NonNull ScrollView rootView,
      @NonNull MenuItemBinding commonQuestionsSection,
      @NonNull MenuItemBinding createLicencesSection, @NonNull MenuItemBinding licencesSection,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayout menuLayout,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.commonQuestionsSection = commonQuestionsSection;
    this.createLicencesSection = createLicencesSection;
    this.licencesSection = licencesSection;
    this.mainLayout = mainLayout;
    this.menuLayout = menuLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    // Same object as menuLayout; layoutMenu is not looked up a second time.
    this.layoutMenu = menuLayout;
    this.textTitle = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalLicenseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is this layout's ScrollView; it is added to parent
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_licencia_medica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalLicenseHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each included item is bound right after it is found, so an error inside the first item's
    // layout surfaces before the later ids are checked.
    missingId: {
      id = R.id.layoutCommonQuestions;
      View commonQuestionsSection = ViewBindings.findChildViewById(rootView, id);
      if (commonQuestionsSection == null) {
        break missingId;
      }
      MenuItemBinding binding_commonQuestionsSection = MenuItemBinding.bind(commonQuestionsSection);

      id = R.id.layoutCreateLicences;
      View createLicencesSection = ViewBindings.findChildViewById(rootView, id);
      if (createLicencesSection == null) {
        break missingId;
      }
      MenuItemBinding binding_createLicencesSection = MenuItemBinding.bind(createLicencesSection);

      id = R.id.layoutLicences;
      View licencesSection = ViewBindings.findChildViewById(rootView, id);
      if (licencesSection == null) {
        break missingId;
      }
      MenuItemBinding binding_licencesSection = MenuItemBinding.bind(licencesSection);

      id = R.id.layoutMain;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout menuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; a different root type fails here after all lookups
      // have succeeded.
      return new MedicalLicenseHomeBinding((ScrollView) rootView, binding_commonQuestionsSection,
          binding_createLicencesSection, binding_licencesSection, mainLayout, menuLayout,
          descriptionText, titleText);
    }
    // Turns the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
