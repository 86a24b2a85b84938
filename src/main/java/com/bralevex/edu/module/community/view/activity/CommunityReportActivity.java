/*
 * Lets a user compose a community post: text, up to nine uploaded image tiles or one uploaded
 * video, a channel picked from radio buttons, and a list of tags. onCreate seeds the picture and
 * tag lists with one placeholder each, then asks the server for the recommended tags and channels
 * that fill the tag layout and radio group. Media picked or captured comes back through
 * onActivityResult into uploadFile, which stores the returned URL in mPics and records the media
 * kind in mFileType. The header's publish button calls report, which joins pictures and tags into
 * comma-separated strings and sends them with the channel id.
 */
package com.bralevex.edu.module.community.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.HflApplication;
import edu.hfl.com.kefu.view.activity.ImageGridActivity;
import edu.hfl.com.kefu.utils.EaseCommonUtils;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ReportPageDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UploadFileResult;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.BitmapUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import android.widget.GridView;
import com.bralevex.edu.module.base.view.widget.circleImage.SquareImageView;
import com.bralevex.edu.module.community.view.widget.ChoosePicPopwindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityReportActivity extends BaseActivity {

    /**
     * Tags the post will carry; the last entry is kept as the nameless placeholder that
     * TagListAdapter draws as the text input, so new tags are inserted at size() - 1.
     */
    List<ReportPageDetail.Tag1> mData = new ArrayList<>();
    /**
     * Server's recommended tags, set on load; used to find the recommended position that matches a
     * chosen tag being deleted.
     */
    List<ReportPageDetail.Tag1> mDataTuijian = new ArrayList<>();
    @BindView(R.id.layout_tag)
    TagFlowLayout mTagLayoutTuijian;
    @BindView(R.id.layout_tag1)
    TagFlowLayout mTagLayout1;
    @BindView(R.id.pics)
    GridView mGridView;
    /**
     * Uploaded media URLs shown in the grid. In image mode a trailing empty string marks the add
     * tile; after a video upload the list holds just the video's URL.
     */
    List<String> mPics = new ArrayList<>();
    PicAdapter mAdapter;
    ChoosePicPopwindow mPop;
    /**
     * Request codes let onActivityResult tell camera, gallery and video results apart.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    /**
     * Path the camera app is asked to write the photo to; read back when the camera result
     * arrives.
     */
    protected File cameraFile;
    TagTuijianListAdapter mTagAdapter;
    TagListAdapter mTagListAdapter;
    @BindView(R.id.share_content)
    EditText mShareContent;
    /**
     * Channel sent with the post; set to the first channel on load and to the checked button's id
     * afterwards, which works because each button's view id is its channel id.
     */
    int channelId;
    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    /**
     * Large-size URL of the uploaded video, sent as the media string whenever the post is not in
     * image mode.
     */
    public String videoString;
    /**
     * Media kind of the post: 0 nothing uploaded, 1 images, 2 video; also sent as the post's type
     * when a media string exists.
     */
    int mFileType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_report);
        ButterKnife.bind(this);
        mAdapter = new PicAdapter();
        // Seeds the placeholder tag that becomes the input row and the empty entry that becomes
        // the add tile; without them neither tags nor media could be added.
        mData.add(new ReportPageDetail.Tag1());
        mPics.add("");
        mGridView.setAdapter(mAdapter);
        mPop = new ChoosePicPopwindow(this);
        mPop.setAnchorView(getWindow().getDecorView());
        mTagListAdapter = new TagListAdapter(mData);
        mTagLayout1.setAdapter(mTagListAdapter);
        mPop.setOnClick1Listener(new ChoosePicPopwindow.OnClickListener() {
            @Override
            public void onTakePhotoClicked() {
                selectPicFromCamera();
            }

            @Override
            public void onAlbumClicked() {
                selectPicFromLocal();
            }

            @Override
            public void onVideoClicked() {
                // Video and images can't be mixed: more than one entry in image mode means at
                // least one uploaded image beside the add tile, so a toast is shown instead of
                // opening the picker.
                if (mFileType == 1 && mPics.size() > 1) {
                    ToastUtil.getInstance().showToast(CommunityReportActivity.this, "视频不能和图片同时发表");
                    return;
                }
                Intent intent = new Intent(CommunityReportActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
            }

            @Override
            public void onFileClicked() {
            }
        });
        APIUtil.getUtil().reportPageDetail(new WDNetServiceCallback<ResponseData<ReportPageDetail>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<ReportPageDetail>> call, Response<ResponseData<ReportPageDetail>> response, ResponseData<ReportPageDetail> result) {
                // The adapter and mDataTuijian share the server's list, so positions in the
                // recommended layout match indexes in mDataTuijian.
                mTagAdapter = new TagTuijianListAdapter(result.data.recommed_tag);
                mDataTuijian = result.data.recommed_tag;
                mTagLayoutTuijian.setAdapter(mTagAdapter);
                mTagLayoutTuijian.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {

                    }
                });
                // Each channel becomes a radio button whose view id is the channel id, so the
                // change listener can read the channel straight from checkedId.
                for (ReportPageDetail.Tag1 tag1 : result.data.channel
                        ) {
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(CommunityReportActivity.this).inflate(R.layout.report_dynamic_radio_button, null);
                    radioButton.setText(tag1.name);
                    radioButton.setId(tag1.id);
                    mRadioGroup.addView(radioButton);
                }
                // Preselects the first channel and stores its id directly, so a post sent without
                // touching the group still has a channel.
                RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(0);
                radioButton.setChecked(true);
                channelId = result.data.channel.get(0).id;

            }

            @Override
            protected void onFailure(Call<ResponseData<ReportPageDetail>> call, NetworkFailure t) {
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                channelId = checkedId;
            }
        });

    }

    /**
     * Builds the request from the current screen state and sends it; the activity closes with
     * RESULT_OK only on success, and errors leave it open.
     */
    private void report() {
        String content = mShareContent.getText().toString().trim();
        String images = "";

        // Example: mPics = ["a", "b", ""] gives "a,b," and dropping the last character yields
        // "a,b"; the empty add-tile entry is skipped.
        if (mFileType == 1) {
            for (String url : mPics
                    ) {
                if (!TextUtils.isEmpty(url)) {
                    images += url + ",";
                }
            }
            if (!TextUtils.isEmpty(images)) {
                images = images.substring(0, images.length() - 1);
            }
        } else {
            // Outside image mode the video URL is used; with nothing uploaded it is null, which
            // the emptiness check below treats like an empty string.
            images = videoString;
        }
        String tag = "";
        // The placeholder's name is null, so only real tags are joined; tags "x" and "y" give
        // "x,y".
        for (ReportPageDetail.Tag1 detail : mData
                ) {
            if (!TextUtils.isEmpty(detail.name)) {
                tag += detail.name + ",";
            }
        }
        if (!TextUtils.isEmpty(tag)) {
            tag = tag.substring(0, tag.length() - 1);
        }
        // Type stays null when there is no media string, so removing every image (mFileType still
        // 1) sends no type.
        Integer type = null;
        if (!TextUtils.isEmpty(images)) {
            type = mFileType;
        }
        APIUtil.getUtil().report(content, images, type, channelId, tag, new WDNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so the header title and publish button are restored whenever the
        // activity comes back to the front.
        setupCommonHeadTitle("写想法");
        setupCommonHeadRight("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
    }

    class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The grid shows at most nine tiles; with nine uploaded images plus the add entry, the
            // add tile at index 9 is not shown.
            return mPics.size() > 9 ? 9 : mPics.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Media kind last passed in by uploadFile; 2 shows the play icon on every tile.
         */
        int type;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh item and ignores convertView, so every tile's listeners
            // are bound to its own position.
            View itemView = LayoutInflater.from(CommunityReportActivity.this).inflate(R.layout.item_pic, null);
            ViewHolder viewHolder = new ViewHolder(itemView);
            // An empty entry is the add tile: tapping it opens the media chooser, and it has no
            // delete icon.
            if (TextUtils.isEmpty(mPics.get(position))) {
                viewHolder.pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPop.showPopWindow();
                    }
                });
                viewHolder.del.setVisibility(View.GONE);
            } else {
                Glide.with(HflApplication.getAppCtx()).load(mPics.get(position)).into(viewHolder.pic);
                viewHolder.del.setVisibility(View.VISIBLE);
                final int i = position;
                viewHolder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a video leaves a single non-empty entry, since image mode keeps the
                        // add entry too; removing it returns the screen to the no-media state and
                        // hides the play icon.
                        if (mPics.size() == 1) {
                            type = 1;
                            mFileType = 0;
                            videoString = null;
                        }
                        // Also allows removing the video entry; the "add" placeholder is restored
                        // when the list becomes empty.
                        mPics.remove(i);
                        // Example: deleting the video turns ["url"] into [], and re-adding ""
                        // brings back the add tile.
                        if (mPics.isEmpty()) {
                            mPics.add("");
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
            if (type == 2) {
                viewHolder.videoPlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.videoPlay.setVisibility(View.GONE);
            }
            return itemView;
        }

        /**
         * Called by uploadFile after each successful upload.
         */
        public void setType(int type) {
            this.type = type;
        }

        public class ViewHolder {
            @BindView(R.id.pic)
            SquareImageView pic;
            @BindView(R.id.pic_del)
            ImageView del;
            @BindView(R.id.pic_play)
            ImageView videoPlay;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Recommended tags: selecting one copies its name into mData before the input placeholder, and
     * deselecting removes the first mData entry with that name.
     */
    public class TagTuijianListAdapter extends TagAdapter<ReportPageDetail.Tag1> {
        List<ReportPageDetail.Tag1> datas;

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            TextView tag = (TextView) view.findViewById(R.id.tag);
            tag.setSelected(true);
            ReportPageDetail.Tag1 tag1 = new ReportPageDetail.Tag1();
            tag1.name = datas.get(position).name;
            // Inserting before the last element keeps the placeholder input at the end.
            mData.add(mData.size() - 1, tag1);
            mTagListAdapter.notifyDataChanged();

        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            for (ReportPageDetail.Tag1 tag1 : mData
                    ) {
                if (tag1.name != null && tag1.name.equals(datas.get(position).name)) {
                    mData.remove(tag1);
                    mTagListAdapter.notifyDataChanged();
                    // Stops after the first removal; continuing a for-each over mData after
                    // removing from it would throw ConcurrentModificationException.
                    break;
                }
            }
            TextView tag = (TextView) view.findViewById(R.id.tag);
            tag.setSelected(false);
        }

        public TagTuijianListAdapter(List<ReportPageDetail.Tag1> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout flowLayout, int i, ReportPageDetail.Tag1 s) {
            ViewGroup convertView = (ViewGroup) LayoutInflater.from(CommunityReportActivity.this)
                    .inflate(R.layout.item_tag2, null);
            TextView tag = (TextView) convertView.findViewById(R.id.tag);
            tag.setText(s.name);
            return convertView;
        }
    }

    /**
     * Chosen tags, backed by mData itself: every entry but the last is drawn as a tag with a
     * delete icon, and the last is drawn as the text input.
     */
    public class TagListAdapter extends TagAdapter<ReportPageDetail.Tag1> {
        List<ReportPageDetail.Tag1> datas;

        public TagListAdapter(List<ReportPageDetail.Tag1> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout flowLayout, final int i, final ReportPageDetail.Tag1 s) {
            ViewGroup convertView = (ViewGroup) LayoutInflater.from(CommunityReportActivity.this)
                    .inflate(R.layout.item_tag1, null);
            TextView tag = (TextView) convertView.findViewById(R.id.tag);
            ImageView imgDel = (ImageView) convertView.findViewById(R.id.close);
            final EditText input = (EditText) convertView.findViewById(R.id.input);
            // The last index is the placeholder, drawn as the input row instead of a tag.
            if (i == datas.size() - 1) {
                tag.setVisibility(View.GONE);
                imgDel.setVisibility(View.GONE);
                input.setVisibility(View.VISIBLE);
                input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                input.setSingleLine();
                input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            String helloStr = input.getText().toString().trim();
                            if (!TextUtils.isEmpty(helloStr)) {
                                for (ReportPageDetail.Tag1 tag1 : mData
                                        ) {
                                    // Duplicates are checked against mData, which also holds tags
                                    // chosen from recommendations; returning true consumes the
                                    // Done action without adding anything.
                                    if (tag1.name != null && tag1.name.equals(helloStr)) {
                                        ToastUtil.getInstance().showToast(CommunityReportActivity.this, "标签已存在");
                                        return true;
                                    }
                                }
                                ReportPageDetail.Tag1 tag1 = new ReportPageDetail.Tag1();
                                tag1.name = input.getText().toString();
                                // New tags go before the placeholder so the input row stays last
                                // after the redraw.
                                datas.add(datas.size() - 1, tag1);
                                TagListAdapter.this.notifyDataChanged();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Hides the keyboard whether the tag input or the content field
                                // holds it.
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(mShareContent.getWindowToken(), 0);
                            } else {
                                ToastUtil.getInstance().showToast(CommunityReportActivity.this, "标签不能为空");
                            }
                            // Done with empty text is also consumed, after the toast.
                            handled = true;
                        }
                        return handled;
                    }
                });
            } else {
                tag.setText(s.name);
                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deselect the matching recommended tag
                        for (int index = 0; index < mDataTuijian.size(); index++) {
                            if (s.name != null && s.name.equals(mDataTuijian.get(index).name)) {
                                mTagLayoutTuijian.getSelectedList().remove(index);
                                mTagAdapter.notifyDataChanged();
                                break;
                            }
                        }
                        // i is this tile's position captured when the tile was drawn; the redraw
                        // binds fresh positions for the remaining tiles.
                        datas.remove(i);
                        TagListAdapter.this.notifyDataChanged();
                    }
                });
            }
            return convertView;
        }
    }


    protected void selectPicFromLocal() {
        Intent intent;
        // Before KitKat a generic content picker filtered to images is used; later versions pick
        // straight from the external media store's images.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void selectPicFromCamera() {
        // Without external storage there is no place for the photo file, so a toast is shown and
        // the camera is not opened.
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtil.getInstance().showToast(this, "内存卡不存在.");
            return;
        }

        // The name joins the current chat user and the current time in milliseconds, so each shot
        // gets a new file.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        // Creates the image directory if needed so the camera app can write there.
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unsuccessful results are ignored, leaving the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // capture new image
                if (cameraFile != null && cameraFile.exists()) {
                    // Camera and gallery photos alike are reduced through BitmapUtil with 480 and
                    // 800 as size arguments, saved to a new file and uploaded as type 1.
                    Bitmap bitmap = BitmapUtil.getSmallBitmap(cameraFile.getAbsolutePath(), 480, 800);
                    File uploadFile1 = BitmapUtil.saveBitmapToSdCard(bitmap);
                    uploadFile(uploadFile1, 1);

                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // 取图片缩略图地址
                        String imgPath = BitmapUtil.getRealPathFromURI(this, selectedImage);
                        // 取画质压缩的缩略图
                        Bitmap bitmap = BitmapUtil.getSmallBitmap(imgPath, 480, 800);
                        File uploadFile1 = BitmapUtil.saveBitmapToSdCard(bitmap);
                        uploadFile(uploadFile1, 1);
                    }
                }
            } else if (REQUEST_CODE_SELECT_VIDEO == requestCode) { // for video
                // file
                if (data != null) {
                    data.getIntExtra("dur", 0);
                    // The video picker returns the file path in the "path" extra; the file is
                    // uploaded as type 2.
                    String videoPath = data.getStringExtra("path");
                    File fileUp = new File(videoPath);
                    try {
                        uploadFile(fileUp, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Type 1 uploads an image and 2 a video; the loading dialog shown here is hidden in each of
     * the three callbacks, so it comes down after a reply or a failure.
     */
    public void uploadFile(File file, final int type) {
        doShowLoadingDialog();
        APIUtil.getUtil().updateImageFile(type, file, new WDNetServiceCallback<ResponseData<UploadFileResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<UploadFileResult>> call, Response<ResponseData<UploadFileResult>> response, ResponseData<UploadFileResult> result) {
                doHideLoadingDialog();
                if (type == 1) {
                    // Images go before the trailing add entry: ["a", ""] becomes ["a", "b", ""].
                    mPics.add(mPics.size() - 1, result.data.url);
                } else {
                    // A video replaces the first entry: [""] becomes [videoUrl], so the grid no
                    // longer offers an add tile.
                    mPics.remove(0);
                    mPics.add(result.data.url);
                    // The grid shows the returned url, while the post sends big_url.
                    videoString = result.data.big_url;
                }
                if (type == 1) {
                    mFileType = 1;
                } else {
                    mFileType = 2;
                }
                mAdapter.notifyDataSetChanged();
                // The same type also decides the play-icon visibility in getView.
                mAdapter.setType(type);

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<UploadFileResult>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }
}
