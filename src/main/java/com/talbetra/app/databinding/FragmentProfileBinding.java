/*
 * Gives typed access to the fragment_profile layout: a FrameLayout root that is also exposed as
 * container, a Button, four CardView children, an ImageView, a toolbar include held as
 * LayoutToolbarMainBinding, and twelve TextView children. inflate builds the tree and passes it to
 * bind. bind looks up each child id in field order, takes container directly from the root, binds
 * the include through LayoutToolbarMainBinding.bind, and only then constructs the object. The
 * first id it cannot find ends binding with a NullPointerException that carries that id's resource
 * name.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbetra.app.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object as container, and bind requires it to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CardView cardLogout;

  @NonNull
  public final CardView cardMyInstallments;

  @NonNull
  public final CardView cardMyProducts;

  @NonNull
  public final CardView cardProfileEdit;

  /**
   * The root view itself, cast in bind rather than searched for.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgProfile;

  /**
   * A nested binding for the toolbar include. Note its type is LayoutToolbarMainBinding, unlike
   * the LayoutToolbarSecondBinding used by other screens.
   */
  @NonNull
  public final LayoutToolbarMainBinding layoutToolbar;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtChangeTheme;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtInstallments;

  @NonNull
  public final TextView txtLogOut;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOffCode;

  @NonNull
  public final TextView txtProfileEdit;

  @NonNull
  public final TextView txtPurchasedProducts;

  @NonNull
  public final TextView txtSupport;

  /**
   * Private, so every instance comes from bind, after all nineteen lookups have returned non-null
   * views.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull CardView cardLogout, @NonNull CardView cardMyInstallments,
      @NonNull CardView cardMyProducts, @NonNull CardView cardProfileEdit,
      @NonNull FrameLayout container, @NonNull ImageView imgProfile,
      @NonNull LayoutToolbarMainBinding layoutToolbar, @NonNull TextView txtAbout,
      @NonNull TextView txtChangeTheme, @NonNull TextView txtEmail, @NonNull TextView txtHelp,
      @NonNull TextView txtInstallments, @NonNull TextView txtLogOut, @NonNull TextView txtMobile,
      @NonNull TextView txtName, @NonNull TextView txtOffCode, @NonNull TextView txtProfileEdit,
      @NonNull TextView txtPurchasedProducts, @NonNull TextView txtSupport) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cardLogout = cardLogout;
    this.cardMyInstallments = cardMyInstallments;
    this.cardMyProducts = cardMyProducts;
    this.cardProfileEdit = cardProfileEdit;
    this.container = container;
    this.imgProfile = imgProfile;
    this.layoutToolbar = layoutToolbar;
    this.txtAbout = txtAbout;
    this.txtChangeTheme = txtChangeTheme;
    this.txtEmail = txtEmail;
    this.txtHelp = txtHelp;
    this.txtInstallments = txtInstallments;
    this.txtLogOut = txtLogOut;
    this.txtMobile = txtMobile;
    this.txtName = txtName;
    this.txtOffCode = txtOffCode;
    this.txtProfileEdit = txtProfileEdit;
    this.txtPurchasedProducts = txtPurchasedProducts;
    this.txtSupport = txtSupport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false. The root is added by hand only when requested, so
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break always leaves id naming the missing
    // view. The block ends only at the return or at a break.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cardLogout;
      CardView cardLogout = ViewBindings.findChildViewById(rootView, id);
      if (cardLogout == null) {
        break missingId;
      }

      id = R.id.cardMyInstallments;
      CardView cardMyInstallments = ViewBindings.findChildViewById(rootView, id);
      if (cardMyInstallments == null) {
        break missingId;
      }

      id = R.id.cardMyProducts;
      CardView cardMyProducts = ViewBindings.findChildViewById(rootView, id);
      if (cardMyProducts == null) {
        break missingId;
      }

      id = R.id.cardProfileEdit;
      CardView cardProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileEdit == null) {
        break missingId;
      }

      // container is the root cast to FrameLayout, so it needs no lookup. A root of another type
      // fails here with ClassCastException, after the card lookups and before imgProfile.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Only the include's id is checked here. LayoutToolbarMainBinding.bind resolves the views
      // inside it before any TextView is looked up.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarMainBinding binding_layoutToolbar = LayoutToolbarMainBinding.bind(layoutToolbar);

      id = R.id.txtAbout;
      TextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
        break missingId;
      }

      id = R.id.txtChangeTheme;
      TextView txtChangeTheme = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeTheme == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txtInstallments;
      TextView txtInstallments = ViewBindings.findChildViewById(rootView, id);
      if (txtInstallments == null) {
        break missingId;
      }

      id = R.id.txtLogOut;
      TextView txtLogOut = ViewBindings.findChildViewById(rootView, id);
      if (txtLogOut == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtOffCode;
      TextView txtOffCode = ViewBindings.findChildViewById(rootView, id);
      if (txtOffCode == null) {
        break missingId;
      }

      id = R.id.txtProfileEdit;
      TextView txtProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileEdit == null) {
        break missingId;
      }

      id = R.id.txtPurchasedProducts;
      TextView txtPurchasedProducts = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchasedProducts == null) {
        break missingId;
      }

      id = R.id.txtSupport;
      TextView txtSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtSupport == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as container.
      return new FragmentProfileBinding((FrameLayout) rootView, btnLogin, cardLogout,
          cardMyInstallments, cardMyProducts, cardProfileEdit, container, imgProfile,
          binding_layoutToolbar, txtAbout, txtChangeTheme, txtEmail, txtHelp, txtInstallments,
          txtLogOut, txtMobile, txtName, txtOffCode, txtProfileEdit, txtPurchasedProducts,
          txtSupport);
    }
    // For example, if everything through txtMobile is found but txtName is missing, id is
    // R.id.txtName and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
