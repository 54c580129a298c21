/*
 * Manages video files in an op_video folder under the app's external files directory, and their
 * records in StorageDatabase. Callers get or create file paths with newVideoFile or
 * createVideoPath. After recording, generateThumbnail reads the video on a background thread,
 * writes a JPEG cover beside it and saves a StorageModel row. Database calls go through one static
 * lock shared by all instances, so they run one at a time across instances and threads. Drafts
 * (type 0) and records (type 1) are listed newest first.
 */
package cn.m4399.operate.video.record.storage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import cn.m4399.operate.FileUtils;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.SdkLogger;
import cn.m4399.operate.video.record.container.RecordContainer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Manage the storage of VideoModel models. Deal with the files, database.
 */
public class VideoStorage {
    private static final String VIDEO_DIR_NAME = "op_video";
    private static final String VIDEO_SUFFIX = ".mp4";
    private static final String DB_NAME = "OpVideo.db";
    private static final String TABLE_NAME = "op_video";

    /**
     * Computed at construction from getExternalFilesDir(null). The folder itself is created only
     * by getVideoDir or newVideoFile.
     */
    private final String videoDir = FileUtils.joinPath(
            ContextHolder.getContext().getExternalFilesDir(null).getAbsolutePath(), VIDEO_DIR_NAME);
    /**
     * Opened at construction, so a VideoStorage cannot be made when StorageDatabase throws because
     * its file cannot be created.
     */
    private final StorageDatabase database = new StorageDatabase(DB_NAME, TABLE_NAME);
    /**
     * Static, so every instance shares it. It guards the database calls, not the file operations.
     */
    private static final Object LOCK = new Object();

    /**
     * Assigned before the file is created, so after a failed createNewFile it still holds the new
     * path, even though null was returned.
     */
    private String currentVideoPath;

    public VideoStorage() {
    }

    /**
     * Only builds a path of the form <videoDir>/<millis>.mp4; neither the folder nor the file is
     * created.
     */
    public String createVideoPath() {
        return FileUtils.joinPath(videoDir, System.currentTimeMillis() + VIDEO_SUFFIX);
    }

    /**
     * Checks only the video file, not the thumbnail.
     */
    public boolean isFileExists(StorageModel model) {
        return new File(model.videoPath).exists();
    }

    /**
     * Find the latest video from database, whatever its type.
     *
     * @return the latest model, or null if there is none
     */
    @Nullable
    public StorageModel getLatest() {
        synchronized (LOCK) {
            // queryAll returns rows newest createdAt first, so index 0 is the latest.
            StorageModel[] all = database.queryAll();
            if (all.length > 0) {
                return all[0];
            }
            return null;
        }
    }

    /**
     * Drafts are TYPE_DEFAULT rows, which include captured videos and rows reset by markModel.
     */
    public StorageModel[] getDrafts() {
        synchronized (LOCK) {
            return database.queryByType(StorageModel.TYPE_DEFAULT);
        }
    }

    public String getVideoDir() {
        FileUtils.ensureDir(videoDir);
        return videoDir;
    }

    /**
     * With withEmptyFile true, creates a fresh timestamped file and remembers its path; returns
     * null if the directory can't be made or the file can't be created (it exists, say). With
     * false, returns the last remembered path, which is null before any creating call.
     */
    public String newVideoFile(boolean withEmptyFile) {
        if (withEmptyFile) {
            if (FileUtils.makeDirs(videoDir)) {
                currentVideoPath = FileUtils.joinPath(videoDir, System.currentTimeMillis() + VIDEO_SUFFIX);
                boolean created = false;
                try {
                    // Dummy holder on SD.
                    created = new File(currentVideoPath).createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (created) {
                    SdkLogger.debug("use video file: %s", currentVideoPath);
                    return currentVideoPath;
                }
            }
            return null;
        } else {
            return currentVideoPath;
        }
    }

    /**
     * Matches by video path; the row becomes a draft with a fresh createdAt.
     */
    public void markModel(String videoPath) {
        synchronized (LOCK) {
            database.markModel(videoPath);
        }
    }

    public StorageModel[] getRecords() {
        synchronized (LOCK) {
            return database.queryByType(StorageModel.TYPE_RECORDED);
        }
    }

    /**
     * Runs on the shared thread pool and returns at once. The model is saved later, from the
     * background thread, and only if a positive duration is found.
     */
    public void generateThumbnail(String videoFile, int type) {
        new ThumbnailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                videoFile, String.valueOf(type));
    }

    void saveModel(StorageModel model) {
        synchronized (LOCK) {
            database.insertModel(model);
        }
    }

    /**
     * Files are deleted outside the lock, and the row is removed by key whether or not the media
     * were deleted.
     */
    public void deleteModel(StorageModel model, boolean deletingMedia) {
        if (deletingMedia) {
            FileUtils.deleteFile(model.videoPath);
            FileUtils.deleteFile(model.thumbnailPath);
        }
        synchronized (LOCK) {
            database.removeModel(model.key);
        }
    }

    public StorageModel findByPath(String videoFile) {
        synchronized (LOCK) {
            return database.findByPath(videoFile);
        }
    }

    /**
     * Rounds to whole seconds first. For example, 3725400 ms gives 3725 s and "1:02:05", while
     * 65499 ms gives 65 s and "01:05"; the hours field appears only from one full hour up.
     */
    public String formatDuration(long ms) {
        long duration = Math.round(ms / 1000f);
        long seconds = duration % 60;
        long minutes = (duration % 3600 / 60);
        long hours = duration / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * An inner class tied to this VideoStorage. Its two arguments are the video path and the type
     * as a decimal string.
     */
    @SuppressLint("StaticFieldLeak")
    private class ThumbnailTask extends AsyncTask<String, Void, Void> {

        private static final int MAX_FRAME_TRIES = 5;
        /**
         * Half a second in microseconds, the unit getFrameAtTime takes, so frames are tried at 0,
         * 0.5, 1, 1.5 and 2 s.
         */
        private static final int FRAME_STEP_US = 500 * 1000;

        @Override
        protected Void doInBackground(String... strings) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                String videoPath = strings[0];
                retriever.setDataSource(videoPath);

                long duration;
                int type = Integer.parseInt(strings[1]);
                // Captured videos take their duration from RecordContainer's capture length rather
                // than from the file's metadata.
                if (type == StorageModel.TYPE_CAPTURED) {
                    duration = RecordContainer.getCaptureSeconds() * 1000L;
                    // Captured videos are stored with the default type.
                    type = StorageModel.TYPE_DEFAULT;
                } else {
                    // extractMetadata gives the duration in milliseconds as a string. A null or
                    // unparsable value throws, the catch below handles it, and no model is saved.
                    duration = Long.parseLong(retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION));
                }

                // Fetch a frame.
                if (duration > 0) {
                    // If every try yields no frame, cover stays null and the model is still saved,
                    // with an empty thumbnail path.
                    Bitmap cover = null;
                    for (int i = 0; i < MAX_FRAME_TRIES; i++) {
                        cover = retriever.getFrameAtTime(i * FRAME_STEP_US,
                                MediaMetadataRetriever.OPTION_CLOSEST);
                        if (cover != null) {
                            break;
                        }
                    }
                    saveThumbnail(videoPath, duration, type, cover);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        private void saveThumbnail(String videoPath,
                                   long duration,
                                   int type,
                                   @Nullable Bitmap bitmap) {
            // Stays empty when there is no bitmap or the JPEG write fails.
            String dest = "";
            if (bitmap != null) {
                try {
                    // Every ".mp4" in the path is replaced; for example, op_video/123.mp4 becomes
                    // op_video/123-thumbnail.jpg beside the video.
                    dest = videoPath.replace(VIDEO_SUFFIX, "-thumbnail.jpg");
                    File file = new File(dest);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }

                    SdkLogger.debug("write thumbnail %s success", dest);
                } catch (IOException e) {
                    e.printStackTrace();
                    dest = "";
                }
            }

            // Saved under the shared lock through saveModel, with the current user's uid from
            // ActivityTracker.
            saveModel(new StorageModel(videoPath, dest, duration,
                    type,
                    ActivityTracker.getInstance().getUser().uid));
        }
    }
}
