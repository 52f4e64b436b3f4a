/*
 * Handles one page of the address list reply. On code 0 it parses the JSON into
 * BaseResponse<PageResult2<List<Address>>> and sends it as message 1024 to the activity's handler,
 * which appends it. Mode "1" clears addresses first, so that page replaces the list. Other codes
 * toast the server message. After either code branch, and in onError, the refresh is ended and the
 * loading layout hidden.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 获取地址列表接口回调
 *
 * @see ChoiceAdrsActivity
 */
class ChoiceAdrsListRequest extends ApiRequest {

    /**
     * Page mode: "1" clears the list before the new page is added; any other value only appends.
     */
    private final String mode;
    final ChoiceAdrsActivity activity;

    ChoiceAdrsListRequest(ChoiceAdrsActivity activity, Map<String, String> params, String requestCode, String mode) {
        super(params, requestCode);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // 构建接收JSON数据的对象
            Type type = new ChoiceAdrsListTypeToken(this).getType();
            if(mode.equals("1")){
                // The clear happens at once, while the append waits until the handler processes
                // message 1024.
                activity.addresses.clear();
            }

            BaseResponse<PageResult2<List<Address>>> userInfo = new Gson().fromJson(getResponse().toString(),
                    type);
            Message msg = new Message();
            msg.obj = userInfo;
            msg.what = 1024;
            activity.handler.sendMessage(msg);
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
        // Ends the refresh and hides loading after both code branches; onError does the same.
        activity.refreshListView.onRefreshComplete();
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
        activity.refreshListView.onRefreshComplete();
    }

}
