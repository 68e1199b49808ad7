/*
 * Fills and clears the six views of an OpenFolderAdapter.ViewHolder. The constructor finds each
 * view by id in the row view and stores it in the matching field, and unbind sets all six back to
 * null.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtatix.compressor.rar.unarchiver.R;

public class OpenFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpenFolderAdapter.ViewHolder target;

  public OpenFolderAdapter$ViewHolder_ViewBinding(OpenFolderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", AppCompatImageView.class);
    // iv_play is bound as required here, so any layout inflated for this holder must contain it.
    // ImageListAdapter uses the same item_home layout but leaves this view unbound.
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", AppCompatImageView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", AppCompatTextView.class);
    target.txtFolderItem = Utils.findRequiredViewAsType(source, R.id.txt_folder_item, "field 'txtFolderItem'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OpenFolderAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolder = null;
    target.ivPlay = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.txtDateTime = null;
    target.txtFolderItem = null;
  }
}
