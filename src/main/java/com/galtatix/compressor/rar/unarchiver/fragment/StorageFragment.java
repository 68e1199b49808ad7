/*
 * Shows used and total space for device storage and, when Utils reports external memory, for a
 * removable card, and opens file-category screens. onCreateView inflates the binding and calls
 * intView. intView fills text and progress views from File space queries and StatFs block counts,
 * then registers this fragment as the click listener on every category and storage row. onClick
 * launches the matching activity with request code 100, which onActivityResult checks but only
 * logs.
 */
package com.galtatix.compressor.rar.unarchiver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.DocumentActivity;
import com.galtatix.compressor.rar.unarchiver.activity.ExternalStorageActivity;
import com.galtatix.compressor.rar.unarchiver.activity.ImageListActivity;
import com.galtatix.compressor.rar.unarchiver.activity.OtherListActivity;
import com.galtatix.compressor.rar.unarchiver.activity.StorageActivity;
import com.galtatix.compressor.rar.unarchiver.databinding.FragmentStorageBinding;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Objects;

public class StorageFragment extends Fragment implements View.OnClickListener {


   /**
    * Set in onCreateView before intView runs; every view access in this class goes through it.
    */
   FragmentStorageBinding binding;
    /**
     * Written by intView before getAvailableExternalStoragePercentage reads it; that method
     * returns 0 when it is false.
     */
    boolean isSdCard;
    View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = FragmentStorageBinding.inflate(inflater, container, false);
        intView();
        return binding.getRoot();
    }
    private void intView() {

        // Capacity and used space here come from the primary external storage directory, through
        // totalMemory and busyMemory, joined by the of and used string resources.
        String totalMemory = totalMemory() + getResources().getString(R.string.of) + busyMemory() + getResources().getString(R.string.used);
        binding.txtInternalStorage.setText(totalMemory);

        // getAvailableInternalStoragePercentage returns the used share of the data directory, not
        // the free share, so the bar fills as storage fills.
        int aa = getAvailableInternalStoragePercentage();
        binding.interProgress.setProgress(aa);
        binding.interProgress.setText(aa + "%");

        // The card row is shown and filled only when this check reports external memory.
        isSdCard = Utils.externalMemoryAvailable(getActivity());
        boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        Boolean isSDSupportedDevice = Environment.isExternalStorageRemovable();
        if (isSdCard) {
            binding.loutSdCard.setVisibility(View.VISIBLE);
            int bb = getAvailableExternalStoragePercentage();
            binding.sdProgress.setProgress(bb);
            binding.sdProgress.setText(bb + "%");

            // requireNonNull throws a NullPointerException here if Utils returns no path for the
            // card.
            File path1 = new File(Objects.requireNonNull(Utils.getExternalStoragePath(getActivity(), true)));
            StatFs stat = new StatFs(path1.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            // Sizes are StatFs block counts times block size, and busy space is total minus
            // available blocks. For example, 4096-byte blocks with 1,000,000 total and 250,000
            // available give 4,096,000,000 total and 3,072,000,000 busy bytes, shown as 3.81 Gb
            // and 2.86 Gb.
            long totalSize = blockSize * totalBlocks;
            long busySize = totalSize - blockSize * availableBlocks;

            String totalMemory1 = bytesToHuman(totalSize) + getResources().getString(R.string.of) + bytesToHuman(busySize) + getResources().getString(R.string.used);
            binding.txtSdStorage.setText(totalMemory1);

        } else {
            binding.loutSdCard.setVisibility(View.GONE);
        }

        // Every row uses this fragment as its listener, and onClick tells them apart by view id.
        binding.loutImage.setOnClickListener(this);
        binding.loutAudio.setOnClickListener(this);
        binding.loutVideo.setOnClickListener(this);
        binding.loutApk.setOnClickListener(this);
        binding.loutDownload.setOnClickListener(this);
        binding.loutDocument.setOnClickListener(this);
        binding.loutInternalStorage.setOnClickListener(this);
        binding.loutSdCard.setOnClickListener(this);
    }

    /**
     * Returns the used percentage of the data partition as 100 minus the free percentage, where
     * integer division truncates the free part. For example, 1,000 total and 259 available blocks
     * give free 25 and return 75. A block count of zero makes the division throw
     * ArithmeticException.
     */
    private int getAvailableInternalStoragePercentage()
    {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        long availableBytes = (blockSize * availableBlocks);
        long totalBytes = (blockSize * totalBlocks);
        long freePercent = (availableBytes * 100) / totalBytes;
        Log.d("here is", freePercent + "");
        return 100 - (int) freePercent;
    }

    /**
     * Same calculation for the card path from Utils, guarded by isSdCard.
     */
    private int getAvailableExternalStoragePercentage()
    {
        if(isSdCard) {
            File path1 = new File(Utils.getExternalStoragePath(getActivity(),true));
            StatFs stat = new StatFs(path1.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            long availableBytes = (blockSize * availableBlocks);
            long totalBytes = (blockSize * totalBlocks);

            long freePercent = (availableBytes * 100) / totalBytes;
            Log.d("here is", freePercent + "");
            return 100 - (int) freePercent;
        }
        else
            return 0;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity started in onClick uses request code 100, so a successful return from any
        // of them matches.
        if(resultCode == Activity.RESULT_OK && requestCode == 100){
            Log.e("Result","Storage fragment");
        }
    }

    public String totalMemory() {
        return Utils.formateSize(new File(Environment.getExternalStorageDirectory().getAbsolutePath()).getTotalSpace());
    }
    public String freeMemory() {
        return Utils.formateSize(new File(Environment.getExternalStorageDirectory().getAbsolutePath()).getFreeSpace());
    }
    /**
     * Busy space is total minus usable space, so space the filesystem withholds from this app
     * counts as used.
     */
    public String busyMemory() {
        File storage = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        return Utils.formateSize(storage.getTotalSpace() - storage.getUsableSpace());
    }

    /**
     * Formats with at most two decimals and drops trailing zeros, so 1.5 gives 1.5 and 2.0 gives
     * 2.
     */
    public static String floatForm (double d){
        return new DecimalFormat("#.##").format(d);
    }
    /**
     * Picks the largest power-of-1024 unit not above size and divides by it; 1536 bytes gives 1.5
     * Kb and 5,368,709,120 gives 5 Gb. Values below 1024, negatives included, are printed as
     * bytes.
     */
    public static String bytesToHuman (long size){

        long Kb = 1024L;
        long Mb = Kb * 1024L;
        long Gb = Mb * 1024L;
        long Tb = Gb * 1024L;
        long Pb = Tb * 1024L;
        long Eb = Pb * 1024L;

        if (size <  Kb)                 return floatForm(        size     ) + " byte";
        if (size >= Kb && size < Mb)    return floatForm((double)size / Kb) + " Kb";
        if (size >= Mb && size < Gb)    return floatForm((double)size / Mb) + " Mb";
        if (size >= Gb && size < Tb)    return floatForm((double)size / Gb) + " Gb";
        if (size >= Tb && size < Pb)    return floatForm((double)size / Tb) + " Tb";
        if (size >= Pb && size < Eb)    return floatForm((double)size / Pb) + " Pb";
        if (size >= Eb)                 return floatForm((double)size / Eb) + " Eb";

        return "???";
    }

    @Override
    public void onClick(View v) {
        // Audio, video, APK and download rows all open OtherListActivity and differ only in the
        // TYPE extra.
        int id = v.getId();
        if (id == R.id.lout_image) {
            startActivityForResult(new Intent(getContext(), ImageListActivity.class), 100);
        } else if (id == R.id.lout_audio) {
            startActivityForResult(new Intent(getContext(), OtherListActivity.class).putExtra("TYPE", "AUDIO"), 100);
        } else if (id == R.id.lout_video) {
            startActivityForResult(new Intent(getContext(), OtherListActivity.class).putExtra("TYPE", "VIDEO"), 100);
        } else if (id == R.id.lout_apk) {
            startActivityForResult(new Intent(getContext(), OtherListActivity.class).putExtra("TYPE", "APK"), 100);
        } else if (id == R.id.lout_download) {
            startActivityForResult(new Intent(getContext(), OtherListActivity.class).putExtra("TYPE", "DOWNLOAD"), 100);
        } else if (id == R.id.lout_document) {
            startActivityForResult(new Intent(getContext(), DocumentActivity.class), 100);
        } else if (id == R.id.lout_internal_storage) {
            startActivityForResult(new Intent(getContext(), StorageActivity.class), 100);
        } else if (id == R.id.lout_sd_card) {
            startActivityForResult(new Intent(getContext(), ExternalStorageActivity.class), 100);
        }
    }



}
