/*
 * Records a short video with MovieRecorderView and hands the file back to the caller. Stopping
 * through the stop button registers the file with the MediaStore video table and returns its path
 * in the "FileDath" extra with RESULT_OK. Back also returns RESULT_OK, but with the original
 * intent, which has no new path added. The MediaPlayer field is only created in init and released
 * in onDestroy.
 */
package com.taldevik.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.taldevik.giftfly.R;
import com.taldevik.widget.MovieRecorderView;

import java.io.File;

// 录制微视频
public class WishVideo extends AppCompatActivity
{
	private MovieRecorderView movieRV;
	private Button startBtn;
	private Button stopBtn;
	private Button switchover;
	private MediaPlayer player;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wish_video);
		
		initViews();
		initEvents();
		init();
	}
	/**
	 * Builds MediaStore video columns for the file: name, an MP4 MIME type, its absolute path and
	 * size, with the taken, modified and added times all set to timeMillis. The context argument
	 * is not read.
	 */
	public static ContentValues getVideoContentValues(Context context, File file, long timeMillis)
	{
		ContentValues values = new ContentValues();
		values.put("title", file.getName());
		values.put("_display_name", file.getName());
		values.put("mime_type", "video/mp4");
		values.put("datetaken", Long.valueOf(timeMillis));
		values.put("date_modified", Long.valueOf(timeMillis));
		values.put("date_added", Long.valueOf(timeMillis));
		values.put("_data", file.getAbsolutePath());
		values.put("_size", Long.valueOf(file.length()));
		return values;
	}
	private void init()
	{
		player=new MediaPlayer();
		
	}
	
	private void initEvents()
	{
		startBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The finish listener is empty, so recording ends only when stopRecord is called.
				// The second argument is passed as 0.
				movieRV.startRecord(
						new MovieRecorderView.OnRecordFinishListener()
						{
							@Override
							public void onRecordFinish()
							{
							}
						}, 0);
			}
		});
		stopBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				movieRV.stopRecord();
				
				// If no file was produced, nothing is inserted and the activity stays open.
				if (movieRV.getmVecordFile() != null)
				{
					String path = movieRV.getmVecordFile().getPath();
					File file = new File(path);
					ContentResolver contentResolver = getContentResolver();
					ContentValues contentValues = getVideoContentValues(
							WishVideo.this, file,
							System.currentTimeMillis());
					Log.d("spsss", movieRV.getTimeCount() + "");
					// Inserting the row makes the recording visible to other apps that query the
					// external video collection.
					contentResolver.insert(
							MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							contentValues);
					
					Intent intent = getIntent();
					// The caller reads the recorded path from the "FileDath" extra, spelled
					// exactly as it is here.
					intent.putExtra("FileDath", path);
					setResult(RESULT_OK, intent);
					
					finish();
				}
			}
		});
		
		switchover.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Recording is stopped before the camera switch, so a recording in progress is
				// ended, not carried over to the other camera.
				movieRV.stopRecord();
				movieRV.switchCamera();
			}
		});
	}
	
	private void initViews()
	{
		movieRV = (MovieRecorderView) findViewById(R.id.moive_rv);
		startBtn = (Button) findViewById(R.id.start_btn);
		stopBtn = (Button) findViewById(R.id.stop_btn);
		switchover = (Button) findViewById(R.id.switchover);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Stops recording whenever the activity leaves the screen, so the recorder does not keep
		// running in the background.
		movieRV.stopRecord();
	}
	
	@Override
	protected void onDestroy()
	{
		if (player != null)
		{
			player.release();
			player = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed()
	{
		// This returns RESULT_OK with the unchanged incoming intent. A caller must check the
		// "FileDath" extra rather than relying on the result code alone.
		setResult(RESULT_OK, getIntent());
		finish();
	}
}
