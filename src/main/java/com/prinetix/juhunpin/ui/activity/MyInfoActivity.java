/*
 * Shows and edits the signed-in user's profile: avatar, nickname, wedding date, sex, age,
 * introduction, and the groom's and bride's names and phone numbers. initViews reads the cached
 * UserInfo2 from AppPrefs, fills the text views and sends every row click to onClick. A click
 * there opens an edit screen for a result, the avatar picker, or a bottom wheel popup. Edit
 * results and popup confirmations write into the text views and then call saveUserInfo, which
 * rebuilds the whole profile from those views and posts it to "user/edituser". A picked avatar is
 * shown at once and uploaded on its own request.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jalmeza.nbdialog.TextDialog;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.SelectorPictureActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.UserInfo2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.prinetix.juhunpin.utils.ConfigHelper;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.prinetix.juhunpin.utils.HttpHelper;
import com.prinetix.juhunpin.utils.PictureUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class MyInfoActivity  extends SelectorPictureActivity implements View.OnClickListener, OnWheelChangedListener {
	private LayoutInflater inflater;
	
	
	/**
	 * The screen size in pixels is read once in initViews and sets the width and height of every
	 * popup.
	 */
	private int screenHeight;
	private int screenWidth;
	private View popupAnchor;
	private RelativeLayout editHeadLayout;
	private ImageView headImage;
	private RelativeLayout nameLayout;
	private TextView nickNameText;
	private RelativeLayout addressLayout;
	private RelativeLayout dateLayout;
	private TextView weddingDateText;
	private RelativeLayout sexLayout;
	private TextView sexText;
	private RelativeLayout homeLayout;
	private TextView homeCityText;
	private RelativeLayout ageLayout;
	private TextView ageText;
	private RelativeLayout introLayout;
	private RelativeLayout manNameLayout;
	private RelativeLayout manPhoneLayout;
	private RelativeLayout womanNameLayout;
	private RelativeLayout womanPhoneLayout;
	private TextView manNameText;
	private TextView manPhoneText;
	private TextView womanNameText;
	private TextView womanPhoneText;
	private TextView introText;
	
	
	/**
	 * These are refilled each time the date popup opens; year is the base of the year wheel's
	 * index offset in onChanged and in the confirm handler.
	 */
	private int year = 0;
	private int month = 0;
	private int day = 0;

	
	private TextDialog sizeDialog;
	@Override
	public int getLayoutId() {
		return R.layout.activity_my_info;
	}
	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}
	@Override
	public void initViews(Bundle instanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "个人信息");
		setClickListeners(new MyInfoBackListener(this), new MyInfoEmptyClickListener(this));
		
		DisplayMetrics dm = new DisplayMetrics();  
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    screenHeight = dm.heightPixels;  
	    screenWidth = dm.widthPixels; 
	    
		Intent intent = getIntent();
		// fillUserInfo reads this snapshot once; after that the text views hold the values that
		// saveUserInfo sends.
		userInfo = AppPrefs.getUser().getData();
		
		// findViews must run before fillUserInfo and bindListeners, because both use the views it
		// looks up.
		findViews(instanceState);
		fillUserInfo();
		bindListeners();
	}
	
	private UserInfo2 userInfo;
	private void findViews(Bundle instanceState) {
		// All three popups are shown against this view with showAtLocation.
		popupAnchor = findViewById(R.id.list_popupwindow);
		
		editHeadLayout = (RelativeLayout)findViewById(R.id.rl_edit_head);
		headImage = (ImageView)findViewById(R.id.iv_info_head);
		
		nameLayout = (RelativeLayout)findViewById(R.id.rl_name_layout);
		nickNameText = (TextView)findViewById(R.id.tv_nick_name);
		
		addressLayout = (RelativeLayout)findViewById(R.id.rl_address_layout);
		
		dateLayout = (RelativeLayout)findViewById(R.id.rl_date_layout);
		weddingDateText = (TextView)findViewById(R.id.tv_wedding_date);
		
		sexLayout = (RelativeLayout)findViewById(R.id.rl_sex_layout);
		sexText = (TextView)findViewById(R.id.tv_sex);
		
		homeLayout = (RelativeLayout)findViewById(R.id.rl_home_layout);
		// The home-city row starts hidden, so the city picker can only be reached if this row is
		// made visible again.
		homeLayout.setVisibility(View.GONE);
		homeCityText = (TextView)findViewById(R.id.tv_home_city);
		
		manNameLayout = (RelativeLayout)findViewById(R.id.rl_man_name);
		manPhoneLayout = (RelativeLayout)findViewById(R.id.rl_man_phone);
		womanNameLayout = (RelativeLayout)findViewById(R.id.rl_woman_name);
		womanPhoneLayout = (RelativeLayout)findViewById(R.id.rl_woman_phone);
		
		manNameText = (TextView)findViewById(R.id.tv_man_name);
		manPhoneText = (TextView)findViewById(R.id.tv_man_phone);
		womanNameText = (TextView)findViewById(R.id.tv_woman_name);
		womanPhoneText = (TextView)findViewById(R.id.tv_woman_phone);
		
		ageLayout = (RelativeLayout)findViewById(R.id.rl_age_layout);
		ageText = (TextView)findViewById(R.id.tv_age);
		
		introLayout = (RelativeLayout)findViewById(R.id.rl_intro_layout);
		introText = (TextView)findViewById(R.id.tv_intro);
		
		loadingView = (FrameLayout)findViewById(R.id.fl_loading);// 进度 
	}
	
	private void fillUserInfo() {
		// Each field is written only when it is non-empty; otherwise the layout's own text stays
		// in place.
		if (userInfo != null) {
			ApiRequest.loadImage(userInfo.getUserPicture(), headImage);
			
			if (!TextUtils.isEmpty(userInfo.getNickName())) {
				nickNameText.setText(userInfo.getNickName());
			}
			
			if (!TextUtils.isEmpty(userInfo.getWeddingday())) {
				weddingDateText.setText(userInfo.getWeddingday());
			}
			
			if (!TextUtils.isEmpty(userInfo.getSex())) {
				// Server value "2" is shown as 女 and any other non-empty value as 男; saveUserInfo
				// maps back the same way, sending "2" for 女 and "1" otherwise.
				if (userInfo.getSex().equals("2"))
					sexText.setText("女");
				else {
					sexText.setText("男");
				}
			}
			
			if (!TextUtils.isEmpty(userInfo.getAge())) {
				ageText.setText(userInfo.getAge());
			}
			
			if (!TextUtils.isEmpty(userInfo.getDescription())) {
				introText.setText(userInfo.getDescription());
			}
			
			if (!TextUtils.isEmpty(userInfo.getGroom())) {
				manNameText.setText(userInfo.getGroom());
			}
			
			if (!TextUtils.isEmpty(userInfo.getGroomPhone())) {
				manPhoneText.setText(userInfo.getGroomPhone());
			}
			
			if (!TextUtils.isEmpty(userInfo.getBride())) {
				womanNameText.setText(userInfo.getBride());
			}
			
			if (!TextUtils.isEmpty(userInfo.getBridePhone())) {
				womanPhoneText.setText(userInfo.getBridePhone());
			}
		}
	}
	
	private void bindListeners() {
		editHeadLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		homeLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		manNameLayout.setOnClickListener(this);
		manPhoneLayout.setOnClickListener(this);
		womanNameLayout.setOnClickListener(this);
		womanPhoneLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// Row clicks and the three popup confirm buttons all come through here; request codes 1001
		// to 1007 pair each edit screen with its branch in onActivityResult.
		switch (view.getId()) {
			case R.id.rl_name_layout :
				startActivityForResult(new Intent(MyInfoActivity.this, EditNameActivity.class), 1001);
				break;
			case R.id.rl_intro_layout :
				startActivityForResult(new Intent(MyInfoActivity.this, EditIntroActivity.class), 1003);
				break;
			case R.id.rl_edit_head :
				showPictureDialog();
				break;
			case R.id.rl_address_layout :
				startActivity(new Intent(MyInfoActivity.this, ChoiceAdrsActivity.class));
				break;
			case R.id.rl_date_layout :
				showDatePicker();
				break;
			case R.id.rl_man_name :
				startActivityForResult(new Intent(MyInfoActivity.this, EditManNameActivity.class), 1004);
				break;
			case R.id.rl_man_phone :
				startActivityForResult(new Intent(MyInfoActivity.this, EditManPhoneActivity.class), 1005);
				break;
			case R.id.rl_woman_name :
				startActivityForResult(new Intent(MyInfoActivity.this, EditWomanNameActivity.class), 1006);
				break;
			case R.id.rl_woman_phone :
				startActivityForResult(new Intent(MyInfoActivity.this, EditWomanPhoneActivity.class), 1007);
				break;
			case R.id.rl_sex_layout :
				showSexPicker();
				break;
			case R.id.rl_home_layout :
				showCityPicker();
				break;
			case R.id.rl_age_layout :
				startActivityForResult(new Intent(MyInfoActivity.this, EditAgeActivity.class), 1002);
				break;
			// This is the date popup's confirm button; it uses the confirm id of the city layout
			// the popup borrows.
			case R.id.tv_choice_city :
				
	            // Year index 0 is year - 10, the start of the adapter range; the month and day
	            // indexes count from zero, so one is added to each.
	            int selectedYear = year - 10 + yearWheel.getCurrentItem();
	            int selectedMonth = 1 + monthWheel.getCurrentItem(); 
	            int selectedDay = 1 + dayWheel.getCurrentItem();
	            Calendar c=Calendar.getInstance();
	            // The day is set to 1 before the year and month so the calendar cannot roll over,
	            // for example when today is the 31st and February is chosen.
	            c.set(Calendar.DAY_OF_MONTH, 1);
	            c.set(Calendar.YEAR,selectedYear); 
	            c.set(Calendar.MONTH,selectedMonth - 1);
				int realDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
	            // The date is kept only when the day index is below the month's length: for a
	            // 29-day month, index 28 (day 29) passes, while index 29 leaves the popup open and
	            // saves nothing.
	            if (dayWheel.getCurrentItem() < realDay) {
	            	weddingDateText.setText(selectedYear + "-" + selectedMonth + "-" + selectedDay);
	            	datePopup.dismiss();
	            	saveUserInfo();
	            }
				break;
			case R.id.tv_choice_one :
				// Index 0 is 男 and index 1 is 女, the same strings that fillUserInfo writes and
				// saveUserInfo compares against.
				String sex = sexOptions[sexWheel.getCurrentItem()];
				sexText.setText(sex);
				
				sexPopup.dismiss();
				saveUserInfo();
				break;
			case R.id.tv_choice_two :
				String province = topCategories.get(provinceWheel.getCurrentItem()).getName();
				String city = subCategoryNames.get(province)[cityWheel.getCurrentItem()];
				homeCityText.setText(province + " " + city);
				// Unlike the other two pickers, this only changes the shown text and does not call
				// saveUserInfo.
				cityPopup.dismiss();
				break;
		}
	}

	PopupWindow datePopup;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private TextView dateTitleText;
	private TextView dateConfirmText;
	private void showDatePicker() {
		// The date is read again at every opening, so the year range always follows the current
		// year.
		Calendar c=Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The year, month and day wheels reuse the province, city and district wheels of this
		// layout.
		View view = inflater.inflate(R.layout.fragment_receiver_screen_city, null);
		yearWheel = (WheelView) view.findViewById(R.id.id_province);
		monthWheel = (WheelView) view.findViewById(R.id.id_city);
		dayWheel = (WheelView) view.findViewById(R.id.id_district);

		dateTitleText = (TextView) view.findViewById(R.id.tv_title_name);
		dateTitleText.setText("选择婚期");
		dateConfirmText = (TextView) view.findViewById(R.id.tv_choice_city);
		dateConfirmText.setOnClickListener(this);
		// 设置滚轮不循环滚动
		yearWheel.setCyclic(false);
		monthWheel.setCyclic(false);
		dayWheel.setCyclic(false);

		// Only month and year changes rebuild the day wheel; the day wheel itself has no listener.
		monthWheel.addChangingListener(this);
		yearWheel.addChangingListener(this);
		// The year wheel offers 61 years, ten back and fifty ahead. The day wheel first shows the
		// length of the shown month.
		yearWheel.setViewAdapter(new NumericWheelAdapter(this, year - 10,
				year + 50));
		monthWheel.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
		// The day wheel gets its length before the popup shows, using the wheels' current
		// positions.
		updateDayWheel(year - 10 + yearWheel.getCurrentItem(), monthWheel.getCurrentItem());

		datePopup = new PopupWindow(findViewById(R.id.list_popupwindow), screenWidth,
				screenHeight / 2 - DensityUtils.dp2px(32.0f), true);
		datePopup.setAnimationStyle(R.style.AnimBottom);
		datePopup.setContentView(view);

		datePopup.setFocusable(true);// popupWindow点击空白处自动隐藏 必须设置setBackgroundDrawable
		datePopup.setBackgroundDrawable(new BitmapDrawable());
		datePopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
		// The activity window is dimmed to half opacity while the popup is open.
		setBackgroundAlpha(0.5f);
		datePopup.setOnDismissListener(new MyInfoPopupDismissListener(this));
	}
	
	PopupWindow sexPopup;
	private WheelView sexWheel;
	private TextView sexConfirmText;
	private String[] sexOptions = new String[] {"男", "女"};
	private void showSexPicker() {

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.one_wheel_sex, null);
		
		// The single sex wheel uses the id_province id of its layout.
		sexWheel = (WheelView) view.findViewById(R.id.id_province);
		
		sexConfirmText = (TextView) view.findViewById(R.id.tv_choice_one);
		sexConfirmText.setOnClickListener(this);
		// 设置滚轮不循环滚动
		sexWheel.setCyclic(false);
		
		sexWheel.addChangingListener(this);
		sexWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, sexOptions));

		sexPopup = new PopupWindow(findViewById(R.id.fl_popupwindow), screenWidth,
				screenHeight / 2 - DensityUtils.dp2px(32.0f), true);
		sexPopup.setAnimationStyle(R.style.AnimBottom);
		sexPopup.setContentView(view);

		sexPopup.setFocusable(true);// popupWindow点击空白处自动隐藏 必须设置setBackgroundDrawable
		sexPopup.setBackgroundDrawable(new BitmapDrawable());
		sexPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.5f);
		sexPopup.setOnDismissListener(new MyInfoSecondPopupDismissListener(this));
	}
	
	PopupWindow cityPopup;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private TextView cityConfirmText;
	private void showCityPicker() {

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.two_wheel_city, null);
		
		provinceWheel = (WheelView) view.findViewById(R.id.id_province);
		cityWheel = (WheelView) view.findViewById(R.id.id_city);
		
		cityConfirmText = (TextView) view.findViewById(R.id.tv_choice_two);
		cityConfirmText.setOnClickListener(this);
		// 设置滚轮不循环滚动
		provinceWheel.setCyclic(false);
		cityWheel.setCyclic(false);
		
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		
		// Province names fill the first wheel, and updateCityWheel then fills the second wheel
		// from the first wheel's current position.
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, categoryNames));
		updateCityWheel();

		cityPopup = new PopupWindow(findViewById(R.id.fl_popupwindow), screenWidth,
				screenHeight / 2 - DensityUtils.dp2px(32.0f), true);
		cityPopup.setAnimationStyle(R.style.AnimBottom);
		cityPopup.setContentView(view);

		cityPopup.setFocusable(true);// popupWindow点击空白处自动隐藏 必须设置setBackgroundDrawable
		cityPopup.setBackgroundDrawable(new BitmapDrawable());
		cityPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.5f);
		cityPopup.setOnDismissListener(new MyInfoThirdPopupDismissListener(this));
	}
	
	/**
	 * Runs when the popup opens and whenever the province wheel moves. A province with no
	 * sub-names gets one empty entry, so the city wheel is never empty. The city resets to the
	 * first item because the old index may not exist in the new list.
	 */
	private void updateCityWheel() {
		int index = provinceWheel.getCurrentItem();
		firstCategoryName = categoryNames[index];
		String[] subNames = subCategoryNames.get(firstCategoryName);
		if (subNames == null) {
			subNames = new String[]{""};
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, subNames));
		cityWheel.setCurrentItem(0);
	}
	
	// 设置窗口背景透明度
	void setBackgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * 根据年份和月份更新日期滚轮的天数
	 * 
	 * @param year
	 * @param month
	 */
	private void updateDayWheel(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Setting day 1 first stops a current day such as the 31st from spilling into the next
		// month when a shorter month is set, which would make getActualMaximum measure the wrong
		// month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		// The month here counts from zero, which is what the Calendar field expects; callers pass
		// the month wheel's index directly.
		calendar.set(Calendar.MONTH, month);
		dayWheel.setViewAdapter(new NumericWheelAdapter(this, 1, calendar
				.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}
	
	@Override
	protected void onPictureSelected(PictureUtils.PickedImage image, String tag) {
		// 选择图片后，准备上传，修改本地显示
		File imageFile = new File(image.getPath());
		// 2048 * 1024 is 2,097,152 bytes, the 2M limit named in the dialog; a larger file is
		// refused and nothing is uploaded.
		if (imageFile.length() > 2048 * 1024) {
			if (sizeDialog == null) {
				// The dialog is 260 dp wide and as tall as its parent.
				sizeDialog = (TextDialog)new TextDialog.TextDialogBuilder(MyInfoActivity.this)
	        	.setText("上传图片大小不得超过2M")
	        	.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0f), FrameLayout.LayoutParams.MATCH_PARENT))
	        	.setClickListener(new MyInfoDialogConfirmListener(this))
	        	.build();
	        }
			sizeDialog.show();
			// Clearing the reference makes the next oversize pick build a new dialog.
			sizeDialog = null;
		} else {
			// A file that does not exist is ignored and no message is shown.
			if (imageFile != null && imageFile.exists()) {
				// The decoded bitmap is shown before the upload starts.
				Bitmap b = BitmapFactory.decodeFile(image.getPath());
				headImage.setImageBitmap(b);

				Map<String, String> params = new HashMap<String, String>();
				params.put("token", AppPrefs.getUser().getData()
						.getToken());

				// 发送服务器上传图片
				HttpHelper httpHelper = HttpHelper.getInstance();
				// The file is sent as a part named "avatar" to the configured base URL plus
				// "user/upload", with the token as a form field.
				httpHelper.uploadFile(imageFile, "avatar", ConfigHelper.getInstance().getBaseUrl() + "user/upload", params);
				httpHelper.setCallback(new MyInfoUserInfoCallback(this));
				
			}
		}
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The month wheel's index (0-11) is passed straight through as a Calendar month.
		// The year uses the same year - 10 offset as the confirm handler.
		if (wheel == monthWheel || wheel == yearWheel) {
			// 某年中的某月
			updateDayWheel(year - 10 + yearWheel.getCurrentItem(), monthWheel.getCurrentItem());
		} else if (wheel == provinceWheel) {
			// Moving the province wheel reloads the city wheel's list.
			updateCityWheel();
		}
	}
	
	BaseResponse<List<String>> cityResult;
	FrameLayout loadingView;
	Handler handler = new MyInfoHandler(this);
	/**
	 * 用户个人信息网络保存
	 */
	private void saveUserInfo() {
		// The loading overlay is shown before each save.
		loadingView.setVisibility(View.VISIBLE);
		Map<String, String> map = new HashMap<String, String>();
		
		DataResponse userResponse = AppPrefs.getUser();
		String nickName = nickNameText.getText().toString().trim();
		// Any sex text other than 女 sends "1", and that includes a row that was never set.
		String sex = "1";
		String sexInfo = sexText.getText().toString().trim();// 性别
		if (sexInfo.equals("女")) {
			sex = "2";
		}
		String age = ageText.getText().toString().trim();// 年龄
		String weddingDay = weddingDateText.getText().toString().trim();// 婚期
		String desc = introText.getText().toString().trim();// 自我介绍
		String groom = manNameText.getText().toString().trim();// 男方姓名
		String groomPhone = manPhoneText.getText().toString().trim();// 男方电话
		String bride = womanNameText.getText().toString().trim();// 女方姓名
		String bridePhone = womanPhoneText.getText().toString().trim();// 女方电话
		
		// Every field is sent on each save, taken from the visible text, so one edit posts the
		// whole profile, with empty strings for rows never filled.
		map.put("token", userResponse.getData().getToken());
		map.put("nick_name", nickName);
		map.put("sex", sex);
		map.put("age", age);
		map.put("weddingday", weddingDay);
		map.put("description", desc);
		map.put("groom", groom);
		map.put("bride", bride);
		map.put("groom_phone", groomPhone);
		map.put("bride_phone", bridePhone);
		
		new MyInfoUserInfoRequest(this,
				map, "user/edituser");
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch requires RESULT_OK, so leaving an edit screen without confirming changes
		// nothing; each extra key must match the one that screen puts into its result.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			nickNameText.setText(data.getStringExtra("nick_name"));
			saveUserInfo();
		}
		
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			ageText.setText(data.getStringExtra("age"));
			saveUserInfo();
		}
		
		if (requestCode == 1003 && resultCode == RESULT_OK) {
			introText.setText(data.getStringExtra("intro"));
			saveUserInfo();
		}
		
		if (requestCode == 1004 && resultCode == RESULT_OK) {
			manNameText.setText(data.getStringExtra("man_name"));
			saveUserInfo();
		}
		
		if (requestCode == 1005 && resultCode == RESULT_OK) {
			manPhoneText.setText(data.getStringExtra("man_phone"));
			saveUserInfo();
		}
		
		if (requestCode == 1006 && resultCode == RESULT_OK) {
			womanNameText.setText(data.getStringExtra("woman_name"));
			saveUserInfo();
		}
		
		if (requestCode == 1007 && resultCode == RESULT_OK) {
			womanPhoneText.setText(data.getStringExtra("woman_phone"));
			saveUserInfo();
		}
	}
}
