/*
 * Downloads one URL into a local file in the background, resuming partial downloads where
 * possible, and reports status and progress as Message objects sent to a caller-supplied Handler,
 * each tagged with the downloader id in obj. download() checks connectivity, then starts an inner
 * task that writes to "<target>.tmp" beside a "<target>.tmp.etag" sidecar holding the server's
 * Last-Modified value and total length. The sidecar decides whether a Range request resumes from
 * the temp file's size. On success the temp file is renamed to the target; on a retryable error
 * the downloader resets itself and restarts three seconds later.
 */
package com.bralevex.edu.utils;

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
     * Status codes sent as Message.what to the progress handler; progress messages use what for
     * the percentage 0..100, and the negative codes and 200 lie outside that range.
     */
    public static final int START = 0;
    public static final int SUCCESS = 200;
    public static final int FAILED = -1;
    public static final int CANCEL = -2;
    public static final int NO_ENOUGH_SPACE = -3;

    public static final int MAX_PROGRESS = 100;
    /**
     * Suffix of the sidecar file, which sits next to the temp file, e.g. "a.zip.tmp.etag".
     */
    private static final String ETAG_EXT = ".etag";
    /**
     * Maximum retries; mRetried is reset to 0 whenever a chunk arrives, so the limit counts
     * failures with no data received in between.
     */
    private static final int RETRY_COUNT = 3;

    private int mRetried;
    private String mUrl;
    private File mFile;
    /**
     * Current task; null before the first start and after reset(), which getProgress relies on.
     */
    private BackgroundDownloadTask mDownloadTask;
    /**
     * Written by the caller's thread and by the task; the copy loop checks it per chunk, and it
     * decides whether a null result means CANCEL or SUCCESS.
     */
    private boolean mIsCancel;
    private boolean mIsForceStop;
    private Handler mProgressHandler;
    private int mDownloaderId;
    private boolean mStarted = false;
    /**
     * Main-looper handler used only to schedule retries.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Captured once at construction: a downloader created on Wi-Fi refuses to start or retry once
     * Wi-Fi is gone.
     */
    private final boolean mStartOnWifi = NetworkManager.isWifi();
    /**
     * Last percentage read from a task, kept so getProgress still answers after reset() drops the
     * task.
     */
    private int mLastProgress;

    public SingleFileDownloader(String url, File file, int downloaderId,
                                Handler handler) {
        mUrl = url;
        mFile = file;
        mDownloaderId = downloaderId;
        mIsCancel = false;
        mIsForceStop = false;
        mProgressHandler = handler;
        mRetried = 0;
    }
    /**
     * The URL serves as the identity key of this downloader.
     */
    public String getKey() {
        return mUrl;
    }

    /**
     * mStarted stays true until reset(), so it is already true again when a delayed retry calls
     * this.
     */
    public void download() {
        mStarted = true;
        download(mFile, mUrl);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Clears the flags and drops the task reference so download() can run again; the retry path
     * calls this before scheduling the next attempt.
     */
    public void reset() {
        mIsCancel = false;
        mIsForceStop = false;
        mStarted = false;
        mDownloadTask = null;
    }

    /**
     * Passes false to cancel, unlike forceStop, and closes the task's streams; the copy loop stops
     * once it sees mIsCancel.
     */
    public void cancelDownload() {
        mIsCancel = true;
        if (null != mDownloadTask) {
            mDownloadTask.cancel(false);
            mDownloadTask.closeFiles();
        }
    }

    /**
     * Sets mIsForceStop and passes true to cancel, so onCancelled reports FAILED instead of
     * CANCEL.
     */
    public void forceStop() {
        mIsForceStop = true;
        if (null != mDownloadTask) {
            mDownloadTask.cancel(true);
            mDownloadTask.closeFiles();
        }
    }

    /**
     * Plain path-prefix test of the target against the external storage root.
     */
    public boolean isSdcardAssociate() {
        return mFile.getAbsolutePath().startsWith(
                ExternalStorage.getSdcardRoot().getAbsolutePath());
    }

    private void download(File file, String url) {
        // With mStartOnWifi set, losing Wi-Fi counts as no network even if another connection is
        // up; the caller then gets FAILED and no task is created.
        if ((mStartOnWifi && !NetworkManager.isWifi())
                || !NetworkManager.isNetworkAvailable()) { // No network
            mProgressHandler.sendMessage(Message.obtain(mProgressHandler, FAILED, mDownloaderId));
        } else {
            mProgressHandler.sendMessage(Message.obtain(mProgressHandler, START, mDownloaderId));
            // A fresh task per attempt; the arguments arrive as params[0]=file and params[1]=url,
            // matching the casts in doInBackground.
            mDownloadTask = new BackgroundDownloadTask();
            mDownloadTask.execute(file, url);
        }
    }

    /**
     * Returns the live percentage from the task when one exists, else the cached value; after a
     * failure the task sets mProgress to FAILED, so this returns -1.
     */
    public int getProgress() {
        if (null == mDownloadTask) {
            return mLastProgress;
        } else {
            mLastProgress = mDownloadTask.mProgress;
            return mLastProgress;
        }
    }

    /**
     * Runs one attempt; doInBackground returns null for success, cancellation or an
     * already-complete file, or the Exception that stopped it, and onPostExecute turns that into a
     * handler message.
     */
    class BackgroundDownloadTask extends ThreadPoolAsyncTask<Object, Integer, Object> {

        private File mTargetFile = null;
        private File mTempFile = null;
        private RandomAccessFile mRAF = null;
        private InputStream mIS = null;
        private BufferedInputStream mBIS = null;
        /**
         * Percentage of the last chunk, read by the outer getProgress from another thread.
         */
        private int mProgress = 0;

        private BackgroundDownloadTask() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            mTargetFile = (File) params[0];
            // All writing goes to the ".tmp" file, so the target name appears only once the
            // download completes.
            mTempFile = new File(mTargetFile.getAbsolutePath() + ".tmp");
            File theFile = mTempFile;
            String theUrl = (String) params[1];
            try {
                mIsCancel = false;
                URL url = null;
                try {
                    url = new URL(theUrl);
                } catch (MalformedURLException e) {
                    return e;
                }

                URLConnection conn = null;
                try {
                    conn = url.openConnection();
                } catch (IOException e) {
                    return e;
                }

                int len = 0;
                int fileLen = -1;
                int startPos = 0;
                int downloadLen = 0;
                // eTag is the stored Last-Modified string, eTagLen the stored total length (-1 if
                // absent), tmpFileLen the bytes already in the temp file (0 if absent).
                String eTag = getETag(theFile);
                int eTagLen = getWholeFileSize(theFile);
                int tmpFileLen = getPartFileSize(theFile);

                // A temp file without a sidecar is deleted; with a sidecar and fewer bytes than
                // the recorded total, a Range request resumes, e.g. total 5000 with 400 bytes
                // present sends "bytes=400-" and sets startPos to 400.
                if (theFile.exists()) {
                    if (eTag == null) {
                        if (!theFile.delete()) {
                        }
                    } else {
                        if (eTagLen > tmpFileLen) { // 可断点续传
                            conn.setRequestProperty("Range", "bytes=" + tmpFileLen + "-");
                            startPos = tmpFileLen;
                        }
                    }
                } else {
                    if (eTag != null) { // 临时文件不存在但E-Tag存在，删除E-Tag文件
                        removeETagFile(theFile);
                    }
                }

                try {
                    mIS = conn.getInputStream();
                    // A server that ignores the Range header sends the whole file, which is then
                    // written from the start.
                    if (startPos > 0 && conn instanceof HttpURLConnection
                            && ((HttpURLConnection) conn).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        startPos = 0;
                    }
                } catch (Exception e) {
                    return e;
                }
                // getContentLength gives -1 when the server sends no length; this path sets
                // mIsCancel, so onPostExecute reports CANCEL rather than SUCCESS.
                fileLen = conn.getContentLength();
                if (fileLen < 0) {
                    mIsCancel = true;
                    return null;
                }
                String lastModiedate = String.valueOf(conn.getLastModified());
                // Same Last-Modified and a temp file already at the recorded length means nothing
                // to fetch; the null result makes onPostExecute rename the temp file and report
                // SUCCESS.
                if ((eTag != null && eTag.equals(lastModiedate))
                        && eTagLen == tmpFileLen) {
                    return null;
                }
                if (mIsCancel || mIsForceStop) {
                    return null;
                }
                // The server's Last-Modified changed, so the sidecar and temp file are discarded;
                // if the delete fails or a Range was sent, a second connection without Range
                // restarts from byte 0.
                if (eTag != null && !eTag.equals(lastModiedate)) {
                    removeETagFile(theFile);
                    if (theFile.exists()) {
                        if (!theFile.delete() || startPos > 0) {
                            try {
                                mIS.close();
                                url = new URL(theUrl);
                                conn = url.openConnection();
                                mIS = conn.getInputStream();
                                fileLen = conn.getContentLength();
                                startPos = 0;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                return e;
                            } catch (IOException e) { // 发送通知，下载失败
                                e.printStackTrace();
                                return e;
                            }
                        }
                    }
                }

                // A new temp file gets a sidecar with the current Last-Modified and length, which
                // later attempts use to resume.
                if (!theFile.exists()) {
                    try {
                        if (theFile.createNewFile()) {
                            createETagFile(theFile, lastModiedate, fileLen);
                        }
                    } catch (IOException e) {
                        return e;
                    }
                } else {
                    // For an existing temp file the total comes from the sidecar, because a ranged
                    // response's content length covers only the remaining bytes.
                    fileLen = getWholeFileSize(theFile);
                }

                try {
                    mRAF = new RandomAccessFile(theFile, "rw");
                    // Writing starts after the bytes already kept, or at 0 when restarting.
                    mRAF.seek(startPos);
                } catch (FileNotFoundException e) {
                    return e;
                } catch (IOException e) {
                    e.printStackTrace();
                    return e;
                }

                mBIS = new BufferedInputStream(mIS);
                byte[] bytes = new byte[8192];
                downloadLen = startPos;
                try {
                    // Reads up to 8192 bytes per pass until read returns -1 or mIsCancel is seen.
                    while ((len = mBIS.read(bytes)) > 0) {
                        if (mIsCancel) {
                            break;
                        }
                        // Any received data resets the retry budget.
                        mRetried = 0;
                        mRAF.write(bytes, 0, len);
                        downloadLen += len;
                        // Float division keeps the fraction, e.g. 4096 of 16384 bytes gives 25;
                        // downloadLen includes startPos, so a resumed download continues from its
                        // earlier percentage.
                        int currProgress = (int) (((float) downloadLen / fileLen) * 100);
                        // publishProgress runs only when the percentage rises, so the message with
                        // byte counts goes out about once per percent, while the plain message
                        // below is sent for every chunk.
                        if (currProgress > mProgress && currProgress <= MAX_PROGRESS
                                && !mIsCancel) {
                            publishProgress(currProgress, downloadLen, fileLen);
                        }
                        mProgress = currProgress;
                        mProgressHandler.sendMessage(Message.obtain(
                                mProgressHandler, mProgress, mDownloaderId));
                    }
                    // An exact match deletes the sidecar so a later run does not try to resume; a
                    // short stream without cancellation becomes an IOException, which
                    // onPostExecute may retry.
                    if (downloadLen == fileLen) {
                        removeETagFile(mTempFile); // 下载成功，删除E-Tag文件
                    } else if (!mIsCancel) {
                        return new IOException("Download ended before the whole file was read");
                    }
                } catch (IOException e) {
                    // Exceptions after cancellation are turned into a null result, which
                    // onPostExecute reports as CANCEL.
                    if (!mIsCancel) {
                        return e;
                    }
                }

                return null;
            } finally {

                // Runs on every return path, including the early ones.
                closeFiles();
            }
        }

        /**
         * Sends what=percent, arg1=bytes written so far, arg2=total bytes, obj=downloader id;
         * nothing is sent once either stop flag is set.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            if (mIsCancel || mIsForceStop) {
                return;
            }
            int percent = progress[0];
            int finishedSize = progress[1];
            int totalSize = progress[2];
            Message msg = Message.obtain();
            msg.what = percent;
            msg.arg1 = finishedSize;
            msg.arg2 = totalSize;
            msg.obj = mDownloaderId;
            mProgressHandler.sendMessage(msg);
        }

        /**
         * A forceStop is reported as FAILED with mProgress set to FAILED, a plain cancel as
         * CANCEL.
         */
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
         * Each stream is closed in its own try so one failing close does not leave the others
         * open; it may run more than once, from the task or from the caller's thread.
         */
        private void closeFiles() {
            try {
                if (null != mBIS) {
                    mBIS.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (null != mIS) {
                    mIS.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (null != mRAF) {
                    mRAF.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A non-null result is an error, and needRetry chooses between a delayed restart and a
         * final message.
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (null != result) {
                if (needRetry(result)) {
                    // reset() clears mDownloadTask before download() creates a new task three
                    // seconds later on the main looper, which re-checks the network first.
                    reset();
                    mHandler.postDelayed(() -> SingleFileDownloader.this.download(), 3000);
                    // 3次重试
                    mRetried++;
                } else {
                    // A message containing ENOSPC maps to NO_ENOUGH_SPACE, any other error to
                    // FAILED.
                    if (null != result && result instanceof Exception
                            && ((Exception) result).getMessage() != null
                            && ((Exception) result).getMessage().contains("ENOSPC")) {
                        mProgressHandler.sendMessage(Message.obtain(mProgressHandler,
                                NO_ENOUGH_SPACE, mDownloaderId));
                    } else { // 下载失败
                        mProgressHandler.sendMessage(Message.obtain(mProgressHandler, FAILED, mDownloaderId));
                    }
                    mProgress = FAILED;
                }
            } else {
                // A null result with a stop flag set reports CANCEL; otherwise the temp file is
                // renamed onto the target before SUCCESS is sent.
                if (mIsCancel || mIsForceStop) {
                    mProgressHandler.sendMessage(Message.obtain(mProgressHandler, CANCEL, mDownloaderId));
                } else {
                    if (!mTempFile.renameTo(mTargetFile)) { // 下载完成，删除后缀名
                    }
                    mProgressHandler.sendMessage(Message.obtain(mProgressHandler, SUCCESS, mDownloaderId));
                }
            }
            cancel(true);
        }

        // ENOSPC（异常ERROR码28）
        // 如果异常信息包含有ENOSPC，那么不再重试
        private boolean needRetry(Object result) {
            // True only when the error does not mention ENOSPC, fewer than RETRY_COUNT retries
            // have run, and the Wi-Fi rule of mStartOnWifi still holds; with mRetried at 3 it
            // gives false.
            return (
                    (null == result || !(result instanceof Exception)
                            || ((Exception) result).getMessage() == null
                            || !((Exception) result).getMessage().contains("ENOSPC")
                            ) && mRetried < RETRY_COUNT)
                    ? !mStartOnWifi || NetworkManager.isWifi() : false;
        }

        /**
         * Reads the whole sidecar and returns the text before the first colon, or null when the
         * sidecar is missing or unreadable or has no colon after position 0.
         */
        private String getETag(File downloadFile) {
            String eTag = null;
            String eTagFileName = downloadFile.getName() + ETAG_EXT;
            File etag = new File(downloadFile.getParentFile(), eTagFileName);
            if (etag.exists()) {
                FileReader fr = null;
                try {
                    fr = new FileReader(etag);
                    char[] buf = new char[1024];
                    int n = 0;
                    StringBuilder sb = new StringBuilder();
                    while ((n = fr.read(buf, 0, 1024)) != -1) {
                        sb.append(buf, 0, n);
                    }
                    fr.close();
                    eTag = getETagPart(sb.toString());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (null != fr) {
                            fr.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return eTag;
        }

        /**
         * Same read as getETag, but parses the part after the first colon; returns -1 when the
         * sidecar is missing or that part has non-digits, e.g. "123:5000" gives 5000.
         */
        private int getWholeFileSize(File downloadFile) {
            int eTagLen = -1;
            String eTagFileName = downloadFile.getName() + ETAG_EXT;
            File etag = new File(downloadFile.getParentFile(), eTagFileName);
            if (etag.exists()) {
                FileReader fr = null;
                try {
                    fr = new FileReader(etag);
                    char[] buf = new char[1024];
                    int n = 0;
                    StringBuilder sb = new StringBuilder();
                    while ((n = fr.read(buf, 0, 1024)) != -1) {
                        sb.append(buf, 0, n);
                    }
                    fr.close();
                    String eTagLenPart = getFileLenPart(sb.toString());
                    if (null == eTagLenPart) {
                        return eTagLen;
                    }
                    if (TextUtils.isDigitsOnly(eTagLenPart)) {
                        eTagLen = Integer.parseInt(eTagLenPart);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (null != fr)
                            fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return eTagLen;
        }

        /**
         * Uses available() on a fresh FileInputStream as the temp file's size; returns 0 when the
         * file does not exist.
         */
        private int getPartFileSize(File downloadFile) {
            File tmpFile = downloadFile;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(tmpFile);
                int partLen = fis.available();
                fis.close();
                return partLen;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != fis)
                        fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }

        /**
         * Returns true when no sidecar exists, so "already gone" counts as removed.
         */
        private boolean removeETagFile(File downloadFile) {
            String etagFileName = downloadFile.getName() + ETAG_EXT;
            File etag = new File(downloadFile.getParentFile(), etagFileName);
            if (etag.exists()) {
                return etag.delete();
            } else {
                return true;
            }
        }

        // 写入 "etag:文件长度"
        private boolean createETagFile(File downloadFile, String etag, int fileLen) {
            // FileWriter truncates, so an older sidecar is overwritten; returns false if a write
            // step throws.
            String etagFileName = downloadFile.getName() + ETAG_EXT;
            File file = new File(downloadFile.getParentFile(), etagFileName);
            FileWriter fw = null;
            try {
                file.createNewFile();
                fw = new FileWriter(file);
                fw.write(etag + ":" + String.valueOf(fileLen));
                fw.close();
                return true;
            } catch (IOException e) {
            } finally {
                try {
                    if (null != fw)
                        fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /**
         * A leading colon (index 0) yields null like a missing colon; "123:5000" gives "123".
         */
        private String getETagPart(String eTagInfo) {
            String eTag = null;
            if (TextUtils.isEmpty(eTagInfo)) {
                return null;
            }
            int index = eTagInfo.indexOf(':');
            if (index > 0) {
                eTag = eTagInfo.substring(0, index);
            }
            return eTag;
        }

        /**
         * Without a colon indexOf gives -1, so the whole string is returned; "123:5000" gives
         * "5000".
         */
        private String getFileLenPart(String eTagInfo) {
            String eTagLenPart = null;
            if (TextUtils.isEmpty(eTagInfo)) {
                return null;
            }
            int index = eTagInfo.indexOf(':');
            eTagLenPart = eTagInfo.substring(index + 1, eTagInfo.length());
            return eTagLenPart;
        }
    }
}
