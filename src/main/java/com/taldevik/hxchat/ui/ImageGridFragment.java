/*
 * Loads the device's external videos from MediaStore once when the activity is created, keeping
 * only rows whose file exists on disk. It shows them in a grid with Glide thumbnails and m:ss
 * durations. Tapping a video within the size limit finishes the hosting activity with its path and
 * duration. A larger video only shows a toast.
 */
package com.taldevik.hxchat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taldevik.giftfly.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's videos (MediaStore) for sending in a chat. A tap ends the hosting
 * activity with RESULT_OK, extras "path" (the file) and "dur" (its length in ms).
 */
public class ImageGridFragment extends Fragment {

    /** Largest video that may be sent: 10 MB. */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    /**
     * Filled once by loadVideos before the adapter is set. The adapter and the click listener then
     * read it by position.
     */
    private List<VideoEntity> videos = new ArrayList<VideoEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_imagegrid, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GridView gvVideos = (GridView) getView().findViewById(R.id.gv_videos);
        gvVideos.setEmptyView(getView().findViewById(R.id.tv_empty));
        // Loading before setAdapter means the grid's first layout already sees the full list.
        loadVideos();
        gvVideos.setAdapter(new VideoAdapter(getActivity()));
        gvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoEntity video = videos.get(position);
                // Sizes are compared in bytes: the limit is 10 * 1024 * 1024 = 10485760, so a
                // 10485761-byte video is refused.
                if (video.size > MAX_SIZE) {
                    Toast.makeText(getActivity(), "视频不能超过10M", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent().putExtra("path", video.filePath).putExtra("dur", video.duration);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    private void loadVideos() {
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
                null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // A null cursor leaves the list empty, and the grid shows its empty view.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            VideoEntity video = new VideoEntity();
            // Column indexes follow the projection order: 0 is the path, 1 the duration, 2 the
            // size.
            video.filePath = cursor.getString(0);
            video.duration = cursor.getInt(1);
            video.size = cursor.getLong(2);
            // Rows without a path or whose file no longer exists are skipped, so grid positions
            // cover only existing files.
            if (video.filePath != null && new File(video.filePath).exists()) {
                videos.add(video);
            }
        }
        cursor.close();
    }

    /**
     * Holds one MediaStore row: duration in milliseconds, size in bytes.
     */
    private static class VideoEntity {
        String filePath;
        int duration;
        long size;
    }

    private class VideoAdapter extends BaseAdapter {
        private Context context;

        VideoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_imagegrid, parent, false);
            }
            ImageView ivThumb = (ImageView) convertView.findViewById(R.id.iv_video_thumb);
            TextView tvDuration = (TextView) convertView.findViewById(R.id.tv_video_duration);
            VideoEntity video = videos.get(position);
            // Integer division drops the fraction: 125400 ms becomes 125 s, shown as 2:05.
            int seconds = video.duration / 1000;
            tvDuration.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
            // Glide takes the thumbnail from the video file itself.
            Glide.with(context).load(new File(video.filePath)).into(ivThumb);
            return convertView;
        }
    }
}
