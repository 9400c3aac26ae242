/*
 * Callbacks through which a presenter hands a detail screen its loaded answer and detail data, and
 * the results of check, collect, support, delete and question actions.
 */
package com.vallafen.lawyer.mvp.view;

import com.vallafen.lawyer.bean.LetterAnswerBean;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.mvp.view.base.BaseView;

public interface ConsultDetailView extends BaseView{
    void successData(LetterAnswerBean mixBean);
    void successDetailData(MixBean mixBean);
    void checkSuccess(boolean isCheck);
    void collectSuccess();
    void supportResult(String data);
    void deleteSuccess();
    void supportSuccess();
    void unsupportSuccess();
    void questionSuccess();
    void collectResult(String data);
    /**
     * Unlike BaseView's showError, this one takes no message.
     */
    void showError();
}
