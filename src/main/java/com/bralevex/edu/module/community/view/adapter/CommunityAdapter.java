/*
 * Feeds a list of community posts into a list view, one row per post. Each row has a picture grid,
 * an author block, a like row with up to four liker avatars, and share, comment and delete
 * actions. getView binds a row from the post at that position and attaches click handlers that
 * capture that post. The like and delete handlers call the server through dianzan and shanchu;
 * their success replies come back through the Callback interface, which updates the post object
 * and, if the row still shows that post, its views. Deletion goes through one shared confirm
 * dialog, with the chosen post held in delData between the tap and the confirm. Video cells either
 * open a cached file or start a download; its progress messages arrive on mDownloadHandler on the
 * main thread, which drives a progress dialog and opens the player when the download is done.
 */
package com.bralevex.edu.module.community.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ExternalStorage;
import com.bralevex.edu.core.utils.SingleFileDownloader;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.utils.GlideCircleTransform;
import com.bralevex.edu.module.base.view.widget.circleImage.CircularImage;
import com.bralevex.edu.module.base.view.widget.circleImage.SquareImageView;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.widget.SharePopwindow;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityAdapter extends BaseAdapter {

    /**
     * The adapter keeps the caller's list itself, not a copy: deletes remove from it, and changes
     * made by the caller appear after notifyDataSetChanged.
     */
    List<CommunityList.CommunityDetail> mData;
    /**
     * An Activity, because the share popup is anchored to its window and the rows start activities
     * from it.
     */
    Activity mContext;
    SharePopwindow pop;
    /**
     * The post picked by the last delete tap; the dialog's confirm button reads it.
     */
    CommunityList.CommunityDetail delData;
    /**
     * Read once in the constructor, so the delete button follows the user who was logged in when
     * the adapter was built.
     */
    LoginResult user;

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Sets up the helpers that all rows share: the transform for liker avatars, one share popup
     * and one delete dialog. transform must exist before the first getView, because every avatar
     * load uses it.
     */
    public CommunityAdapter(Activity mContext, List<CommunityList.CommunityDetail> mData) {
        this.mContext = mContext;
        this.mData = mData;
        transform = new GlideCircleTransform(mContext);
        pop = new SharePopwindow(mContext);
        user = HflApplication.getAppCtx().getUserInfo();
        makeTipDialog();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row reuse: a new row is inflated and bound once, and its holder is stored in the tag. A
        // recycled row gets its holder back from the tag, so every view set below must be set on
        // both paths, or stale values from the previous post remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // All handlers below capture this final reference, not the position, so they act on the
        // post even if the list shifts later.
        final CommunityList.CommunityDetail detail = mData.get(position);
        // A new PicAdapter is set on every bind, so the grid shows this post's pictures even in a
        // reused row.
        viewHolder.listPic.setAdapter(new PicAdapter(detail.description));

        viewHolder.mTitle.setText(detail.name);
        viewHolder.mTime.setText(detail.savetime);

        // Both branches set visibility, because a reused row may still carry the other state.
        if (detail.tag_label.isEmpty()) {
            viewHolder.mTagLabel.setVisibility(View.GONE);
        } else {
            viewHolder.mTagLabel.setText(detail.tag_label);
            viewHolder.mTagLabel.setVisibility(View.VISIBLE);
        }

        // The delete button shows only for a logged-in user (not null, userid not 0) who wrote the
        // post. For example, user 17 sees it on a post by 17 but not on a post by 23.
        if (user == null || user.userid == 0 || user.userid != detail.getUserinfo().userid) {
            viewHolder.mTvDel.setVisibility(View.GONE);
        } else {
            viewHolder.mTvDel.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, so a reused row deletes the post it shows now,
        // not the one it showed before.
        viewHolder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the shared field because the one dialog built in makeTipDialog serves
                // every row.
                delData = detail;
                tipDialog.show();
            }
        });

        // Only is_dianzan == 1 counts as set; any other value shows the empty icon.
        if (detail.is_dianzan == 1) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like);
            viewHolder.mLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like_emp);
            viewHolder.mLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        viewHolder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on one's own avatar does nothing; any other author opens the user center
                // with the author's id under "uid".
                if (detail.getUserinfo().userid != UserStore.getUserLoginInfo().userid) {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("uid", detail.getUserinfo().userid);
                    mContext.startActivity(intent);
                }
            }
        });

        // A zero count shows the bare label, otherwise the count follows in parentheses: a total
        // of 3 gives "点赞(3)".
        viewHolder.mLike.setText(detail.total_dianzan == 0 ? "点赞" : "点赞(" + detail.total_dianzan + ")");
        viewHolder.mComment.setText(detail.total_comment == 0 ? "评论" : "评论(" + detail.total_comment + ")");
        viewHolder.mLikeNum.setText(detail.dianzan_desc);

        // A final copy of the holder, so the async callbacks can update it. The post is kept in the
        // tag, so a reply for a row recycled meanwhile leaves the views of the new post alone.
        final ViewHolder holder = viewHolder;
        viewHolder.mLayoutLike.setTag(detail);
        viewHolder.mLayoutLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles from the post's current flag: a set flag sends a clear request,
                // otherwise a set request. Nothing changes locally until the server replies, and
                // an error reply leaves the row as it was.
                if (detail.is_dianzan == 1) {
                    dianzan(detail.id, false, new Callback() {

                        @Override
                        public void onSuccess(CommunityList.CommunityDetail data) {
                            if (mCancelListener != null && mData.contains(detail)) {
                                // The listener gets the post's position when the reply arrives.
                                // It fires before the row updates, and only on unlike.
                                mCancelListener.onCanceled(mData.indexOf(detail));
                            }
                            // The model flag is updated before the recycle check. So even when the
                            // row now shows another post, this post's next bind draws the right
                            // icon.
                            detail.is_dianzan = 0;
                            if (holder.mLayoutLike.getTag() != detail) {
                                return;
                            }
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like_emp);
                            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            // Unlike the bind path, the reply always adds the count, so a drop to
                            // zero reads "点赞(0)".
                            holder.mLike.setText("点赞(" + data.total_dianzan + ")");
                            holder.mLikeNum.setText(data.dianzan_desc);
                            // The avatar strip follows the same rules as the bind path further
                            // down, but uses the server's new total and list.
                            if (data.total_dianzan == 0) {
                                holder.mLayoutAvatar.setVisibility(View.GONE);
                            } else {
                                holder.mLayoutAvatar.setVisibility(View.VISIBLE);
                                // Avatars fill the slots in order. A list of four or more shows
                                // its first four entries, and the rest are not drawn.
                                if (data.dianzan_list.length == 1) {
                                    holder.IMG1.setVisibility(View.VISIBLE);
                                    holder.IMG2.setVisibility(View.GONE);
                                    holder.IMG3.setVisibility(View.GONE);
                                    holder.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[0].userpic).transform(transform).into(holder.IMG1);
                                } else if (data.dianzan_list.length == 2) {
                                    holder.IMG1.setVisibility(View.VISIBLE);
                                    holder.IMG2.setVisibility(View.VISIBLE);
                                    holder.IMG3.setVisibility(View.GONE);
                                    holder.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[0].userpic).transform(transform).into(holder.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[1].userpic).transform(transform).into(holder.IMG2);
                                } else if (data.dianzan_list.length == 3) {
                                    holder.IMG1.setVisibility(View.VISIBLE);
                                    holder.IMG2.setVisibility(View.VISIBLE);
                                    holder.IMG3.setVisibility(View.VISIBLE);
                                    holder.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[0].userpic).transform(transform).into(holder.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[1].userpic).transform(transform).into(holder.IMG2);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[2].userpic).transform(transform).into(holder.IMG3);
                                } else if (data.dianzan_list.length >= 4) {
                                    holder.IMG1.setVisibility(View.VISIBLE);
                                    holder.IMG2.setVisibility(View.VISIBLE);
                                    holder.IMG3.setVisibility(View.VISIBLE);
                                    holder.IMG4.setVisibility(View.VISIBLE);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[0].userpic).transform(transform).into(holder.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[1].userpic).transform(transform).into(holder.IMG2);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[2].userpic).transform(transform).into(holder.IMG3);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[3].userpic).transform(transform).into(holder.IMG4);
                                }
                            }
                        }
                    });
                } else {
                    dianzan(detail.id, true, new Callback() {

                        @Override
                        public void onSuccess(CommunityList.CommunityDetail data) {
                            // The R.anim.like animation plays only when setting, not when
                            // clearing.
                            final Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.like);
                            detail.is_dianzan = 1;
                            if (holder.mLayoutLike.getTag() != detail) {
                                return;
                            }
                            holder.mLike.startAnimation(loadAnimation);
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like);
                            holder.mLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            holder.mLike.setText("点赞(" + data.total_dianzan + ")");
                            holder.mLikeNum.setText(data.dianzan_desc);
                            if (data.total_dianzan == 0) {
                                holder.mLayoutAvatar.setVisibility(View.GONE);
                            } else {
                                holder.mLayoutAvatar.setVisibility(View.VISIBLE);
                                if (data.dianzan_list.length == 1) {
                                    holder.IMG1.setVisibility(View.VISIBLE);
                                    holder.IMG2.setVisibility(View.GONE);
                                    holder.IMG3.setVisibility(View.GONE);
                                    holder.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[0].userpic).transform(transform).into(holder.IMG1);
                                } else if (data.dianzan_list.length == 2) {
                                    holder.IMG1.setVisibility(View.VISIBLE);
                                    holder.IMG2.setVisibility(View.VISIBLE);
                                    holder.IMG3.setVisibility(View.GONE);
                                    holder.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[0].userpic).transform(transform).into(holder.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[1].userpic).transform(transform).into(holder.IMG2);
                                } else if (data.dianzan_list.length == 3) {
                                    holder.IMG1.setVisibility(View.VISIBLE);
                                    holder.IMG2.setVisibility(View.VISIBLE);
                                    holder.IMG3.setVisibility(View.VISIBLE);
                                    holder.IMG4.setVisibility(View.GONE);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[0].userpic).transform(transform).into(holder.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[1].userpic).transform(transform).into(holder.IMG2);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[2].userpic).transform(transform).into(holder.IMG3);
                                } else if (data.dianzan_list.length >= 4) {
                                    holder.IMG1.setVisibility(View.VISIBLE);
                                    holder.IMG2.setVisibility(View.VISIBLE);
                                    holder.IMG3.setVisibility(View.VISIBLE);
                                    holder.IMG4.setVisibility(View.VISIBLE);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[0].userpic).transform(transform).into(holder.IMG1);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[1].userpic).transform(transform).into(holder.IMG2);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[2].userpic).transform(transform).into(holder.IMG3);
                                    Glide.with(HflApplication.getAppCtx()).load(data.dianzan_list[3].userpic).transform(transform).into(holder.IMG4);
                                }
                            }

                        }
                    });

                }
            }
        });

        // showuser == 1 shows the author's name and avatar, with a default head while the image
        // loads; any other value hides the whole block.
        if (detail.showuser == 1) {
            viewHolder.mLayoutUserInfo.setVisibility(View.VISIBLE);
            viewHolder.mName.setText(detail.getUserinfo().nickname);
            Glide.with(HflApplication.getAppCtx()).load(detail.getUserinfo().userpic).placeholder(R.mipmap.universal_head_def).into(viewHolder.mAvatar);
        } else {
            viewHolder.mLayoutUserInfo.setVisibility(View.GONE);
        }

        // A post with no likes hides the avatar strip. Otherwise the first dianzan_list entries go
        // into IMG1 to IMG4: two likers make IMG1 and IMG2 visible and IMG3 and IMG4 gone.
        if (detail.total_dianzan == 0) {
            viewHolder.mLayoutAvatar.setVisibility(View.GONE);
        } else {
            viewHolder.mLayoutAvatar.setVisibility(View.VISIBLE);
            if (detail.dianzan_list.length == 1) {
                viewHolder.IMG1.setVisibility(View.VISIBLE);
                viewHolder.IMG2.setVisibility(View.GONE);
                viewHolder.IMG3.setVisibility(View.GONE);
                viewHolder.IMG4.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[0].userpic).transform(transform).into(viewHolder.IMG1);
            } else if (detail.dianzan_list.length == 2) {
                viewHolder.IMG1.setVisibility(View.VISIBLE);
                viewHolder.IMG2.setVisibility(View.VISIBLE);
                viewHolder.IMG3.setVisibility(View.GONE);
                viewHolder.IMG4.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[0].userpic).transform(transform).into(viewHolder.IMG1);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[1].userpic).transform(transform).into(viewHolder.IMG2);
            } else if (detail.dianzan_list.length == 3) {
                viewHolder.IMG1.setVisibility(View.VISIBLE);
                viewHolder.IMG2.setVisibility(View.VISIBLE);
                viewHolder.IMG3.setVisibility(View.VISIBLE);
                viewHolder.IMG4.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[0].userpic).transform(transform).into(viewHolder.IMG1);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[1].userpic).transform(transform).into(viewHolder.IMG2);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[2].userpic).transform(transform).into(viewHolder.IMG3);
            } else if (detail.dianzan_list.length >= 4) {
                viewHolder.IMG1.setVisibility(View.VISIBLE);
                viewHolder.IMG2.setVisibility(View.VISIBLE);
                viewHolder.IMG3.setVisibility(View.VISIBLE);
                viewHolder.IMG4.setVisibility(View.VISIBLE);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[0].userpic).transform(transform).into(viewHolder.IMG1);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[1].userpic).transform(transform).into(viewHolder.IMG2);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[2].userpic).transform(transform).into(viewHolder.IMG3);
                Glide.with(HflApplication.getAppCtx()).load(detail.dianzan_list[3].userpic).transform(transform).into(viewHolder.IMG4);
            }
        }

        viewHolder.listPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has 5 cells for 4 pictures, with cell 2 left blank, which gives a 2+2
                // layout. Cells 3 and 4 map back to pictures 2 and 3. A tap on the blank cell 2
                // opens nothing.
                if (detail.description.size() == 4) {
                    if (position == 2) {
                        return;
                    }
                    if (position > 2) {
                        position = position - 1;
                    }
                }
                // file_type 2 is handled as a video; any other value is treated as an image and
                // opened in the full-screen viewer.
                if (detail.description.get(position).file_type == 2) {
                    File f = new File(savePath);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    // The cache name is the url's last path segment up to its first dot, plus
                    // "_video". A url ending in clip.mp4 gives clip_video inside the "video_path"
                    // directory.
                    String name = Uri.parse(detail.description.get(position).big_url).getLastPathSegment().split("\\.")[0] + "_video";
                    File file = new File(ExternalStorage.getDirectory("video_path"), name);
                    String localPath = file.getPath();

                    File localFilePath = new File(localPath);
                    // Stored on the adapter because the download handler opens the file named by
                    // this field when the download ends.
                    CommunityAdapter.this.localFilePath = localPath;
                    if (localFilePath.exists()) {
                        Intent getAudioIntent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri localImgUrl = FileProvider.getUriForFile(HflApplication.getAppCtx(),
                                    "com.bralevex.edu.fileprovider", localFilePath);
                            getAudioIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            getAudioIntent.setDataAndType(localImgUrl, "video/*");
                        } else {
                            getAudioIntent.setDataAndType(Uri.fromFile(new File(CommunityAdapter.this.localFilePath)), "video/*");
                        }
                        mContext.startActivity(getAudioIntent);
                    } else {
                        // Progress and the final status come back as messages on mDownloadHandler.
                        // The new downloader replaces any earlier one in mDownloader, and that
                        // field is what the dialog's dismiss listener cancels.
                        mDownloader = new SingleFileDownloader(detail.description.get(position).big_url,
                                localFilePath, 9, mDownloadHandler);
                        mDownloader.download();
                    }
                } else {
                    Intent intent = new Intent(mContext, ShowBigImagActivity.class);
                    Bundle bundle = new Bundle();
                    // The viewer gets the whole picture list plus the mapped index, so it can open
                    // at the tapped picture. The cast requires the list's runtime type to be
                    // Serializable.
                    bundle.putSerializable("bigUrl", (Serializable) detail.description);
                    bundle.putInt("pos", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        viewHolder.mLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One popup serves all rows: each tap sets this post's share message before
                // showing the popup over the activity's decor view.
                pop.setAnchorView(mContext.getWindow().getDecorView());
                pop.setShareMessage(detail);
                pop.showPopWindow();
            }
        });

        // Opens the post detail for this post's id with "comment" set to true; what that flag does
        // is decided by the detail activity.
        viewHolder.mLayoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                intent.putExtra("id", detail.id);
                intent.putExtra("comment", true);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * The single confirm dialog for deletes, built by makeTipDialog in the constructor and shown
     * by every row's delete button.
     */
    IOSDialog tipDialog;

    /**
     * 点赞
     */
    private void dianzan(int id, final boolean save, final Callback callback) {
        // The server takes 1 for set and 2 for clear, so dianzan(id, false, cb) sends 2.
        int dianzan = save ? 1 : 2;
        APIUtil.getUtil().dianzan(id, dianzan, new WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>>(mContext) {
            @Override
            protected void onSuccess(Call<ResponseData<CommunityList.CommunityDetail>> call, Response<ResponseData<CommunityList.CommunityDetail>> response, ResponseData<CommunityList.CommunityDetail> result) {
                // Only a success reply reaches the callback, passing the post as the server
                // returns it. The two error hooks do nothing, so the row keeps its old state.
                if (callback != null) {
                    callback.onSuccess(result.data);
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMessage) {

            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList.CommunityDetail>> call, NetworkFailure failure) {

            }
        });

    }

    /**
     * 删除
     */
    private void shanchu(int id, final Callback callback) {
        // The callback gets null, because the success handler in makeTipDialog removes the post it
        // captured and never reads the reply.
        APIUtil.getUtil().del(id, new WDNetServiceCallback<ResponseData>(mContext) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMessage) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {

            }
        });

    }

    /**
     * Configures the delete confirm dialog: the first button cancels, the second deletes delData.
     * Calling it again reuses the existing dialog and sets its content, buttons and listeners
     * anew.
     */
    void makeTipDialog() {
        if (tipDialog == null) {
            tipDialog = new IOSDialog(mContext);
        }
        tipDialog.isTitleShow(false).content(R.string.community_btn_del)
                .btnNum(2)
                .btnText(new int[]{R.string.normal_cancel, R.string.normal_define}).setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        tipDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        tipDialog.dismiss();
                        // delData is copied to a local before the request, so the removal still
                        // targets this post if another delete tap changes delData while the reply
                        // is pending.
                        final CommunityList.CommunityDetail target = delData;
                        shanchu(target.id, new Callback() {

                            @Override
                            public void onSuccess(CommunityList.CommunityDetail data) {
                                // Removes by object, not by index, so inserts or removals in the
                                // list while the request was in flight don't change which entry
                                // goes. notifyDataSetChanged then redraws the rows.
                                mData.remove(target);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
        // The back key dismisses the dialog only on its first press, not on auto-repeat, and is
        // consumed; any other key passes on.
        tipDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                tipDialog.dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * A directory under external storage that the video tap creates if missing, before it checks
     * for the cached file.
     */
    private static final String savePath = Environment.getExternalStorageDirectory()
            + "/hflvideo/";
    /**
     * Path of the last tapped video, written in getView and read when a download reports
     * completion.
     */
    public String localFilePath;
    /**
     * Bound to the main looper, so whatever thread the downloader sends from, handleMessage runs
     * on the UI thread, where the dialog and startActivity belong.
     */
    private Handler mDownloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 200 means the download has finished, -1 (failed) and -2 (cancelled) close the
            // progress dialog, any other value is shown as progress
            switch (msg.what) {
                case 200:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // If the file at localFilePath is missing, nothing opens, even after a
                    // completion message.
                    File file = new File(localFilePath);
                    if (!file.exists()) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(HflApplication.getAppCtx(),
                                "com.bralevex.edu.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        data = Uri.fromFile(file);
                    }
                    intent.setDataAndType(data, "video/*");
                    mContext.startActivity(intent);
                    break;
                case -2:
                // Both failure codes only close the dialog; no player is opened.
                case -1:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                default:
                    // The dialog is created lazily on the first progress message. Its dismissal
                    // sets mThreadPause and cancels the download, and showing it again clears the
                    // flag.
                    if (mDialog == null) {
                        mDialog = new ProgressDialog(mContext);
                        mDialog.setTitle("正在下载，请稍等......");
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setCancelable(true);
                        mThreadPause = false;
                        mDialog.show();
                        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mThreadPause = true;
                                mDownloader.cancelDownload();
                            }
                        });
                    } else if (!mDialog.isShowing()) {
                        mThreadPause = false;
                        mDialog.show();
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setProgress(msg.what);
                    } else {
                        mDialog.setMessage("进度" + msg.what);
                        mDialog.setProgress(msg.what);
                    }
                    break;
            }
            if (msg.what > 0) {
                int i = msg.what;
            }
        }
    };
    CancelListener mCancelListener;
    /**
     * The single transform applied to every liker avatar load, in getView and in both like
     * callbacks.
     */
    GlideCircleTransform transform;
    ProgressDialog mDialog;
    boolean mThreadPause;
    /**
     * Holds only the most recent downloader; a newer video tap replaces it.
     */
    SingleFileDownloader mDownloader;

    /**
     * Adapts one post's picture list to the grid inside a row. getCount and getView share the
     * four-picture remapping that the row's click handler undoes.
     */
    class PicAdapter extends BaseAdapter {

        List<CommunityList.CommunityDetail.Pic> pos;

        public PicAdapter(List<CommunityList.CommunityDetail.Pic> pos) {
            this.pos = pos;
        }

        @Override
        public int getCount() {
            // Four pictures get one extra cell for the blank slot, so 4 gives 5. Any other count
            // maps one to one, so 3 gives 3.
            if (pos.size() == 4) {
                return 5;
            }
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
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Cell 2 is made invisible, not gone, so it still takes its grid slot. Cells 0 and 1
            // keep their index, and cells 2 to 4 shift down by one, giving pictures 1 (hidden), 2
            // and 3.
            if (pos.size() == 4) {
                if (position == 2) {
                    holder.pic.setVisibility(View.INVISIBLE);
                } else {
                    holder.pic.setVisibility(View.VISIBLE);
                }
                if (position > 1) {
                    position = position - 1;
                }
            }
            // The thumbnail url is loaded either way. A video also shows the play overlay, which
            // must be hidden again for recycled image cells and for the blank cell.
            if (pos.get(position).file_type == 2 && holder.pic.getVisibility() == View.VISIBLE) {
                Glide.with(HflApplication.getAppCtx()).load(pos.get(position).url).into(holder.pic);
                holder.videoPlay.setVisibility(View.VISIBLE);
            } else {
                holder.videoPlay.setVisibility(View.GONE);
                Glide.with(HflApplication.getAppCtx()).load(pos.get(position).url).into(holder.pic);
            }


            return convertView;
        }

        @SuppressLint("NonConstantResourceId")
        public class ViewHolder {
            @BindView(R.id.pic)
            SquareImageView pic;
            @BindView(R.id.pic_play)
            ImageView videoPlay;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Only one listener is kept: a new call replaces the old one, and null turns it off.
     */
    public void setOnLikeCancelListener(CancelListener c) {
        mCancelListener = c;
    }

    /**
     * Told the list position of a post whose like was cleared through this adapter.
     */
    public interface CancelListener {
        void onCanceled(int pos);
    }

    /**
     * Success-only reply hook shared by dianzan and shanchu; shanchu always passes null.
     */
    interface Callback {
        void onSuccess(CommunityList.CommunityDetail data);
    }

    @SuppressLint("NonConstantResourceId")
    public class ViewHolder {
        @BindView(R.id.list_pic)
        GridView listPic;
        @BindView(R.id.avatar)
        CircularImage mAvatar;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.tag_label)
        TextView mTagLabel;
        @BindView(R.id.tv_del)
        TextView mTvDel;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.like)
        TextView mLike;
        @BindView(R.id.comment)
        TextView mComment;
        @BindView(R.id.like_num)
        TextView mLikeNum;
        @BindView(R.id.layout_like)
        RelativeLayout mLayoutLike;
        @BindView(R.id.user_info)
        RelativeLayout mLayoutUserInfo;
        @BindView(R.id.img1)
        ImageView IMG1;
        @BindView(R.id.img2)
        ImageView IMG2;
        @BindView(R.id.img3)
        ImageView IMG3;
        @BindView(R.id.img4)
        ImageView IMG4;
        @BindView(R.id.layout_avatar)
        RelativeLayout mLayoutAvatar;
        @BindView(R.id.layout_share)
        RelativeLayout mLayoutShare;
        @BindView(R.id.layout_comment)
        RelativeLayout mLayoutComment;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
