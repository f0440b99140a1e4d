/*
 * Binds the player screen: a FrameLayout root holding an ExoPlayer PlayerView, a toolbar row with
 * back image and title, a play image, a description text and two progress bars. bind() resolves
 * all eight children in declaration order. It either returns a binding holding them or throws a
 * NullPointerException naming the first id not found, and both inflate overloads end there.
 */
package com.talbetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.talbetra.app.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final LinearLayout linearToolbar;

  /**
   * PlayerView comes from the ExoPlayer UI library; if this id points at another view type, the
   * typed assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * progressBar and progressBarPercent are two separate required bars, and bind() fails if either
   * is absent.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarPercent;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtToolbarTitle;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgPlay, @NonNull LinearLayout linearToolbar,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarPercent, @NonNull TextView txtDesc,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPlay = imgPlay;
    this.linearToolbar = linearToolbar;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.progressBarPercent = progressBarPercent;
    this.txtDesc = txtDesc;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  /**
   * Returns the FrameLayout root, the view an activity passes to setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply, then attached by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after any break id names the missing view; up to
    // eight checks run, stopping at the first failure.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.linearToolbar;
      LinearLayout linearToolbar = ViewBindings.findChildViewById(rootView, id);
      if (linearToolbar == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarPercent;
      ProgressBar progressBarPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPercent == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // All eight views were found; the cast requires the layout root to be a FrameLayout.
      return new ActivityPlayerBinding((FrameLayout) rootView, imgBack, imgPlay, linearToolbar,
          playerView, progressBar, progressBarPercent, txtDesc, txtToolbarTitle);
    }
    // Turns the numeric id into its resource entry name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
