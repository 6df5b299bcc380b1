/*
 * Single-field text editor: it shows an optional title and initial text from the title and data
 * extras, and save returns the edited text as the data extra with RESULT_OK, while back closes
 * with no result.
 */
package com.taldevik.hxchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.taldevik.activity.BaseActivity;
import com.taldevik.giftfly.R;
import com.taldevik.view.IgnoreEmojiEditext;

public class EditActivity extends BaseActivity {
	private IgnoreEmojiEditext editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_edit);

		editText = (IgnoreEmojiEditext) findViewById(R.id.edittext);

		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("data");
		if (title != null) {
			TextView tv = (TextView) findViewById(R.id.tv_title);
			tv.setText(title);
			// The 30-character limit applies only when a title is passed.
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		}

		if (content != null) {
			editText.setText(content);
		}
		
		// Puts the cursor after any preset text; with no text the position is 0.
		editText.setSelection(editText.length());
	}

	public void back(View view) {
		finish();
	}

	public void save(View view) {
		Intent intent = new Intent();
		intent.putExtra("data", editText.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
