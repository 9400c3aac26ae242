/*
 * Screen callbacks for the letter list: showing detail and logistics data, and handing off to a
 * chat screen or a phone call, on top of the loading and error contract.
 */
package com.vallafen.lawyer.activity.order.view;

import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.bean.LogisticsBean;

import java.util.ArrayList;

public interface LetterListlView extends BaseView{
    void successDetailData(LetterDetailBean.DataBean data);//展示数据
    void showLogisticList(ArrayList<LogisticsBean.Wuliu> logisticList);//展示物流信息
    void gotoIM(String orderId,String UserId,String utilName);
    void  callPhone(String thirdNumber);
}
