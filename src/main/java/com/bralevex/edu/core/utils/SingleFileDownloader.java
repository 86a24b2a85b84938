/*
 * Downloads one URL into a ".tmp" file beside the target on a background task, then renames it to
 * the target once every byte has arrived. A sidecar ".etag" file records the server's
 * last-modified value and the whole length, so a later run can resume with a Range request or
 * start over when the server copy has changed. Results reach the caller only as Messages on the
 * supplied Handler, each with the downloader id in obj. The outer class holds cancel, force-stop
 * and retry state that the inner task reads while it runs. After a failure, onPostExecute may call
 * reset() and schedule download() again on the main looper.
 */
package com.bralevex.edu.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class SingleFileDownloader {
    /**
     * Message what codes. Progress messages use the percent itself as what, and that percent is
     * always between 1 and MAX_PROGRESS, because it is published only when it rises above a
     * counter that starts at 0. So it never equals START (0) or SUCCESS (200).
     */
    public static final int START = 0;
    public static final int CANCEL = -2;
    public static final int FAILED = -1;
    public static final int SUCCESS = 200;
    public static final int NO_ENOUGH_SPACE = -3;
    public static final int MAX_PROGRESS = 100;
    /**
     * Compared with mRetried, which drops back to 0 whenever a chunk is read, so the limit counts
     * consecutive failed attempts that made no progress.
     */
    private static final int RETRY_COUNT = 3;
    /**
     * The sidecar name is the temp file name plus this suffix, for example "a.zip.tmp.etag", and
     * it holds "lastModified:length".
     */
    private static final String ETAG_EXT = ".etag";
    private File mFile;
    private String mUrl;
    private int mDownloaderId;
    /**
     * Set by cancelDownload() and read by the worker's read loop and by the reporting callbacks;
     * it turns an I/O failure after cancelling into a CANCEL report.
     */
    private boolean mIsCancel;
    /**
     * When set, onCancelled reports FAILED instead of CANCEL.
     */
    private boolean mIsForceStop;
    /**
     * The last percent read from a task, returned by getProgress() after reset() has dropped the
     * task.
     */
    private int mLastProgress;
    private Handler mProgressHandler;
    private BackgroundDownloadTask mDownloadTask;
    private int mRetried;
    /**
     * Main-looper handler used only to post delayed retries.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted = false;
    /**
     * Captured once at construction: a download that began on Wi-Fi refuses to start or retry once
     * the device is off Wi-Fi.
     */
    private final boolean mStartOnWifi = NetworkManager.isWifi();

    /**
     * Every status and progress message goes to handler, with downloaderId as its obj so that one
     * handler can serve several downloaders.
     */
    public SingleFileDownloader(String url, File file, int downloaderId, Handler handler) {
        this.mUrl = url;
        this.mFile = file;
        this.mDownloaderId = downloaderId;
        this.mIsCancel = false;
        this.mIsForceStop = false;
        this.mProgressHandler = handler;
        this.mRetried = 0;
    }

    public String getKey() {
        return mUrl;
    }

    /**
     * Each call runs the network check and, if it passes, creates a new task; the retry path calls
     * this again.
     */
    public void download() {
        mStarted = true;
        download(this.mFile, this.mUrl);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Clears the flags and drops the task so the next download() starts clean; mRetried is
     * deliberately left alone so retries keep counting.
     */
    public void reset() {
        mIsCancel = false;
        mIsForceStop = false;
        mStarted = false;
        this.mDownloadTask = null;
    }

    /**
     * The flag is set before the streams are closed. The read loop then breaks, and the
     * IOException that the closed stream causes is swallowed at the catch below instead of being
     * returned as a failure.
     */
    public void cancelDownload() {
        mIsCancel = true;
        if (this.mDownloadTask != null) {
            this.mDownloadTask.cancel(false);
            this.mDownloadTask.closeFiles();
        }
    }

    /**
     * Unlike cancelDownload(), cancel(true) may interrupt the worker thread, and onCancelled then
     * reports FAILED because mIsForceStop is set.
     */
    public void forceStop() {
        mIsForceStop = true;
        if (this.mDownloadTask != null) {
            this.mDownloadTask.cancel(true);
            this.mDownloadTask.closeFiles();
        }
    }

    /**
     * A plain prefix test of the absolute paths.
     */
    public boolean isSdcardAssociate() {
        return mFile.getAbsolutePath().startsWith(ExternalStorage.getSdcardRoot().getAbsolutePath());
    }

    private void download(File file, String url) {
        // && binds tighter than ||, so this fails when the download began on Wi-Fi and Wi-Fi is
        // gone, or when no network is available. The FAILED sent here comes straight from this
        // check, and no retry is scheduled.
        if (mStartOnWifi && !NetworkManager.isWifi() || !NetworkManager.isNetworkAvailable()) {
            this.mProgressHandler.sendMessage(Message.obtain(this.mProgressHandler, FAILED, this.mDownloaderId));
            return;
        }
        this.mProgressHandler.sendMessage(Message.obtain(this.mProgressHandler, START, this.mDownloaderId));
        this.mDownloadTask = new BackgroundDownloadTask();
        this.mDownloadTask.execute(file, url);
    }

    /**
     * After a failure the task sets mProgress to FAILED, so this can return -1.
     */
    public int getProgress() {
        if (this.mDownloadTask == null) {
            return this.mLastProgress;
        }

        this.mLastProgress = this.mDownloadTask.mProgress;
        return this.mLastProgress;
    }

    /**
     * params are {File target, String url}. doInBackground returns null for success, cancel or an
     * unknown length, and otherwise the Exception that caused the failure, which onPostExecute
     * turns into a message or a retry.
     */
    private class BackgroundDownloadTask extends ThreadPoolAsyncTask<Object, Integer, Object> {
        private File mTargetFile = null;
        private File mTempFile = null;
        private RandomAccessFile mRAF = null;
        private InputStream mIS = null;
        private BufferedInputStream mBIS = null;
        private int mProgress = 0;

        public BackgroundDownloadTask() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            mTargetFile = (File) params[0];
            // Bytes go to "<target>.tmp" and only become the target after a complete download.
            mTempFile = new File(mTargetFile.getAbsolutePath() + ".tmp");
            String urlStr = (String) params[1];
            // Offset to write at, which is also the count of bytes the temp file holds so far.
            int pos = 0;
            try {
                mIsCancel = false;
                URLConnection urlc = null;
                try {
                    urlc = new URL(urlStr).openConnection();
                } catch (MalformedURLException e1) {
                    return e1;
                } catch (IOException e1) {
                    return e1;
                }
                int fileSize = 0;
                String tagInfo = getETag(mTempFile);
                // -1 when the sidecar is missing or its length is not digits; partFileLen is the
                // temp file's current size, or 0 if there is none.
                int fileLen = getWholeFileSize(mTempFile);
                int partFileLen = getPartFileSize(mTempFile);
                // A temp file with no sidecar can't be validated, so it is deleted. With a sidecar
                // and a shorter file, the download resumes: with 40000 of 100000 bytes on disk it
                // sends "bytes=40000-" and sets pos to 40000. A sidecar with no temp file is stale
                // and is removed.
                if (mTempFile.exists()) {
                    if (tagInfo == null) {
                        mTempFile.delete();
                    } else if (fileLen > partFileLen) {
                        // resume the partial download
                        urlc.setRequestProperty("Range", "bytes=" + partFileLen + "-");
                        pos = partFileLen;
                    }
                } else {
                    if (tagInfo != null) {
                        removeETagFile(mTempFile);
                    }
                }

                try {
                    mIS = urlc.getInputStream();
                    // A server that ignores the Range header sends the whole file, which is then
                    // written from the start.
                    if (pos > 0 && urlc instanceof HttpURLConnection
                            && ((HttpURLConnection) urlc).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        pos = 0;
                    }
                } catch (Exception e) {
                    return e;
                }
                // For a ranged response this is the remaining length (60000 in the example above).
                // The branch at the temp-exists check below replaces it with the whole length
                // stored in the sidecar.
                fileSize = urlc.getContentLength();
                // An unknown length (-1) sets the cancel flag and returns null, so onPostExecute
                // reports CANCEL rather than SUCCESS.
                if (fileSize < 0) {
                    mIsCancel = true;
                    return null;
                } else {
                    // URLConnection gives 0 when the header is absent, so "0" is then the value
                    // compared and stored.
                    String lastModified = String.valueOf(urlc.getLastModified());
                    // The temp file is already complete and the server copy is unchanged:
                    // returning null renames it and reports SUCCESS without reading the body.
                    if (tagInfo != null && tagInfo.equals(lastModified)
                            && fileLen == partFileLen) {
                        return null;
                    }

                    if (mIsCancel || mIsForceStop) {
                        return null;
                    }

                    // A changed last-modified value means the partial bytes belong to an older
                    // copy.
                    if (tagInfo != null && !tagInfo.equals(lastModified)) {
                        removeETagFile(mTempFile);

                        // The temp file could not be deleted, or a Range header was sent, so a
                        // fresh connection without a Range header is opened and writing restarts
                        // at offset 0.
                        if ((mTempFile.exists() && !mTempFile.delete()) || pos > 0) {
                            try {
                                mIS.close();
                                urlc = new URL(urlStr).openConnection();
                                mIS = urlc.getInputStream();
                                fileSize = urlc.getContentLength();
                                pos = 0;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                return e;
                            } catch (IOException e) {
                                e.printStackTrace();
                                return e;
                            }
                        }
                    }

                    // Reached for a new download or after the stale temp file was deleted above.
                    // The sidecar is written only when this call created the file, recording the
                    // length this response reports.
                    if (!mTempFile.exists()) {
                        try {
                            if (mTempFile.createNewFile()) {
                                createETagFile(mTempFile, lastModified, fileSize);
                            }
                        } catch (IOException e) {
                            return e;
                        }
                    } else {
                        // Resumed writes keep percentages relative to the whole file, e.g. 100000
                        // rather than the 60000 remaining.
                        fileSize = getWholeFileSize(mTempFile);
                    }

                    try {
                        // "rw" keeps existing bytes. Seeking to pos appends after a partial file,
                        // or rewrites from 0 after a restart.
                        mRAF = new RandomAccessFile(mTempFile, "rw");
                        mRAF.seek(pos);
                    } catch (FileNotFoundException e2) {
                        return e2;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        return e1;
                    }

                    mBIS = new BufferedInputStream(mIS);
                    int percent = 0;
                    byte[] buffer = new byte[8192];
                    int count;
                    try {
                        while ((count = mBIS.read(buffer)) > 0) {
                            if (mIsCancel) {
                                break;
                            }
                            // Receiving any data makes the next failure count as the first in a
                            // row.
                            mRetried = 0;

                            mRAF.write(buffer, 0, count);
                            pos += count;
                            // Float division, so 40960 of 100000 gives 40 rather than 0. A message
                            // is sent only when the percent rises, so at most MAX_PROGRESS
                            // progress messages go out.
                            percent = (int) ((float) pos / fileSize * 100);
                            if (percent > mProgress && percent <=  MAX_PROGRESS && !mIsCancel) {
                                publishProgress(percent, pos, fileSize);
                            }
                            mProgress = percent;
                        }
                        // A complete file loses its sidecar, so a later run takes the no-sidecar
                        // path. A short read that was not cancelled becomes an IOException, which
                        // onPostExecute may retry.
                        if (pos == fileSize) {
                            removeETagFile(mTempFile);
                        } else if (!mIsCancel) {
                            return new IOException("Download ended before the whole file was read");
                        }
                    } catch (IOException e) {
                        if (!mIsCancel) {
                            return e;
                        }
                    }
                }
            } finally {
                // Runs on every return path, including the early ones.
                closeFiles();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (mIsCancel || mIsForceStop) {
                return;
            }

            int percent = values[0];
            int pos = values[1];
            int fileSize = values[2];

            Message message = Message.obtain();
            message.what = percent;
            message.arg1 = pos;
            message.arg2 = fileSize;
            message.obj = mDownloaderId;
            mProgressHandler.sendMessage(message);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (mIsForceStop) {
                mProgressHandler.sendMessage(Message.obtain(mProgressHandler, FAILED, mDownloaderId));
                mProgress = FAILED;
            } else {
                mProgressHandler.sendMessage(Message.obtain(mProgressHandler, CANCEL, mDownloaderId));
            }

            closeFiles();
        }

        /**
         * Each close has its own try, so one failure doesn't skip the rest. It is called from the
         * worker's finally block and from the cancel and stop methods.
         */
        private void closeFiles() {
            try {
                if (mBIS != null) {
                    mBIS.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mIS != null) {
                    mIS.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mRAF != null) {
                    mRAF.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                if (needRetry(result)) {
                    reset();
                    mHandler.postDelayed(() -> download(), 3000);
                    // Incremented after reset(), which does not clear it. Starting from 0,
                    // failures lead to retries at 0, 1 and 2, and the fourth straight failure
                    // (mRetried 3) is reported.
                    mRetried++;
                } else {
                    if (result != null && result instanceof Exception && ((Exception) result).getMessage() != null
                            && ((Exception) result).getMessage().contains("ENOSPC")) {
                        mProgressHandler.sendMessage(Message.obtain(mProgressHandler, NO_ENOUGH_SPACE, mDownloaderId));
                    } else {
                        mProgressHandler.sendMessage(Message.obtain(mProgressHandler, FAILED, mDownloaderId));
                    }
                    mProgress = FAILED;
                }
            } else {
                if (mIsCancel || mIsForceStop) {
                    mProgressHandler.sendMessage(Message.obtain(mProgressHandler, CANCEL, mDownloaderId));
                } else {
                    mTempFile.renameTo(mTargetFile);
                    mProgressHandler.sendMessage(Message.obtain(mProgressHandler, SUCCESS, mDownloaderId));
                }
            }

            cancel(true);
        }

        /**
         * Out-of-space errors are never retried, since retrying can't free space. Other failures
         * are retried while under RETRY_COUNT, and for a download that began on Wi-Fi, only while
         * Wi-Fi is still on.
         */
        private boolean needRetry(Object result) {
            if (result != null && result instanceof Exception
                    && ((Exception) result).getMessage() != null
                    && ((Exception) result).getMessage().contains("ENOSPC")) {
                return false;
            }
            return mRetried < RETRY_COUNT && (!mStartOnWifi || NetworkManager.isWifi());
        }

        /**
         * Reads the stored last-modified value from the etag file next to the given file.
         */
        private String getETag(File downloadFile) {
            String tempFileName = downloadFile.getName();
            String eTagFileName = tempFileName + ETAG_EXT;
            File eTagFile = new File(downloadFile.getParentFile(), eTagFileName);
            if (!eTagFile.exists()) {
                return null;
            }

            FileReader reader = null;
            try {
                reader = new FileReader(eTagFile);
                char[] buffer = new char[1024];
                int len = 0;
                StringBuilder builder = new StringBuilder();
                while ((len = reader.read(buffer, 0, buffer.length)) != -1) {
                    builder.append(buffer, 0, len);
                }
                reader.close();

                String etagInfo = builder.toString();
                // The sidecar holds "lastModified:length", so this keeps the part before the first
                // ':'.
                return getETagPart(etagInfo);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * Reads the stored whole file length from the etag file next to the given file.
         */
        private int getWholeFileSize(File downloadFile) {
            String tempFileName = downloadFile.getName();
            String eTagFileName = tempFileName + ETAG_EXT;
            File eTagFile = new File(downloadFile.getParentFile(), eTagFileName);
            if (!eTagFile.exists()) {
                return -1;
            }

            FileReader reader = null;
            try {
                reader = new FileReader(eTagFile);
                char[] buffer = new char[1024];
                int len = 0;
                StringBuilder builder = new StringBuilder();
                while ((len = reader.read(buffer, 0, buffer.length)) != -1) {
                    builder.append(buffer, 0, len);
                }
                reader.close();

                String etagInfo = builder.toString();
                String wholeSize = getFileLenPart(etagInfo);
                if (wholeSize == null) {
                    return -1;
                }

                // Returns -1 for any text that is not all digits, such as a corrupted sidecar.
                if (TextUtils.isDigitsOnly(wholeSize)) {
                    return Integer.parseInt(wholeSize);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return -1;
        }

        /**
         * available() on a newly opened file stream serves as the file's current length. A missing
         * file gives 0.
         */
        private int getPartFileSize(File downloadFile) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(downloadFile);
                int partLen = fis.available();
                fis.close();
                return partLen;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return 0;
        }

        /**
         * Returns true when there was no sidecar, so callers can treat absent and deleted alike.
         */
        private boolean removeETagFile(File downloadFile) {
            String tempFileName = downloadFile.getName();
            String eTagFileName = tempFileName + ETAG_EXT;
            File eTagFile = new File(downloadFile.getParentFile(), eTagFileName);

            if (eTagFile.exists()) {
                return eTagFile.delete();
            }
            return true;
        }

        /**
         * Writes "lastModified:length" into the etag file next to the given file.
         */
        private boolean createETagFile(File downloadFile, String eTag, int fileLen) {
            String tempFileName = downloadFile.getName();
            String eTagFileName = tempFileName + ETAG_EXT;
            File eTagFile = new File(downloadFile.getParentFile(), eTagFileName);

            FileWriter writer = null;
            try {
                // The method returns false without writing only when the file could not be
                // created and does not exist.
                if (!eTagFile.createNewFile() && !eTagFile.exists()) {
                    return false;
                }
                writer = new FileWriter(eTagFile);
                // FileWriter truncates any old content. Value "12345" and length 100000 give
                // "12345:100000".
                writer.write(eTag + ":" + String.valueOf(fileLen));
                writer.close();
            } catch (IOException e) {
                return false;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return true;
        }

        /**
         * index > 0 also rejects text that starts with ':', so an empty value is never returned as
         * valid.
         */
        private String getETagPart(String etagInfo) {
            if (TextUtils.isEmpty(etagInfo)) {
                return null;
            }

            int index = etagInfo.indexOf(':');
            if (index > 0) {
                return etagInfo.substring(0, index);
            }
            return null;
        }

        /**
         * With no ':' present, indexOf gives -1 and the whole text is returned. "12345:100000"
         * yields "100000".
         */
        private String getFileLenPart(String etagInfo) {
            if (TextUtils.isEmpty(etagInfo)) {
                return null;
            }

            int index = etagInfo.indexOf(':');
            return etagInfo.substring(index + 1, etagInfo.length());
        }
    }
}
