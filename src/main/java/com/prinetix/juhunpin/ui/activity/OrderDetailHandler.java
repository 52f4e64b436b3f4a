/*
 * Fills the order-detail screen from a BaseResponse<Order> carried in a Message whose what is
 * 1024. That is the code OrderDetailRequest uses when it posts to activity.handler, and any other
 * code is ignored. The handler writes the address, shop, amounts and order number into the
 * activity's views and shows timestamp rows according to the order status. It then appends the
 * goods and attaches a new BackGoodsAdapter.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Order;
import com.prinetix.juhunpin.ui.adapter.BackGoodsAdapter;

class OrderDetailHandler extends Handler{
    final OrderDetailActivity activity;
    OrderDetailHandler(OrderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            activity.orderData = (BaseResponse<Order>)msg.obj;
            Order order = activity.orderData.getData();
            // Each line joins a fixed label with the raw field, so a null field prints as the text
            // "null".
            activity.receiveName.setText("收件：" +
                    order.getConsignee());
            activity.receivePhone.setText("电话：" +
                    order.getMobile());
            activity.receiveAddress.setText("地址：" +
                    order.getAddress());
            activity.orderStore.setText(order.getShopName());
            // Example: a getGoodsNumber() of 3 gives the text 共3款.
            activity.orderCount.setText("共"+ order.getGoodsNumber() +"款");
            activity.goodsTotal.setText("￥" +
                    order.getGoodsAmount());
            activity.goodsSend.setText("￥" +
                    order.getShippingFee());
            activity.realPay.setText("￥" +
                    order.getOrderAmount());
            activity.orderNumber.setText("订单编号：" +
                    order.getOrderSn());
            activity.orderDate.setText("订单时间：" +
                    order.getAddTime());
            // show only the timestamps that apply to the order status
            if (order.getStatus().equals("1")) {
                // Status "1" hides all three rows. A status outside "1" to "5" matches no branch
                // and leaves the rows as they were, and a null status throws here.
                activity.payDate.setVisibility(View.GONE);
                activity.sendDate.setVisibility(View.GONE);
                activity.dealDate.setVisibility(View.GONE);
            }else if (order.getStatus().equals("3")) {
                // Status "3": the pay and ship rows are shown with their times, and the finish row
                // is hidden.
                activity.payDate.setVisibility(View.VISIBLE);
                activity.sendDate.setVisibility(View.VISIBLE);
                activity.dealDate.setVisibility(View.GONE);
                activity.payDate.setText("付款时间：" +
                        order.getPayTime());
                activity.sendDate.setText("发货时间：" +
                        order.getShippingTime());
            }else if (order.getStatus().equals("4")||order.getStatus().equals("5")) {
                // Status "4" or "5": all three rows get their text and are shown.
                activity.payDate.setText("付款时间：" +
                        order.getPayTime());
                activity.sendDate.setText("发货时间：" +
                        order.getShippingTime());
                activity.dealDate.setText("成交时间："+order.getFinishTime());
                activity.payDate.setVisibility(View.VISIBLE);
                activity.sendDate.setVisibility(View.VISIBLE);
                activity.dealDate.setVisibility(View.VISIBLE);
            }else if(order.getStatus().equals("2")){
                activity.payDate.setText("付款时间：" +
                        order.getPayTime());
                activity.payDate.setVisibility(View.VISIBLE);
                activity.sendDate.setVisibility(View.GONE);
                activity.dealDate.setVisibility(View.GONE);
            }
            // This appends to goodsList rather than replacing it, so a second 1024 message would
            // list the same goods twice.
            activity.goodsList.addAll(order.getOrderGoods());

            activity.goodsAdapter = new BackGoodsAdapter(activity,
                    activity.goodsList,order.getStatus());
            activity.goodsListView.setAdapter(activity.goodsAdapter);

        }
    }
}
