/*
 * Lets the user pick one video from the device's media store. onCreate queries the id, file path
 * and duration of every external video, newest first. A CursorAdapter over that cursor fills a
 * three-column grid, with a thumbnail and an m:ss length in each cell. A tap returns the tapped
 * row's data and finishes the activity. The cursor stays open for the adapter until onDestroy
 * closes it.
 */
package edu.hfl.com.kefu.view.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bumptech.glide.Glide;

import java.util.Locale;

/**
 * A grid of the videos in the media store, newest first. Picking one returns RESULT_OK with its content URI as
 * data and the extras "path" (its file) and "dur" (its length in seconds).
 */
public class ImageGridActivity extends Activity {

    /**
     * The code reads these columns by index, so their order matters: 0 is the id, 1 the file path
     * and 2 the duration in milliseconds.
     */
    private static final String[] COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION};

    private Cursor mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        setContentView(grid);
        mCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        grid.setAdapter(new CursorAdapter(this, mCursor, 0) {
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                return LayoutInflater.from(context).inflate(R.layout.ease_row_video, parent, false);
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                Glide.with(ImageGridActivity.this).load(uriOf(cursor)).into((ImageView) view.findViewById(R.id.iv_video_thumb));
                // The duration is in milliseconds, so 125300 ms gives 125 s, which shows as
                // "2:05".
                long seconds = cursor.getLong(2) / 1000;
                ((TextView) view.findViewById(R.id.tv_video_length))
                        .setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's item is its cursor moved to this position, so the columns are read
            // from it before anything else moves it.
            Cursor item = (Cursor) parent.getItemAtPosition(position);
            setResult(RESULT_OK, new Intent().setData(uriOf(item)).putExtra("path", item.getString(1))
                    .putExtra("dur", (int) (item.getLong(2) / 1000)));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCursor != null) {
            mCursor.close();
        }
    }

    /**
     * Builds the row's content URI from the videos' base URI and the row's id; both the thumbnail
     * and the result use it.
     */
    private static Uri uriOf(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
    }
}
