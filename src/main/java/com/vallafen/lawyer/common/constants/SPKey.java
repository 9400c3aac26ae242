/*
 * Holds string key constants for user profile fields, login tokens, lawyer status flags, call and
 * chat toggles and question-related IDs. The class only defines the key names, and nothing here
 * reads or writes values under them.
 */
package com.vallafen.lawyer.common.constants;

public class SPKey {
    /**
     * Most of these keys are static but not final, so code can reassign them at runtime. Only
     * LAWYER_STATUS, LAWYER_EDITOR_STATUS and PRIVATE_TOGGON are final.
     */
    public static String USER_INFO_LOGO = "user_info_logo";
    public static String USER_INFO_USERNAME = "user_info_username";
    public static String USER_INFO_ACCESS_TOKEN = "user_info_access_token";
    public static String USER_INFO_EXPIRESIN = "user_info_expiresin";
    public static String USER_INFO_NAME = "user_info_name";
    public static String USER_INFO_USERID = "user_info_userid";
    /**
     * The stored key text is user_info_level, not the field name. Lookups match on this string, so
     * changing it would separate new values from any that were stored earlier.
     */
    public static String USER_INFO_LAWYER_LEVEL = "user_info_level";
    public static String USER_INFO_GENDER = "user_info_gender";
    public static String USER_INFO_REFRESH_TOKEN="user_info_refresh_token";
    public static final String LAWYER_STATUS="lawyer_status";
    public static final String LAWYER_EDITOR_STATUS="lawyer_editor_status";
    /**
     * The key text must stay exactly is_zuoxi_laywer, spelling included, because values are
     * matched by the string.
     */
    public static String USER_INFO_IS_ZUOXI_LAYWER="is_zuoxi_laywer";

    public static String UMENG_DEVICE_TOKEN = "umeng_device_token";


    public static final String PRIVATE_TOGGON="private_lawyer_toggon";//私聊
    public static String LAWYER_PHONE_CALL="lawyer_phone_call";//拨打电话

    /**
     * 未解决问题列表（其实就是待解决问题）
     */
    public static String COMMENT_RELEASE_ID="lawyer_release_id";

    /**
     * 紧急联系人ID
     */
    public static String LAWYER_QUESTION_CLOSELY_ID="lawyer_question_closely_id";
    /**
     * 问题提出人ID（即用户ID）
     */
    public static String LAWYER_QUESTION_USER_ID="lawyer_question_user_id";
    /**
     * 问题接受者ID（即律师ID），就是当前用户
     */
    public static String LAWYER_QUESTION_RECEIVER_ID="lawyer_question_receiver_id";
    /**
     * 问题ID
     */
    public static String LAWYER_QUESTION_ID="lawyer_question_id";
    /**
     * 问题评论是否有更新
     */
    public static String IS_RELEASE_UPDATE="is_release_update";


}
