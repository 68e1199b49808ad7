/*
 * Holds typed references to the views of the activity_home layout as public final fields, and
 * offers static factories that create an instance either by inflating that layout or by wrapping a
 * view already inflated from it. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those hand
 * R.layout.activity_home to ViewDataBinding, which resolves the concrete binding registered for
 * that layout id. The class is abstract and its constructor protected, so callers get instances
 * only through these factories. In ActivityHomeBindingImpl the drawerLayout field is the root of
 * the hierarchy rather than a child found by id.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.navigation.NavigationView;
import com.galtatix.compressor.rar.unarchiver.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adsBanner;

  /**
   * Unlike the other fields, ActivityHomeBindingImpl fills this from slot 0, the root view passed
   * to the binding, not from an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgExtract;

  @NonNull
  public final ImageView imgMove;

  @NonNull
  public final ImageView imgShare;

  /**
   * Circular progress widget from the circleprogress library; ActivityHomeBindingImpl reads it
   * from the slot for R.id.inter_progress, and sdProgress below is its counterpart for
   * R.id.sd_progress.
   */
  @NonNull
  public final DonutProgress interProgress;

  @NonNull
  public final AppCompatImageView ivCheckAll;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomOption;

  @NonNull
  public final RelativeLayout llCheckAll;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llLangage;

  @NonNull
  public final LinearLayout llMainMenu;

  @NonNull
  public final LinearLayout llMoreApp;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPp;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSortOpen;

  @NonNull
  public final RelativeLayout llToolbar;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout llUnrarFile;

  @NonNull
  public final LinearLayout llUnzipFile;

  @NonNull
  public final LinearLayout llZipFile;

  @NonNull
  public final LottieAnimationView loadAnimation;

  @NonNull
  public final LinearLayout loutApk;

  @NonNull
  public final LinearLayout loutAudio;

  @NonNull
  public final LinearLayout loutDelete;

  @NonNull
  public final LinearLayout loutDocument;

  @NonNull
  public final LinearLayout loutDownload;

  @NonNull
  public final LinearLayout loutExtract;

  @NonNull
  public final LinearLayout loutImage;

  @NonNull
  public final RelativeLayout loutInternalStorage;

  @NonNull
  public final LinearLayout loutMove;

  @NonNull
  public final RelativeLayout loutSdCard;

  @NonNull
  public final RelativeLayout loutSelected;

  @NonNull
  public final LinearLayout loutShare;

  @NonNull
  public final LinearLayout loutVideo;

  @NonNull
  public final NavigationView nvView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final DonutProgress sdProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView txtInternalStorage;

  @NonNull
  public final AppCompatTextView txtSdStorage;

  @NonNull
  public final AppCompatTextView txtSelect;

  @NonNull
  public final TextView txtTextDelete;

  @NonNull
  public final TextView txtTextExtract;

  @NonNull
  public final TextView txtTextMove;

  @NonNull
  public final TextView txtTextShare;

  /**
   * The fields view, view2 and view3 are typed only as View, so any subclass-specific method needs
   * a cast by the caller.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The long parameter list must stay in this exact order, because ActivityHomeBindingImpl passes
   * its casted views positionally; localFieldCount goes straight to ViewDataBinding, and that
   * subclass passes 0, matching its onFieldChange that ignores every change.
   */
  protected ActivityHomeBinding(Object component, @NonNull View root,
      int localFieldCount, FrameLayout adsBanner, DrawerLayout drawerLayout, LinearLayout header,
      ImageView imgDelete, ImageView imgExtract, ImageView imgMove, ImageView imgShare,
      DonutProgress interProgress, AppCompatImageView ivCheckAll, AppCompatImageView ivClose,
      LinearLayout llBottom, LinearLayout llBottomOption, RelativeLayout llCheckAll,
      LinearLayout llHome, LinearLayout llLangage, LinearLayout llMainMenu,
      LinearLayout llMoreApp, LinearLayout llOther, LinearLayout llPp, LinearLayout llRate,
      LinearLayout llShare, LinearLayout llSortOpen, RelativeLayout llToolbar, LinearLayout llTools,
      LinearLayout llUnrarFile, LinearLayout llUnzipFile, LinearLayout llZipFile,
      LottieAnimationView loadAnimation, LinearLayout loutApk, LinearLayout loutAudio,
      LinearLayout loutDelete, LinearLayout loutDocument, LinearLayout loutDownload,
      LinearLayout loutExtract, LinearLayout loutImage, RelativeLayout loutInternalStorage,
      LinearLayout loutMove, RelativeLayout loutSdCard, RelativeLayout loutSelected,
      LinearLayout loutShare, LinearLayout loutVideo, NavigationView nvView,
      RecyclerView recyclerView, RelativeLayout rlLeft, RelativeLayout rlRight,
      DonutProgress sdProgress, Toolbar toolbar, TextView toolbarTitle,
      AppCompatTextView txtInternalStorage, AppCompatTextView txtSdStorage,
      AppCompatTextView txtSelect, TextView txtTextDelete, TextView txtTextExtract,
      TextView txtTextMove, TextView txtTextShare, View view, View view2, View view3) {
    // Base state is set up first; the assignments that follow copy each argument into the field of
    // the same name without any validation.
    super(component, root, localFieldCount);
    this.adsBanner = adsBanner;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.imgDelete = imgDelete;
    this.imgExtract = imgExtract;
    this.imgMove = imgMove;
    this.imgShare = imgShare;
    this.interProgress = interProgress;
    this.ivCheckAll = ivCheckAll;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llBottomOption = llBottomOption;
    this.llCheckAll = llCheckAll;
    this.llHome = llHome;
    this.llLangage = llLangage;
    this.llMainMenu = llMainMenu;
    this.llMoreApp = llMoreApp;
    this.llOther = llOther;
    this.llPp = llPp;
    this.llRate = llRate;
    this.llShare = llShare;
    this.llSortOpen = llSortOpen;
    this.llToolbar = llToolbar;
    this.llTools = llTools;
    this.llUnrarFile = llUnrarFile;
    this.llUnzipFile = llUnzipFile;
    this.llZipFile = llZipFile;
    this.loadAnimation = loadAnimation;
    this.loutApk = loutApk;
    this.loutAudio = loutAudio;
    this.loutDelete = loutDelete;
    this.loutDocument = loutDocument;
    this.loutDownload = loutDownload;
    this.loutExtract = loutExtract;
    this.loutImage = loutImage;
    this.loutInternalStorage = loutInternalStorage;
    this.loutMove = loutMove;
    this.loutSdCard = loutSdCard;
    this.loutSelected = loutSelected;
    this.loutShare = loutShare;
    this.loutVideo = loutVideo;
    this.nvView = nvView;
    this.recyclerView = recyclerView;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.sdProgress = sdProgress;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtInternalStorage = txtInternalStorage;
    this.txtSdStorage = txtSdStorage;
    this.txtSelect = txtSelect;
    this.txtTextDelete = txtTextDelete;
    this.txtTextExtract = txtTextExtract;
    this.txtTextMove = txtTextMove;
    this.txtTextShare = txtTextShare;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * getDefaultComponent returns whatever component was set process-wide through DataBindingUtil,
   * or null if none was set, and that value is passed on unchanged.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root, as with
    // LayoutInflater.inflate; when false, root, if given, only supplies layout parameters.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the layout's root parameters are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned binding's root stands alone until the
    // caller adds it to a window or ViewGroup, for example through setContentView.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // The view must already come from activity_home, because the lookup below is keyed by
    // R.layout.activity_home.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
