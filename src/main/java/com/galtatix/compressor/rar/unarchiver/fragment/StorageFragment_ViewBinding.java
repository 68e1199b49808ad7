/*
 * Binds the storage screen: two capacity labels, two donut progress views and eight tappable
 * areas. Every area routes to the same onViewClicked(View), so the fragment must tell them apart
 * by the view it receives. Only the SD card area is also stored in a fragment field. The other
 * seven are looked up only to attach listeners. unbind() nulls the five fields, removes all eight
 * listeners and may run only once.
 */
package com.galtatix.compressor.rar.unarchiver.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galtatix.compressor.rar.unarchiver.R;

public class StorageFragment_ViewBinding implements Unbinder {
    private StorageFragment target;

    /**
     * One field per tappable area, kept only so unbind() can remove each listener, since most of
     * these views have no fragment field.
     */
    private View viewLoutSdCard;
    private View viewLoutImage;
    private View viewLoutAudio;
    private View viewLoutVideo;
    private View viewLoutApk;
    private View viewLoutDownload;
    private View viewLoutDocument;
    private View viewLoutInternalStorage;

    public StorageFragment_ViewBinding(final StorageFragment target, View source) {
        this.target = target;

        View view;
        // Internal and SD storage each get a text label and a DonutProgress.
        target.txtInternalStorage = Utils.findRequiredViewAsType(source, R.id.txt_internal_storage, "field 'txtInternalStorage'", AppCompatTextView.class);
        target.txt_sd_storage = Utils.findRequiredViewAsType(source, R.id.txt_sd_storage, "field 'txt_sd_storage'", AppCompatTextView.class);
        target.interProgress = Utils.findRequiredViewAsType(source, R.id.inter_progress, "field 'interProgress'", DonutProgress.class);
        target.sdProgress = Utils.findRequiredViewAsType(source, R.id.sd_progress, "field 'sdProgress'", DonutProgress.class);
        // The description names both the field and the method, so a missing id reports every
        // binding it would break.
        view = Utils.findRequiredView(source, R.id.lout_sd_card, "field 'loutSdCard' and method 'onViewClicked'");
        target.loutSdCard = Utils.castView(view, R.id.lout_sd_card, "field 'loutSdCard'", CardView.class);
        viewLoutSdCard = view;
        // Each listener passes the tapped view through, because the eight listeners are otherwise
        // identical.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These seven areas take only a click handler, so their description mentions the method
        // alone and no cast is made.
        view = Utils.findRequiredView(source, R.id.lout_image, "method 'onViewClicked'");
        viewLoutImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_audio, "method 'onViewClicked'");
        viewLoutAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_video, "method 'onViewClicked'");
        viewLoutVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_apk, "method 'onViewClicked'");
        viewLoutApk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_download, "method 'onViewClicked'");
        viewLoutDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_document, "method 'onViewClicked'");
        viewLoutDocument = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Internal storage is bound last. A missing id among these lookups aborts the constructor
        // at the first failure.
        view = Utils.findRequiredView(source, R.id.lout_internal_storage, "method 'onViewClicked'");
        viewLoutInternalStorage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });}

    @Override
    public void unbind() {
        StorageFragment target = this.target;
        // A second unbind() finds target already null and throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtInternalStorage = null;
        target.txt_sd_storage = null;
        target.interProgress = null;
        target.sdProgress = null;
        // loutSdCard is the only tappable area with a fragment field, so it is the only one nulled
        // here.
        target.loutSdCard = null;

        // Every listener captured the fragment, so each one is removed before its view reference
        // is dropped.
        viewLoutSdCard.setOnClickListener(null);
        viewLoutSdCard = null;
        viewLoutImage.setOnClickListener(null);
        viewLoutImage = null;
        viewLoutAudio.setOnClickListener(null);
        viewLoutAudio = null;
        viewLoutVideo.setOnClickListener(null);
        viewLoutVideo = null;
        viewLoutApk.setOnClickListener(null);
        viewLoutApk = null;
        viewLoutDownload.setOnClickListener(null);
        viewLoutDownload = null;
        viewLoutDocument.setOnClickListener(null);
        viewLoutDocument = null;
        // Internal storage is detached last, matching the order of binding.
        viewLoutInternalStorage.setOnClickListener(null);
        viewLoutInternalStorage = null;
    }
}
