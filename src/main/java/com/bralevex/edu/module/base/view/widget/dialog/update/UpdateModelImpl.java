/*
 * Implements UpdateModel by querying the update API with the installed app's version, downloading
 * the APK through SingleFileDownloader, and passing remind flags to UpdateStore and installation
 * to FunctionIntentUtil. Download progress arrives as Handler messages on the main looper.
 * mDownloadHandler turns those messages into calls on the listener stored by the latest
 * downloadApkFile call, so starting a second download replaces the first one's listener.
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.AppUpdateResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ExternalStorage;
import com.bralevex.edu.core.utils.FunctionIntentUtil;
import com.bralevex.edu.core.utils.SingleFileDownloader;
import com.bralevex.edu.module.HflApplication;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateModelImpl implements UpdateModel {
    /**
     * Set by downloadApkFile before the download starts; the handler reads it for every message.
     */
    OnDownloadProgressListener onDownloadProgressListener;
    private Handler mDownloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the result: -1 is failure, 200 is success, and 1 to 100 is
            // progress. For example, what 45 calls onProgress(45), while 0 and any other value are
            // ignored.
            switch (msg.what) {
                case -1:
                    onDownloadProgressListener.onFailure();
                    break;
                case 200:
                    onDownloadProgressListener.onSuccess();
                    break;
            }
            if (msg.what > 0 && msg.what <= 100) {
                onDownloadProgressListener.onProgress(msg.what);
            }
        }
    };

    @Override
    public void checkUpdatesFromNetwork(Context context, final CheckUpdatesCallBack callback) {
        // If the package lookup fails, the version name and code keep these initial values and the
        // request is still sent.
        String versionName = "";
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            // The package name is fixed here instead of being read from the context.
            PackageInfo info = manager.getPackageInfo("com.bralevex.edu", 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        APINewUtil.getUtil()
                .appUpdate(versionName,
                        versionCode + "",
                        new WDNewNetServiceCallback<ResponseData<AppUpdateResult>>(context) {

                            @Override
                            protected void onSuccess(Call<ResponseData<AppUpdateResult>> call,
                                                     Response<ResponseData<AppUpdateResult>> response,
                                                     ResponseData<AppUpdateResult> responseData) {
                                // Only responseData.data is passed on to the callback.
                                callback.checkUpdatesSuccess(responseData.data);
                            }

                            @Override
                            protected void onClientError(int errorCode, String message) {
                                callback.checkUpdatesFail();
                            }

                            @Override
                            protected void onFailure(Call<ResponseData<AppUpdateResult>> call,
                                                     NetworkFailure error) {
                                callback.checkUpdatesNetFail();
                            }
                        });
    }

    @Override
    public void downloadApkFile(String downloadUrl, String filePath, OnDownloadProgressListener onDownloadProgressListener) {
        // Stored before the downloader is created, so every handler message finds this listener.
        this.onDownloadProgressListener = onDownloadProgressListener;
        File file = new File(filePath);
        SingleFileDownloader downloader = new SingleFileDownloader(downloadUrl,
                file,
                9, mDownloadHandler);
        downloader.download();
    }

    @Override
    public String getDownloadFilePath(String fileName) {
        // Returns null when ExternalStorage gives no "apk" directory, which callers treat as
        // missing external storage; otherwise the name is placed under that directory.
        if (ExternalStorage.getDirectory("apk") == null) {
            return null;
        }
        File downloadPath = ExternalStorage.getDirectory("apk");
        return new File(downloadPath, fileName).getPath();
    }

    @Override
    public boolean isNoMoreRemindThisVersion(String version) {
        return UpdateStore.isNoMoreRemindThisVersion(version);
    }

    @Override
    public void setDoNotRemindVersion(String version) {
        UpdateStore.setDotRemindVersion(version);
    }

    @Override
    public void installApk(String filePath) {
        // Installs with the application context rather than a caller's context.
        FunctionIntentUtil.installApk(HflApplication.getAppCtx(), filePath);
    }
}
