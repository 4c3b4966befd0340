/*
 * Resolves a layout resource id and its inflated root view to the generated data-binding class for
 * that layout. A static SparseIntArray first turns each R.layout id into a private key from 1 to
 * 22. getDataBinder then switches on that key, checks the root view's tag against the exact
 * "layout/<name>_0" string, and constructs the matching binding. Unregistered layouts give null
 * rather than an error. collectDependencies adds the one extra mapper from the androidx base
 * adapters library. The array-of-views overload never builds a binding; it only returns null, or
 * throws for an untagged first view.
 */
package app.listeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivitySplashBinding;
import app.ui.binding.AddImageBinding;
import app.ui.binding.AdsListItemBinding;
import app.ui.binding.AudioTrimBindingImpl;
import app.ui.binding.CatListItemBinding;
import app.ui.binding.CloseImageBinding;
import app.ui.binding.CropActivityBinding;
import app.ui.binding.DownloadDialogBinding;
import app.ui.binding.FolderListItemBinding;
import app.ui.binding.GoogleItemBinding;
import app.ui.binding.ItemBinding;
import app.ui.binding.ImagePickerBindingImpl;
import app.ui.binding.MediaItemBindingImpl;
import app.ui.binding.MusicChooserBindingImpl;
import app.ui.binding.SelectableImageBinding;
import app.ui.binding.SelectionListBindingImpl;
import app.ui.binding.TextListItemBinding;
import app.ui.binding.TitleInputBindingImpl;
import app.ui.binding.VideoActivityBinding;
import app.ui.binding.VideoListBindingImpl;
import app.ui.binding.VideoPlayerBindingImpl;
import app.ui.binding.VideoPreviewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Private keys for the switch in getDataBinder. The 22 values cover 1 to 22 once each and none
     * is zero, which matters because a SparseIntArray key that was never put reads back as 0. A
     * new layout needs a fresh positive value here, a put in the static block and a case in the
     * switch.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 5;

    private static final int LAYOUT_ACTIVITYEDIT = 4;

    private static final int LAYOUT_ACTIVITYRESULT = 8;

    private static final int LAYOUT_ACTIVITYPREVIEW = 7;

    private static final int LAYOUT_ACTIVITYPHOTO = 6;

    private static final int LAYOUT_ACTIVITYCROP = 3;

    private static final int LAYOUT_ACTIVITYSPLASH = 9;

    private static final int LAYOUT_ACTIVITYADS = 2;

    private static final int LAYOUT_ITEM = 14;

    private static final int LAYOUT_TEXTITEM = 21;

    private static final int LAYOUT_TEXTITEM2 = 22;

    private static final int LAYOUT_SONGLISTITEM = 19;

    private static final int LAYOUT_SONGDIALOG = 17;

    private static final int LAYOUT_SONGEDITDIALOG = 18;

    private static final int LAYOUT_TEXTDIALOG = 20;

    private static final int LAYOUT_PHOTOLISTITEM = 15;

    private static final int LAYOUT_PHOTOLISTITEM2 = 16;

    private static final int LAYOUT_ADSLISTITEM = 10;

    private static final int LAYOUT_ABCLISTITEM = 1;

    private static final int LAYOUT_CATLISTITEM = 11;

    private static final int LAYOUT_FOLDERLISTITEM = 13;

    private static final int LAYOUT_DOWNLOADDIALOG = 12;

    /**
     * Maps R.layout ids to the keys above, and its initial capacity of 22 matches the number of
     * puts in the static block. It is public and mutable, so a put made anywhere changes which
     * layouts getDataBinder accepts.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(22);

    static {
        // The order of the puts has no effect on lookups. The constant names follow the layout
        // names, but the binding classes built in the switch do not; for example, activity_main
        // gets key 5, and case 5 builds a VideoListBindingImpl.
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.activity_photo, LAYOUT_ACTIVITYPHOTO);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.activity_crop, LAYOUT_ACTIVITYCROP);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.activity_ads, LAYOUT_ACTIVITYADS);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.main_list_item, LAYOUT_ITEM);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.text_list_item, LAYOUT_TEXTITEM);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.text_list_item2, LAYOUT_TEXTITEM2);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.song_list_item, LAYOUT_SONGLISTITEM);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.song_dialog, LAYOUT_SONGDIALOG);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.song_edit_dialog, LAYOUT_SONGEDITDIALOG);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.text_dialog, LAYOUT_TEXTDIALOG);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.photo_list_item, LAYOUT_PHOTOLISTITEM);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.photo_list_item2, LAYOUT_PHOTOLISTITEM2);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.ads_list_item, LAYOUT_ADSLISTITEM);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.abc_list_item, LAYOUT_ABCLISTITEM);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.cat_list_item, LAYOUT_CATLISTITEM);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.download_dialog, LAYOUT_DOWNLOADDIALOG);
        LAYOUT_IDS.put(in.jalvomex.rvmaster.R.layout.folder_list_item, LAYOUT_FOLDERLISTITEM);
    }

    /**
     * Builds the binding for a single-root layout. For an unknown layoutId the lookup gives 0 and
     * the method returns null without touching the view. For a known one, the view must carry the
     * tag naming that same layout, or an exception is thrown.
     */
    @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put, so 0 here means the layout is
        // not registered.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be registered, so views of
            // unregistered layouts may be untagged.
            final Object tag = view.getTag();
            // If the root of a registered layout has no tag, this throws a RuntimeException
            // instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Cases follow no numeric order, and each one returns or throws, so none falls
            // through. Example: with layoutId R.layout.activity_main the lookup gives 5 and case
            // LAYOUT_ACTIVITYMAIN runs. A tag of "layout/activity_main_0" then yields a
            // VideoListBindingImpl, while any other tag, such as one for a different layout,
            // throws an IllegalArgumentException.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // This is an exact String.equals against the tag object, so a tag that is not
                    // a String, or one with a suffix other than _0, never matches.
                    if("layout/activity_main_0".equals(tag)) {
                        return new VideoListBindingImpl(component, view);
                    }
                    // The exception message includes the tag that was actually received.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEDIT: {
                    if("layout/activity_edit_0".equals(tag)) {
                        return new VideoActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPREVIEW: {
                    if("layout/activity_preview_0".equals(tag)) {
                        return new VideoPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPHOTO: {
                    if("layout/activity_photo_0".equals(tag)) {
                        return new ImagePickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCROP: {
                    if("layout/activity_crop_0".equals(tag)) {
                        return new CropActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYADS: {
                    if("layout/activity_ads_0".equals(tag)) {
                        return new CloseImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ads is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM: {
                    if("layout/main_list_item_0".equals(tag)) {
                        return new ItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_TEXTITEM: {
                    if("layout/text_list_item_0".equals(tag)) {
                        return new TextListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_TEXTITEM2: {
                    if("layout/text_list_item2_0".equals(tag)) {
                        return new TitleInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_list_item2 is invalid. Received: " + tag);
                }
                case LAYOUT_SONGLISTITEM: {
                    if("layout/song_list_item_0".equals(tag)) {
                        return new MediaItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for song_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_TEXTDIALOG: {
                    if("layout/text_dialog_0".equals(tag)) {
                        return new SelectionListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_PHOTOLISTITEM: {
                    if("layout/photo_list_item_0".equals(tag)) {
                        return new AddImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for photo_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_PHOTOLISTITEM2: {
                    if("layout/photo_list_item2_0".equals(tag)) {
                        return new SelectableImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for photo_list_item2 is invalid. Received: " + tag);
                }
                case LAYOUT_ADSLISTITEM: {
                    if("layout/ads_list_item_0".equals(tag)) {
                        return new AdsListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ads_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_ABCLISTITEM: {
                    if("layout/abc_list_item_0".equals(tag)) {
                        return new GoogleItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for abc_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_CATLISTITEM: {
                    if("layout/cat_list_item_0".equals(tag)) {
                        return new CatListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cat_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_FOLDERLISTITEM: {
                    if("layout/folder_list_item_0".equals(tag)) {
                        return new FolderListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for folder_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRESULT: {
                    if("layout/activity_result_0".equals(tag)) {
                        return new VideoPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
                }
                case LAYOUT_SONGEDITDIALOG: {
                    if("layout/song_edit_dialog_0".equals(tag)) {
                        return new MusicChooserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for song_edit_dialog is invalid. Received: " + tag);
                }
                case LAYOUT_SONGDIALOG: {
                    if("layout/song_dialog_0".equals(tag)) {
                        return new AudioTrimBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for song_dialog is invalid. Received: " + tag);
                }case LAYOUT_ACTIVITYSPLASH: {
                    if("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }case LAYOUT_DOWNLOADDIALOG: {
                    if("layout/download_dialog_0".equals(tag)) {
                        return new DownloadDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for download_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the lookup gave 0 or less, or a value with no case. Each of the 22 keys put
        // in the static block has a case that returns or throws.
        return null;
    }

    /**
     * Array-of-views overload: it never constructs a binding, and only the first view's tag is
     * inspected.
     */
    @Override public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                                   View[] views, int layoutId) {
        // Null is returned for a null or empty array, for an unregistered layout (lookup 0 or
        // below), or when the first view has a tag. The checks short-circuit in that order, so
        // views[0] is read only when the array has at least one element. Example: a registered
        // layout with an untagged views[0] reaches the throw, while the same layout with a tagged
        // views[0] returns null.
        if(views == null || (views.length == 0) || LAYOUT_IDS.get(layoutId) <= 0 ||
                views[0].getTag() != null) {
            return null;
        }
        // Only a registered layout whose first view has no tag gets here.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Each call returns a new list holding one freshly created mapper from the androidx base
     * adapters library, so bindings from that library are resolved as well. The capacity of 1
     * matches that single entry.
     */
    @Override public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
