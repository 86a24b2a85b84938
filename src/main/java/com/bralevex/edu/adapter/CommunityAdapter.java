/*
 * Shows a feed of posts in a list: each row gets its title, time, optional author, a grid of
 * pictures and videos, like and comment counts, and up to four avatars of likers. getView binds a
 * recycled row from one CommunityList.CommunityDetail and wires its clicks. Liking goes through
 * dianzan to the server, and the row is redrawn from the server's reply. Tapping a video cell
 * either plays a cached file or starts a SingleFileDownloader whose messages reach
 * mDownloadHandler, which drives a ProgressDialog and opens the player. localFilePath,
 * mDownloader, mDialog and mThreadPause are shared between the click handler, the handler and the
 * dialog's dismiss listener.
 */
package com.bralevex.edu.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.community.CommunityDetailActivity;
import com.bralevex.edu.module.community.ShowBigImagActivity;
import com.bralevex.edu.module.personal.MyCenterActivity;
import com.bralevex.edu.module.personal.UserCenterActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.CommunityList;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.utils.ExternalStorage;
import com.bralevex.edu.utils.ShareUtil;
import com.bralevex.edu.utils.SingleFileDownloader;
import com.bralevex.edu.utils.WXShareCallback;
import com.bralevex.edu.widget.GlideCircleTransform;
import com.bralevex.edu.widget.SquareImageView;
import com.bralevex.edu.widget.circleImage.CircularImage;

import java.io.ByteArrayOutputStream;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityAdapter extends BaseAdapter {
    /**
     * One instance is built in the constructor and reused for every liker avatar load (IMG1 to
     * IMG4); the author avatar and the grid pictures are loaded without it.
     */
    GlideCircleTransform transform;
    /**
     * Held by reference, not copied, so rows and like callbacks read the caller's list. getCount
     * treats null as empty, but getView and the callbacks use the list directly, and contains and
     * indexOf find a post by equals.
     */
    List<CommunityList.CommunityDetail> mData;
    /**
     * Set false whenever the download dialog is shown and true when it is dismissed;
     * DowloadRunable checks it between reads.
     */
    boolean mThreadPause;
    /**
     * Replaced on each tap of an uncached video; the dismiss listener cancels whichever downloader
     * this field holds when it fires.
     */
    SingleFileDownloader mDownloader;
    CancelListener mCancelListener;
    Context mContext;
    /**
     * Created on the first progress message, then kept and shown again for later downloads, so one
     * dialog and one dismiss listener serve all of them.
     */
    ProgressDialog mDialog;
    /**
     * Written on every video tap, cached or not, and read when the handler gets 200, so a
     * completion opens the path of the most recently tapped video.
     */
    public String localFilePath;
    /**
     * Evaluated once when the class loads. Video taps create this directory, but the downloaded
     * file is placed under ExternalStorage.getDirectory for video_path.
     */
    private static final String savePath = Environment.getExternalStorageDirectory() + "/hflvideo/";

    /**
     * mContext inflates rows, loads drawables, builds the download dialog and starts every
     * activity the rows open.
     */
    public CommunityAdapter(Context context, List<CommunityList.CommunityDetail> data) {
        mContext = context;
        mData = data;
        transform = new GlideCircleTransform(mContext);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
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
    public View getView(final int position,  View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            // With a null parent the root's layout attributes from item_dynamic are not applied.
            // The holder is stored as the tag, so a recycled view skips the lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final CommunityList.CommunityDetail detail = mData.get(position);
        // A new PicAdapter is made on each bind over the post's description list, so the grid and
        // the click handler below index the same list.
        PicAdapter picAdapter = new PicAdapter(detail.description);
        holder.listPic.setAdapter(picAdapter);
        holder.mTitle.setText(detail.name);
        holder.mTime.setText(detail.savetime);
        // is_dianzan 1 shows the filled icon and any other value the empty one; the like callbacks
        // flip this flag only after the server answers.
        if(detail.is_dianzan == 1) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like);
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like_emp);
            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the author's id with the logged-in user's: a match opens the user's own
                // center, otherwise the author's center opens with the id in the uid extra.
                if(detail.userinfo.userid == UserStore.getUserLoginInfo().userid) {
                    Intent intent= new Intent(mContext, MyCenterActivity.class);
                    mContext.startActivity(intent);
                }else {
                    Intent intent= new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("uid",detail.userinfo.userid);
                    mContext.startActivity(intent);
                }
            }
        });
        // A zero count shows the bare label; otherwise the count is appended in parentheses, e.g.
        // total_dianzan 3 gives 点赞(3). The comment label below follows the same rule.
        if(detail.total_dianzan == 0) {
            holder.mLike.setText("点赞");
        } else {
            holder.mLike.setText("点赞(" + detail.total_dianzan + ")");
        }
        if(detail.total_comment == 0) {
            holder.mComment.setText("评论");
        } else {
            holder.mComment.setText("评论(" + detail.total_comment + ")");
        }
        // dianzan_desc is shown as the server sent it; nothing here builds it from the count or
        // the list.
        holder.mLikeNum.setText(detail.dianzan_desc);

        // Final copy so the async like callbacks can update this row's views. The tag holds the
        // post the row shows, so a response that arrives after the row was recycled for another
        // post leaves its views alone.
        final ViewHolder holder1 = holder;
        // The callbacks compare this tag by identity, so only the post object bound last to this
        // row counts as current.
        holder.mLayoutLike.setTag(detail);
        holder.mLayoutLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag at tap time picks the request: 1 sends an unlike, any other value a
                // like.
                if(detail.is_dianzan == 1) {
                    dianzan(detail.id, false, new Callback() {
                        @Override
                        public void onSuccess(CommunityList.CommunityDetail result) {
                            // The listener is told the post's current position before the local
                            // state changes, so a host screen, such as a liked-posts list, can
                            // drop the row.
                            if(mCancelListener != null && mData.contains(detail)) {
                                mCancelListener.onCanceled(mData.indexOf(detail));
                            }
                            // The model flag is set before the tag check, so the next bind of this
                            // post shows the right icon even if this row now shows another post.
                            detail.is_dianzan = 0;
                            if(holder1.mLayoutLike.getTag() != detail) {
                                return;
                            }
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like_emp);
                            holder1.mLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            // The label and summary come from the server's copy of the post. In
                            // this path the count is always shown in parentheses, even at zero.
                            holder1.mLike.setText("点赞(" + result.total_dianzan + ")");
                            holder1.mLikeNum.setText(result.dianzan_desc);
                            if(result.total_dianzan == 0) {
                                holder1.mLayoutAvatar.setVisibility(View.GONE);
                            } else {
                                holder1.mLayoutAvatar.setVisibility(View.VISIBLE);
                                // The number of visible avatar slots follows dianzan_list's length
                                // from 1 to 4, and unused slots are hidden; any other length
                                // leaves the four image views as they were.
                                if(result.dianzan_list.length == 1) {
                                    holder1.IMG1.setVisibility(View.VISIBLE);
                                    holder1.IMG2.setVisibility(View.GONE);
                                    holder1.IMG3.setVisibility(View.GONE);
                                    holder1.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[0].userpic).
                                            transform(transform).into(holder1.IMG1);
                                } else if(result.dianzan_list.length == 2) {
                                    holder1.IMG1.setVisibility(View.VISIBLE);
                                    holder1.IMG2.setVisibility(View.VISIBLE);
                                    holder1.IMG3.setVisibility(View.GONE);
                                    holder1.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[0].userpic).
                                            transform(transform).into(holder1.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[1].userpic).
                                            transform(transform).into(holder1.IMG2);
                                } else if(result.dianzan_list.length == 3) {
                                    holder1.IMG1.setVisibility(View.VISIBLE);
                                    holder1.IMG2.setVisibility(View.VISIBLE);
                                    holder1.IMG3.setVisibility(View.VISIBLE);
                                    holder1.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[0].userpic).
                                            transform(transform).into(holder1.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[1].userpic).
                                            transform(transform).into(holder1.IMG2);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[2].userpic).
                                            transform(transform).into(holder1.IMG3);
                                } else if(result.dianzan_list.length == 4) {
                                    holder1.IMG1.setVisibility(View.VISIBLE);
                                    holder1.IMG2.setVisibility(View.VISIBLE);
                                    holder1.IMG3.setVisibility(View.VISIBLE);
                                    holder1.IMG4.setVisibility(View.VISIBLE);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[0].userpic).
                                            transform(transform).into(holder1.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[1].userpic).
                                            transform(transform).into(holder1.IMG2);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[2].userpic).
                                            transform(transform).into(holder1.IMG3);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[3].userpic).
                                            transform(transform).into(holder1.IMG4);
                                }
                            }
                        }
                    });
                } else {
                    // A like never notifies mCancelListener; only a successful unlike does.
                    dianzan(detail.id, true, new Callback() {
                        @Override
                        public void onSuccess(CommunityList.CommunityDetail result) {
                            detail.is_dianzan = 1;
                            if(holder1.mLayoutLike.getTag() != detail) {
                                return;
                            }
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like);
                            holder1.mLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            // Same redraw as the unlike path, only with the filled icon.
                            holder1.mLike.setText("点赞(" + result.total_dianzan + ")");
                            holder1.mLikeNum.setText(result.dianzan_desc);
                            if(result.total_dianzan == 0) {
                                holder1.mLayoutAvatar.setVisibility(View.GONE);
                            } else {
                                holder1.mLayoutAvatar.setVisibility(View.VISIBLE);
                                if(result.dianzan_list.length == 1) {
                                    holder1.IMG1.setVisibility(View.VISIBLE);
                                    holder1.IMG2.setVisibility(View.GONE);
                                    holder1.IMG3.setVisibility(View.GONE);
                                    holder1.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[0].userpic).
                                            transform(transform).into(holder1.IMG1);
                                } else if(result.dianzan_list.length == 2) {
                                    holder1.IMG1.setVisibility(View.VISIBLE);
                                    holder1.IMG2.setVisibility(View.VISIBLE);
                                    holder1.IMG3.setVisibility(View.GONE);
                                    holder1.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[0].userpic).
                                            transform(transform).into(holder1.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[1].userpic).
                                            transform(transform).into(holder1.IMG2);
                                } else if(result.dianzan_list.length == 3) {
                                    holder1.IMG1.setVisibility(View.VISIBLE);
                                    holder1.IMG2.setVisibility(View.VISIBLE);
                                    holder1.IMG3.setVisibility(View.VISIBLE);
                                    holder1.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[0].userpic).
                                            transform(transform).into(holder1.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[1].userpic).
                                            transform(transform).into(holder1.IMG2);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[2].userpic).
                                            transform(transform).into(holder1.IMG3);
                                } else if(result.dianzan_list.length == 4) {
                                    holder1.IMG1.setVisibility(View.VISIBLE);
                                    holder1.IMG2.setVisibility(View.VISIBLE);
                                    holder1.IMG3.setVisibility(View.VISIBLE);
                                    holder1.IMG4.setVisibility(View.VISIBLE);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[0].userpic).
                                            transform(transform).into(holder1.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[1].userpic).
                                            transform(transform).into(holder1.IMG2);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[2].userpic).
                                            transform(transform).into(holder1.IMG3);
                                    Glide.with(HflApplication.getAppCtx()).load(result.dianzan_list[3].userpic).
                                            transform(transform).into(holder1.IMG4);
                                }
                            }
                        }
                    });
                }
            }
        });
        // showuser 1 shows the author block and loads the avatar; otherwise the block is hidden
        // and its name and avatar keep whatever was last set.
        if(detail.showuser == 1) {
            holder.mLayoutUserInfo.setVisibility(View.VISIBLE);
            holder.mName.setText(detail.userinfo.nickname);
            Glide.with(HflApplication.getAppCtx()).load(detail.userinfo.userpic).into(holder.mAvatar);
        } else {
            holder.mLayoutUserInfo.setVisibility(View.GONE);
        }
        // Drawn from the post's own data by the same rule as the like callbacks: no likes hides
        // the strip, and the slot count follows the list, e.g. total_dianzan 12 with a four-entry
        // dianzan_list shows four avatars.
        if(detail.total_dianzan == 0) {
            holder.mLayoutAvatar.setVisibility(View.GONE);
        } else {
            holder.mLayoutAvatar.setVisibility(View.VISIBLE);
            if(detail.dianzan_list.length == 1) {
                holder.IMG1.setVisibility(View.VISIBLE);
                holder.IMG2.setVisibility(View.GONE);
                holder.IMG3.setVisibility(View.GONE);
                holder.IMG4.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[0].userpic).
                        transform(transform).into(holder.IMG1);
            } else if(detail.dianzan_list.length == 2) {
                holder.IMG1.setVisibility(View.VISIBLE);
                holder.IMG2.setVisibility(View.VISIBLE);
                holder.IMG3.setVisibility(View.GONE);
                holder.IMG4.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[0].userpic).
                        transform(transform).into(holder.IMG1);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[1].userpic).
                        transform(transform).into(holder.IMG2);
            } else if(detail.dianzan_list.length == 3) {
                holder.IMG1.setVisibility(View.VISIBLE);
                holder.IMG2.setVisibility(View.VISIBLE);
                holder.IMG3.setVisibility(View.VISIBLE);
                holder.IMG4.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[0].userpic).
                        transform(transform).into(holder.IMG1);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[1].userpic).
                        transform(transform).into(holder.IMG2);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[2].userpic).
                        transform(transform).into(holder.IMG3);
            } else if(detail.dianzan_list.length == 4) {
                holder.IMG1.setVisibility(View.VISIBLE);
                holder.IMG2.setVisibility(View.VISIBLE);
                holder.IMG3.setVisibility(View.VISIBLE);
                holder.IMG4.setVisibility(View.VISIBLE);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[0].userpic).
                        transform(transform).into(holder.IMG1);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[1].userpic).
                        transform(transform).into(holder.IMG2);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[2].userpic).
                        transform(transform).into(holder.IMG3);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[3].userpic).
                        transform(transform).into(holder.IMG4);
            }
        }
        holder.listPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 四张图片时网格中多一个空位，需换算回图片下标
                int index = position;
                // With four pictures the grid has 5 cells, and cell 2 is the blank. Positions 3
                // and 4 map to pictures 2 and 3. Tapping the blank cell 2 opens nothing.
                if (detail.description.size() == 4 && position == 2) {
                    return;
                }
                if (detail.description.size() == 4 && position > 1) {
                    index = position - 1;
                }
                // file_type 2 is handled as a video to play; every other type opens the picture
                // viewer.
                if (detail.description.get(index).file_type == 2) {
                    File file = new File(savePath);
                    if(!file.exists()) {
                        file.mkdirs();
                    }
                    Uri uri = Uri.parse(detail.description.get(index).big_url);
                    // The cache name is the URL's last path segment cut at its first dot plus
                    // _video, e.g. a URL ending in clip.v2.mp4 gives clip_video with no extension.
                    // Two URLs sharing that base name share one cached file.
                    String name = uri.getLastPathSegment();
                    String newName = name.split("\\.")[0] + "_video";
                    File downFile = new File(ExternalStorage.getDirectory("video_path"), newName);
                    String path = downFile.getPath();
                    File file1 = new File(path);
                    // Set before the existence check, so the handler's completion step opens this
                    // same path.
                    localFilePath = path;
                    if(file1.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file1), "video/*");
                        mContext.startActivity(intent);
                    } else {
                        // Progress and completion come back through mDownloadHandler as what
                        // codes: 200 for done, -1 for failure, -2 for cancel, any other value for
                        // progress.
                        mDownloader = new SingleFileDownloader(detail.description.get(index).big_url,
                                file1, 9,
                                mDownloadHandler);
                        mDownloader.download();
                    }

                } else {
                    // The whole list, videos included, and the mapped index are passed as bigUrl
                    // and pos. The cast needs the list object to be Serializable at run time, or
                    // it throws ClassCastException.
                    Intent intent=new Intent(mContext, ShowBigImagActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bigUrl",(Serializable)detail.description);
                    bundle.putInt("pos", index);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.mLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share content is the same for every row; nothing from the post is passed.
                share();
            }
        });

        holder.mLayoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post's detail screen by id with the comment extra set to true.
                Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                intent.putExtra("id", detail.id);
                intent.putExtra("comment", true);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Only one listener is kept: setting another replaces it, and null turns the notification off.
     */
    public void setOnLikeCancelListener(CancelListener listener) {
        mCancelListener = listener;
    }

    /**
     * isLike true sends method 1 and false sends method 2. The callback runs only on a successful
     * response and receives responseBeans.data. On a client error or a network failure it is not
     * called, so the row keeps its current state.
     */
    private void dianzan(int id, boolean isLike, final Callback callback) {
        int method = 1;
        if(!isLike) {
            method = 2;
        }
        APIUtil.getUtil().dianzan(id, method, new WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>>(mContext) {
            @Override
            protected void onClientError(int responseCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList.CommunityDetail>> call, Response<ResponseData<CommunityList.CommunityDetail>> response, ResponseData<CommunityList.CommunityDetail> responseBeans) {
                if(callback != null) {
                    callback.onSuccess(responseBeans.data);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList.CommunityDetail>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Success-only hook for dianzan; it has no failure method.
     */
    interface Callback {
        void onSuccess(CommunityList.CommunityDetail result);
    }

    /**
     * Holds one row's views. The constructor binds them through ButterKnife and drops the returned
     * unbinder, so the references last as long as the holder.
     */
    public class ViewHolder {
        @BindView(R.id.list_pic) GridView listPic;
        @BindView(R.id.avatar) CircularImage mAvatar;
        @BindView(R.id.name) TextView mName;
        @BindView(R.id.time) TextView mTime;
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.like) TextView mLike;
        @BindView(R.id.comment) TextView mComment;
        @BindView(R.id.like_num) TextView mLikeNum;
        @BindView(R.id.layout_like) RelativeLayout mLayoutLike;
        @BindView(R.id.user_info) RelativeLayout mLayoutUserInfo;
        @BindView(R.id.img1) ImageView IMG1;
        @BindView(R.id.img2) ImageView IMG2;
        @BindView(R.id.img3) ImageView IMG3;
        @BindView(R.id.img4) ImageView IMG4;
        @BindView(R.id.layout_avatar) RelativeLayout mLayoutAvatar;
        @BindView(R.id.layout_share) RelativeLayout mLayoutShare;
        @BindView(R.id.layout_comment) RelativeLayout mLayoutComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Feeds the picture grid of one post. With exactly four items it reports five cells and leaves
     * cell 2 blank; the cells after the blank map back one place.
     */
    class PicAdapter extends BaseAdapter {

        List<CommunityList.CommunityDetail.Pic> pos;

        public PicAdapter(List<CommunityList.CommunityDetail.Pic> pics) {
            pos = pics;
        }

        @Override
        public int getCount() {
            // e.g. 4 pictures give 5 cells, 3 give 3, and 0 gives an empty grid; the list must not
            // be null.
            return pos.size() == 4 ? 5 : pos.size();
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
        public View getView(int position,  View convertView, ViewGroup parent) {
            // This ViewHolder is PicAdapter's own type, holding the picture and the play badge.
            ViewHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PicAdapter.ViewHolder)convertView.getTag();
            }
            // The blank cell 2 maps to picture 1, so the lookups below still get a valid index
            // even though nothing from that cell is visible.
            int this_position = position;
            // 四张图片时在第三格插入一个空位
            if(pos.size() == 4) {
                if(position == 2) {
                    // INVISIBLE keeps the cell's space, which is what makes the gap.
                    holder.pic.setVisibility(View.INVISIBLE);
                } else {
                    // Reset because a recycled cell may be the one that was hidden.
                    holder.pic.setVisibility(View.VISIBLE);
                }
                if(position > 1) {
                    this_position = position - 1;
                }
            }
            // The blank cell never gets the play badge. Both branches load the item's url into the
            // cell, while the click handler plays big_url.
            if(pos.get(this_position).file_type == 2 && !(pos.size() == 4 && position == 2)) {
                Glide.with(HflApplication.getAppCtx()).load(pos.get(this_position).url).into(holder.pic);
                holder.videoPlay.setVisibility(View.VISIBLE);
            } else {
                holder.videoPlay.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(pos.get(this_position).url).into(holder.pic);
            }
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.pic) SquareImageView pic;
            @BindView(R.id.pic_play) ImageView videoPlay;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Receives the index of a post in mData just before a successful unlike clears its flag.
     */
    public interface CancelListener {
        void onCanceled(int position);
    }

    /**
     * The launcher icon, encoded as a full-quality JPEG, is the only image sent, and the link and
     * both titles are fixed. The listener's three outcomes do nothing.
     */
    private void share() {
        Bitmap  bitmap  =  BitmapFactory.decodeResource(mContext.getResources(),  R.mipmap.ic_launcher);  //生成位图
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//设置位图的压缩格式，质量为100
        byte[] datas = baos.toByteArray();   //将位图转换成字节数组

        ShareUtil.shareToWeChat(mContext, "http://www.sharepage.example/", "全方位青少年生活服务平台",
                "全方位青少年生活服务平台", datas, "0", new WXShareCallback.WXShareListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onCanceled() {

                    }

                    @Override
                    public void onAuthDenied() {

                    }
                });
    }

    /**
     * Bound to the main looper, so the dialog work and the activity start run on the UI thread
     * whatever thread posts the message.
     */
    private Handler mDownloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                case -1:
                    // Failure and cancel only close the dialog. Dismissing also fires the dismiss
                    // listener, which sets mThreadPause and calls cancelDownload; the same happens
                    // on 200.
                    if(mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                case 200:
                    if(mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    File apkfile = new File(localFilePath);
                    // The player opens only when a file exists at localFilePath; otherwise
                    // completion just closes the dialog.
                    if(apkfile.exists()){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(localFilePath)), "video/*");
                        mContext.startActivity(intent);
                    }
                    break;
                default:
                    // The first progress value builds and shows the dialog. The dismiss listener
                    // is attached only here and reads mDownloader when it fires, so it cancels the
                    // current download.
                    if(mDialog == null) {
                        mDialog = new ProgressDialog(mContext);
                        mDialog.setTitle("正在下载视频，请稍等......");
                        // The message carries the raw value, e.g. what 42 shows 进度42.
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setCancelable(true);
                        mThreadPause = false;
                        mDialog.show();
                        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dismissing the dialog, for example with back, since it is
                                // cancelable, cancels the download.
                                mThreadPause = true;
                                mDownloader.cancelDownload();
                            }
                        });
                    } else {
                        // For a later download, the kept dialog is shown again and mThreadPause is
                        // cleared before the new progress is written.
                        if(!mDialog.isShowing()) {
                            mThreadPause = false;
                            mDialog.show();
                        }
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setProgress(msg.what);
                    }

                    break;
            }
            if(msg.what > 0 && msg.what <= 100) {

            }
        }
    };

    /**
     * Streams mUrl into the file named mFileName in 1024-byte reads and reports through
     * mDownloadHandler: percentages, then 200. If the file already exists, it only posts 200.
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
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();

                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                String apkFile = mFileName;
                File ApkFile = new File(apkFile);
                if (!ApkFile.exists()) {
                    FileOutputStream fos = new FileOutputStream(ApkFile);
                    int count = 0;
                    byte buf[] = new byte[1024];
                    int lastprogress = 0;
                    while (true) {
                        // Checked before each read; once the dialog has been dismissed, the
                        // partial file is deleted and the loop ends without posting 200.
                        if(mThreadPause) {
                            if(ApkFile.exists()) {
                                ApkFile.delete();
                            }
                            break;
                        }
                        int numread = is.read(buf);
                        count += numread;

                        // Percent of getContentLength, e.g. 51200 of 204800 bytes gives 25; a
                        // message is sent only when this whole-number value changes.
                        int progress = (int) (((float) count / length) * 100);
                        if(progress != lastprogress) {
                            lastprogress = progress;
                            Log.i("tag", progress + "");
                            mDownloadHandler.sendEmptyMessage(progress);
                        }

                        // A read of zero or less ends the stream: localFilePath is set and 200 is
                        // posted.
                        if (numread <= 0) {
                            localFilePath = mFileName;
                            mDownloadHandler.sendEmptyMessage(200);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    }
                    fos.close();
                    is.close();

                } else {
                    localFilePath = mFileName;
                    mDownloadHandler.sendEmptyMessage(200);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the sync frame nearest time 0 from a local path or an http, https or widevine URL, and
     * returns null if no frame can be read. kind picks the size: MINI_KIND caps the longer side at
     * 512, MICRO_KIND crops to 96 by 96, and any other value returns the frame as decoded.
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network schemes use the setDataSource overload that takes a header map, here empty.
            if (filePath.startsWith("http://")
                    || filePath.startsWith("https://")
                    || filePath.startsWith("widevine://")) {
                Map<String, String> headers = new Hashtable<String, String>();
                retriever.setDataSource(filePath, headers);
            } else {
                retriever.setDataSource(filePath);
            }
            bitmap = retriever.getFrameAtTime(0,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // release runs whether extraction worked or not, and a failure to release is only
            // logged.
            try {
                retriever.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }

        if (bitmap == null) {
            return null;
        }

        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            // e.g. 1920x1080: scale 512/1920 ≈ 0.267, giving 512x288; frames already within 512
            // are kept as they are.
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // Center-crops to 96x96, and OPTIONS_RECYCLE_INPUT recycles the full-size frame.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
