/*
 * Lets the user write or edit a demand-plan text and returns it to the calling screen. The text
 * box is pre-filled from the "Demandplan" intent extra. The usual right toolbar button is hidden
 * and btn_right2 is shown as the confirm button. Confirming with non-empty text sends the text
 * back under result code 1414 and closes the screen; empty text shows a toast instead.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.IgnoreEmojiEditext;

public class DemandplanActivity extends SuperActivity implements View.OnClickListener {
	private String Demandplan;
	private IgnoreEmojiEditext edit_demandplan;
	private Button btn_right2;
	private Button btn_right;
	@Override
	public void initActivityBody() {
		
		Demandplan=getIntent().getStringExtra("Demandplan");
		btn_right2=(Button) findViewById(R.id.btn_right2);
		btn_right=(Button) findViewById(R.id.btn_right);
		edit_demandplan=(IgnoreEmojiEditext) findViewById(R.id.edit_demandplan);
		
		btn_right.setVisibility(View.GONE);
		btn_right2.setVisibility(View.VISIBLE);
		btn_right2.setText("完成");
		btn_right2.setOnClickListener(this);
		// With no extra, the box keeps whatever the layout gives it.
		if(Demandplan!=null){
			edit_demandplan.setText(Demandplan);
		}
		
		// Places the cursor after the existing text, so a pre-filled "abc" gets selection index 3
		// and typing appends to it.
		edit_demandplan.setSelection(edit_demandplan.getText().length());

	}

	@Override
	public String setTitle() {
		
		return "需求方案";
	}

	@Override
	public int setActivityContentLayoutId() {
		
		return R.layout.activity_demandplan;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right2:
			
			Demandplan=edit_demandplan.getText().toString();
			// Empty input keeps the screen open, so nothing is returned until some text is
			// entered.
			if(!Demandplan.isEmpty()&&Demandplan!=null){
				Intent intent=new Intent();
				intent.putExtra("Demandplan", Demandplan);
				// The result code is 1414, not RESULT_OK, so a caller must test for 1414 to read
				// the "Demandplan" extra.
				setResult(1414, intent);
				finish();
			}else{
				ToastUtils.showToast(DemandplanActivity.this, "请填写需求方案");
			}
			break;

		default:
			break;
		}
		
	}
	
	

}
