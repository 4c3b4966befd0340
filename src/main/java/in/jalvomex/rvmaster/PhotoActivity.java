/*
 * Lets the user browse device images by folder and replace images in a selection passed in by the
 * caller, then returns the updated selection. onCreate reads the starting index and the selection
 * from the intent and scans the media store into allImages and a folder list headed by an All
 * entry. It shows a three-column grid, plus a horizontal preview strip when more than one image is
 * selected. onFolderClick filters the grid from allImages again. A result for request 100 writes
 * the returned path into the image at currentIndex; with several images it then moves to the next
 * one and sets hasEdits, and with a single image it finishes at once. onBackPressed asks whether
 * to save only once hasEdits is set.
 */
package in.jalvomex.rvmaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veuisdk.model.Image;

import app.listeners.PhotoActionClickListener;
import app.listeners.PhotoBackClickListener;
import app.listeners.PhotoDialogActionListener;
import app.listeners.PhotoExitDialogListener;
import app.listeners.PhotoPanelToggleListener;
import app.adapters.FolderAdapter;
import app.adapters.PhotoAdapter;
import app.adapters.PhotoAdapter3;
import app.ui.binding.ImagePickerBinding;
import app.ads.AdManager;
import app.model.Item;
import app.model.NameValue;

import in.jalvomex.rvmaster.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoActivity extends BaseActivity implements PhotoAdapter.PhotoClickCallback, FolderAdapter.FolderClickCallback, PhotoAdapter3.PhotoListener {

    public ImagePickerBinding binding;
    public Animation slideInAnimation;

    public ArrayList<Item> folders = new ArrayList<>();
    /**
     * Each entry's key is the image file path and its value is the parent folder path, which
     * folder filtering and counting compare against.
     */
    public ArrayList<NameValue> allImages = new ArrayList<>();
    public ArrayList<NameValue> images = new ArrayList<>();
    public PhotoAdapter photoAdapter;
    public PhotoAdapter3 previewAdapter;
    public FolderAdapter folderAdapter;
    public boolean isFolderListVisible = false;

    /**
     * Replaced in onCreate by the DATA list from the intent; this same list is edited in place and
     * returned as DATA.
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Set only on the multi-image edit path, and it decides whether back shows the save dialog.
     */
    public boolean hasEdits = false;
    public int currentIndex;

    /**
     * Returns the current selection, edited or not, as DATA with RESULT_OK and finishes.
     */
    public static void returnSelectedImages(PhotoActivity activity) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("DATA", activity.selectedImages);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo);

        // getExtras must be non-null here, so callers have to send INDEX; DATA then supplies the
        // selection whose size decides the layout below.
        currentIndex = getIntent().getExtras().getInt("INDEX");
        selectedImages = getIntent().getParcelableArrayListExtra("DATA");

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
        AnimationUtils.loadAnimation(this, R.anim.slide_in_up);

        config.applyFontScale(binding.nameText, 33);
        config.applyFontScale(binding.doneButton, 33);

        // Scaled from a 720x1280 reference; on a 1080x1920 screen the back button is 1920*70/1280
        // = 105 px square.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
        binding.topLayout.setLayoutParams(param);

        param = new LinearLayout.LayoutParams(config.screenHeight * 70 / 1280, config.screenHeight * 70 / 1280);
        param.rightMargin = config.screenWidth * 10 / 720;
        binding.backButton.setLayoutParams(param);

        param = new LinearLayout.LayoutParams(config.screenHeight * 30 / 1280, config.screenHeight * 30 / 1280);
        param.leftMargin = config.screenWidth * 5 / 720;
        param.rightMargin = config.screenWidth * 30 / 720;
        binding.arrowIcon.setLayoutParams(param);

        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 70 / 1280, 1f);
        param.rightMargin = config.screenWidth * 10 / 720;
        binding.folderLayout.setLayoutParams(param);

        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        param.leftMargin = config.screenWidth * 15 / 720;
        binding.nameText.setLayoutParams(param);

        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, config.screenHeight * 70 / 1280);
        param.leftMargin = config.screenWidth * 25 / 720;
        param.rightMargin = config.screenWidth * 10 / 720;
        binding.doneButton.setLayoutParams(param);

        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.topMargin = config.screenHeight * 7 / 1280;
        binding.textView.setLayoutParams(param);

        GridLayoutManager layoutManager = new GridLayoutManager(PhotoActivity.this, 3, GridLayoutManager.VERTICAL, false);
        binding.imagesRecyclerView.setLayoutManager(layoutManager);

        LinearLayoutManager folderLayoutManager = new LinearLayoutManager(PhotoActivity.this, RecyclerView.VERTICAL, false);
        binding.folderRecyclerView.setLayoutManager(folderLayoutManager);
        binding.folderRecyclerView.addItemDecoration(new DividerItemDecoration(PhotoActivity.this, RecyclerView.VERTICAL));

        binding.folderLayout.setOnClickListener(new PhotoPanelToggleListener(this));

        binding.backButton.setOnClickListener(new PhotoBackClickListener(this));

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        // Newest first by datetaken, so the first kept image of each folder is its newest and
        // becomes that folder's thumbnail url.
        Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");

        int count = cur.getCount();
        for (int i = 0; i < count; i++) {
            cur.moveToPosition(i);
            String path = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
            // The suffix test has no dot, so any path ending in gif or GIF is skipped.
            if (!path.endsWith("gif") && !path.endsWith("GIF")) {
                File file = new File(path);
                // Store rows whose file no longer exists on disk are skipped and add no folder.
                if (file.exists()) {
                    NameValue item = new NameValue();
                    item.key = path;
                    item.value = file.getParentFile().getAbsolutePath();
                    allImages.add(item);
                    images.add(item);

                    // Folders are matched by absolute parent path so each appears once; its count
                    // is filled in after the scan.
                    boolean matchFound = false;
                    String folderPath = file.getParentFile().getAbsolutePath();
                    for (int j = 0; j < folders.size(); j++)
                        if (folders.get(j).path.equals(folderPath)) {
                            matchFound = true;
                            break;
                        }

                    if (!matchFound) {
                        Item folderItem = new Item();
                        folderItem.name = file.getParentFile().getName();
                        folderItem.path = file.getParentFile().getAbsolutePath();
                        folderItem.count = 0;
                        folderItem.url = path;
                        folders.add(folderItem);
                    }
                }
            }
        }

        cur.close();

        // count becomes the number of kept images in that folder.
        for (int i = 0; i < folders.size(); i++) {
            Item item = folders.get(i);
            String folderPath = item.path;
            item.count = 0;
            for (int j = 0; j < allImages.size(); j++)
                if (allImages.get(j).value.equals(folderPath))
                    item.count++;
            folders.set(i, item);
        }

        // Placed at index 0 so onFolderClick treats position 0 as all images; its count is the
        // total number of kept images.
        Item allItem = new Item();
        allItem.id = 7;
        allItem.name = "All";
        allItem.path = "";
        allItem.count = allImages.size();
        // With no kept image the entry has no thumbnail and shows the placeholder.
        allItem.url = allImages.isEmpty() ? "" : allImages.get(0).key;
        if (!folders.contains(allItem))
            folders.add(0, allItem);

        folderAdapter = new FolderAdapter(PhotoActivity.this, folders, 1, PhotoActivity.this);
        binding.folderRecyclerView.setAdapter(folderAdapter);

        photoAdapter = new PhotoAdapter(PhotoActivity.this, images, PhotoActivity.this);
        binding.imagesRecyclerView.setAdapter(photoAdapter);

        config.applyFontScale(binding.textView, 33);

        // The preview strip and done button appear only for selections of more than one image,
        // with the strip highlighting the starting index.
        if (selectedImages.size() > 1) {
            previewAdapter = new PhotoAdapter3(PhotoActivity.this, selectedImages, PhotoActivity.this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(PhotoActivity.this, RecyclerView.HORIZONTAL, false));
            binding.recyclerView.setAdapter(previewAdapter);
            previewAdapter.setSelectedPosition(currentIndex);
        } else {
            binding.doneButton.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.textView.setVisibility(View.GONE);
        }

        binding.doneButton.setOnClickListener(new PhotoActionClickListener(this));
        AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);

    }

    @Override
    public void onFolderClick(int position) {
        // The grid gets a new adapter because images is replaced by a new list object.
        if (position == 0) {
            images.clear();
            images = new ArrayList<>();
            images.addAll(allImages);
            photoAdapter = new PhotoAdapter(PhotoActivity.this, images, PhotoActivity.this);
            binding.imagesRecyclerView.setAdapter(photoAdapter);
        } else {
            images.clear();
            images = new ArrayList<>();
            // Keeps images whose folder path equals the tapped folder's path, preserving
            // newest-first order.
            for (int i = 0; i < allImages.size(); i++)
                if (allImages.get(i).value.equals(folders.get(position).path))
                    images.add(allImages.get(i));
            photoAdapter = new PhotoAdapter(PhotoActivity.this, images, PhotoActivity.this);
            binding.imagesRecyclerView.setAdapter(photoAdapter);
        }
        binding.nameText.setText(String.valueOf(folders.get(position).name));
        isFolderListVisible = false;
        binding.imagesRecyclerView.setVisibility(View.VISIBLE);
        binding.folderRecyclerView.setVisibility(View.GONE);
        binding.arrowIcon.setImageResource(R.drawable.down_arrow);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for request code 100 are handled. The returned PATH is written into field
        // path of the image at currentIndex.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            String result = intent.getStringExtra("PATH");

            // The Image at currentIndex is changed in place and then set back at the same index.
            Image item = selectedImages.get(currentIndex);
            item.path = result;
            selectedImages.set(currentIndex, item);

            if (selectedImages.size() > 1) {
                previewAdapter.notifyDataSetChanged();
                hasEdits = true;
                // Moves to the next image, then clamps to the last index. With 3 images, index 1
                // becomes 2, and index 2 becomes 3 and is clamped back to 2.
                if (currentIndex < selectedImages.size() - 0)
                    currentIndex++;
                if (currentIndex >= selectedImages.size() - 1)
                    currentIndex = selectedImages.size() - 1;
                previewAdapter.setSelectedPosition(currentIndex);
            } else {
                // With a single image there is nothing to step through, so the edited list is
                // returned at once.
                Intent resultIntent = new Intent();
                resultIntent.putParcelableArrayListExtra("DATA", selectedImages);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is styled after show(), because its title, message and buttons can only be
        // found once the dialog is shown; the title view is looked up by the platform id name
        // alertTitle.
        if (hasEdits) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Save Changes?");
            builder.setMessage("Click Yes to save your changes.");
            builder.setPositiveButton("Yes", new PhotoDialogActionListener(this));
            builder.setNegativeButton("NO", new PhotoExitDialogListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();

            TextView textView = dialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
            textView.setTypeface(config.font);
            textView = dialog.findViewById(android.R.id.message);
            textView.setTypeface(config.font);
            Button theButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            theButton.setTypeface(config.font);
            theButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            theButton.setTypeface(config.font);
        } else
            super.onBackPressed();

    }

}
