/*
 * Holds the absolute addresses of the app's HTTP endpoints, all built when the class loads from
 * two private host strings. Most entries append a path to ROOT_URL, so they share one host and its
 * /api prefix. The two entries built on PAY_DOMAIN reuse that string's own /api, and
 * UPLOAD_IMAGE_URL is a separate bare base. Each value is a static final concatenation of string
 * literals, so it is a compile-time constant that Java copies into every class that reads it; a
 * changed value reaches callers only after they are recompiled.
 */
package com.vallafen.lawyer.api;

/**
 * Has only static constants and no methods, so callers read the fields directly and never need an
 * instance.
 */
public class APIConstant {
    //////////////////////////////////////////////////////////////////////
    //
    ///// DOMAINS
    //
    //////////////////////////////////////////////////////////////////////

    private static final String SERVER_DOMAIN = "https://user.lawyerapp.example";//正式
    private static final String PAY_DOMAIN = "https://pay.lawyerapp.example/api";
    public static final String ROOT_URL = SERVER_DOMAIN + "/api";
    public static final String UPLOAD_IMAGE_URL = "http://pic.lawyerapp.example/";


    //Login
    public static final String USER_REGISTER_URL = ROOT_URL + "/lawyer/register.do";
    public static final String USER_LOGIN_URL = ROOT_URL + "/lawyer/login.do";
    public static final String FINSH_LOGIN_URL = ROOT_URL + "/lawyer/exit.do";
    public static final String USER_PASSWORD_MODIFY_URL = ROOT_URL + "/lawyer/updateLawyerPassword.do";
    public static final String USER_REGISTER_CODE_URL = ROOT_URL + "/sms/user/register/code.do";
    public static final String SMS_USER_PASSWORD_CODE_URL = ROOT_URL + "/sms/user/password/code.do";
    public static final String SMS_USER_LOGIN_CODE_URL = ROOT_URL + "/sms/user/login/code.do";
    public static final String TOKEN_REFRESH_URL = ROOT_URL + "/token/lawyerRefresh.do";
    /**
     * Sits directly under /api with no /lawyer segment. Several other entries do the same, such as
     * CONSULT_LETTER_DETAIL_URL, SAVE_FEEDBACK_URL and GET_USER_MAIN_URL.
     */
    public static final String GET_SHARE_CONFIG_URL = ROOT_URL + "/getShareConfig.do";
    public static final String USER_SMS_LOGIN_URL = ROOT_URL + "/lawyer/smsLogin.do";
    /**
     * Has no .do suffix, unlike most ROOT_URL paths; the string is used exactly as written, so
     * adding a suffix would name a different path.
     */
    public static final String GET_THIRD_OAUTH_URL = ROOT_URL + "/oauth/bondThirdAppOAuth";
    public static final String SEND_VOICESMS_URL = ROOT_URL + "/sendVoiceSms.do";
    // 订单
    public static final String USER_ORDER_INFO_URL_PAY = ROOT_URL + "/lawyerapp/getOrderInfoByOrderId.do";
    /**
     * Resolves to the same address as GET_LETTER_ORDER. The two are separate constants, so editing
     * one leaves the other unchanged.
     */
    public static final String GET_FIRST_PAGE_ORDER_URL = ROOT_URL + "/lawyer/release/firstPageOrder.do";
    public static final String GET_LAWYER_STATUS_URL = ROOT_URL + "/lawyer/getLawyerStatus.do";
    public static final String IS_SUPPORT_URL = ROOT_URL + "/lawyer/checkSupport.do";
    public static final String SUPPORT_URL = ROOT_URL + "/lawyer/saveUserSupport.do";
    public static final String UNSUPPORT_URL = ROOT_URL + "/lawyer/cancelSupport.do";
    public static final String GET_LAWYER_LAST_DURATION_URL = ROOT_URL + "/lawyer/getLawyerLastDuration.do";
    public static final String CHECK_COLLECT_URL = ROOT_URL + "/lawyer/checkCollect.do";
    public static final String SAVE_OR_CANCEL_COLLECT_URL = ROOT_URL + "/lawyer/saveOrCancelCollect.do";
    public static final String COLLECT_LIST_URL = ROOT_URL + "/lawyer/collect/getCollectPage.do";
    public static final String CONSULT_LETTER_DELETE_URL = ROOT_URL + "/lawyer/deleteLawyerAnswer.do";
    /**
     * Has the same path as USER_CONSULT_INFO_URL. Both must be edited if that endpoint moves.
     */
    public static final String GET_CONSULT_INFO_URL = ROOT_URL + "/consult/fast/info.do";
    /**
     * 首页
     */
    //服务套餐
    public static final String SERVICE_STORE_LIST_URL = ROOT_URL + "/lawyer/lawyerStoreList.do";
    public static final String SERVICE_STORE_LIST_DETAIL_URL = ROOT_URL + "/lawyer/lawyerStoreOrderInfo.do";
    public static final String QUERY_WAIT_DETAIL_CALL_URL = ROOT_URL + "/lawyer/call/queryWaitDetailClickCall.do";
    public static final String QUERY_ONE_DETAIL_CALL_URL = ROOT_URL + "/lawyer/call/queryOneDetailClickCall.do";
    public static final String SERVICE_STORE_LIST_CALL_DETAIL_URL = ROOT_URL + "/lawyer/call/queryClickCallMsg.do";
    //我的安信管理
    public static final String GET_RELEASE_BY_ORDER_ID = ROOT_URL + "/lawyerapp/getReleaseByOrderId.do";

    public static final String USER_CONSULT_INFO_URL = ROOT_URL + "/consult/fast/info.do";
    /**
     * 想找律师
     */
    //个人资料
    public static final String GET_LAWYER_INFO_URL = ROOT_URL + "/lawyer/getLawyer.do";
    public static final String UPDATA_PERSON_INFO_URL = ROOT_URL + "/lawyer/updateLawyer.do";
    public static final String CHECK_IS_OPEN_PRIVATE_LAWYER_URL = ROOT_URL + "/lawyer/checkIsOpenPrivateLawyer.do";
    public static final String SAVE_OPEN_PRIVATE_LAWYER_URL = ROOT_URL + "/lawyer/openOrClosePrivateLawyer.do";
    public static final String GET_FILE_FILEMANAGER_URL = ROOT_URL + "/fileManager/querySliderImgs.do";
    /**
     * Shares its path with GET_LAWYER_INTEREST_URL.
     */
    public static final String GET_PRODUCT_INTEREST_URL = ROOT_URL + "/lawyer/getProductInterestList.do";
    public static final String SAVE_LAWYER_INTEREST_URL = ROOT_URL + "/lawyer/saveProductInterest.do";
    public static final String SAVE_PERSON_INFO_URL = ROOT_URL + "/lawyer/saveLawyer.do";
    public static final String UPDATA_PERSON_MAIN_URL = ROOT_URL + "/lawyer/saveLawyerHomePage.do";
    public static final String UPDATE_BANK_INFO_URL = ROOT_URL + "/lawyer/updateBankInfo.do";
    /**
     * Unlike the three code endpoints under /sms/user above, this one lives under /lawyer/sms.
     */
    public static final String GET_BANK_CODE_URL = ROOT_URL + "/lawyer/sms/bankcard/code.do";
    public static final String QUERY_BANK_INFO_URL = ROOT_URL + "/lawyer/getBankInfo.do";
    public static final String SAVE_BANK_INFO_URL = ROOT_URL + "/lawyer/saveBankInfo.do";
    /**
     * Has no .do suffix, so the path is sent exactly as written.
     */
    public static final String CANCEL_BANDING_BANK = ROOT_URL + "/lawyer/cancelBankNo";
    //快速咨询
    public static final String CONSULT_FAST_PAGE_URL = ROOT_URL + "/consult/fast/page.do";
    public static final String CONSULT_FREE_PAGE_URL = ROOT_URL + "/consult/free/page.do";
    public static final String CONSULT_BEST_PAGE_URL = ROOT_URL + "/consult/optimal/page.do";
    public static final String CONSULT_ALL_PAGE_URL = ROOT_URL + "/consult/page.do";
    /**
     * Despite its name, it points at /getAppraise.do directly under /api, not at a path under
     * /consult.
     */
    public static final String CONSULT_FAST_DETAIL_URL = ROOT_URL + "/getAppraise.do";
    public static final String CONSULT_LETTER_DETAIL_URL = ROOT_URL + "/getLawyerAnswerPage.do";
    public static final String LAWYER_SAVE_CPMPLAIN = ROOT_URL + "/lawyer/saveLawyerReply.do";
    public static final String GET_LETTERINFO_URL = ROOT_URL + "/letter/letterInfo.do";
    public static final String CONSULT_FREE_DETAIL_URL = ROOT_URL + "/consult/free/info.do";
    public static final String CONSULT_BEST_DETAIL_URL = ROOT_URL + "/consult/optimal/info.do";
    /**
     * Same address as CHANGE_PACKAGE_STATUS.
     */
    public static final String USER_OPERATE_RELEASE_URL = ROOT_URL + "/lawyer/userOperateRelease.do";//接收订单
    public static final String LETTER_PAGE_URL = ROOT_URL + "/letter/page.do";//咨询函列表
    public static final String LETTER_RECEIVE_ORDER_URL = ROOT_URL + "/lawyer/lawyerReceiveOrder.do";//接收订单
    /**
     * Same address as CONTRACT_QUOTATIION.
     */
    public static final String LAWYER_QUOTE_URL = ROOT_URL + "/lawyer/saveLawyerQuote.do";//律师报价

    public static final String QI_NIU_URL = ROOT_URL + "/fileManager/getQiNiuCloudToken.do";

    public static final String SEND_COMMENT_URL = ROOT_URL + "/lawyer/comment/save.do";
    public static final String ANSWER_DISCUSS_URL = ROOT_URL + "/lawyer/saveLawyerAnswerDiscuss.do";//咨询调用
    public static final String ANSWER_DISCUSS_FREE_URL = ROOT_URL + "/lawyer/saveLawyerAnswer.do";//免费咨询开放后调用
    public static final String ANSWER_DISCUSS_BEST_URL = ROOT_URL + "/lawyer/saveLawyerOptimalAnswer.do";//最佳咨询调用
    public static final String APP_SCANCODE_LOGIN_URL = ROOT_URL + "/qrcode/appScanCodeLogin.do";//扫描登录二维码
    public static final String CHECK_LAWYER_OPTIMAL_ANSWER_URL = ROOT_URL + "/lawyer/checkLawyerOptimalAnswer.do";//检查最佳回答

    public static final String DELETE_LAWYER_ANSWER_DISCUSS = ROOT_URL + "/lawyer/deleteLawyerAnswerDiscuss.do";//删除评论
    public static final String GET_ANSWER_DISCUSS_URL = ROOT_URL + "/getLawyerAnswerDiscussPage.do";//收到的经验帖（评论）
    public static final String GET_APPRAISE_LIST_URL = ROOT_URL + "/getAppraiseListByLawyerId.do";//我的评价信息
    public static final String GET_USER_ADDRESS_URL = ROOT_URL + "/lawyer/getUserAddressesByUserId.do";//获取用户地址
    public static final String CHECK_USER_IMCOUNT_URL = ROOT_URL + "/lawyer/getUserImCount.do";//获取在线用户数
    public static final String CANCEL_ALIPAY_OAUTH_URL = PAY_DOMAIN + "/lawyer/oauth/cancelOauth";//解绑支付宝
    //钱包
    public static final String GET_WALLET_TOTAL_URL = ROOT_URL + "/lawyer/getWalletTotal.do";
    public static final String GET_INTEGRAL_TOTAL_URL = ROOT_URL + "/lawyer/getIntegralTotal.do";
    public static final String GET_WALLET_SORT_URL = ROOT_URL + "/lawyer/getWalletSort.do";
    public static final String GET_INTEGRAL_SORT_URL = ROOT_URL + "/lawyer/getIntegralSort.do";
    public static final String GET_LAWYER_WALLET_URL = ROOT_URL + "/lawyer/getWalletDetail.do";
    public static final String GET_INTEGRAL_DETAIL_URL = ROOT_URL + "/lawyer/getIntegralDetail.do";
    public static final String ALIPAY_OAUTH_URL = PAY_DOMAIN + "/oauth/alipay/getOAuthLoginInfo";
    /**
     * Uses ROOT_URL, not PAY_DOMAIN, even though its path starts with /pay.
     */
    public static final String GET_WITH_DRAW_URL = ROOT_URL + "/pay/applyWithDraw.do";

    /**
     * 律师工具
     */
    public static final String SAVE_LAWYER_AUDIT_URL = ROOT_URL + "/lawyer/saveLawyerAudit.do";
    public static final String SAVE_LAWYER_STROE_URL = ROOT_URL + "/lawyer/saveLawyerStroe.do";
    public static final String GET_LAWYER_STROE_INFO_URL = ROOT_URL + "/lawyer/getLawyer.do";
    /**
     * Same address as CONTRACT_QUOTEPAGE.
     */
    public static final String MY_QUOTE_PAGE_URL = ROOT_URL + "/lawyer/quotePage.do";//我的报价
    public static final String MY_RELEASE_URL = ROOT_URL + "/lawyer/release/page.do";//我可咨询的单
    public static final String WITHDRAE_BANK_URL = ROOT_URL + "/lawyer/saveBankOut.do";//提现
    public static final String CONTRACT_QUOTATIION = ROOT_URL + "/lawyer/saveLawyerQuote.do";//合同报价
    public static final String COMMENT_PAGE_URL = ROOT_URL + "/comment/page.do";
    /**
     * CONTRACT_ALL_PAGE_URL and CONTRACT_CUSTOM_PAGE_URL resolve to this same /contracts/page.do
     * address, so any difference between those lists must come from what the caller sends with the
     * request.
     */
    public static final String CONTRACT_REVIEW_PAGE_URL = ROOT_URL + "/contracts/page.do";//合同审查
    public static final String HOME_ALL_PAGE_URL = ROOT_URL + "/release/page.do";//首页：咨询信、合同、电话咨询
    public static final String CONTRACT_ALL_PAGE_URL = ROOT_URL + "/contracts/page.do";//合同审查
    public static final String CONTRACT_CUSTOM_PAGE_URL = ROOT_URL + "/contracts/page.do";//自定义合同
    public static final String CONTRACT_DETAIL_URL = ROOT_URL + "/contractDetail/info.do";//自定义合同详情
    public static final String CONTRACT_QUOTEPAGE = ROOT_URL +"/lawyer/quotePage.do";//合同报价
    public static final String FINISH_ORDER = ROOT_URL +"/lawyer/updateEntrustStatus.do";//完成委托

    //委托单
    public static final String GET_ENTRUST_PAGE = ROOT_URL +"/lawyer/getEntrustPage.do";
    public static final String SEARCH_ENTRUST_BY_ID = ROOT_URL +"/lawyer/getEntrustDetail.do";
    public static final String LAWYER_ASK_URL = ROOT_URL +"/ask/getLawyerAskPage.do";
    public static final String SAVE_LAWYER_ASK_URL = ROOT_URL +"/lawyer/savelawyerAsk.do";
    public static final String RELEASE_QUOTEPAGE_URL = ROOT_URL +"/lawyer/releaseQuotePage.do";

    //用户留言
    public static final String GET_MESSAGE_PAGE_URL = ROOT_URL + "/lawyer/getMessagePage.do";
    public static final String GET_NOT_READ_MESSAGE_COUNT_URL = ROOT_URL + "/lawyer/getNotReadMessageCount.do";
    public static final String SET_READ_MESSAGE_READ_URL = ROOT_URL + "/lawyer/getMessageDetail.do";
    public static final String GET_UPDATE_APK_URL = ROOT_URL + "/lawyerapp/getVersion.do";
    public static final String SAVE_FEEDBACK_URL = ROOT_URL + "/saveVisitorFeedback.do";
    public static final String GET_PRNINCE_URL = ROOT_URL + "/queryAllArea.do";
    public static final String GET_CITY_URL = ROOT_URL + "/queryCityCodeByProvince.do";
    public static final String GET_CALC_PROVINCE_URL = ROOT_URL + "/calc/getCalcCityByProvinceId.do";
    public static final String GET_CALL_URL = ROOT_URL + "/lawyer/mikang/clickCall.do";//免费电话咨询
    public static final String GET_CALL_ADVISORY_URL = ROOT_URL + "/lawyer/mikang/clickCallAdvisory.do";//打给咨询师
    public static final String GET_CALC_LAWFEE_URL = ROOT_URL + "/lawyerapp/calcLawFee.do";//计算律师费
    public static final String GET_CALC_CASET_URL = ROOT_URL + "/lawyerapp/calcCasetFee.do";//立案费
    public static final String GET_CALC_ARBITRATE_URL = ROOT_URL + "/lawyerapp/calcArbitrateFee.do";//仲裁费
    /**
     * Same address as GET_EXPRESSINFO_LIST.
     */
    public static final String GET_EXPRESS_INFO_URL = ROOT_URL + "/lawyer/getExpressInfo.do";//查询快递详情
    public static final String GET_EXPRESSINFO_LIST = ROOT_URL + "/lawyer/getExpressInfo.do";//查询物流信息列表
    public static final String SAVE_EXPRESSINFO = ROOT_URL + "/lawyer/saveExpressInfo.do";//添加物流信息
    public static final String WITHDRAWURL_LIST = ROOT_URL + "/lawyer/pay/transferList.do";//提现记录
    /**
     * Lies under /pay directly, while the record list above it lies under /lawyer/pay.
     */
    public static final String WITHDRAWURL_DETAIL = ROOT_URL + "/pay/transferDetail.do";//提现记录详情
    public static final String GET_PRIVATE_LAWYER_RECORD_URL = ROOT_URL + "/lawyer/getPrivateLawyerRecordPage.do";//安信管家服务记录
    public static final String GET_PRIVATE_LAWYER_CUSTOMER_URL = ROOT_URL + "/lawyer/getPrivateLawyerCustomerPage.do";//安信管家客户反馈
    public static final String GET_REWARD_RECORD_URL = ROOT_URL + "/lawyer/getRewardRecordPage.do";//被打赏记录
    public static final String GET_LAWYER_INTEREST_URL = ROOT_URL + "/lawyer/getProductInterestList.do";//产品用途
    public static final String DELETE_PACKAGE = ROOT_URL + "/lawyer/deleteReleaseExpress.do";//删除单子
    public static final String GET_LETTER_ORDER = ROOT_URL + "/lawyer/release/firstPageOrder.do";//首页订单（抢单）
    public static final String SAVE_CONTRACT_CUSTOM_URL = ROOT_URL + "/lawyer/saveContractCustom.do";//出自定义合同
    public static final String ALL_STORE_LIST = ROOT_URL + "/lawyer/seatsLawyerCount.do";//获取当日律师坐席数
    public static final String GET_LAWYER_ROLE = ROOT_URL + "/lawyer/getLawyerRole.do";//获取律师角色
    public static final String CHANGE_PACKAGE_STATUS = ROOT_URL +"/lawyer/userOperateRelease.do";//接单操作
    public static final String GET_FIRST_PAY_URL = ROOT_URL +"/lawyer/lawyerFirstPayCount.do";

    /**
     * No entry in this class carries a query string, so any request parameters must be supplied by
     * the caller.
     */
    public static final String GET_USER_MAIN_URL = ROOT_URL +"/getUserInfoByReleaseId.do";

}
