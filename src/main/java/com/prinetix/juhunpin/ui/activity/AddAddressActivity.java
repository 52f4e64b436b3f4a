/*
 * Lets the user enter or edit a delivery address: name, phone, detail text, a province, city and
 * district picked from three linked wheels in a bottom popup, and a default flag. An Address
 * passed in the intent prefills the form and the three region ids. Confirming the popup replaces
 * those ids with the wheel selections. The wheels share currentProvince and currentCity, and
 * updateCityWheel must set the province before updateDistrictWheel reads it. validateInput copies
 * the trimmed field text into the receiver fields that saveAddress puts into its parameters, so
 * validation has to run before saving.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseDBTitleBarActivity;
import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.prinetix.juhunpin.utils.Validator;

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AddAddressActivity extends BaseDBTitleBarActivity implements
		View.OnClickListener, OnWheelChangedListener {
	private EditText nameEdit;
	private EditText phoneEdit;
	private TextView cityText;
	private EditText detailEdit;
	private CheckBox defaultCheckBox;
	private TextView defaultLabel;
	private String receiverName;
	private String receiverPhone;
	private String receiverAddress;
	/**
	 * Address passed in under "address_bean"; null when a new address is being added.
	 */
	Address addressBean;
	FrameLayout loadingLayout;
	private LayoutInflater layoutInflater;
	private InputMethodManager inputMethodManager;
	private int screenHeight;
	private int screenWidth;
	private View anchorView;
	/**
	 * Region ids sent as strings. They are set from the Address in loadAddress or from the wheels
	 * on confirm, and stay null if neither happened.
	 */
	private String city;
	private String province;
	private String district;
	PopupWindow cityPopup;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private TextView chooseCityButton;
	private TextView popupTitle;
	private RelativeLayout cityLayout;
	/**
	 * Name of the province on the province wheel. updateCityWheel writes it and
	 * updateDistrictWheel reads it to find that province's city list.
	 */
	private String currentProvince;
	/**
	 * Name of the selected city. It is the key into leafCategoryNames both when the district wheel
	 * is refilled and when the popup is confirmed.
	 */
	private String currentCity;

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_address;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "保存", "添加收货地址");
		setClickListeners(new FinishClickListener(this),
				new AddAddressSaveClickListener(this));
		// Screen size in pixels, kept for sizing the popup to full width and a little under half
		// the height.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		// Pans the window instead of resizing it, so the focused field stays visible above the
		// keyboard.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Views must be found before loadAddress fills them and bindListeners attaches to them.
		findViews(savedInstanceState);
		loadAddress();
		bindListeners();
	}

	private void findViews(Bundle savedInstanceState) {
		cityLayout = (RelativeLayout) findViewById(R.id.rl_city_layout);
		anchorView = findViewById(R.id.list_popupwindow);
		cityText = (TextView) findViewById(R.id.et_receive_city);
		nameEdit = (EditText) findViewById(R.id.et_receive_name);
		phoneEdit = (EditText) findViewById(R.id.et_receive_phone);
		detailEdit = (EditText) findViewById(R.id.et_receive_detail);
		defaultCheckBox = (CheckBox) findViewById(R.id.cb_default_address);
		defaultLabel = (TextView) findViewById(R.id.tv_default);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
	}

	private void loadAddress() {
		Intent intent = getIntent();
		addressBean = (Address) intent.getSerializableExtra("address_bean");
		// Edit mode. The numeric region ids are turned into strings with + "" so they match the
		// String request parameters.
		if (addressBean != null) {
			nameEdit.setText(addressBean.getConsignee());
			phoneEdit.setText(addressBean.getMobile());
			cityText.setText(addressBean.getProvinceName() + " " + addressBean.getCityName() + " "
					+ addressBean.getDistrictName());
			this.province = addressBean.getProvince() + "";
			city = addressBean.getCity() + "";
			this.district = addressBean.getDistrict() + "";
			detailEdit.setText(addressBean.getAddress());
			// A default address shows a fixed label instead of the checkbox. The hidden box stays
			// checked, so saveAddress keeps sending isdefault 1; a non-default address can be
			// switched on here.
			if (addressBean.getIsdefault() == 1) {
				defaultLabel.setVisibility(View.VISIBLE);
				defaultCheckBox.setVisibility(View.GONE);
				defaultCheckBox.setChecked(true);
			} else {
				defaultLabel.setVisibility(View.GONE);
				defaultCheckBox.setVisibility(View.VISIBLE);
				defaultCheckBox.setChecked(false);
			}
		}
	}

	private void bindListeners() {
		cityLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_city_layout://显示城市选择
			// The keyboard is hidden first so it does not cover the popup that opens from the
			// bottom.
			hideKeyboard();
			showCityPopup();
			break;
		// Confirm button in the popup. Ids and names are read at the same wheel indices: provinces
		// from topCategories, city names keyed by province name, city ids by province id, district
		// ids by city id, and district names by city name.
		case R.id.tv_choice_city:
			province = topCategories.get(provinceWheel.getCurrentItem()).getId();
			String provinceName = topCategories.get(
					provinceWheel.getCurrentItem()).getName();
			String cityName = subCategoryNames.get(provinceName)[cityWheel
					.getCurrentItem()];
			city = subCategoryIds.get(province)[cityWheel.getCurrentItem()];
			String[] districtIds = leafCategoryIds.get(city);
			// A city without districts gives an empty district id and name, so the label ends with
			// a trailing space, e.g. "P C ".
			district = districtIds != null ? districtIds[districtWheel.getCurrentItem()] : "";
			// Names are looked up by currentCity, the name set by updateDistrictWheel, while ids
			// use the city id chosen just above.
			String[] districtNames = leafCategoryNames.get(currentCity);
			String districtName = districtNames != null ? districtNames[districtWheel
					.getCurrentItem()] : "";
			cityText.setText(provinceName + " " + cityName + " "
					+ districtName);
			cityPopup.dismiss();
			break;
		}
	}

	/**
	 * The popup view and its three wheels are inflated anew on every open.
	 */
	private void showCityPopup() {
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(
				R.layout.fragment_receiver_screen_city, null);
		provinceWheel = (WheelView) popupView.findViewById(R.id.id_province);
		cityWheel = (WheelView) popupView.findViewById(R.id.id_city);
		districtWheel = (WheelView) popupView.findViewById(R.id.id_district);
		popupTitle = (TextView) popupView.findViewById(R.id.tv_title_name);
		popupTitle.setText("工作地点");
		chooseCityButton = (TextView) popupView
				.findViewById(R.id.tv_choice_city);
		chooseCityButton.setOnClickListener(this);
		// The wheels stop at their ends instead of wrapping around.
		provinceWheel.setCyclic(false);
		cityWheel.setCyclic(false);
		districtWheel.setCyclic(false);
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		provinceWheel
				.setViewAdapter(new ArrayWheelAdapter<String>(this,
						categoryNames));
		// updateCityWheel sets currentProvince, which updateDistrictWheel needs, so it must come
		// first.
		updateCityWheel();
		updateDistrictWheel();
		// Height is half the screen minus dp2px(32f). For example, a 1920 px tall screen where
		// dp2px(32f) is 96 gives 960 - 96 = 864 px.
		cityPopup = new PopupWindow(findViewById(R.id.list_popupwindow),
				screenWidth, (screenHeight / 2 - DensityUtils.dp2px(32f)), true);
		cityPopup.setAnimationStyle(R.style.AnimBottom);
		cityPopup.setContentView(popupView);
		cityPopup.setFocusable(true);
		// A background drawable lets the focusable popup close on back or on a touch outside it on
		// older Android versions.
		cityPopup.setBackgroundDrawable(new BitmapDrawable());
		cityPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		// Dims the activity to half opacity while the popup is shown. The dismiss listener
		// receives this activity.
		setWindowAlpha(0.5f);
		cityPopup
				.setOnDismissListener(new AddAddressDismissListener(this));
	}

	/**
	 * A province change rebuilds the city wheel, which in turn rebuilds the districts. A city
	 * change rebuilds only the districts. A district change needs nothing.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateDistrictWheel();
		}
	}

	private void updateCityWheel() {
		int pCurrent = provinceWheel.getCurrentItem();
		// For example, index 3 picks categoryNames[3]. If that province has no city list, the
		// wheel gets one blank row and currentCity becomes empty.
		currentProvince = categoryNames[pCurrent];
		String[] cities = subCategoryNames.get(currentProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// Resets to the first city so the index stays inside the new list, which may be shorter.
		cityWheel.setCurrentItem(0);
		updateDistrictWheel();
	}

	private void updateDistrictWheel() {
		int pCurrent = cityWheel.getCurrentItem();
		String[] cityNames = subCategoryNames.get(currentProvince);
		// The city index is applied to the province's list fetched again from the map. With no
		// list, currentCity is empty, and the district wheel gets a single blank row.
		currentCity = cityNames != null ? cityNames[pCurrent] : "";
		String[] areas = leafCategoryNames.get(currentCity);
		if (areas == null) {
			areas = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		// Starts at the first district for the same reason the city wheel is reset.
		districtWheel.setCurrentItem(0);
	}

	/**
	 * Sets the alpha of the whole activity window: 1 is opaque and 0.5 is half transparent.
	 */
	void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		layoutParams.alpha = alpha;
		getWindow().setAttributes(layoutParams);
	}

	/**
	 * Shows the loading overlay and builds an "address/edit" request with the given id. It uses
	 * the receiver values from the last validateInput call and the current region ids. A stored
	 * user must exist, because its token is read directly.
	 */
	void saveAddress(String addressId) {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		DataResponse data = AppPrefs.getUser();
		params.put("name", receiverName);
		params.put("mobile", receiverPhone);
		params.put("province", province);
		params.put("city", city);
		params.put("district", district);
		params.put("address", receiverAddress);
		params.put("token", data.getData().getToken());
		// The checkbox state decides the flag, including the hidden but checked box of a default
		// address.
		if (defaultCheckBox.isChecked()) {
			params.put("isdefault", "1");
		} else {
			params.put("isdefault", "0");
		}
		params.put("address_id", addressId);
		new AddAddressRequest(this, params, "address/edit");
	}

	/**
	 * Copies the trimmed text into receiverName, receiverPhone and receiverAddress as a side
	 * effect, even when a check fails.
	 */
	boolean validateInput(boolean result) {
		receiverName = nameEdit.getText().toString().trim();
		receiverPhone = phoneEdit.getText().toString().trim();
		receiverAddress = detailEdit.getText().toString().trim();
		String city = cityText.getText().toString().trim();
		// Checks run in order, and only the first failure is shown. The passed-in result is
		// returned unchanged when every check passes.
		if (TextUtils.isEmpty(receiverName)) {
			Toast.makeText(JHPApp.getInstance(), "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
			result = false;
		} else if (Validator.isPhoneNumber(receiverPhone)
				&& !TextUtils.isEmpty(receiverPhone)) {
			// The region label counts as unset when it is empty or still shows the prompt text
			// 请设置你的家乡.
			if (TextUtils.isEmpty(city) || "请设置你的家乡".equals(city)) {
				Toast.makeText(JHPApp.getInstance(), "收货地址不能为空", Toast.LENGTH_SHORT).show();
				result = false;
			} else if (TextUtils.isEmpty(receiverAddress)) {
				Toast.makeText(JHPApp.getInstance(), "收货地址不能为空", Toast.LENGTH_SHORT).show();
				result = false;
			}
		} else {
			// Reached when the phone is empty or fails Validator.isPhoneNumber.
			Toast.makeText(JHPApp.getInstance(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
			result = false;
		}
		return result;
	}

	/**
	 * Hides the keyboard through the focused view's window token; with no focused view nothing is
	 * done. HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open.
	 */
	private void hideKeyboard() {
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

}
