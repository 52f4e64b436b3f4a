/*
 * Collects a return or exchange request for one order item and sends it to the server. initViews
 * reads the screen size, binds views and intent extras, starts loading return causes, then
 * attaches click listeners. onClick opens one of three bottom wheel popups for the type,
 * goods-status and reason rows, and handles the popup's confirm button. It sends the apply button
 * through checkInput to submitApply. Each popup open rebuilds its wheel and the shared chooseText
 * and titleText fields, while returnType and causeId hold the choices that submitApply sends.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.RefundCause;
import com.prinetix.juhunpin.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 申请退货页面
 */
public class ApplyBackActivity extends BaseTitleBarActivity implements View.OnClickListener {
  /**
   * The confirm branch in onClick takes the first non-null of these, checked in type, reason,
   * status order, to decide which wheel to read.
   */
  PopupWindow typePopup;
  PopupWindow reasonPopup;
  PopupWindow statusPopup;
  private WheelView statusWheel;
  private WheelView reasonWheel;
  private WheelView typeWheel;
  /**
   * Screen size in pixels is read once in initViews and used to size every popup: full width, and
   * half the height minus 32 dp.
   */
  private int screenHeight;
  private int screenWidth;
  private LayoutInflater inflater;
  private TextView titleText;
  private TextView chooseText;
  private View popupParent;
  private RelativeLayout applyLayout;
  private RelativeLayout statusLayout;
  private RelativeLayout reasonLayout;
  private TextView applyText;
  private TextView statusText;
  private TextView reasonText;
  private TextView maxMoneyText;
  private EditText introEdit;
  private Button applyButton;
  private InputMethodManager inputMethodManager;
  
  /**
   * Wheel position i of returnTypes becomes returnType i+1.
   */
  private String[] returnTypes = {"退货退款","换货"};
  private String[] statusNames = {"已收到货","未收到货"};
  private String returnType = "1"; // 默认申请类型为退货退款
  /**
   * Empty until a reason is confirmed; after that it holds the cause id at the reason wheel's
   * index.
   */
  private String causeId = "";
  /**
   * No method in this class assigns causes or reasonNames. showReasonPopup refuses to open while
   * either is null, and the reason confirm reads both at the same wheel index, so the two must
   * line up entry for entry.
   */
  List<RefundCause> causes;
  String[] reasonNames;
  private String recId;
  
  @Override
  public int getLayoutId() {
    return R.layout.activity_apply_back;
  }
  
  @Override
  public int getTitleBarLayout() {
    return R.layout.title_bar_defult;
  }
  
  @Override
  public void initViews(Bundle savedInstanceState) {
    super.setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
    super.setTitleBar(R.drawable.arrow_left, "", "申请退货");
    super.setClickListeners(new ApplyBackBackClickListener(this), new ApplyBackNoOpClickListener(this));
    
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    screenHeight = metrics.heightPixels;
    screenWidth = metrics.widthPixels;
    // Pan mode keeps the window size and shifts content so the focused intro field stays visible
    // above the keyboard.
    getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    
    // bindViews must run before bindListeners, which attaches to the views it finds; loadReasons
    // starts here so causes can arrive before the reason row is tapped.
    bindViews(savedInstanceState);
    loadReasons();
    initData();
    bindListeners();
  }
  
  private void bindViews(Bundle savedInstanceState) {
    popupParent = findViewById(R.id.list_popupwindow);
    applyLayout = (RelativeLayout)findViewById(R.id.rl_apply_layout);
    statusLayout = (RelativeLayout)findViewById(R.id.rl_status_layout);
    reasonLayout = (RelativeLayout)findViewById(R.id.rl_reason_layout);
    applyText = (TextView)findViewById(R.id.tv_apply);
    statusText = (TextView)findViewById(R.id.tv_status);
    reasonText = (TextView)findViewById(R.id.tv_reason);
    
    maxMoneyText = (TextView)findViewById(R.id.tv_max_money);
    Intent intent = getIntent();
    // rec_id is sent unchanged on submit. price falls back to 0.0 when the extra is missing, and
    // double-to-string concatenation shows 99.5 as "（退款金额99.5元）" and 100 as "（退款金额100.0元）".
    recId = intent.getStringExtra("rec_id");
    double price = intent.getDoubleExtra("price", 0.00);
    maxMoneyText.setText("（退款金额" + price + "元）");
    introEdit = (EditText)findViewById(R.id.et_intro);
    applyButton = (Button)findViewById(R.id.bt_apply);
  }
  
  private void initData() {}
  
  private void bindListeners() {
    applyLayout.setOnClickListener(this);
    statusLayout.setOnClickListener(this);
    reasonLayout.setOnClickListener(this);
    applyButton.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View v) {
    switch(v.getId()) {
      case R.id.rl_apply_layout: // 申请服务
        hideKeyboard();
        showTypePopup();
        break;
      case R.id.rl_status_layout: // 货物状态
        hideKeyboard();
        showStatusPopup();
        break;
      case R.id.rl_reason_layout: // 退货原因
        hideKeyboard();
        showReasonPopup();
        break;
      case R.id.bt_apply: // 提交申请
        // checkInput is given true and returns it unless a check fails; the intro is trimmed
        // before it is sent.
        if (checkInput(true)) {
          submitApply(introEdit.getText().toString().trim());
        }
        break;
      case R.id.tv_choice_one: // 确定选择
        if (typePopup != null) {
          // Example: wheel index 0 ("退货退款") gives "1", index 1 ("换货") gives "2".
          returnType = (typeWheel.getCurrentItem() + 1) + "";
          applyText.setText(returnTypes[typeWheel.getCurrentItem()]);
          typePopup.dismiss();
        } else if (reasonPopup != null) {
          // The same wheel index selects both the cause id to submit and the label to show.
          causeId = causes.get(reasonWheel.getCurrentItem()).getCauseId();
          reasonText.setText(reasonNames[reasonWheel.getCurrentItem()]);
          reasonPopup.dismiss();
        } else if (statusPopup != null) {
          statusText.setText(statusNames[statusWheel.getCurrentItem()]);
          statusPopup.dismiss();
        }
        break;
    }
  }
  
  private void showTypePopup() {
    // Each open inflates a fresh view and replaces typeWheel, chooseText and titleText, so the
    // confirm handler reads the wheel of the most recently opened popup.
    inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    View contentView = inflater.inflate(R.layout.one_wheel_sex, null);
    typeWheel = (WheelView)contentView.findViewById(R.id.id_province);
    chooseText = (TextView)contentView.findViewById(R.id.tv_choice_one);
    titleText = (TextView)contentView.findViewById(R.id.tv_title_name);
    titleText.setText("申请服务");
    chooseText.setOnClickListener(this);
    typeWheel.setCyclic(false);
    typeWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, returnTypes));
    
    // Example: on a 1920 px tall screen the height is 960 px minus 32 dp in pixels; the view
    // passed here is replaced by setContentView below.
    typePopup = new PopupWindow(findViewById(R.id.fl_popupwindow), screenWidth, screenHeight / 2 - DensityUtils.dp2px(32), true);
    typePopup.setAnimationStyle(R.style.AnimBottom);
    typePopup.setContentView(contentView);
    typePopup.setFocusable(true);
    // A non-null background is what PopupWindow needs on older Android before an outside touch or
    // back press dismisses it.
    typePopup.setBackgroundDrawable(new BitmapDrawable());
    typePopup.showAtLocation(popupParent, Gravity.BOTTOM, 0, 0);
    
    // Dims the whole activity window to half opacity behind the popup; the dismiss listener is
    // given this activity.
    setWindowAlpha(0.5f);
    typePopup.setOnDismissListener(new ApplyBackPopupDismissListener(this));
  }
  
  private void showReasonPopup() {
    // Opening waits for the cause list; until it arrives only a toast is shown.
    if (reasonNames == null || causes == null) {
      Toast.makeText(JHPApp.getInstance(), "退货原因加载中，请稍后再试", Toast.LENGTH_SHORT).show();
      return;
    }
    inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    View contentView = inflater.inflate(R.layout.one_wheel_sex, null);
    reasonWheel = (WheelView)contentView.findViewById(R.id.id_province);
    chooseText = (TextView)contentView.findViewById(R.id.tv_choice_one);
    titleText = (TextView)contentView.findViewById(R.id.tv_title_name);
    titleText.setText("退货原因");
    chooseText.setOnClickListener(this);
    reasonWheel.setCyclic(false);
    reasonWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, reasonNames));
    
    reasonPopup = new PopupWindow(findViewById(R.id.fl_popupwindow), screenWidth, screenHeight / 2 - DensityUtils.dp2px(32), true);
    reasonPopup.setAnimationStyle(R.style.AnimBottom);
    reasonPopup.setContentView(contentView);
    reasonPopup.setFocusable(true);
    reasonPopup.setBackgroundDrawable(new BitmapDrawable());
    reasonPopup.showAtLocation(popupParent, Gravity.BOTTOM, 0, 0);
    
    setWindowAlpha(0.5f);
    reasonPopup.setOnDismissListener(new ApplyBackSecondPopupDismissListener(this));
  }
  
  private void showStatusPopup() {
    // Uses the same layout and ids as the other two popups, so the one confirm case in onClick
    // serves all three.
    inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    View contentView = inflater.inflate(R.layout.one_wheel_sex, null);
    statusWheel = (WheelView)contentView.findViewById(R.id.id_province);
    chooseText = (TextView)contentView.findViewById(R.id.tv_choice_one);
    titleText = (TextView)contentView.findViewById(R.id.tv_title_name);
    titleText.setText("货物状态");
    chooseText.setOnClickListener(this);
    statusWheel.setCyclic(false);
    statusWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, statusNames));
    
    statusPopup = new PopupWindow(findViewById(R.id.fl_popupwindow), screenWidth, screenHeight / 2 - DensityUtils.dp2px(32), true);
    statusPopup.setAnimationStyle(R.style.AnimBottom);
    statusPopup.setContentView(contentView);
    statusPopup.setFocusable(true);
    statusPopup.setBackgroundDrawable(new BitmapDrawable());
    statusPopup.showAtLocation(popupParent, Gravity.BOTTOM, 0, 0);
    
    setWindowAlpha(0.5f);
    statusPopup.setOnDismissListener(new ApplyBackThirdPopupDismissListener(this));
  }
  
  private void loadReasons() {
    // The cause request carries an empty parameter map.
    Map<String, Object> param = new HashMap<String, Object>();
    new ApplyBackListRequest(this, param, "order/returncause");
  }

  private void submitApply(String intro) {
    Map<String, Object> param = new HashMap<String, Object>();
    // Needs a logged-in user: getUser() and getData() are dereferenced directly. returnType is "1"
    // unless the type popup was confirmed.
    param.put("token", AppPrefs.getUser().getData().getToken());
    param.put("rec_id", recId);
    param.put("return_type", returnType);
    param.put("cause_id", causeId);
    param.put("return_brief", intro);
    new ApplyBackSubmitRequest(this, param, "order/applyreturn");
  }
  
  /**
   * 检查是否已选择退货原因并填写退款说明
   */
  private boolean checkInput(boolean flag) {
    // The reason row's prompt text counts as no selection. Only the first failing check shows a
    // toast.
    String reason = reasonText.getText().toString().trim();
    if (TextUtils.isEmpty(reason) || "请选择退货原因".equals(reason)) {
      Toast.makeText(JHPApp.getInstance(), "请选择退货原因", Toast.LENGTH_SHORT).show();
      flag = false;
    } else if (TextUtils.isEmpty(introEdit.getText().toString().trim())) {
      Toast.makeText(JHPApp.getInstance(), "请填写退款说明", Toast.LENGTH_SHORT).show();
      flag = false;
    }
    return flag;
  }
  
  /**
   * 设置添加屏幕的背景透明度
   */
  void setWindowAlpha(float alpha) {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole activity window.
    lp.alpha = alpha;
    getWindow().setAttributes(lp);
  }
  
  private void hideKeyboard() {
    //隐藏键盘
    if (android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN != getWindow().getAttributes().softInputMode) {
      if (getCurrentFocus() != null) {
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown explicitly.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }
  
  /**
   * Field initializers run at construction, so the handler exists before initViews starts any
   * request.
   */
  Handler handler = new ApplyBackHandler(this);
  
}
