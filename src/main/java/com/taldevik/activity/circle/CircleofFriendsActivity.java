/*
 * Hosts four circle tabs in one fragment container and lets the user switch between them from a
 * popup that drops down under the title. A tapped popup row restyles the rows, sets `index` and
 * calls `TanIndex`, which hides the fragment at `currentTabIndex` and shows the one at `index`.
 * The fourth row instead opens an address picker, and the picked area name either becomes the new
 * tab's "Address" argument or goes to the registered stranger listener. `initView` must run before
 * `initPopupWindow`, because it allocates the view arrays that the popup setup fills.
 */
package com.taldevik.activity.circle;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.taldevik.fragment.Fragment_Friends;
import com.taldevik.fragment.Fragment_MyCircle;
import com.taldevik.fragment.Fragment_Screen;
import com.taldevik.fragment.Fragment_StrangerCircle;
import com.taldevik.giftfly.R;
import com.taldevik.tasks.AddressPickTask;
import com.taldevik.utils.ToastUtils;

public class CircleofFriendsActivity extends FragmentActivity implements View.OnClickListener{
    private Fragment_Friends fragment_friend;
    private Fragment_StrangerCircle fragment_strangerCircle;
    private Fragment_MyCircle fragment_myCircle;
    private Fragment_Screen fragement_screen;
    /**
     * Tab order shared by `fragments`, `linearLayouts` and `textViews`: 0 stranger circle, 1
     * friends, 2 my circle, 3 screen, so one index selects a fragment and its popup row together.
     */
    private Fragment[] fragments;
    private TextView[] textViews;
    private LinearLayout[] linearLayouts;
    private RelativeLayout RL_compile,RL_exit,RL_title;
    private TextView tv_title; 
    /**
     * `index` is the tab to show next and `currentTabIndex` the one now shown; both start at 0,
     * matching the stranger fragment added in `initView`.
     */
    private int index,currentTabIndex;
    /**
     * `tx` holds the last picked area name and stays null until the first pick; `onAddressPicker`
     * uses it to choose the picker's starting values.
     */
    private String  provicename, cityname, districtname, tx;
    private PopupWindow mPopWindow;
    /**
     * Called from the address callback only when tab 3 is already added, so that tab receives a
     * new area without being re-added.
     */
    private OnCallBackStranger onCallBackStranger;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three init calls must keep this order, since `initPopupWindow` writes into arrays
        // that `initView` creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circleoffriends);
		initView();
		initEvent();
		initPopupWindow();
    }

	public void initView(){
		fragment_friend = new Fragment_Friends();
		fragment_strangerCircle = new Fragment_StrangerCircle();
		fragment_myCircle = new Fragment_MyCircle();
		fragement_screen = new Fragment_Screen();
		fragments = new Fragment[] { fragment_strangerCircle,fragment_friend, fragment_myCircle
				,fragement_screen};
		
		linearLayouts = new LinearLayout[4];
		textViews = new TextView[4];
		RL_compile = (RelativeLayout)findViewById(R.id.RL_compile);
		RL_title = (RelativeLayout)findViewById(R.id.RL_title);
		RL_exit = (RelativeLayout)findViewById(R.id.RL_exit);
		tv_title = (TextView)findViewById(R.id.tv_title);
		// 添加显示第一个fragment
		getSupportFragmentManager().beginTransaction()
		.add(R.id.fragment_circleoffriends, fragment_strangerCircle)
				.show(fragment_strangerCircle).commit();
		// Tabs 0 and 1 share one Bundle with an empty Address; tabs 2 and 3 get theirs in
		// `TanIndex` when they are first added.
		Bundle bundle= new Bundle();
		bundle.putString("Address", "");
		fragments[0].setArguments(bundle);  
		fragments[1].setArguments(bundle);  
	}

	public void initEvent(){
		RL_compile.setOnClickListener(this);
		RL_exit.setOnClickListener(this);
		RL_title.setOnClickListener(this);
	}


	public void initPopupWindow() {
		View contentView =  LayoutInflater.from(CircleofFriendsActivity.this).inflate(com.taldevik.giftfly.R.layout.popu_circleoffriend, null);
		// The last argument makes the popup focusable; width and height wrap the inflated row
		// layout.
		mPopWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);// 参数2,3：指明popupwindow的宽度和高度
		mPopWindow.setContentView(contentView);// 设置布局文件

		LinearLayout layout1 = (LinearLayout)contentView.findViewById(R.id.Ly_friend);
		LinearLayout layout2 = (LinearLayout)contentView.findViewById(R.id.Ly_Stranger);
		LinearLayout layout3 = (LinearLayout)contentView.findViewById(R.id.Ly_My);
		LinearLayout layout4 = (LinearLayout)contentView.findViewById(R.id.Ly_Screen);
		
		// Slots follow the `fragments` order rather than the `layout1`..`layout4` order, so slot 0
		// is the stranger row and slot 1 the friends row.
		linearLayouts[0] = (LinearLayout)contentView.findViewById(R.id.Ly_Stranger);
		linearLayouts[1] = (LinearLayout)contentView.findViewById(R.id.Ly_friend);
		linearLayouts[2] = (LinearLayout)contentView.findViewById(R.id.Ly_My);
		linearLayouts[3] = (LinearLayout)contentView.findViewById(R.id.Ly_Screen);
		textViews[0] = (TextView)contentView.findViewById(R.id.tv_Stranger);
		textViews[1] = (TextView)contentView.findViewById(R.id.tv_friend);
		textViews[2] = (TextView)contentView.findViewById(R.id.tv_My);
		textViews[3] = (TextView)contentView.findViewById(R.id.tv_Screen);

		// Every popup row routes to this activity's `onClick`, which tells them apart by view id.
		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		layout4.setOnClickListener(this);
	}

	private OnCallBackFriend onCallBackFriend;
	public void setOnCallBackFriend(OnCallBackFriend onCallBackFriend) {
		this.onCallBackFriend = onCallBackFriend;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // Only result code 520 is handled, whatever the request code; it returns to tab 0 and
		 // then notifies the friend listener set through `setOnCallBackFriend`.
		 if (resultCode ==520) {
			index = 0;
			TanIndex("");
			onCallBackFriend.OnBackFriend();

		}
	}
	

	public interface OnCallBackFriend{
		void OnBackFriend();
	}

	/**
	 * Marks the row at `index` as selected with orange text on gray and resets the other three to
	 * black on white, then opens the popup; for example index 2 highlights the "my circle" row.
	 * Any other value leaves the styling unchanged.
	 */
	private void showPopupWindow(int index) {
		switch (index) {
		case 0:
			linearLayouts[0].setSelected(true);
			textViews[0].setTextColor(getResources().getColor(R.color.orang));
			linearLayouts[0].setBackgroundResource(R.color.gray);
			linearLayouts[1].setSelected(false);
			textViews[1].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[1].setBackgroundResource(R.color.white);
			linearLayouts[2].setSelected(false);
			textViews[2].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[2].setBackgroundResource(R.color.white);
			linearLayouts[3].setSelected(false);
			textViews[3].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[3].setBackgroundResource(R.color.white);
			break;
		case 1:
			linearLayouts[1].setSelected(true);
			textViews[1].setTextColor(getResources().getColor(R.color.orang));
			linearLayouts[1].setBackgroundResource(R.color.gray);
			linearLayouts[0].setSelected(false);
			textViews[0].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[0].setBackgroundResource(R.color.white);
			linearLayouts[2].setSelected(false);
			textViews[2].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[2].setBackgroundResource(R.color.white);
			linearLayouts[3].setSelected(false);
			textViews[3].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[3].setBackgroundResource(R.color.white);
			break;
		case 2:
			linearLayouts[2].setSelected(true);
			textViews[2].setTextColor(getResources().getColor(R.color.orang));
			linearLayouts[2].setBackgroundResource(R.color.gray);
			linearLayouts[0].setSelected(false);
			textViews[0].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[0].setBackgroundResource(R.color.white);
			linearLayouts[1].setSelected(false);
			textViews[1].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[1].setBackgroundResource(R.color.white);
			linearLayouts[3].setSelected(false);
			textViews[3].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[3].setBackgroundResource(R.color.white);
			break;
		case 3:
			linearLayouts[3].setSelected(true);
			textViews[3].setTextColor(getResources().getColor(R.color.orang));
			linearLayouts[3].setBackgroundResource(R.color.gray);
			linearLayouts[0].setSelected(false);
			textViews[0].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[0].setBackgroundResource(R.color.white);
			linearLayouts[2].setSelected(false);
			textViews[2].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[2].setBackgroundResource(R.color.white);
			linearLayouts[1].setSelected(false);
			textViews[1].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[1].setBackgroundResource(R.color.white);
			break;
		default:
			break;
		}
		mPopWindow.setFocusable(true);
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		// Anchored under the title view and shifted 30 pixels up from its bottom edge.
		mPopWindow.showAsDropDown(tv_title, 0, -30);//tv_title表示显示的位置
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RL_exit:
			finish();
			break;
		case R.id.RL_title:
			// With only a default case, this always opens the popup styled for the current tab.
			switch (index) {
				default:
					showPopupWindow(index);
					break;
			}
			break;
			case R.id.RL_compile:
				Intent intent = new Intent();
				intent.setClass(CircleofFriendsActivity.this,HaircircleActivity.class);
				// Opens the compose screen with request code 213; its result reaches
				// `onActivityResult`, which acts only on the result code.
				startActivityForResult(intent, 213);

				break;
		// Each tab row repeats the highlighting from `showPopupWindow` without changing the
		// selected state, then sets `index` and switches tabs with an empty address.
		case R.id.Ly_Stranger: 
			textViews[1].setTextColor(getResources().getColor(R.color.black));
			textViews[0].setTextColor(getResources().getColor(R.color.orang));
			textViews[2].setTextColor(getResources().getColor(R.color.black));
			textViews[3].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[0].setBackgroundResource(R.color.gray);
			linearLayouts[1].setBackgroundResource(R.color.white);
			linearLayouts[2].setBackgroundResource(R.color.white);
			linearLayouts[3].setBackgroundResource(R.color.white);
			index = 0;
			TanIndex("");
			break;
		case R.id.Ly_friend:
			textViews[1].setTextColor(getResources().getColor(R.color.orang));
			textViews[0].setTextColor(getResources().getColor(R.color.black));
			textViews[2].setTextColor(getResources().getColor(R.color.black));
			textViews[3].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[1].setBackgroundResource(R.color.gray);
			linearLayouts[0].setBackgroundResource(R.color.white);
			linearLayouts[2].setBackgroundResource(R.color.white);
			linearLayouts[3].setBackgroundResource(R.color.white);
			index = 1;
			TanIndex("");
			break;
		case R.id.Ly_My:
			textViews[0].setTextColor(getResources().getColor(R.color.black));
			textViews[1].setTextColor(getResources().getColor(R.color.black));
			textViews[2].setTextColor(getResources().getColor(R.color.orang));
			textViews[3].setTextColor(getResources().getColor(R.color.black));
			linearLayouts[1].setBackgroundResource(R.color.white);
			linearLayouts[0].setBackgroundResource(R.color.white);
			linearLayouts[2].setBackgroundResource(R.color.gray);
			linearLayouts[3].setBackgroundResource(R.color.white);
			index = 2;
			TanIndex("");
			break;
		// The screen row only restyles the rows here; `index` and the visible tab change later, in
		// the picker callback.
		case R.id.Ly_Screen:
			textViews[0].setTextColor(getResources().getColor(R.color.black));
			textViews[1].setTextColor(getResources().getColor(R.color.black));
			textViews[2].setTextColor(getResources().getColor(R.color.black));
			textViews[3].setTextColor(getResources().getColor(R.color.orang));
			linearLayouts[1].setBackgroundResource(R.color.white);
			linearLayouts[0].setBackgroundResource(R.color.white);
			linearLayouts[2].setBackgroundResource(R.color.white);
			linearLayouts[3].setBackgroundResource(R.color.gray);
			onAddressPicker();
			break;
		default:
			break;
		}
	}
	
	/*
	 * 地址选择器
	 */
	public void onAddressPicker() {
		// Province and county columns are both shown, so a pick can return all three levels.
		AddressPickTask task = new AddressPickTask(this);
		task.setHideProvince(false);
		task.setHideCounty(false);
		task.setCallback(new AddressPickTask.Callback() {
			@Override
			public void onAddressInitFailed() {
				ToastUtils.showToast(CircleofFriendsActivity.this, "数据化初始化失败");
			}

			@Override
			public void onAddressPicked(Province province, City city, County county) {
				
				// With no county, the city name becomes the filter text.
				if(county==null){
					provicename= province.getAreaName();
					cityname = city.getAreaName();
					tx = cityname ;
					index = 3;
					// In this branch, if tab 3 is already added, it is shown and the new area is
					// pushed through the callback. `onCallBackStranger` must be set.
					if (fragments[index].isAdded()) {
						TanIndex(tx);
						onCallBackStranger.OnBackStranger(tx);
					}else {
						if (tx != null) {
							TanIndex(tx);
						}
					}
				}else {
					// With a county, the district name becomes the filter text. An already added
					// tab 3 is swapped in with the same hide/show steps as `TanIndex` but keeps
					// its old arguments, and the new area reaches it only through the listener.
					provicename= province.getAreaName();
					cityname = city.getAreaName();
					districtname = county.getAreaName();
					tx = districtname ;
					index = 3;
					if (fragments[index].isAdded()) {
						FragmentTransaction transaction = getSupportFragmentManager()
								.beginTransaction();
						transaction.hide(fragments[currentTabIndex]);
						transaction.show(fragments[index]).commit();
						currentTabIndex = index;
						onCallBackStranger.OnBackStranger(tx);
					}else {
						if (tx != null) {
							TanIndex(tx);
						}
					}
				}

			}
		});
		// The first run opens the picker on a fixed default province, city and county. Later runs
		// reopen it on the previous pick, and after a city-only pick `districtname` keeps whatever
		// value an earlier pick left.
		if (tx == null) {
			task.execute("广东", "广州", "番禺");
		}else {
			task.execute(provicename, cityname, districtname);
		}
	}
	
	/**
	 * Hides the visible tab and shows the one at `index` in a single transaction. A new "Address"
	 * Bundle is set only when the target is first added, so for example picking "X" first gives
	 * tab 3 the argument "X", while later picks only show it again. If `index` equals
	 * `currentTabIndex`, the same fragment is hidden and shown.
	 */
	public void TanIndex(String Address){
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.hide(fragments[currentTabIndex]);
		if (!fragments[index].isAdded()) {
			transaction.add(R.id.fragment_circleoffriends, fragments[index]);
			Bundle bundle= new Bundle();
			bundle.putString("Address", Address);
			fragments[index].setArguments(bundle); 
		}
		transaction.show(fragments[index]).commit();
		// Recorded so the next switch hides this tab.
		currentTabIndex = index;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
	public interface OnCallBackStranger{
		void OnBackStranger(String Address);
	}
	public void setOnCallBackStranger(OnCallBackStranger onCallBackStranger) {
		this.onCallBackStranger = onCallBackStranger;
	}
}
