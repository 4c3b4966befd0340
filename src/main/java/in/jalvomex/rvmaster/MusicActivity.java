/*
 * Lets the user pick an MP3 from the device's media store and preview a looping section of it,
 * then returns the chosen song and its start position. Only songs longer than a duration given by
 * the caller are listed, and they can be browsed by folder. onCreate scans the store once into
 * allSongs and a folder list headed by an All entry. onFolderClick rebuilds the visible songs list
 * from allSongs and adds separator rows again through addSeparators. One MediaPlayer plays every
 * preview; startPlayback and onSeekTo start a timer on two handlers that keeps jumping back to
 * seekPosition. onMarkerSelected either stops playback or releases the player and finishes with
 * the selection as the result.
 */
package in.jalvomex.rvmaster;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MusicActionClickListener;
import app.listeners.MusicBackClickListener;
import app.listeners.MusicToggleClickListener;
import app.adapters.FolderAdapter;
import app.adapters.MusicAdapter;
import app.ui.binding.ImagePickerBinding;
import app.ads.AdManager;
import app.music.dialog.SongTrimDialog;
import app.model.DownloadInfo;
import app.model.Item;

import in.jalvomex.rvmaster.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Receives row taps from the song and folder adapters and seek and confirm events from the trim
 * dialog, so all list and playback state lives on this activity.
 */
public class MusicActivity extends BaseActivity implements MusicAdapter.MusicListener, FolderAdapter.FolderClickCallback, SongTrimDialog.SeekListener {

    public ImagePickerBinding binding;
    /**
     * A single player is reused for every preview: startPlayback resets it per song, and it is
     * released both on a confirmed selection and in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    /**
     * seekHandler carries scheduleSeekRunnable and tickHandler carries seekRunnable; the two post
     * each other in turn to form the loop.
     */
    public Handler seekHandler, tickHandler;
    public Animation slideInAnimation;

    public ArrayList<Item> folders = new ArrayList<>();
    /**
     * allSongs keeps every accepted song with no separators, while songs is what the adapter
     * shows: a filtered copy with separator rows mixed in, so indices in the two lists differ.
     */
    public ArrayList<DownloadInfo> allSongs = new ArrayList<>();
    public ArrayList<DownloadInfo> songs = new ArrayList<>();
    public MusicAdapter songAdapter;
    public FolderAdapter folderAdapter;
    public boolean isFolderListVisible = false;
    /**
     * durationSeconds is both the minimum song length and the loop length in seconds; seekPosition
     * and gapEndValue are player positions in milliseconds, as passed to seekTo.
     */
    public long durationSeconds = 0, seekPosition = 0, gapEndValue = 0;
    public boolean isSeekEnabled = false;
    /**
     * Index into songs (separators included) of the chosen row; -1 means none, and it is reset
     * whenever the list is rebuilt.
     */
    public int selectedIndex = -1;

    public SongTrimDialog songTrimDialog;

    /**
     * Finishes with RESULT_OK but an intent with no extras, so the caller gets success without a
     * song.
     */
    public static void finishWithEmptyResult(MusicActivity activity) {
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo);

        seekHandler = new Handler();
        tickHandler = new Handler();

        mediaPlayer = new MediaPlayer();

        // With no DURATION extra this is 0, so every song with a positive length passes the filter
        // and the loop timer fires with no delay.
        durationSeconds = getIntent().getLongExtra("DURATION", 0);

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_down);
        AnimationUtils.loadAnimation(this, R.anim.slide_in_up);

        config.applyFontScale(binding.nameText, 33);

        config.applyFontScale(binding.conditionText, 25);

        binding.conditionText.setVisibility(View.VISIBLE);
        binding.textView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.doneButton.setVisibility(View.GONE);

        // Sizes are scaled from a 720x1280 reference with integer division; on a 1920-pixel-tall
        // screen the top bar is 1920*100/1280 = 150 px.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
        binding.topLayout.setLayoutParams(param);

        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.topMargin = config.screenHeight * 10 / 1280;
        param.bottomMargin = config.screenHeight * 10 / 1280;
        param.leftMargin = config.screenWidth * 7 / 720;
        param.rightMargin = config.screenWidth * 7 / 720;
        binding.conditionText.setLayoutParams(param);
        binding.conditionText.setText("Audio files with duration of minimum " + durationSeconds + " seconds are displayed!");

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

        LinearLayoutManager layoutManager = new LinearLayoutManager(MusicActivity.this, RecyclerView.VERTICAL, false);
        binding.imagesRecyclerView.setLayoutManager(layoutManager);
        binding.imagesRecyclerView.addItemDecoration(new DividerItemDecoration(binding.imagesRecyclerView.getContext(), RecyclerView.VERTICAL));

        layoutManager = new LinearLayoutManager(MusicActivity.this, RecyclerView.VERTICAL, false);
        binding.folderRecyclerView.setLayoutManager(layoutManager);
        binding.folderRecyclerView.addItemDecoration(new DividerItemDecoration(MusicActivity.this, RecyclerView.VERTICAL));

        binding.folderLayout.setOnClickListener(new MusicToggleClickListener(this));

        binding.backButton.setOnClickListener(new MusicBackClickListener(this));

        // IS_MUSIC is a column name used here as the sort order; no selection is given, so every
        // audio row comes back and all filtering happens in the loop below.
        String sortOrder = MediaStore.Audio.Media.IS_MUSIC;
        Cursor cursor;
        cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, sortOrder);

        if (cursor != null && cursor.getCount() > 0) {

            if (cursor.moveToFirst()) {
                do {
                    try {
                        // The check is strict: with DURATION 30 a store duration of exactly 30000
                        // ms is skipped and 30001 ms is kept.
                        if (cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)) > (durationSeconds * 1000)) {
                            String songPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                            File songFile = new File(songPath);

                            // Only the two suffix spellings .mp3 and .MP3 are accepted, and
                            // rejected files add no folder entry.
                            if (songPath.endsWith(".mp3") || songPath.endsWith(".MP3")) {

                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                String title, durationStr;
                                // Releasing in finally frees the retriever even when setDataSource
                                // throws; the exception then reaches the outer catch and the row
                                // is dropped.
                                try {
                                    mmr.setDataSource(songPath);

                                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                                    title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);

                                    durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    mmr.getEmbeddedPicture();
                                } finally {
                                    mmr.release();
                                }

                                // The stored length comes from the file's own metadata, not the
                                // store column; a missing duration makes parseLong throw, which
                                // skips this song.
                                long durationMs = Long.parseLong(durationStr);

                                DownloadInfo downloadInfo = new DownloadInfo();
                                // title holds the display title, with the file name used when the
                                // tag is empty; folderPath holds the parent folder path, which
                                // folder filtering compares against.
                                if (TextUtils.isEmpty(title))
                                    downloadInfo.title = songFile.getName();
                                else
                                    downloadInfo.title = title;
                                downloadInfo.path = songPath;
                                downloadInfo.folderPath = songFile.getParentFile().getAbsolutePath();
                                downloadInfo.length = durationMs;
                                // Song rows carry viewType 3; separator rows from addSeparators
                                // carry 2.
                                downloadInfo.viewType = 3;
                                allSongs.add(downloadInfo);
                                songs.add(downloadInfo);

                                // Linear scan by absolute parent path so each folder is listed
                                // once however many songs it holds.
                                boolean matchFound = false;
                                String folderPath = songFile.getParentFile().getAbsolutePath();
                                for (int i = 0; i < folders.size(); i++)
                                    if (folders.get(i).path.equals(folderPath)) {
                                        matchFound = true;
                                        break;
                                    }

                                if (!matchFound) {
                                    Item item = new Item();
                                    item.name = songFile.getParentFile().getName();
                                    item.count = 0;
                                    item.path = songFile.getParentFile().getAbsolutePath();
                                    folders.add(item);
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A failure on one row drops only that row; the do-while moves on to the
                        // next cursor row.
                        e.printStackTrace();
                    }
                }
                while (cursor.moveToNext());
            }

            // After the scan, count is recomputed as the number of songs whose folder path equals
            // the entry's path.
            for (int i = 0; i < folders.size(); i++) {
                Item item = folders.get(i);
                String folderPath = item.path;
                item.count = 0;
                for (int j = 0; j < allSongs.size(); j++)
                    if (allSongs.get(j).folderPath.equals(folderPath))
                        item.count++;
                folders.set(i, item);
            }

            // The All entry goes at index 0, which is why onFolderClick treats position 0 as all
            // songs; its count is the total of accepted songs.
            Item allItem = new Item();
            allItem.id = 7;
            allItem.name = "All";
            allItem.path = "";
            allItem.count = allSongs.size();
            if (!folders.contains(allItem))
                folders.add(0, allItem);

            cursor.close();

            // Separators are added before the adapter is created so the first display already
            // includes them.
            addSeparators();
            songAdapter = new MusicAdapter(MusicActivity.this, songs, MusicActivity.this);
            binding.imagesRecyclerView.setAdapter(songAdapter);

            folderAdapter = new FolderAdapter(MusicActivity.this, folders, 3, MusicActivity.this);
            binding.folderRecyclerView.setAdapter(folderAdapter);

        } else if (cursor != null) {
            cursor.close();
        }

        config.applyFontScale(binding.textView, 33);
        binding.doneButton.setOnClickListener(new MusicActionClickListener(this));
        AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);

    }

    // Inserts a placeholder row at every seventh position, alternating its kind.
    public final void addSeparators() {
        // The first separator's state is random, then states alternate. Inserting into the list
        // being scanned shifts later songs, so separators land at indices 7, 14, 21, and so on.
        // For example, 20 songs get separators at 7, 14 and 21, giving 23 rows.
        boolean switcher = new Random().nextBoolean();
        for (int i = 0; i < songs.size(); i++)
            if (i != 0 && i % 7 == 0) {
                DownloadInfo separator = new DownloadInfo();
                separator.viewType = 2;
                if (switcher)
                    separator.state = 1;
                else
                    separator.state = 2;
                songs.add(i, separator);

                switcher = !switcher;
            }
        // Checked after the loop: a list of fewer than 7 rows, even an empty one, gets one
        // trailing separator, while exactly 7 songs get none.
        if (songs.size() < 7) {
            DownloadInfo separator = new DownloadInfo();
            separator.viewType = 2;
            if (switcher)
                separator.state = 1;
            else
                separator.state = 2;
            songs.add(separator);
        }
    }

    /**
     * Waits one more second on tickHandler before seekRunnable jumps back. With durationSeconds
     * 30, playback returns to seekPosition about every 31 seconds.
     */
    public Runnable scheduleSeekRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                tickHandler.removeCallbacks(seekRunnable);
                tickHandler.postDelayed(seekRunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Jumps back to the chosen start position so the selected section keeps looping.
    public Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                mediaPlayer.seekTo((int) seekPosition);
                seekHandler.removeCallbacks(scheduleSeekRunnable);
                seekHandler.postDelayed(scheduleSeekRunnable, durationSeconds * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * reset lets the same player take a new file from whatever state it is in; prepare blocks
     * until the file is ready. The loop timer starts only when isSeekEnabled, and any failure is
     * only logged.
     */
    public final void startPlayback(String path) {
        try {
            mediaPlayer.reset();

            mediaPlayer.setDataSource(path);

            mediaPlayer.prepare();
            mediaPlayer.start();
            if (isSeekEnabled) {
                seekHandler.removeCallbacks(scheduleSeekRunnable);
                seekHandler.postDelayed(scheduleSeekRunnable, durationSeconds * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the pending scheduleSeekRunnable stops the loop from restarting playback position
     * after the stop.
     */
    public final void stopPlayback() {
        try {
            mediaPlayer.stop();
            seekHandler.removeCallbacks(scheduleSeekRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping in onPause keeps audio from playing on after the screen leaves the foreground.
        stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    @Override
    public void onSeekTo(long progress) {
        // Both the loop start and the gap end become the chosen position; a paused player is
        // started so the seek is heard at once.
        seekPosition = progress;
        gapEndValue = progress;
        if (!mediaPlayer.isPlaying())
            mediaPlayer.start();
        mediaPlayer.seekTo((int) seekPosition);
        // Restarts the loop timer so its durationSeconds count from the new position.
        seekHandler.removeCallbacks(scheduleSeekRunnable);
        seekHandler.postDelayed(scheduleSeekRunnable, durationSeconds * 1000);
    }

    @Override
    public void onFolderClick(int position) {
        // Position 0 is the All entry inserted in onCreate. The list is replaced by a new object,
        // so a new adapter is created rather than notifying the old one, which held the cleared
        // list.
        if (position == 0) {
            songs.clear();
            songs = new ArrayList<>();
            songs.addAll(allSongs);
            addSeparators();
            songAdapter = new MusicAdapter(MusicActivity.this, songs, MusicActivity.this);
            binding.imagesRecyclerView.setAdapter(songAdapter);
        } else {
            // Other positions keep only songs whose parent path equals that folder's path, in scan
            // order.
            String folderPath = folders.get(position).path;
            songs.clear();
            songs = new ArrayList<>();
            for (int i = 0; i < allSongs.size(); i++) {
                if (allSongs.get(i).folderPath.equals(folderPath))
                    songs.add(allSongs.get(i));
            }
            addSeparators();
            songAdapter = new MusicAdapter(MusicActivity.this, songs, MusicActivity.this);
            binding.imagesRecyclerView.setAdapter(songAdapter);
        }
        // Playback stops and selectedIndex resets because the old index pointed into the list that
        // was just replaced.
        stopPlayback();
        selectedIndex = -1;
        binding.nameText.setText(String.valueOf(folders.get(position).name));
        isFolderListVisible = false;
        binding.imagesRecyclerView.setVisibility(View.VISIBLE);
        binding.folderRecyclerView.setVisibility(View.GONE);
        binding.arrowIcon.setImageResource(R.drawable.down_arrow);
    }

    /**
     * A cancel only stops playback. A confirm frees the player and returns the song at
     * selectedIndex, so selectedIndex must point at a song row in songs by then.
     */
    @Override
    public void onMarkerSelected(boolean cancelled) {
        if (cancelled)
            stopPlayback();
        else {
            try {
                // The player is not used again after release; the activity finishes below, and its
                // onDestroy releases it again, which does nothing.
                mediaPlayer.release();
                seekHandler.removeCallbacks(scheduleSeekRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("TITLE", songs.get(selectedIndex).title);
            intent.putExtra("PATH", songs.get(selectedIndex).path);
            intent.putExtra("SEEK_POS", seekPosition);
            intent.putExtra("GAP_END_VALUE", gapEndValue);
            // AUDIO_CUT_VALUE is the display text of seekPosition from config.formatTime, sent
            // beside the raw millisecond value.
            intent.putExtra("AUDIO_CUT_VALUE", config.formatTime(seekPosition));

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        // songTrimDialog is dereferenced in both branches, so it must be assigned before this
        // callback fires.
        if (songTrimDialog.isShowing())
            songTrimDialog.dismiss();
    }

}
