/*
 * Binds community feed items into the item_dynamic row layout and wires each row's actions:
 * toggling is_dianzan through dianzan, deleting through a confirmation dialog and shanchu,
 * sharing, opening comments, opening a poster's user centre, and opening pictures or videos from a
 * nested grid. Request results come back through the small success-only Callback interface and
 * update the item object first, then the row's views if the row still shows that item. Tapping a
 * video either opens a cached local file in a viewer app or starts a download whose progress
 * messages drive a ProgressDialog through the main-thread mDownloadHandler. Shared mutable fields
 * such as delData, localFilePath, mDownloader and mThreadPause link the click handlers, the
 * download code and that handler, so their order of assignment matters.
 */
package com.bralevex.edu.module.personal.view.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ExternalStorage;
import com.bralevex.edu.core.utils.SingleFileDownloader;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.utils.GlideCircleTransform;
import com.bralevex.edu.module.base.view.widget.circleImage.SquareImageView;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.widget.SharePopwindow;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityPrimaryAdapter extends RecyclerBaseAdapter<CommunityList.CommunityDetail> {
    /**
     * Optional listener set through setOnLikeCancelListener; it may stay null, so its use is
     * null-checked.
     */
    CancelListener mCancelListener;
    /**
     * One circle transform built in the constructor and shared by every avatar load in the liker
     * strip.
     */
    GlideCircleTransform transform;
    /**
     * Single share popup reused for all rows; each share click re-targets it at the tapped item
     * before showing it.
     */
    SharePopwindow pop;
    /**
     * Item the user asked to delete. The delete button sets it just before tipDialog is shown, and
     * the confirm button reads it.
     */
    CommunityList.CommunityDetail delData;
    /**
     * Path of the video file to open when the handler receives code 200. The grid click listener
     * and DowloadRunable write it before anything can report completion.
     */
    public String localFilePath;

    //视频下载
    ProgressDialog mDialog;
    /**
     * Raised when the progress dialog is dismissed and cleared whenever the dialog is shown.
     * DowloadRunable polls it between reads to stop and delete its partial file.
     */
    boolean mThreadPause;
    /**
     * Downloader of the current video. The dialog's dismiss listener calls cancelDownload on it,
     * so it must be assigned before the first progress message creates the dialog.
     */
    SingleFileDownloader mDownloader;
    /**
     * Directory under the external storage root; the grid click listener and DowloadRunable create
     * it when it is missing.
     */
    private static final String savePath = Environment.getExternalStorageDirectory() +  "/hflvideo/";
    IOSDialog tipDialog;


    /**
     * Builds the single delete confirmation dialog, or reconfigures it if it already exists. The
     * first button only dismisses. The second dismisses, then deletes whatever delData holds at
     * that moment through shanchu and, on success, removes that item from mDatas and refreshes the
     * list. Copying delData into target first ties the removal to the requested item, even if
     * another delete click changes delData before the response arrives.
     */
    void makeTipDialog() {
        if (tipDialog == null)
            tipDialog = new IOSDialog(mContext);
        tipDialog.isTitleShow(false)
                .content(R.string.community_btn_del)
                .btnNum(2)
                .btnText(R.string.normal_cancel,R.string.normal_define)
                .setOnBtnClickL(() -> {
                        tipDialog.dismiss();
                }, () -> {
                        tipDialog.dismiss();
                    final CommunityList.CommunityDetail target = delData;
                    shanchu(target.id, new Callback(){
                        @Override
                        public void onSuccess(CommunityList.CommunityDetail total) {
                            mDatas.remove(target);
                            notifyDataSetChanged();
                        }
                    });
                });
        // Back closes the dialog on its first press and is consumed; repeated presses (repeat
        // count above 0) and other keys are left unhandled.
        tipDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                tipDialog.dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * The transform, share popup and delete dialog are built once here and reused by every later
     * bind.
     */
    public CommunityPrimaryAdapter(Context mContext, List<CommunityList.CommunityDetail> mDatas) {
        super(mContext, mDatas);
        transform = new GlideCircleTransform(mContext);
        pop = new SharePopwindow(mContext);

        makeTipDialog();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_dynamic;
    }

    /**
     * Runs on the main thread and drives the download dialog. The message code is the protocol: -1
     * and -2 (failed, cancelled) close the dialog, 200 closes it and opens the finished file, and
     * any other value is a progress percentage from 0 to 100. Percentages never reach 200, so the
     * codes cannot clash.
     */
    private Handler mDownloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                case -1:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                case 200:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }


                    // If the file is gone, the dialog is still closed but no viewer opens.
                    File loadfile = new File(localFilePath);
                    if(!loadfile.exists()){
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(HflApplication.getAppCtx(), "com.bralevex.edu.fileprovider", loadfile), "video/*");
                    } else {
                        intent.setDataAndType(Uri.fromFile(new File(localFilePath)), "video/*");
                    }
                    mContext.startActivity(intent);
                    break;
                default:
                    // The first progress message creates and shows the dialog and attaches the
                    // dismiss listener. Later messages only update its text and progress value.
                    if (mDialog == null) {
                        mDialog = new ProgressDialog(mContext);
                        mDialog.setTitle("正在下载视频，请稍等......");
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setCancelable(true);
                        mThreadPause = false;
                        mDialog.show();
                        // Dismissing the dialog, by the user or by the -2, -1 and 200 cases,
                        // raises mThreadPause and cancels the download.
                        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                mThreadPause = true;
                                mDownloader.cancelDownload();

                            }
                        });
                    } else {
                        // A dialog dismissed earlier is shown again when a new progress message
                        // arrives, and mThreadPause is cleared so a running DowloadRunable keeps
                        // reading.
                        if (!mDialog.isShowing()) {
                            mThreadPause = false;
                            mDialog.show();
                        }
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setProgress(msg.what);
                    }
                    break;
            }
        }
    };


    /**
     * Downloads mUrl into the file mFileName over a plain HttpURLConnection and reports through
     * mDownloadHandler. It sends a percentage each time the whole-number value changes, and sends
     * 200 when the stream ends or the file already exists. It blocks on network reads, so it has
     * to run off the main thread.
     */
    private class DowloadRunable implements Runnable {

        String mUrl;
        String mFileName;

        public DowloadRunable(String url, String fileName) {
            mUrl = url;
            mFileName = fileName;
        }

        @Override
        public void run() {
            try {
                URL url = new URL(mUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                // 创建输入流
                InputStream is = conn.getInputStream();

                // mkdir creates only the last directory level of savePath.
                File file = new File(savePath);
                // 判断文件目录是否存在
                if (!file.exists()) {
                    file.mkdir();
                }
                // An existing file counts as already downloaded: localFilePath is set and 200 is
                // sent without reading the body.
                File loadfile = new File(mFileName);
                if(loadfile.exists()){
                    localFilePath = mFileName;
                    mDownloadHandler.sendEmptyMessage(200);
                    return;
                }

                FileOutputStream fos = new FileOutputStream(loadfile);
                int count = 0;
                // 缓存
                byte buf[] = new byte[1024];
                int readByte = 0;

                int progress = 0;

                // The pause flag is checked before each read, so a dismiss stops the transfer
                // within one 1024-byte chunk and removes the partial file.
                while (true) {
                    if (mThreadPause) {
                        // 删除未下完的文件
                        if (loadfile.exists())
                            loadfile.delete();
                        break;
                    }

                    readByte = is.read(buf);

                    // Example: with a content length of 4096, the first 1024-byte read gives count
                    // 1024 and progress (1024/4096)*100 = 25, so message 25 is sent. A read that
                    // leaves the percentage unchanged sends nothing.
                    count += readByte;

                    // 计算进度条位置
                    int progressTmp = (int) (((float) count / length) * 100);

                    if (progressTmp != progress) {
                        progress = progressTmp;
                        Log.i("tag", "" + progress);
                        mDownloadHandler.sendEmptyMessage(progressTmp);
                    }

                    // read returns -1 at end of stream. Only then is localFilePath set and 200
                    // sent; every earlier chunk has already been written.
                    if (readByte <= 0) {
                        localFilePath = mFileName;
                        mDownloadHandler.sendEmptyMessage(200);
                        // 下载完毕
                        break;
                    }
                    // 写入到文件中
                    fos.write(buf, 0, readByte);
                }
                // The streams are closed only on this normal path. Exceptions below are printed
                // and are not passed to mDownloadHandler.
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills one row from data and attaches all of its click listeners. Each call creates a fresh
     * PicAdapter and fresh listeners that capture this data and holder, so a recycled row never
     * keeps the previous item's handlers.
     */
    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, final int position, final CommunityList.CommunityDetail data) {

        // The four avatar slots of the liker strip, filled from dianzan_list at the end of this
        // method and again in the request callbacks.
        ImageView IMG1 = holder.getImageView(R.id.img1);
        ImageView IMG2 = holder.getImageView(R.id.img2);
        ImageView IMG3 = holder.getImageView(R.id.img3);
        ImageView IMG4 = holder.getImageView(R.id.img4);
        GridView gridView = (GridView) holder.getView(R.id.list_pic);
        gridView.setAdapter(new PicAdapter(data.description));
        holder.getTextView(R.id.title).setText(data.name);
        holder.getTextView(R.id.time).setText(data.savetime);
        // tag_label must be non-null here; an empty label hides the view.
        if (data.tag_label.isEmpty()) {
            holder.getTextView(R.id.tag_label).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.tag_label).setText(data.tag_label);
            holder.getTextView(R.id.tag_label).setVisibility(View.VISIBLE);
        }
        // is_dianzan 1 picks the filled icon and any other value the empty one.
        if (data.is_dianzan == 1) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like);
            holder.getTextView(R.id.like).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like_emp);
            holder.getTextView(R.id.like).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        holder.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when userinfo is missing or the poster's userid equals the
                // logged-in user's.
                if (data.userinfo != null && data.userinfo.userid != UserStore.getUserLoginInfo().userid) {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("uid", data.userinfo.userid);
                    mContext.startActivity(intent);
                }
            }
        });


        // Zero shows the bare label; a count such as 5 is appended as "(5)". The comment count
        // below follows the same rule.
        if (data.total_dianzan == 0) {
            holder.getTextView(R.id.like).setText("点赞");
        } else
            holder.getTextView(R.id.like).setText("点赞(" + data.total_dianzan + ")");
        if (data.total_comment == 0) {
            holder.getTextView(R.id.comment).setText("评论");
        } else
            holder.getTextView(R.id.comment).setText("评论(" + data.total_comment + ")");

        holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item is parked in delData because the shared dialog carries no per-row
                // state.
                delData = data;
                tipDialog.show();
            }
        });

        holder.getTextView(R.id.like_num).setText(data.dianzan_desc);
        // The tag records which item this row currently shows. The request callbacks compare it
        // with their captured data and skip view updates once the row has been rebound to another
        // item.
        holder.getView(R.id.layout_like).setTag(data);
        holder.getView(R.id.layout_like).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item's current is_dianzan decides the request: 1 sends type 2 through
                // dianzan, and anything else sends type 1. On success, the server's copy replaces
                // the count, description and liker list on data.
                if (data.is_dianzan == 1) {
                    dianzan(data.id, false, new Callback() {
                        @Override
                        public void onSuccess(CommunityList.CommunityDetail total) {
                            // The listener is told only about cancelled likes, with the item's
                            // current position, for example so a screen can drop the row.
                            if (mCancelListener != null && mDatas.contains(data)) {
                                mCancelListener.onCanceled(mDatas.indexOf(data));
                            }
                            // data is updated before the rebind check, so the model stays correct
                            // even when the row now shows a different item.
                            data.is_dianzan = 0;
                            data.total_dianzan = total.total_dianzan;
                            data.dianzan_desc = total.dianzan_desc;
                            data.dianzan_list = total.dianzan_list;
                            if (holder.getView(R.id.layout_like).getTag() != data) {
                                return;
                            }
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like_emp);
                            holder.getTextView(R.id.like).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            holder.getTextView(R.id.like).setText("点赞(" + total.total_dianzan + ")");
                            holder.getTextView(R.id.like_num).setText(total.dianzan_desc);
                            // A zero total hides the strip. Otherwise it shows up to four avatars:
                            // a list of length n from 1 to 3 fills the first n slots and hides the
                            // rest, and four or more fill all four. For example, a list of 6 shows
                            // only its first four entries.
                            if (total.total_dianzan == 0) {
                                holder.getView(R.id.layout_avatar).setVisibility(View.GONE);
                            } else {
                                holder.getView(R.id.layout_avatar).setVisibility(View.VISIBLE);
                                if (total.dianzan_list.length == 1) {
                                    IMG1.setVisibility(View.VISIBLE);
                                    IMG2.setVisibility(View.GONE);
                                    IMG3.setVisibility(View.GONE);
                                    IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[0].userpic)
                                            .transform(transform)
                                            .into(IMG1);
                                } else if (total.dianzan_list.length == 2) {
                                    IMG1.setVisibility(View.VISIBLE);
                                    IMG2.setVisibility(View.VISIBLE);
                                    IMG3.setVisibility(View.GONE);
                                    IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[0].userpic)
                                            .transform(transform)
                                            .into(IMG1);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[1].userpic)
                                            .transform(transform)
                                            .into(IMG2);
                                } else if (total.dianzan_list.length == 3) {
                                    IMG1.setVisibility(View.VISIBLE);
                                    IMG2.setVisibility(View.VISIBLE);
                                    IMG3.setVisibility(View.VISIBLE);
                                    IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[0].userpic)
                                            .transform(transform)
                                            .into(IMG1);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[1].userpic)
                                            .transform(transform)
                                            .into(IMG2);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[2].userpic)
                                            .transform(transform)
                                            .into(IMG3);
                                } else if (total.dianzan_list.length >= 4) {
                                    IMG1.setVisibility(View.VISIBLE);
                                    IMG2.setVisibility(View.VISIBLE);
                                    IMG3.setVisibility(View.VISIBLE);
                                    IMG4.setVisibility(View.VISIBLE);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[0].userpic)
                                            .transform(transform)
                                            .into(IMG1);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[1].userpic)
                                            .transform(transform)
                                            .into(IMG2);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[2].userpic)
                                            .transform(transform)
                                            .into(IMG3);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[3].userpic)
                                            .transform(transform)
                                            .into(IMG4);
                                }
                            }
                        }
                    });
                } else {
                    dianzan(data.id, true, new Callback() {
                        @Override
                        public void onSuccess(CommunityList.CommunityDetail total) {
                            // Success on this branch does not call mCancelListener; only the
                            // branch above does.
                            data.is_dianzan = 1;
                            data.total_dianzan = total.total_dianzan;
                            data.dianzan_desc = total.dianzan_desc;
                            data.dianzan_list = total.dianzan_list;
                            if (holder.getView(R.id.layout_like).getTag() != data) {
                                return;
                            }
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like);
                            holder.getTextView(R.id.like).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            holder.getTextView(R.id.like).setText("点赞(" + total.total_dianzan + ")");
                            holder.getTextView(R.id.like_num).setText(total.dianzan_desc);

                            // Same avatar strip rule as the other branch, applied to the list
                            // returned by this request.
                            if (total.total_dianzan == 0) {
                                holder.getView(R.id.layout_avatar).setVisibility(View.GONE);
                            } else {
                                holder.getView(R.id.layout_avatar).setVisibility(View.VISIBLE);
                                if (total.dianzan_list.length == 1) {
                                    IMG1.setVisibility(View.VISIBLE);
                                    IMG2.setVisibility(View.GONE);
                                    IMG3.setVisibility(View.GONE);
                                    IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[0].userpic)
                                            .transform(transform)
                                            .into(IMG1);
                                } else if (total.dianzan_list.length == 2) {
                                    IMG1.setVisibility(View.VISIBLE);
                                    IMG2.setVisibility(View.VISIBLE);
                                    IMG3.setVisibility(View.GONE);
                                    IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[0].userpic)
                                            .transform(transform)
                                            .into(IMG1);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[1].userpic)
                                            .transform(transform)
                                            .into(IMG2);
                                } else if (total.dianzan_list.length == 3) {
                                    IMG1.setVisibility(View.VISIBLE);
                                    IMG2.setVisibility(View.VISIBLE);
                                    IMG3.setVisibility(View.VISIBLE);
                                    IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[0].userpic)
                                            .transform(transform)
                                            .into(IMG1);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[1].userpic)
                                            .transform(transform)
                                            .into(IMG2);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[2].userpic)
                                            .transform(transform)
                                            .into(IMG3);
                                } else if (total.dianzan_list.length >= 4) {
                                    IMG1.setVisibility(View.VISIBLE);
                                    IMG2.setVisibility(View.VISIBLE);
                                    IMG3.setVisibility(View.VISIBLE);
                                    IMG4.setVisibility(View.VISIBLE);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[0].userpic)
                                            .transform(transform)
                                            .into(IMG1);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[1].userpic)
                                            .transform(transform)
                                            .into(IMG2);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[2].userpic)
                                            .transform(transform)
                                            .into(IMG3);
                                    Glide.with(HflApplication.getAppCtx())
                                            .load(total.dianzan_list[3].userpic)
                                            .transform(transform)
                                            .into(IMG4);
                                }
                            }
                        }
                    });
                }
            }
        });
        // showuser 1 shows the poster block, and a null userinfo leaves the name blank; any other
        // value hides the block.
        if (data.showuser == 1) {
            holder.getView(R.id.user_info).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.name).setText(data.userinfo == null ? "" : data.userinfo.nickname);
            Glide.with(HflApplication.getAppCtx()).load(data.userinfo != null ? data.userinfo.userpic : "")
                    .into(holder.getImageView(R.id.avatar));
        } else {
            holder.getView(R.id.user_info).setVisibility(View.GONE);
        }
        // Initial strip state on bind. A zero total_dianzan hides it whatever the list holds;
        // otherwise dianzan_list must be non-null, and the same one-to-four slot rule applies.
        if (data.total_dianzan == 0) {
            holder.getView(R.id.layout_avatar).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.layout_avatar).setVisibility(View.VISIBLE);
            if (data.dianzan_list.length == 1) {
                IMG1.setVisibility(View.VISIBLE);
                IMG2.setVisibility(View.GONE);
                IMG3.setVisibility(View.GONE);
                IMG4.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[0].userpic)
                        .transform(transform)
                        .into(IMG1);
            } else if (data.dianzan_list.length == 2) {
                IMG1.setVisibility(View.VISIBLE);
                IMG2.setVisibility(View.VISIBLE);
                IMG3.setVisibility(View.GONE);
                IMG4.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[0].userpic)
                        .transform(transform)
                        .into(IMG1);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[1].userpic)
                        .transform(transform)
                        .into(IMG2);
            } else if (data.dianzan_list.length == 3) {
                IMG1.setVisibility(View.VISIBLE);
                IMG2.setVisibility(View.VISIBLE);
                IMG3.setVisibility(View.VISIBLE);
                IMG4.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[0].userpic)
                        .transform(transform)
                        .into(IMG1);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[1].userpic)
                        .transform(transform)
                        .into(IMG2);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[2].userpic)
                        .transform(transform)
                        .into(IMG3);
            } else if (data.dianzan_list.length >= 4) {
                IMG1.setVisibility(View.VISIBLE);
                IMG2.setVisibility(View.VISIBLE);
                IMG3.setVisibility(View.VISIBLE);
                IMG4.setVisibility(View.VISIBLE);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[0].userpic)
                        .transform(transform)
                        .into(IMG1);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[1].userpic)
                        .transform(transform)
                        .into(IMG2);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[2].userpic)
                        .transform(transform)
                        .into(IMG3);
                Glide.with(HflApplication.getAppCtx())
                        .load(data.dianzan_list[3].userpic)
                        .transform(transform)
                        .into(IMG4);
            }
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // With exactly four pictures the grid has five cells and cell 2 is blank (see
                // PicAdapter). Cells 3 and 4 map back to pictures 2 and 3. The blank cell opens
                // nothing.
                if (data.description.size() == 4) {
                    if (pos == 2)
                        return;
                    if (pos > 2)
                        pos -= 1;
                }
                // file_type 2 marks a video; every other type opens the picture viewer.
                if (data.description.get(pos).file_type == 2) {//视频
                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The cache name is the URL's last path segment up to its first dot, plus
                    // _video. For example, .../media/clip01.mp4 becomes clip01_video inside the
                    // directory ExternalStorage.getDirectory returns for "video_path", so one URL
                    // always maps to one cached file.
                    Uri uri = Uri.parse(data.description.get(pos).big_url);
                    String path = uri.getLastPathSegment();
                    String str[] = path.split("\\.");
                    path = str[0] + "_video";

                    String filePath = new File(ExternalStorage.getDirectory("video_path"), path).getPath();

                    File loadfile = new File(filePath);

                    // Set before any download starts, so the handler's 200 case opens this same
                    // file.
                    localFilePath = filePath;

                    // A cached file opens at once, with the same API 24 split as in the handler.
                    // Otherwise a new SingleFileDownloader is made for big_url and loadfile, is
                    // given mDownloadHandler, and replaces mDownloader.
                    if (loadfile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= 24) {
                            Uri contentUri = FileProvider.getUriForFile(HflApplication.getAppCtx(), "com.bralevex.edu.fileprovider", loadfile);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(contentUri, "video/*");
                        } else {
                            intent.setDataAndType(Uri.fromFile(new File(localFilePath)), "video/*");
                        }
                        mContext.startActivity(intent);
                    } else {
                        mDownloader = new SingleFileDownloader(data.description.get(pos).big_url, loadfile, 9, mDownloadHandler);
                        mDownloader.download();
                    }
                } else {
                    // Pictures open ShowBigImagActivity with the whole description list under
                    // bigUrl and the mapped index under pos.
                    Intent intent = new Intent(mContext, ShowBigImagActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bigUrl", (Serializable) data.description);
                    bundle.putInt("pos", pos);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            }
        });

        holder.getView(R.id.layout_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The cast means the adapter must be constructed with an Activity context, or a
                // share tap throws ClassCastException.
                pop.setAnchorView(((Activity) mContext).getWindow()
                        .getDecorView());
                pop.setShareMessage(data);
                pop.showPopWindow();
            }
        });

        holder.getView(R.id.layout_comment).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Opens the detail screen for data.id with the comment extra set to true.
                Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("comment", true);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Grid adapter for one row's pictures, where pos is the item's description list. Cells are
     * resolved by position in getView and in the row's click listener, so getItem and getItemId
     * return placeholders.
     */
    class PicAdapter extends BaseAdapter {
        List<CommunityList.CommunityDetail.Pic> pos;

        public PicAdapter(List<CommunityList.CommunityDetail.Pic> pos) {
            this.pos = pos;
        }

        @Override
        public int getCount() {
            // Four pictures give five cells, one of them the blank cell 2; any other size gives
            // one cell per picture.
            if (pos.size() == 4)
                return 5;
            return pos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard convertView reuse: a holder is bound once per inflated cell and kept in the
            // cell's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // With four pictures, cell 2 stays blank and later cells shift back by one
            if (pos.size() == 4) {
                if (position == 2) {
                    holder.pic.setVisibility(View.INVISIBLE);
                } else {
                    holder.pic.setVisibility(View.VISIBLE);
                }
                // Trace for four pictures: cells 0 and 1 show pictures 0 and 1. Cell 2 maps to
                // picture 1 but its image is invisible. Cells 3 and 4 show pictures 2 and 3.
                if (position > 1)
                    position -= 1;
            }
            // The play badge shows only for a visible video cell, and the blank cell and plain
            // pictures hide it. Both branches load the entry's url, so a video cell shows that
            // image under the badge.
            if(pos.get(position).file_type == 2 && holder.pic.getVisibility() == View.VISIBLE){
                Glide.with(HflApplication.getAppCtx())
                        .load(pos.get(position).url)
                        .into(holder.pic);
                holder.videoPlay.setVisibility(View.VISIBLE);
            }else{
                holder.videoPlay.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx())
                        .load(pos.get(position).url)
                        .into(holder.pic);
            }

            return convertView;
        }

        /**
         * The fields are filled by the generated ViewBinder from ids pic and pic_play, so they
         * must stay non-private for Butter Knife.
         */
        public class ViewHolder {
            SquareImageView pic;

            ImageView videoPlay;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Only one listener is kept: a later call replaces it, and null removes it.
     */
    public void setOnLikeCancelListener(CancelListener l) {
        mCancelListener = l;
    }

    public interface CancelListener {
        void onCanceled(int index);
    }

    /**
     * isLike true sends type 1 and false sends type 2 for contentid. Only a successful response
     * reaches callback, with result.data. Failures and client errors run empty handlers, so the
     * item and its row keep their old state.
     */
    private void dianzan(int contentid, boolean isLike, final Callback callback) {
        int type = isLike ? 1 : 2;
        APIUtil.getUtil().dianzan(contentid, type, new WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>>(mContext) {
            @Override
            protected void onSuccess(Call<ResponseData<CommunityList.CommunityDetail>> call, Response<ResponseData<CommunityList.CommunityDetail>> response, ResponseData<CommunityList.CommunityDetail> result) {
                if (callback != null) {
                    callback.onSuccess(result.data);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList.CommunityDetail>> call, NetworkFailure error) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }
        });
    }

    /**
     * Deletes item id. On success callback receives null, which is why the delete dialog's
     * callback ignores its argument. On failure the list is left unchanged.
     */
    private void shanchu(int id, final Callback callback) {
        APIUtil.getUtil().del(id, new WDNetServiceCallback<ResponseData>(mContext) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {

            }

            @Override
            protected void onClientError(int code, String msg) {

            }

        });
    }


    /**
     * Success-only hook used by dianzan and shanchu; total is the server's updated item, or null
     * after a delete.
     */
    interface Callback {
        void onSuccess(CommunityList.CommunityDetail total);
    }



    /**
     * Grabs the sync frame nearest time 0 from a local path or a network URL, then optionally
     * shrinks it. Returns null when the source cannot be read or yields no frame.
     */
    public static Bitmap createVideoThumbnail(String url, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network schemes use the setDataSource(String, Map) overload with an empty header
            // map; anything else is treated as a local path.
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("widevine://")) {
                retriever.setDataSource(url, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // release runs whether or not extraction succeeded, and its own errors are only
            // printed.
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (bitmap == null) return null;

        // MINI_KIND caps the longer side at 512 and keeps the aspect ratio. For example, 1920x1080
        // gives scale 512/1920, so the result is 512x288; frames at or under 512 are kept as they
        // are.
        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // MICRO_KIND centre-crops and scales to 96x96 and recycles the full frame; any other
            // kind returns the frame unscaled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                    96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }


}
