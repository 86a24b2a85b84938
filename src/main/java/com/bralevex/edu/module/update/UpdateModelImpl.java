/*
 * Implements the update model on top of the app's network API, a single-file downloader and
 * preference storage. The update check reads the installed version code and name and sends them to
 * the server, then maps its answer onto the three callback outcomes. A download stores its
 * listener in a shared field and gives the downloader a main-thread Handler, which turns message
 * codes into failure, success or percent progress. Because that field is shared, only the most
 * recent download's listener receives events.
 */
package com.bralevex.edu.module.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.AppUpdateResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ExternalStorage;
import com.bralevex.edu.utils.FunctionIntentUtil;
import com.bralevex.edu.utils.SingleFileDownloader;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateModelImpl implements UpdateModel {

    /**
     * Set by each downloadApkFile call and read by mDownloadHandler; a second download replaces
     * the first one's listener.
     */
    OnDownloadProgressListener onDownloadProgressListener;

    @Override
    public void checkUpdatesFromNetwork(Context context, CheckUpdatesCallBack callBack) {
        // If the package lookup fails, the server is sent 0 and an empty name.
        int versionCode = 0;
        String versionName = "";
        try {
            PackageInfo pkInfo = context.getPackageManager().getPackageInfo("com.bralevex.edu", 0);
            versionCode = pkInfo.versionCode;
            versionName = pkInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        APIUtil.getUtil().appUpdate(versionCode, versionName, new WDNetServiceCallback<ResponseData<AppUpdateResult>>(context) {
            @Override
            protected void onSuccess(Call<ResponseData<AppUpdateResult>> call, Response<ResponseData<AppUpdateResult>> response, ResponseData<AppUpdateResult> entity) {
                callBack.checkUpdatesSuccess(entity.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<AppUpdateResult>> call, NetworkFailure t) {
                callBack.checkUpdatesNetFail();
            }

            @Override
            protected void onClientError(int code, String message) {
                callBack.checkUpdatesFail();
            }
        });
    }

    @Override
    public void downloadApkFile(String downloadUrl, String saveFilePath, OnDownloadProgressListener listener) {
        this.onDownloadProgressListener = listener;
        File downloadFile = new File(saveFilePath);
        // mDownloadHandler is already set by the field initializer when the object is built, so it
        // is never null here.
        SingleFileDownloader singleFileDownloader = new SingleFileDownloader(downloadUrl, downloadFile, 9, mDownloadHandler);
        singleFileDownloader.download();
    }

    @Override
    public String getDownloadFilePath(String filePath) {
        // A null directory means no storage is available, so no path is built and the presenter
        // reports the error.
        if (ExternalStorage.getDirectory("apk") == null) {
            return null;
        }
        // For a file name "1_2_0.apk", this gives that name inside the "apk" directory.
        return new File(ExternalStorage.getDirectory("apk"), filePath).getPath();

    }

    @Override
    public boolean isNoMoreRemindThisVersion(String newVersion) {
        return UpdateStore.isNoMoreRemindThisVersion(newVersion);
    }

    @Override
    public void setDoNotRemindVersion(String newVersion) {
        UpdateStore.setDotRemindVersion(newVersion);
    }


    @Override
    public void installApk(final String path) {
        FunctionIntentUtil.installApk(HflApplication.getAppCtx(), path);
    }

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whatever thread
     * sends the message.
     */
    private Handler mDownloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // -1 means the download failed and 200 means it succeeded; any other code is not
                // handled by the switch.
                case -1:
                    onDownloadProgressListener.onFailure();
                    break;
                case 200:
                    onDownloadProgressListener.onSuccess();
                    break;
            }
            // Kept outside the switch: values 1 to 100 are progress percents, so 50 reports 50%,
            // while 200, 0 and -1 never count as progress.
            if (msg.what > 0 && msg.what <= 100) {
                onDownloadProgressListener.onProgress(msg.what);
            }
        }
    };

}
