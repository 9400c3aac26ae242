/*
 * Shows one consultation: a header with its details, a paged list of lawyer answers below it, and
 * two bottom bars, one for writing an answer and one for replying to a single answer. initView
 * reads the MixBean that startAction put in the intent. initUIData then builds the list, creates
 * the presenter and sends the detail, collect, support and may-answer requests. The presenter
 * reports back through the ConsultDetailView callbacks, which update the header, the list and the
 * fields. Paging state inherited from BaseListActivity (mPageIndex, isLoadMore, mTotalSize) is
 * shared by onRefresh, onLoadMoreRequested, processData and showError. The two bars are swapped by
 * showDialog, questionSuccess and onBackPressed, with mCanAnswer deciding whether the answer bar
 * comes back.
 */
package com.vallafen.lawyer.activity.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.BestAnswerActivity;
import com.vallafen.lawyer.activity.CommentActivity;
import com.vallafen.lawyer.activity.FreeAnswerActivity;
import com.vallafen.lawyer.activity.QuestionCloselyActivity;
import com.vallafen.lawyer.adapter.LetterAnswerAdapter;
import com.vallafen.lawyer.api.Constants;
import com.vallafen.lawyer.bean.AnswerBean;
import com.vallafen.lawyer.bean.Letter;
import com.vallafen.lawyer.bean.LetterAnswerBean;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.Page;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.ClipBoardUtil;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.constants.SPKey;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.dialog.NormalSelectionDialog;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.mvp.presenter.impl.ConsultDetailPresenterImpl;
import com.vallafen.lawyer.mvp.view.ConsultDetailView;
import com.vallafen.lawyer.view.ConsultFreeDetailHeaderView;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.CustomPopWindow;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desn: 咨询详情界面
 */

public class ConsultDetailActivity extends BaseListActivity implements View.OnClickListener, ConsultDetailView, LetterAnswerAdapter.IOnQuestionClosely
         {


    /**
     * Intent extra key: both startAction overloads write the MixBean under it, and initView reads
     * it back.
     */
    private static final String CONSULT_FAST_KEY = "fast_consult_key";
    private ConsultDetailPresenterImpl mConsultDetailPresenter;
    private ConsultFreeDetailHeaderView mConsultFastDetailHeaderView;
    /**
     * Set from the presenter's "yes"/"no" support reply in supportResult.
     */
    private boolean mIsSupport;  //是否被支持
    /**
     * Set by collectResult; collectSuccess reads it to decide which way the toggle just went.
     */
    private boolean mIsCollection;  //是否被收藏
    /**
     * A tag of 1 picks the free-consult title, FreeAnswerActivity and the status-4 edit lock. Any
     * other value picks the professional title, BestAnswerActivity and the status-5 lock.
     */
    private int mTag;
    private int mId;
    /**
     * Compared in the update popup: 4 blocks editing when mTag is 1, and 5 blocks it otherwise.
     */
    private int mStatus;
    /**
     * These five fields hold the answer whose share button or count was last tapped; the popup's
     * delete and update actions read them.
     */
    private String mAnswerContent;
    private String mActionSuggest;
    private String mLawAnalyze;
    private String mLawReg;
    private String mAnswerId;

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.description_number_tv)
    TextView mDescriptionNumberTv;
    @Bind(R.id.et_send_answer)
    EditText mEtSendAnswer;
    @Bind(R.id.tv_send_answer)
    TextView mTvSendAnswer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_fast_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // The extra must be present, since every field below comes from it; both startAction
        // overloads always put it.
        MixBean mixBean = (MixBean) getIntent().getSerializableExtra(CONSULT_FAST_KEY);
        mId = mixBean.getId();
        // mUserId is declared near onClickAnswer; it is sent as the questioner id when a follow-up
        // screen is opened.
        mUserId=mixBean.getUserId();
        mTag = mixBean.getTag();
        mStatus = mixBean.getStatus();
    }

    public static void startAction(Context context, MixBean mixBean) {
        Intent intent = new Intent(context, ConsultDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CONSULT_FAST_KEY, mixBean);
        context.startActivity(intent);
    }
    public static final String KEY_IS_ORDER_DETAIL = "key_is_order_detail";
    /**
     * Same as the two-argument form, and also flags an order-detail view; initUIData reads the
     * flag and hides the answer bar.
     */
    public static void startAction(Context context, MixBean mixBean,boolean isOrderDetail) {
        Intent intent = new Intent(context, ConsultDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CONSULT_FAST_KEY, mixBean);
        intent.putExtra(KEY_IS_ORDER_DETAIL, isOrderDetail);
        context.startActivity(intent);
    }

    @Override
    protected void initUIData() {
        // Example: mTag 1 gives the free-consult title, while 2 or any other value gives the
        // professional one.
        if(mTag == 1){
            mTitleNtb.setTitleText("免费咨询详情");
        }else{
            mTitleNtb.setTitleText("专业咨询详情");
        }

        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // The header is added before any data arrives; successDetailData fills it once the detail
        // request returns.
        mConsultFastDetailHeaderView = new ConsultFreeDetailHeaderView(getApplicationContext());
        mAdapter.addHeaderView(mConsultFastDetailHeaderView);

        // The presenter must exist before the requests below and before showCollect and
        // requestCheckLawyerAnswer, which all go through it.
        mConsultDetailPresenter = new ConsultDetailPresenterImpl(this);
        mConsultDetailPresenter.initialized();
        mConsultDetailPresenter.requestConsultInfo(mId, mTag);

        mConsultFastDetailHeaderView.setOnClickFreeListern(new ConsultFreeDetailHeaderView.IFreeDetailListern() {
            @Override
            public void onClickFree(int id) {
                initClickData(id);
            }
        });

        mEtSendAnswer.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows the count, e.g. "37/200"; this watcher does not trim the text.
                mDescriptionNumberTv.setText(s.length() + "/200");
            }
        });

        // Copies the tapped item's answer fields first, so the popup opened for share_ll acts on
        // this item and not on an earlier one.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Letter item = (Letter) adapter.getItem(position);
                mAnswerContent = item.getAnswerContent();
                mActionSuggest = item.getActionSuggest();
                mLawAnalyze = item.getLawAnalyze();
                mLawReg = item.getLawReg();
                mAnswerId = item.getId();
                if(view.getId() == R.id.share_ll){

                    showPopupWindow(view);
                }else if(view.getId() == R.id.answer_count_tv){
                    Bundle bundle = new Bundle();
                    bundle.putInt(SPKey.LAWYER_QUESTION_RECEIVER_ID,item.getLawyerId());
                    // The item id is a String here; a non-numeric id makes parseInt throw
                    // NumberFormatException.
                    bundle.putInt(SPKey.LAWYER_QUESTION_ID,Integer.parseInt(item.getId()));
                    bundle.putInt(SPKey.LAWYER_QUESTION_USER_ID,mUserId);
                    startActivity(QuestionCloselyActivity.class,bundle);
                }
            }

        });


        showCollect();
        mTvSendAnswer.setOnClickListener(this);
        // Read before requestCheckLawyerAnswer is sent, so checkSuccess sees the right value when
        // it combines it with the server's answer.
        mIsOrderDetail = getIntent().getBooleanExtra(KEY_IS_ORDER_DETAIL ,false);
        if (mIsOrderDetail) {//订单详情不能回复，只查看
            mLlEditAnswer.setVisibility(View.GONE);
        } else {
            mLlEditAnswer.setOnClickListener(this);
            findViewById(R.id.et_answer).setOnClickListener(this);
            findViewById(R.id.tv_answer).setOnClickListener(this);
        }
        ((LetterAnswerAdapter) mAdapter).setInOrderDetail(mIsOrderDetail);
        mConsultDetailPresenter.requestCheckLawyerAnswer(mId);

    }
      boolean mIsOrderDetail = false;
      private boolean mCanAnswer;
      /**
       * Only the read-count button does anything: it opens the comment list for this consultation;
       * any other id is ignored.
       */
      private void initClickData(int id) {
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.read_count_tv:
                bundle.putInt(SPKey.COMMENT_RELEASE_ID, mId);
                this.startActivity(CommentActivity.class, bundle);
                break;
            default:
                break;
        }
    }



    /**
     * Shared by both answer editors and by the update popup, so onActivityResult handles all of
     * them with one check.
     */
    protected static final int REQUEST_CODE = 200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the editor returns FreeAnswerActivity.RESULT_CODE; that code is
        // checked even when BestAnswerActivity was the editor.
        if (requestCode == REQUEST_CODE && resultCode == FreeAnswerActivity.RESULT_CODE) {
            mRefreshSwipe.setRefreshing(true);
            // Resets to the first page and reloads both the answer list and the header detail, so
            // counts in the header stay in step with the list.
            mPageIndex = 1;
            sendRequestData();
            mConsultDetailPresenter.requestConsultInfo(mId, mTag);
        }
    }

    /**
     * Two independent requests; their replies arrive separately in collectResult and
     * supportResult.
     */
    private void showCollect() {
        mConsultDetailPresenter.requestData(Constants.CHECK_COLLECT, mId);
        mConsultDetailPresenter.requestData(Constants.CHECK_SUPPORT, mId);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Called by the base class to create mAdapter; the adapter gets the consult tag and this
        // activity.
        return new LetterAnswerAdapter(mTag,this);
    }

    @Override
    protected void sendRequestData() {
        // Loads page mPageIndex of the answers to consultation mId; the reply ends in successData
        // or showError.
        mConsultDetailPresenter.requestAnswerData(mPageIndex,mId);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.ll_edit_answer:
            case R.id.et_answer:
            case R.id.tv_answer:
                // IS_RELEASE_UPDATE false opens the editor for a new answer, while the popup's
                // update action passes true.
                Bundle bundle = new Bundle();
                bundle.putInt(SPKey.COMMENT_RELEASE_ID, mId);
                bundle.putBoolean(SPKey.IS_RELEASE_UPDATE, false);
                if(mTag == 1){
                    startActivityForResult(FreeAnswerActivity.class, bundle, REQUEST_CODE);
                }else{
                    startActivityForResult(BestAnswerActivity.class, bundle, REQUEST_CODE);
                }
                overridePendingTransition(R.anim.activity_in, R.anim.staystill);
                break;
            case R.id.tv_send_answer:
                // The reply goes to the answer stored in dataBean by onClickAnswer: its sender
                // becomes the receiver, and the logged-in lawyer is the author.
                String answer = mEtSendAnswer.getText().toString();
                if (StringUtils.isEmpty(answer)) {
                    showShortToast("请输入回复内容!");
                } else {
                    mConsultDetailPresenter.sendCommentRequestData(answer,dataBean.getAnswerId(),
                            BaseApplication.getUserInfo().getLawyerId(),
                            dataBean.getSenderId(),dataBean.getSenderUserType());
                }
                break;

        }
    }


    @Override
    public void showLoading() {
        // A new dialog is built on every call and stored in the inherited mDialog; hideLoading
        // closes it through dismiss().
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner too, since refreshes and first loads both end here.
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
        dismiss();
    }

    @Override
    public void showError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showError() {
        // Load-more failures get no toast; loadMoreFail shows the failure in the list footer
        // instead.
        if (!isLoadMore) {
            showShortToast(getString(R.string.no_net));
        }
        restorePageOnFailure();
        mAdapter.loadMoreFail();
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void collectResult(String data) {
        // Only the exact strings "no" and "yes" change state; any other value leaves the label and
        // flag as they were.
        if(mConsultFastDetailHeaderView != null){
            if(data.equals("no")){
                mConsultFastDetailHeaderView.setCollectText("收藏");
                mIsCollection = false;
            }else if(data.equals("yes")){
                mConsultFastDetailHeaderView.setCollectText("取消收藏");
                mIsCollection = true;
            }
        }
    }

    @Override
    public void supportResult(String data) {
        if(mConsultFastDetailHeaderView != null){
            if(data.equals("no")){
                mIsSupport = false;
                mConsultFastDetailHeaderView.setSupportText("支持");
            }else if (data.equals("yes")){
                mIsSupport = true;
                mConsultFastDetailHeaderView.setSupportText("已支持");
            }
        }
    }

    @Override
    public void supportSuccess() {
        mIsSupport = true;
        if(mConsultFastDetailHeaderView != null){
            mConsultFastDetailHeaderView.setSupportText("支持");
            showShortToast("取消支持成功");
        }
    }

    @Override
    public void collectSuccess() {
        if(mConsultFastDetailHeaderView != null){
            if(mIsCollection){
                mIsCollection = false;
                mConsultFastDetailHeaderView.setCollectText("收藏");
                showShortToast("已取消收藏");

            }else{
                mIsCollection = true;
                mConsultFastDetailHeaderView.setCollectText("取消收藏");
                showShortToast("收藏成功");
            }
        }
    }

    @Override
    public void successData(LetterAnswerBean letterAnswerBean) {
        ArrayList<Letter> list = letterAnswerBean.getData();
        Page page = letterAnswerBean.getPage();
        // mTotalSize drives both the empty footer here and the paging limits in processData and
        // onLoadMoreRequested.
        mTotalSize = page.getTotalSize();
        View view = LayoutInflater.from(OkHttpUtils.getContext())
                .inflate(R.layout.view_empty_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_error_layout);
        textView.setText(getString(R.string.error_view_no_data));
        // Footers are always removed first, so repeated refreshes never stack empty views; the
        // empty view is added back only when the total is 0.
        if (mTotalSize == 0) {
            mAdapter.removeAllFooterView();
            mAdapter.addFooterView(view);
        } else {
            mAdapter.removeAllFooterView();
        }
        processData(list);
    }

    @Override
    public void successDetailData(MixBean mixBean) {
        // Sets the bean before initData, since the header draws from the bean it holds.
        if(mConsultFastDetailHeaderView != null){
            mConsultFastDetailHeaderView.setMixBean(mixBean);
            mConsultFastDetailHeaderView.initData();
        }
    }

    @Override
    public void deleteSuccess() {
        showShortToast("删除成功");
        // A deleted answer shifts the pages, so the list restarts from page 1 and the header
        // detail is reloaded.
        mPageIndex = 1;
        mRefreshSwipe.setRefreshing(true);
        sendRequestData();
        mConsultDetailPresenter.requestConsultInfo(mId, mTag);
    }

    @Override
    public void checkSuccess(boolean b) {
        // Order-detail mode always wins: b true with mIsOrderDetail true still gives false and
        // hides the bar.
        mCanAnswer = b && !mIsOrderDetail;
        mLlEditAnswer.setVisibility(mCanAnswer ? View.VISIBLE : View.GONE);
    }

    @Override
    public void questionSuccess() {
        // Closes the reply bar and restores the answer bar only if answering is allowed, then
        // clears the sent text and reloads from page 1.
        mLlEditQuestion.setVisibility(View.GONE);
        mLlEditAnswer.setVisibility(mCanAnswer ? View.VISIBLE : View.GONE);
        showShortToast("回复成功");
        mPageIndex = 1;
        mRefreshSwipe.setRefreshing(true);
        sendRequestData();
        mEtSendAnswer.getText().clear();

        mConsultDetailPresenter.requestConsultInfo(mId, mTag);
    }

    @Override
    public void unsupportSuccess() {
        mIsSupport = false;
        if(mConsultFastDetailHeaderView != null){
            mConsultFastDetailHeaderView.setSupportText("已支持");
            showShortToast("支持成功");
        }
    }

    /**
     * 处理数据
     */
    private void processData(ArrayList<Letter> list) {
        // A load-more page is appended, and paging ends once the list holds every answer. Example:
        // total 25, after pages of 10, 10 and 5 the size is 25, so loadMoreEnd is called. A
        // refresh replaces the whole list.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(list);
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // Example: a total of 8 ends paging at once with no request, while 23 fetches the next
        // page.
        if( mTotalSize > 10 ){
            sendRequestData();
        }else{
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

          private void showPopupWindow(View view) {
              // The popup hangs 20 px right of and below the tapped share view; its delete and
              // update items act on the answer stored by the item-click listener.
              final View popuView = LayoutInflater.from(this).inflate(R.layout.consult_popuwindow_layout,null);
              final CustomPopWindow window = new CustomPopWindow.PopupWindowBuilder(this)
                      .setView(popuView).create().showAsDropDown(view,20,20);
              TextView deleteTv = (TextView) popuView.findViewById(R.id.tv_delete);
              deleteTv.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      new NormalAlertDialog.Builder(ConsultDetailActivity.this)
                              .setTitleVisible(true).setWidth(0.75f)
                              .setTitleTextColor(R.color.colorPrimary)
                              .setContentText("是否确认删除该条解答")
                              .setCanceledOnTouchOutside(true)
                              .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                                  @Override
                                  public void clickLeftButton(NormalAlertDialog dialog, View view) {
                                      dialog.dismiss();
                                      window.dissmiss();
                                  }
                                  @Override
                                  public void clickRightButton(NormalAlertDialog dialog, View view) {
                                      // Deletes the answer whose id was saved on the last item
                                      // click; deleteSuccess then reloads.
                                      mConsultDetailPresenter.requestDeleteData(mAnswerId);
                                      dialog.dismiss();
                                      window.dissmiss();
                                  }
                              }).build().show();
                  }
              });

              TextView updateTv = (TextView) popuView.findViewById(R.id.tv_update);
              updateTv.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Bundle bundle = new Bundle();
                      bundle.putInt(SPKey.COMMENT_RELEASE_ID, mId);
                      bundle.putBoolean(SPKey.IS_RELEASE_UPDATE, true);
                      if(mTag == 1){
                              // The free editor gets only the answer text, while the professional
                              // editor gets the three separate parts; each is blocked once its own
                              // status value is reached.
                              if(mStatus == 4){
                                  showShortToast("订单已采纳，无法修改");
                                  return;
                              }
                          bundle.putString("answerContent",mAnswerContent);
                          startActivityForResult(FreeAnswerActivity.class, bundle, REQUEST_CODE);
                      }else{
                          if(mStatus == 5){
                              showShortToast("订单已采纳，无法修改");
                              return;
                          }
                          bundle.putString("actionSuggest",mActionSuggest);
                          bundle.putString("lawAnalyze",mLawAnalyze);
                          bundle.putString("lawReg",mLawReg);
                          startActivityForResult(BestAnswerActivity.class, bundle, REQUEST_CODE);
                      }
                      // Runs right after startActivityForResult so the editor opens with the
                      // custom slide-in animation.
                      overridePendingTransition(R.anim.activity_in, R.anim.staystill);
                      window.dissmiss();
                  }
              });
          }

       /**
        * Set once in initView from the MixBean.
        */
       private int mUserId;
       /**
        * The answer last passed to onClickAnswer; showDialog's actions and the send button all
        * read it.
        */
       AnswerBean.DataBean dataBean ;

       @Override
       public void onClickAnswer(final int parentposition, int childposition,AnswerBean.DataBean dataBean) {
           this.dataBean = dataBean;
           // The logged-in lawyer's own answers offer copy and delete, and other people's answers
           // offer copy and reply; the item text differs but its position means the same in both
           // lists.
           if(BaseApplication.getUserInfo().getLawyerId()==dataBean.getSenderId() ){
               showDialog(Arrays.asList("复制","删除"),true,parentposition);
           }else{
               showDialog(Arrays.asList("复制","回复"),false,parentposition);
           }
       }

       @Bind(R.id.ll_edit_question)
       LinearLayout mLlEditQuestion;
       @Bind(R.id.ll_edit_answer)
       LinearLayout mLlEditAnswer;



     /**
      * Position 0 always copies the answer text. Position 1 deletes when isMyselfAnswer is true,
      * otherwise it opens the reply bar. parentposition is passed in but not used here.
      */
     public void showDialog(List<String > list,final boolean isMyselfAnswer,final int parentposition){
            NormalSelectionDialog mDialog = new NormalSelectionDialog.Builder(this)
                    .setItemTextColor(R.color.color_1A78FF)
                    .setCancleButtonText("取消")
                    .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {
                        @Override
                        public void onItemClick(NormalSelectionDialog dialog, View button, int
                                position) {
                            switch (position){
                                case 0:


                                    ClipBoardUtil.putTextIntoClip(ConsultDetailActivity.this, dataBean.getSenderContent());
                                    showShortToast("已经成功复制到剪切板");
                                    break;
                                case 1:
                                    if(isMyselfAnswer){//if my answer
                                        // The presenter takes the answer id as a String.
                                        mConsultDetailPresenter.deleteAnswer(dataBean.getId() + "");
                                    }else{//if client answer then question
                                        mLlEditQuestion.setVisibility(View.VISIBLE);
                                        mLlEditAnswer.setVisibility(View.GONE);
                                        // Posted so the keyboard is requested after the bar's
                                        // visibility change has been applied.
                                        mEtSendAnswer.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                KeyBordUtil.showSoftKeyboard( mEtSendAnswer);
                                            }
                                        });
                                    }
                                    break;
                            }
                            // Closes the dialog after any choice, including positions that match
                            // no case.
                            dialog.dismiss();
                        }
                    }).setTouchOutside(true)
                    .build();
            mDialog.setData(list);
            mDialog. show();

    }



    @Override
    public void onBackPressed() {
        // Back first closes an open reply bar and brings back the answer bar if allowed; only
        // after that does it leave the screen.
        if(mLlEditQuestion.getVisibility() == View.VISIBLE){
            mLlEditQuestion.setVisibility(View.GONE);
            mLlEditAnswer.setVisibility(mCanAnswer ? View.VISIBLE : View.GONE);
        }else{
            super.onBackPressed();
        }
    }
}
