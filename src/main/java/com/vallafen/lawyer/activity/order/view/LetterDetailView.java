/*
 * Screen callbacks for a letter order's detail page, adding results for detail data, logistics,
 * receivers, service actions and appraisals to the shared loading and error contract.
 */
package com.vallafen.lawyer.activity.order.view;

import com.vallafen.lawyer.activity.letter.bean.ReceiverData;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.bean.LogisticsBean;

import java.util.ArrayList;
import java.util.List;

public interface LetterDetailView extends BaseView{
    void  successDetailData(LetterDetailBean.DataBean data);
    void  successLogistics(ArrayList<LogisticsBean.Wuliu> logisticList);
    void  showReceiverList(List<ReceiverData> recList );
    void  showServiceSuccess(String message);
    void  showAppraiseContent (String content,int backEvaeluateState);
    void  showAppraiseSuccess(String message);
}
