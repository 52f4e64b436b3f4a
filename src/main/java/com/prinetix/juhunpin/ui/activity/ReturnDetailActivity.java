/*
 * Shows the progress of one return request and lets the user withdraw it. initViews reads ret_id,
 * shows the loading overlay and requests order/returnschedule. Handler message 1 puts the returned
 * ReturnItem rows into the list. The cancel button opens a confirm dialog. cancelReturn sends
 * order/cancelreturn with the user's token, and message 3 shows a toast, sends a refresh broadcast
 * and closes the screen.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.bean.ReturnItem;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.ui.adapter.ReturnAdapter;
import com.prinetix.juhunpin.utils.DensityUtils;

import cn.jalmeza.nbdialog.ConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ActivityName:ReturnDetailActivity
 * @Description:协商退货退款
 */

public class ReturnDetailActivity extends BaseTitleBarActivity implements View.OnClickListener {
    ListView returnList;
    private Button cancelButton;
    FrameLayout loadingLayout;
    /**
     * Replaced by each message 1 reply and handed to a new adapter.
     */
    List<ReturnItem> returnItems;
    ReturnAdapter returnAdapter;

    private String returnId;
    private ConfirmDialog cancelDialog;
    // ReturnDetailRequest's 1024 is handled by ReturnDetailHandler; this adds the other codes.
    Handler handler = new ReturnDetailHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message code hides the overlay shown by loadReturnDetail or cancelReturn.
            loadingLayout.setVisibility(View.GONE);
            switch (msg.what) {
                case 1:
                    // The cast is unchecked, so msg.obj for message 1 must hold a list of
                    // ReturnItem.
                    BaseResponse<List<ReturnItem>> response = (BaseResponse<List<ReturnItem>>) msg.obj;
                    returnItems = response.getData();
                    returnAdapter = new ReturnAdapter(ReturnDetailActivity.this, returnItems);
                    returnList.setAdapter(returnAdapter);
                    break;
                case 3:
                    Toast.makeText(ReturnDetailActivity.this, "您已成功撤销申请退货！", Toast.LENGTH_SHORT).show();
                    // The action string is the only link to receivers; any receiver registered for
                    // this exact action can refresh.
                    sendBroadcast(new Intent("返回刷新广播"));
                    // The toast stays visible after finish() because it is shown in the
                    // application window, not in this activity.
                    finish();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_detail;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", "协商退货退款");
        setClickListeners(new ReturnDetailBackListener(this), new ReturnDetailNoopListener(this));

        // If the extra is missing, this is null and is sent as the ret_id value.
        returnId = getIntent().getStringExtra("ret_id");

        findViews(savedInstanceState);
        loadReturnDetail();
        initData();
        setListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
        returnList = (ListView) findViewById(R.id.lv_return);
        cancelButton = (Button) findViewById(R.id.bt_cancle_apply);
    }

    private void initData() {

    }

    private void setListeners() {
        cancelButton.setOnClickListener(this);
    }

    private void loadReturnDetail() {
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("ret_id", returnId);
        // The progress request carries no token, unlike cancelReturn.
        new ReturnDetailRequest(ReturnDetailActivity.this, map, "order/returnschedule");
    }

    /**
     * Package-visible so other classes in this package can call it; it reuses the same loading
     * overlay as the progress request.
     */
    final void cancelReturn() {
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppPrefs.getUser().getData().getToken());
        map.put("ret_id", returnId);
        new ReturnSubmitRequest(ReturnDetailActivity.this, map, "order/cancelreturn");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancle_apply:
                showCancelDialog();
                break;
        }
    }

    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setText("确认撤销申请？")
                    .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                    .setClickListener(new ReturnDetailConfirmListener(this))
                    .setConfirmListener(new ReturnDetailDismissListener(this))
                    .build();
        }
        cancelDialog.show();
        // Clearing the field makes each tap build and show a fresh dialog.
        cancelDialog = null;
    }
}
