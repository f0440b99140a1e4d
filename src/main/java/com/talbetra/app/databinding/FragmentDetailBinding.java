/*
 * Binds the views of the fragment_detail layout to typed fields, so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up each required child by id, in a fixed order, inside one labeled block. A lookup that returns
 * null breaks out of that block, and the id stored last then names the missing view in the thrown
 * NullPointerException. Only when every lookup succeeds does the private constructor store the
 * views, and since every field is final, an instance does not change after construction.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talbetra.app.R;
import com.talbetra.app.ui.custom_view.UiStatusView;

/**
 * Holds one reference per bound view; two of them, rootView and container, point to the same
 * FrameLayout, the root of the inflated tree.
 */
public final class FragmentDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the view it was given,
   * so that view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnInstallmentBuy;

  @NonNull
  public final Button btnSample;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not looked up by id: bind assigns the root itself here, so container and getRoot() return the
   * same object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final LinearLayout linearOffPrice;

  @NonNull
  public final LinearLayout linearPriceWithOff;

  @NonNull
  public final LinearLayout linearRelated;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtContinue;

  @NonNull
  public final TextView txtInstallmentDesc;

  @NonNull
  public final TextView txtPriceDesc;

  @NonNull
  public final TextView txtPriceWithOff;

  @NonNull
  public final TextView txtPriceWithoutOff;

  @NonNull
  public final TextView txtTeachers;

  @NonNull
  public final TextView txtTeachersBio;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToolbarTitle;

  @NonNull
  public final TextView txtTopics;

  @NonNull
  public final UiStatusView uiStatusView;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up view
   * for null before calling it.
   */
  private FragmentDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnBuy, @NonNull Button btnInstallmentBuy, @NonNull Button btnSample,
      @NonNull CardView cardImage, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FrameLayout container, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView imgBack, @NonNull ImageView imgCover, @NonNull ImageView imgShare,
      @NonNull LinearLayout linearInfo, @NonNull LinearLayout linearOffPrice,
      @NonNull LinearLayout linearPriceWithOff, @NonNull LinearLayout linearRelated,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView txtContinue,
      @NonNull TextView txtInstallmentDesc, @NonNull TextView txtPriceDesc,
      @NonNull TextView txtPriceWithOff, @NonNull TextView txtPriceWithoutOff,
      @NonNull TextView txtTeachers, @NonNull TextView txtTeachersBio, @NonNull TextView txtTitle,
      @NonNull TextView txtToolbarTitle, @NonNull TextView txtTopics,
      @NonNull UiStatusView uiStatusView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBuy = btnBuy;
    this.btnInstallmentBuy = btnInstallmentBuy;
    this.btnSample = btnSample;
    this.cardImage = cardImage;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.container = container;
    this.coordinator = coordinator;
    this.imgBack = imgBack;
    this.imgCover = imgCover;
    this.imgShare = imgShare;
    this.linearInfo = linearInfo;
    this.linearOffPrice = linearOffPrice;
    this.linearPriceWithOff = linearPriceWithOff;
    this.linearRelated = linearRelated;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtContinue = txtContinue;
    this.txtInstallmentDesc = txtInstallmentDesc;
    this.txtPriceDesc = txtPriceDesc;
    this.txtPriceWithOff = txtPriceWithOff;
    this.txtPriceWithoutOff = txtPriceWithoutOff;
    this.txtTeachers = txtTeachers;
    this.txtTeachersBio = txtTeachersBio;
    this.txtTitle = txtTitle;
    this.txtToolbarTitle = txtToolbarTitle;
    this.txtTopics = txtTopics;
    this.uiStatusView = uiStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested, so here the parent only
    // supplies layout parameters; attaching is done below, by hand, before binding.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    // If bind then throws, the root has already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read only after a break, when it names the
    // view that was missing.
    int id;
    // Labeled block used as a structured jump: any break skips the constructor call and falls
    // through to the error path below.
    missingId: {
      // Each id is stored before its lookup so that, on a null result, the break leaves exactly
      // that id for the error message.
      id = R.id.appBar;
      // findChildViewById searches the children of rootView, and the result type is inferred from
      // the variable; a view of a different class under this id fails with ClassCastException, not
      // with the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnInstallmentBuy;
      Button btnInstallmentBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallmentBuy == null) {
        break missingId;
      }

      id = R.id.btnSample;
      Button btnSample = ViewBindings.findChildViewById(rootView, id);
      if (btnSample == null) {
        break missingId;
      }

      id = R.id.cardImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // No lookup here, so id is left unchanged; the cast throws ClassCastException, not the
      // missing-view error, if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.linearInfo;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.linearOffPrice;
      LinearLayout linearOffPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearOffPrice == null) {
        break missingId;
      }

      id = R.id.linearPriceWithOff;
      LinearLayout linearPriceWithOff = ViewBindings.findChildViewById(rootView, id);
      if (linearPriceWithOff == null) {
        break missingId;
      }

      id = R.id.linearRelated;
      LinearLayout linearRelated = ViewBindings.findChildViewById(rootView, id);
      if (linearRelated == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtContinue;
      TextView txtContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtContinue == null) {
        break missingId;
      }

      id = R.id.txtInstallmentDesc;
      TextView txtInstallmentDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtInstallmentDesc == null) {
        break missingId;
      }

      id = R.id.txtPriceDesc;
      TextView txtPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceDesc == null) {
        break missingId;
      }

      id = R.id.txtPriceWithOff;
      TextView txtPriceWithOff = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceWithOff == null) {
        break missingId;
      }

      id = R.id.txtPriceWithoutOff;
      TextView txtPriceWithoutOff = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceWithoutOff == null) {
        break missingId;
      }

      id = R.id.txtTeachers;
      TextView txtTeachers = ViewBindings.findChildViewById(rootView, id);
      if (txtTeachers == null) {
        break missingId;
      }

      id = R.id.txtTeachersBio;
      TextView txtTeachersBio = ViewBindings.findChildViewById(rootView, id);
      if (txtTeachersBio == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtTopics;
      TextView txtTopics = ViewBindings.findChildViewById(rootView, id);
      if (txtTopics == null) {
        break missingId;
      }

      // Last required view; the order of these checks decides which id is reported when several
      // are missing, as only the first failure is reached.
      id = R.id.uiStatusView;
      UiStatusView uiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (uiStatusView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is passed twice, as rootView
      // and again through container.
      return new FragmentDetailBinding((FrameLayout) rootView, appBar, btnBuy, btnInstallmentBuy,
          btnSample, cardImage, collapsingToolbarLayout, container, coordinator, imgBack, imgCover,
          imgShare, linearInfo, linearOffPrice, linearPriceWithOff, linearRelated, recyclerView,
          toolbar, txtContinue, txtInstallmentDesc, txtPriceDesc, txtPriceWithOff, txtPriceWithoutOff,
          txtTeachers, txtTeachersBio, txtTitle, txtToolbarTitle, txtTopics, uiStatusView);
    }
    // Turns the numeric id into its full resource name for the message; for example, if only
    // btnSample is absent, the lookups succeed through btnInstallmentBuy, id is R.id.btnSample at
    // the break, and the message ends with the resource name of btnSample.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
