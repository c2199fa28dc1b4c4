/*
 * Binds the views of layout fragment_home_turismo under a RelativeLayout root: a ViewPager2 with a
 * TabLayout, a button, six image views and three RecyclerView lists. Each list is paired with an
 * included loading layout bound through SimpleRootBinding. inflate creates the tree, and bind
 * resolves the ids in order, throwing with the name of the first missing id. The constructor also
 * copies each list, image and loading binding into a second field named after its id, so both sets
 * of names reach the same instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import rentabex.cla.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeTurismoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under id banner. bannerIndicator is a separate view, and nothing in this class connects
   * the tab layout to the pager.
   */
  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final TabLayout bannerIndicator;

  /**
   * Each image field takes the view of exactly one id. For example, rightCenterImage is the view
   * of id derecha_centro, and the alias derechaCentro holds that same instance.
   */
  @NonNull
  public final AppCompatImageView rightCenterImage;

  @NonNull
  public final AppCompatImageView rightNorthImage;

  @NonNull
  public final AppCompatImageView rightSouthImage;

  @NonNull
  public final AppCompatImageView leftCenterImage;

  @NonNull
  public final AppCompatImageView leftNorthImage;

  @NonNull
  public final AppCompatImageView leftSouthImage;

  @NonNull
  public final Button reservationsButton;

  @NonNull
  public final RecyclerView centerZoneList;

  /**
   * A nested binding over the included layout of id zona_centro_loading, not a view; its root is
   * that included view.
   */
  @NonNull
  public final SimpleRootBinding centerZoneLoading;

  @NonNull
  public final RecyclerView northZoneList;

  @NonNull
  public final SimpleRootBinding northZoneLoading;

  @NonNull
  public final RecyclerView southZoneList;

  @NonNull
  public final SimpleRootBinding southZoneLoading;

  // The same views under the names of their ids, as the tourism home reads them.
  public final RecyclerView zonaNorte;
  public final RecyclerView zonaCentro;
  public final RecyclerView zonaSur;
  public final AppCompatImageView izquierdaNorte;
  public final AppCompatImageView izquierdaCentro;
  public final AppCompatImageView izquierdaSur;
  public final AppCompatImageView derechaNorte;
  public final AppCompatImageView derechaCentro;
  public final AppCompatImageView derechaSur;
  public final SimpleRootBinding zonaNorteLoading;
  public final SimpleRootBinding zonaCentroLoading;
  public final SimpleRootBinding zonaSurLoading;

  private FragmentHomeTurismoBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 bannerPager, @NonNull TabLayout bannerIndicator,
      @NonNull AppCompatImageView rightCenterImage, @NonNull AppCompatImageView rightNorthImage,
      @NonNull AppCompatImageView rightSouthImage, @NonNull AppCompatImageView leftCenterImage,
      @NonNull AppCompatImageView leftNorthImage, @NonNull AppCompatImageView leftSouthImage,
      @NonNull Button reservationsButton, @NonNull RecyclerView centerZoneList,
      @NonNull SimpleRootBinding centerZoneLoading, @NonNull RecyclerView northZoneList,
      @NonNull SimpleRootBinding northZoneLoading, @NonNull RecyclerView southZoneList,
      @NonNull SimpleRootBinding southZoneLoading) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.bannerIndicator = bannerIndicator;
    this.rightCenterImage = rightCenterImage;
    this.rightNorthImage = rightNorthImage;
    this.rightSouthImage = rightSouthImage;
    this.leftCenterImage = leftCenterImage;
    this.leftNorthImage = leftNorthImage;
    this.leftSouthImage = leftSouthImage;
    this.reservationsButton = reservationsButton;
    this.centerZoneList = centerZoneList;
    this.centerZoneLoading = centerZoneLoading;
    this.northZoneList = northZoneList;
    this.northZoneLoading = northZoneLoading;
    this.southZoneList = southZoneList;
    this.southZoneLoading = southZoneLoading;
    // Each alias gets the very same object as its counterpart; for example, zonaNorte ==
    // northZoneList, so an adapter set through either name shows in the same list.
    this.zonaNorte = northZoneList;
    this.zonaCentro = centerZoneList;
    this.zonaSur = southZoneList;
    this.izquierdaNorte = leftNorthImage;
    this.izquierdaCentro = leftCenterImage;
    this.izquierdaSur = leftSouthImage;
    this.derechaNorte = rightNorthImage;
    this.derechaCentro = rightCenterImage;
    this.derechaSur = rightSouthImage;
    // The loading bindings are shared too: zonaNorteLoading and northZoneLoading are one
    // SimpleRootBinding object.
    this.zonaNorteLoading = northZoneLoading;
    this.zonaCentroLoading = centerZoneLoading;
    this.zonaSurLoading = southZoneLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTurismoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does, and that requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_turismo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTurismoBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Ids are checked in the order written here: banner and indicator, right images, left
      // images, the button, then each zone's list followed by its loading include. The first
      // absent one is reported.
      id = R.id.banner;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      TabLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.derecha_centro;
      AppCompatImageView rightCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (rightCenterImage == null) {
        break missingId;
      }

      id = R.id.derecha_norte;
      AppCompatImageView rightNorthImage = ViewBindings.findChildViewById(rootView, id);
      if (rightNorthImage == null) {
        break missingId;
      }

      id = R.id.derecha_sur;
      AppCompatImageView rightSouthImage = ViewBindings.findChildViewById(rootView, id);
      if (rightSouthImage == null) {
        break missingId;
      }

      id = R.id.izquierda_centro;
      AppCompatImageView leftCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (leftCenterImage == null) {
        break missingId;
      }

      id = R.id.izquierda_norte;
      AppCompatImageView leftNorthImage = ViewBindings.findChildViewById(rootView, id);
      if (leftNorthImage == null) {
        break missingId;
      }

      id = R.id.izquierda_sur;
      AppCompatImageView leftSouthImage = ViewBindings.findChildViewById(rootView, id);
      if (leftSouthImage == null) {
        break missingId;
      }

      id = R.id.reservas;
      Button reservationsButton = ViewBindings.findChildViewById(rootView, id);
      if (reservationsButton == null) {
        break missingId;
      }

      id = R.id.zona_centro;
      RecyclerView centerZoneList = ViewBindings.findChildViewById(rootView, id);
      if (centerZoneList == null) {
        break missingId;
      }

      id = R.id.zona_centro_loading;
      // The loading id sits on an included layout, so it is found as a plain View. It is wrapped
      // by SimpleRootBinding.bind right after the check, before the next zone is looked up.
      View centerZoneLoading = ViewBindings.findChildViewById(rootView, id);
      if (centerZoneLoading == null) {
        break missingId;
      }
      SimpleRootBinding binding_centerZoneLoading = SimpleRootBinding.bind(centerZoneLoading);

      id = R.id.zona_norte;
      RecyclerView northZoneList = ViewBindings.findChildViewById(rootView, id);
      if (northZoneList == null) {
        break missingId;
      }

      id = R.id.zona_norte_loading;
      View northZoneLoading = ViewBindings.findChildViewById(rootView, id);
      if (northZoneLoading == null) {
        break missingId;
      }
      SimpleRootBinding binding_northZoneLoading = SimpleRootBinding.bind(northZoneLoading);

      id = R.id.zona_sur;
      RecyclerView southZoneList = ViewBindings.findChildViewById(rootView, id);
      if (southZoneList == null) {
        break missingId;
      }

      id = R.id.zona_sur_loading;
      View southZoneLoading = ViewBindings.findChildViewById(rootView, id);
      if (southZoneLoading == null) {
        break missingId;
      }
      SimpleRootBinding binding_southZoneLoading = SimpleRootBinding.bind(southZoneLoading);

      // The constructor takes the views in lookup order, which puts the center zone before north
      // and south; the cast requires a RelativeLayout root.
      return new FragmentHomeTurismoBinding((RelativeLayout) rootView, bannerPager, bannerIndicator,
          rightCenterImage, rightNorthImage, rightSouthImage, leftCenterImage, leftNorthImage,
          leftSouthImage, reservationsButton, centerZoneList, binding_centerZoneLoading,
          northZoneList, binding_northZoneLoading, southZoneList, binding_southZoneLoading);
    }
    // The saved id is the first missing one, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
