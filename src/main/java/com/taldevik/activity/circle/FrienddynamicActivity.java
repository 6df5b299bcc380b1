/*
 * Shows the comments and likes tabs for one post whose id, publisher id and counts come from the
 * launching intent. The tab chosen by the "index" extra is added first, with a Bundle holding the
 * two ids, and the other tab is added with the same Bundle on its first selection. The comment
 * fragment reports new comments through `addNum`, which keeps the comment label current. Leaving
 * through the menu row or the back key returns the updated comment count with RESULT_OK.
 */
package com.taldevik.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevik.activity.SuperActivity;
import com.taldevik.fragment.Fragment_dynamic;
import com.taldevik.fragment.Fragment_like;
import com.taldevik.giftfly.R;
import com.taldevik.widget.OnCallNum;

public class FrienddynamicActivity extends SuperActivity implements View.OnClickListener,OnCallNum{

	private Fragment_dynamic fragment_dynamic;
	private Fragment_like fragment_like;
	private int currentTabIndex;
	private Fragment[] fragments;

	LinearLayout Ly_comment,Ly_like;
	
	/**
	 * Ids and counts read from intent extras, each 0 when absent.
	 */
	private int index,fcId,PubMemberId,clickPraiseNum,MessageNum;
	private Bundle bundle;
	private LinearLayout view_comment,view_like,menulayout;
	private TextView tv_comment,tv_like;
	private Button right;

	@Override
	public void initActivityBody() {
		initView();
		initEvent();
	}

	public void initView(){
		// The starting tab must be 0 (comments) or 1 (likes) because it indexes `fragments`
		// directly.
		index = getIntent().getIntExtra("index",0);
		fcId = getIntent().getIntExtra("fcId",0);
		PubMemberId = getIntent().getIntExtra("PubMemberId",0);
		MessageNum = getIntent().getIntExtra("MessageNum",0);
		clickPraiseNum = getIntent().getIntExtra("clickPraiseNum",0);
		right = (Button)findViewById(R.id.btn_right);
		bundle = new Bundle();
		bundle.putInt("fcId", fcId);
		bundle.putInt("PubMemberId", PubMemberId);
		right.setVisibility(View.GONE);

		fragment_dynamic = new Fragment_dynamic();
		fragment_like = new Fragment_like();

		Ly_comment=(LinearLayout) findViewById(R.id.Ly_comment);
		Ly_like=(LinearLayout) findViewById(R.id.Ly_like);
		view_comment=(LinearLayout) findViewById(R.id.view_comment);
		menulayout=(LinearLayout) findViewById(R.id.menulayout);
		tv_comment=(TextView) findViewById(R.id.tv_comment);
		tv_like=(TextView) findViewById(R.id.tv_like);
		fragment_dynamic.setOnCallNum(this);

		view_like=(LinearLayout) findViewById(R.id.view_like);
		fragments = new Fragment[] { fragment_dynamic,fragment_like };
		view_comment.setVisibility(View.VISIBLE);
		view_like.setVisibility(View.GONE);
		// Only the first shown tab gets the Bundle here; the other gets it in `onClick` when first
		// added.
		fragments[index].setArguments(bundle);                                    //把bundle传递给fragment
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_friendynamic, fragments[index]).show(fragments[index]).commit();
		if (index == 0) {
			view_comment.setVisibility(View.VISIBLE);
			view_like.setVisibility(View.GONE);
			// Starting on the comments tab shows the like count one lower than passed; an extra of
			// 5 shows "点赞 4".
			clickPraiseNum = clickPraiseNum-1;
		} else {
			view_comment.setVisibility(View.GONE);
			view_like.setVisibility(View.VISIBLE);
		}
		tv_like.setText("点赞 "+clickPraiseNum);
		tv_comment.setText("评论 "+MessageNum);
		currentTabIndex=index;
	}
	public void initEvent(){
		Ly_comment.setOnClickListener(this);
		Ly_like.setOnClickListener(this);
		menulayout.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menulayout:
			Intent intent = new Intent();
			intent.putExtra("MessageNum", MessageNum);
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.Ly_comment:
			view_comment.setVisibility(View.VISIBLE);
			view_like.setVisibility(View.GONE);
			index = 0;
			break;
		case R.id.Ly_like:
			view_comment.setVisibility(View.GONE);
			view_like.setVisibility(View.VISIBLE);
			index = 1;
			break;
		default:
			break;
		}
		// Swaps fragments only when the tab changed. The menu row case leaves `index` as it was,
		// so it skips this block.
		if (currentTabIndex != index) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.hide(fragments[currentTabIndex]);
			if (!fragments[index].isAdded()) {
				fragments[index].setArguments(bundle);                             //把bundle传递给fragment
				transaction.add(R.id.fragment_friendynamic, fragments[index]);
			}
			transaction.show(fragments[index]).commit();
		}
		currentTabIndex = index;
	}
	@Override
	public void addNum(int num, int position) {
		MessageNum = MessageNum + num;
		tv_comment.setText("评论 "+MessageNum);
	}
	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_frienddynamic;
	}
	@Override
	public String setTitle() {
		return "动态";
	}
	/**
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
			// The back key stores the comment count as the result before finishing, then still
			// passes the event to the superclass.
			switch (keyCode)
			{
				case KeyEvent.KEYCODE_BACK:
					Intent intent = new Intent();
					intent.putExtra("MessageNum", MessageNum);
					setResult(RESULT_OK, intent);
					finish();
					break;
				default:
					break;
			}
			return super.onKeyDown(keyCode, event);
	}


}
