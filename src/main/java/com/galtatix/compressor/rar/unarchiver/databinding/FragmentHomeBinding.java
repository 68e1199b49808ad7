/*
 * Holds typed references to the views of the fragment_home layout: a RecyclerView, a SpinKitView,
 * and image, text and LinearLayout views keyed to delete, extract, move and share ids, plus three
 * more LinearLayouts. Both inflate overloads build the view tree from R.layout.fragment_home and
 * pass its root to bind. bind looks up every child by id and only then calls the private
 * constructor, so an instance exists only when all seventeen children were found. Callers read the
 * public final fields directly and put getRoot() on screen; no field changes after construction.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galtatix.compressor.rar.unarchiver.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The inflated layout's top view; bind casts it to LinearLayout, so the layout's root must be
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once by the constructor from a lookup that bind has already
   * checked for null, so none is null while the binding exists.
   */
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgExtract;

  @NonNull
  public final ImageView imgMove;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomOption;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout loutDelete;

  @NonNull
  public final LinearLayout loutExtract;

  @NonNull
  public final LinearLayout loutMove;

  @NonNull
  public final LinearLayout loutShare;

  /**
   * Only located by id here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView txtTextDelete;

  @NonNull
  public final TextView txtTextExtract;

  @NonNull
  public final TextView txtTextMove;

  @NonNull
  public final TextView txtTextShare;

  /**
   * Private, so bind is the only way to get an instance; it stores the views without checking them
   * and relies on bind's null tests.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgExtract, @NonNull ImageView imgMove, @NonNull ImageView imgShare,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomOption,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout loutDelete,
      @NonNull LinearLayout loutExtract, @NonNull LinearLayout loutMove,
      @NonNull LinearLayout loutShare, @NonNull RecyclerView recyclerView,
      @NonNull SpinKitView spinKit, @NonNull TextView txtTextDelete,
      @NonNull TextView txtTextExtract, @NonNull TextView txtTextMove,
      @NonNull TextView txtTextShare) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgExtract = imgExtract;
    this.imgMove = imgMove;
    this.imgShare = imgShare;
    this.llBottom = llBottom;
    this.llBottomOption = llBottomOption;
    this.llEmpty = llEmpty;
    this.loutDelete = loutDelete;
    this.loutExtract = loutExtract;
    this.loutMove = loutMove;
    this.loutShare = loutShare;
    this.recyclerView = recyclerView;
    this.spinKit = spinKit;
    this.txtTextDelete = txtTextDelete;
    this.txtTextExtract = txtTextExtract;
    this.txtTextMove = txtTextMove;
    this.txtTextShare = txtTextShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's LayoutParams from, so the root's
    // layout_ attributes are not applied until a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent serves only to create LayoutParams of its
    // own type; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss, so id holds exactly the view
      // to report and later views go unchecked. Example: if img_delete is found but img_extract is
      // not, id stays R.id.img_extract when the block is left.
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_extract;
      ImageView imgExtract = ViewBindings.findChildViewById(rootView, id);
      if (imgExtract == null) {
        break missingId;
      }

      id = R.id.img_move;
      ImageView imgMove = ViewBindings.findChildViewById(rootView, id);
      if (imgMove == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_option;
      LinearLayout llBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOption == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lout_delete;
      LinearLayout loutDelete = ViewBindings.findChildViewById(rootView, id);
      if (loutDelete == null) {
        break missingId;
      }

      id = R.id.lout_extract;
      LinearLayout loutExtract = ViewBindings.findChildViewById(rootView, id);
      if (loutExtract == null) {
        break missingId;
      }

      id = R.id.lout_move;
      LinearLayout loutMove = ViewBindings.findChildViewById(rootView, id);
      if (loutMove == null) {
        break missingId;
      }

      id = R.id.lout_share;
      LinearLayout loutShare = ViewBindings.findChildViewById(rootView, id);
      if (loutShare == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.txt_text_delete;
      TextView txtTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtTextDelete == null) {
        break missingId;
      }

      id = R.id.txt_text_extract;
      TextView txtTextExtract = ViewBindings.findChildViewById(rootView, id);
      if (txtTextExtract == null) {
        break missingId;
      }

      id = R.id.txt_text_move;
      TextView txtTextMove = ViewBindings.findChildViewById(rootView, id);
      if (txtTextMove == null) {
        break missingId;
      }

      id = R.id.txt_text_share;
      TextView txtTextShare = ViewBindings.findChildViewById(rootView, id);
      if (txtTextShare == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, imgDelete, imgExtract, imgMove,
          imgShare, llBottom, llBottomOption, llEmpty, loutDelete, loutExtract, loutMove, loutShare,
          recyclerView, spinKit, txtTextDelete, txtTextExtract, txtTextMove, txtTextShare);
    }
    // getResourceName turns the integer id into package:type/entry form, so the message ends in
    // id/img_extract in the example above instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, makes a layout that lacks a required view fail at
    // bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
