/*
 * Lets the user pick a destination folder on shared storage and moves the paths from the
 * "moveList" extra into it. Browsing starts at the external storage root. arrayListFilePaths is a
 * stack of visited folders, and getFilesList appends the folder's entries to fileList and sets
 * rootPath to that folder, so rootPath is the target when Move is tapped. Folders are moved by
 * copying their tree with moveDirectory and then deleting the source; single files are copied
 * channel to channel and their source deleted by moveFile. Back pops the stack and relists the
 * parent, and closes the screen once only the root is left.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.adapter.MoveAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityMoveBinding;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Objects;

public class MoveActivity extends AppCompatActivity {
    ActivityMoveBinding binding;
    /**
     * Entries of the folder on screen; callers clear it before each refill, because getFilesList
     * only appends.
     */
    ArrayList<InternalStorageFilesModel> fileList = new ArrayList<>();
    MoveAdapter adapter;
    /**
     * Folder currently listed and the destination of Move; it is reassigned on every getFilesList
     * call.
     */
    String rootPath;
    /**
     * Visited folders with the root first; the last entry is the folder on screen.
     */
    private ArrayList<String> arrayListFilePaths = new ArrayList<>();
    /**
     * Paths to move; replaced by the intent extra in intView.
     */
    ArrayList<String> moveList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.changeLanguage(this,new PreferManager(this).getLanguage());
        binding = ActivityMoveBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        intView();
    }

    private void intView() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
        Drawable d = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(d);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        moveList = (ArrayList<String>) getIntent().getSerializableExtra("moveList");

        // Listing starts at the external storage root, which also becomes the only entry on the
        // back stack.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        arrayListFilePaths.add(rootPath);
        // Fills fileList before the adapter is created, so the root's entries are there when the
        // adapter is attached.
        getFilesList(rootPath);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(mLayoutManager);

        Log.e("MoveActivity", "intView fileList: " + fileList.size());
        adapter = new MoveAdapter(this, fileList);
        binding.recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new MoveAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Ignores a click reported for a position the list no longer holds.
                if (position < fileList.size() && position >= 0) {
                    InternalStorageFilesModel filesModel = fileList.get(position);


                    // Only folders are opened; tapping a file changes nothing.
                    if (new File(filesModel.getFilePath()).isDirectory()) {


                        for (int i = 0; i < fileList.size(); i++) {
                            fileList.get(i).setSelected(false);
                        }
                        adapter.notifyDataSetChanged();

                        binding.toolbar.setVisibility(View.VISIBLE);
                        // Cleared before getFilesList because that method appends. The new folder
                        // is pushed before listing, so the stack's top matches the folder shown.
                        fileList.clear();
                        Log.e("MoveActivity", "onItemClick filesModel: " + filesModel.getFilePath());
                        arrayListFilePaths.add(filesModel.getFilePath());
                        getFilesList(filesModel.getFilePath());
                        Objects.requireNonNull(getSupportActionBar()).setTitle("");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });


        binding.btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean failed = false;
                boolean moved = false;
                for (int i = 0; i < moveList.size(); i++) {
                    File file_copy = new File(moveList.get(i));
                    // The item's parent is compared with the target, so moving an item to where it
                    // already is shows the duplicate message.
                    String file_parent_path = file_copy.getParent();

                    // Besides the already-there case, this refuses a target that is the item
                    // itself or lies inside it. Adding "/" to both sides keeps /s/ab from counting
                    // as inside /s/a. For example, moving /s/Docs while viewing /s/Docs/Old gives
                    // "/s/Docs/Old/".startsWith("/s/Docs/"), which is true, so the duplicate
                    // message is shown.
                    if (!rootPath.equalsIgnoreCase(file_parent_path)
                            && !(rootPath + "/").startsWith(file_copy.getPath() + "/")) {
                        File filecopy = new File(rootPath);
                        File file = new File(moveList.get(i));
                        try {
                            if (file_copy.isDirectory()) {
                                String outpath = filecopy.getPath() + "/" + file.getName();
                                File outputLocation = new File(outpath);
                                // An existing folder of the same name at the target counts as a
                                // duplicate and is not merged into.
                                if (outputLocation.exists()) throw new IOException(getString(R.string.duplicate_file_name));

                                // Copies the whole tree first; the source is deleted only
                                // afterwards, so an IOException thrown here jumps to the catch
                                // with the source still in place.
                                moveDirectory(file, outputLocation);

                                Log.e("move","file is move");

                                if (file.exists()) {
                                    Log.e("move","delete file");
                                    File file1 = new File(file.getPath());
                                    // Removes the source folder after copying, first through the
                                    // app's FileProvider, then recursively on disk, so the copy
                                    // plus this delete make up the move.
                                    Uri  uri = FileProvider.getUriForFile(MoveActivity.this, getApplicationContext()
                                                    .getPackageName() + ".provider",
                                            file1);

                                    getContentResolver().delete(uri,null,null);
                                    FileUtils.deleteDirectory(file1);
                                }

                            } else {
                                // moveFile throws on a name clash, and the catch below turns that
                                // into a toast.
                                File filedir = new File(rootPath);
                                moveFile(new File(moveList.get(i)), filedir);
                            }
                            // Reached only when this item's move threw nothing; together with
                            // failed it decides the result code.
                            moved = true;


                        } catch (IOException e) {
                            e.printStackTrace();
                            // One failure does not stop the loop; later items are still tried.
                            failed = true;
                            Toast.makeText(MoveActivity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MoveActivity.this, getResources().getString(R.string.duplicate_file_name), Toast.LENGTH_SHORT).show();
                    }

                }

                // Shown even when some items were skipped, but not after an error; RESULT_OK is set
                // unless every attempted move failed.
                if (!failed) {
                    Toast.makeText(MoveActivity.this, getResources().getString(R.string.file_is_move_show_in) + rootPath, Toast.LENGTH_SHORT).show();
                }
                setResult(failed && !moved ? RESULT_CANCELED : RESULT_OK);
                // The screen closes in every case, so the caller learns the outcome only from the
                // result code and the toasts.
                finish();
            }
        });


    }

    /**
     * Only copies, despite its name. It recreates the folder tree under targetLocation and copies
     * each file's bytes, leaving every source in place for the caller to delete. For example, /a/x
     * holding f.txt copied to /b/x creates /b/x and then writes /b/x/f.txt.
     */
    public static void moveDirectory(File sourceLocation, File targetLocation) throws IOException {

        if (sourceLocation.isDirectory()) {

            if (!targetLocation.exists()) {
                // Creates just this level; its parent already exists because the recursion works
                // from the top down.
                targetLocation.mkdir();
            }

            // Each child name is joined to both the source and the target folder, so the copy
            // keeps the same relative layout.
            String[] children = sourceLocation.list();
            for (int i = 0; i < sourceLocation.listFiles().length; i++) {

                moveDirectory(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {

            InputStream in = new FileInputStream(sourceLocation);

            OutputStream out = null;
            try {
                out = new FileOutputStream(targetLocation);

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; each chunk is at most
                // 1024 bytes.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                // The nested finally still closes the output when closing the input throws.
                try {
                    in.close();
                } finally {
                    if (out != null) out.close();
                }
            }


        }
    }

    private void moveFile(File file, File dir) throws IOException {
        // The copy keeps the source's file name inside dir.
        File newFile = new File(dir, file.getName());
        if (newFile.exists()) {
            throw new IOException(getString(R.string.duplicate_file_name));
        }
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;
        // Stays false until every byte has been copied, so the finally block removes a partial
        // target after any earlier failure.
        boolean copied = false;
        try {
            outputChannel = new FileOutputStream(newFile).getChannel();
            inputChannel = new FileInputStream(file).getChannel();
            // A single transferTo call may copy fewer bytes than requested, so it repeats until
            // the whole file is copied.
            long size = inputChannel.size();
            long position = 0;
            while (position < size) {
                long count = inputChannel.transferTo(position, size - position, outputChannel);
                // A count of zero or less means no progress was made; throwing keeps the loop from
                // spinning forever.
                if (count <= 0) throw new IOException("Incomplete copy of " + file.getPath());
                position += count;
            }
            copied = true;

            // Closed before the delete so the source is no longer held open; closing the channel
            // again in finally has no effect on an already closed channel.
            inputChannel.close();
            file.delete();


        } finally {
            if (inputChannel != null) inputChannel.close();
            if (outputChannel != null) outputChannel.close();
            if (!copied) newFile.delete();
        }

    }

    @Override
    public void onBackPressed() {
        // With only the root on the stack, Back closes the screen.
        if (arrayListFilePaths.size() == 1) finish();
        else if (arrayListFilePaths.size() == 0 || arrayListFilePaths.size() == 1)
            super.onBackPressed();
        else {
            // Pops the top folder and relists its parent. For example, [/s, /s/A, /s/A/B] becomes
            // [/s, /s/A], and /s/A is shown again as the new Move target.
            arrayListFilePaths.remove(arrayListFilePaths.size() - 1);
            fileList.clear();
            getFilesList(arrayListFilePaths.get(arrayListFilePaths.size() - 1));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes rootPathUri the target and appends one model per entry, folders and files alike.
     * listFiles returns null for an unreadable path or a non-folder, and in that case nothing is
     * added and the empty view keeps its previous visibility.
     */
    private void getFilesList(String rootPathUri) {
        Log.e("MoveActivity", "getFilesList: " + rootPathUri);
        rootPath = rootPathUri;
        setHeaderTitle();
        File directory = new File(rootPathUri);
        File[] files = directory.listFiles();

        if (files != null) {
            // Switches between the empty placeholder and the list depending on whether the folder
            // has any entries.
            if (files.length == 0) {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
            }

            for (File f : files) {
                Log.e("MoveActivity", "file--->" + f);

                // Both branches build the same model, with setDir taken from isDirectory; only
                // entries flagged as folders can be opened by a tap.
                if (f.isDirectory()) {
                    InternalStorageFilesModel fileModel = new InternalStorageFilesModel();
                    fileModel.setFileName(f.getName());
                    fileModel.setFilePath(f.getPath());
                    if (f.isDirectory()) {
                        fileModel.setDir(true);
                    } else {
                        fileModel.setDir(false);
                    }

                    fileModel.setMineType(Utils.getMimeTypeFromFilePath(f.getPath()));
                    fileModel.setSelected(false);
                    fileList.add(fileModel);

                } else {
                    InternalStorageFilesModel filesModel = new InternalStorageFilesModel();
                    filesModel.setFileName(f.getName());
                    filesModel.setFilePath(f.getPath());
                    if (f.isDirectory()) {
                        filesModel.setDir(true);
                    } else {
                        filesModel.setDir(false);
                    }

                    filesModel.setMineType(Utils.getMimeTypeFromFilePath(f.getPath()));
                    filesModel.setSelected(false);
                    fileList.add(filesModel);
                }
            }

        }
    }

    /**
     * Both branches set an empty title, so the toolbar shows no folder name at any depth.
     */
    private void setHeaderTitle() {
        if (this.arrayListFilePaths.size() == 1) {
            getSupportActionBar().setTitle("");
        } else {
            File currentDir = new File(this.arrayListFilePaths.get(this.arrayListFilePaths.size() - 1));
            getSupportActionBar().setTitle("");
        }
    }
}
