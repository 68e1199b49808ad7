/*
 * Shows one image from a list handed over in the intent. The pager gets the deserialized "List"
 * extra and opens at the "position" extra, while the header title and a separate preview view are
 * filled once for that starting image. The more icon reads the pager's current page at tap time
 * and passes that file to a bottom sheet. The sheet reads the name, folder, modification date and
 * time, size and pixel dimensions straight from the file on disk when its view is created.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.adapter.DisplayImageAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityDisplayImageBinding;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Pages through the image list from the intent, starting at "position", and shows a details sheet
 * for the image on screen.
 */
public class DisplayImageActivity extends AppCompatActivity implements View.OnClickListener {

    ActivityDisplayImageBinding binding;
    DisplayImageAdapter adapter;
    ArrayList<ImageModel> imageList = new ArrayList<>();
    /**
     * Index of the first page; it must lie inside imageList, or imageList.get(pos) throws
     * IndexOutOfBoundsException.
     */
    int pos;
    /**
     * Shared by the initial preview and the sheet launcher; onClick overwrites it with the file of
     * the page being shown.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the binding is inflated, so the layout is built after the language has been
        // applied.
        LanguageUtils.changeLanguage(this,new PreferManager(this).getLanguage());
        binding = ActivityDisplayImageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        intView();
    }

    private void intView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            pos = intent.getIntExtra("position", 0);
            // A missing "List" extra yields null here, replacing the empty list the field starts
            // with.
            imageList = (ArrayList<ImageModel>) intent.getSerializableExtra("List");
        }

        adapter = new DisplayImageAdapter(this, imageList);
        binding.viewPager.setAdapter(adapter);
        // Set after the adapter is attached so the pager has pages to jump to; for example, pos 3
        // opens the fourth image.
        binding.viewPager.setCurrentItem(pos);

        // Taken once from the starting position, so the title and preview keep describing the
        // first image after the pager is swiped; the details sheet takes the page on screen.
        file = new File(imageList.get(pos).getPath());

        binding.txtHeaderTitle.setText(imageList.get(pos).getName());
        Uri uri = Uri.fromFile(file);
        Glide.with(this).load(uri).into(binding.ivDisplay);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_more) {
            // Read at click time, so after swiping from page 0 to page 2 the sheet describes
            // imageList.get(2) rather than the starting image.
            file = new File(imageList.get(binding.viewPager.getCurrentItem()).getPath());
            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment(file);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        }
    }

    /**
     * Public and static with an empty constructor, as the fragment manager needs in order to
     * recreate a fragment without the activity instance.
     */
    public static class BottomSheetFragment extends BottomSheetDialogFragment {
        View view;
        File file;
        AppCompatTextView txt_image_name, txt_image_size,
                txt_image_resolution, txt_date, txt_time, txt_path;

        /**
         * Leaves file null, and onCreate fills it from the arguments when there are any.
         */
        public BottomSheetFragment() {
        }

        /**
         * The file's path is also kept in the arguments bundle, so a fragment recreated by the
         * system reads the file back in onCreate.
         */
        public BottomSheetFragment(File file) {
            this.file = file;
            Bundle args = new Bundle();
            args.putString("path", file.getAbsolutePath());
            setArguments(args);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (file == null && getArguments() != null) {
                file = new File(getArguments().getString("path"));
            }

            // Called in onCreate, before the dialog is built, so the custom bottom-sheet theme is
            // in place when the dialog is created.
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.dialog_image_details, container, false);

            // The text views are looked up and filled here because they exist only once the layout
            // has been inflated.
            initView();

            return view;
        }

        private void initView() {
            txt_date = view.findViewById(R.id.txt_date);
            txt_time = view.findViewById(R.id.txt_time);
            txt_path = view.findViewById(R.id.txt_path);
            txt_image_name = view.findViewById(R.id.txt_image_name);
            txt_image_resolution = view.findViewById(R.id.txt_image_resolution);
            txt_image_size = view.findViewById(R.id.txt_image_size);

            txt_path.setText(file.getParent());
            txt_image_name.setText(file.getName());

            // Both patterns use the device's default locale and time zone; for example, a file
            // modified at 14:05 shows "02:05 PM" under hh:mm a.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("EEE, MMM dd, yyyy");
            String dateText = dateFormat1.format(file.lastModified());
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("hh:mm a");
            String timeText = dateFormat2.format(file.lastModified());
            txt_date.setText(dateText);
            txt_time.setText(timeText);

            // Integer division truncates at each step. 5,000,000 bytes give 4882 KB, which is at
            // least 1024, so it shows "4 MB". 900,000 bytes give "878 KB".
            Long length = file.length() / 1024; // Size in KB

            if (length >= 1024) {
                length = length / 1024; // Size in MB
                txt_image_size.setText(length + " MB");
            } else {
                txt_image_size.setText(length + " KB");
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel memory is allocated and just outWidth and
            // outHeight are filled. If the file cannot be decoded, both are -1 and the text reads
            // "-1 x -1".
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            txt_image_resolution.setText(imageWidth + " x " + imageHeight);
        }
    }
}
