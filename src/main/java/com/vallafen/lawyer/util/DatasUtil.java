/*
 * Static helpers with no shared state beyond constant tables. They cover the login check from the
 * saved user and name lookups for case types, lawyer levels and letter types. They also decode
 * marked mobile numbers, wrap text at a fixed width, check image lists, build full image addresses
 * from upload keys and insert a contact.
 */
package com.vallafen.lawyer.util;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.vallafen.lawyer.api.APIConstant;
import com.vallafen.lawyer.bean.User;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.util.base64.Base64Util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据工具：登录状态、案件类型/律师级别/函件类型的名称、手机号解码、图片地址、通讯录
 */
public class DatasUtil {

    /**
     * 服务端加密手机号的标记：Base64(手机号) + 标记
     */
    private static final String MOBILE_MARK = "3VQzIEtCNA1";
    /**
     * Number of characters per line used by getLineText.
     */
    private static final int LINE_LENGTH = 22;
    /**
     * The array index is the case type code. Index 0 means all types and the last entry is the
     * "other" type.
     */
    private static final String[] TYPES = {"全部", "劳动人事", "婚姻家庭", "债权债务", "房产土地", "行政纠纷", "刑事纠纷",
            "交通事故", "医疗纠纷", "知识产权", "合同纠纷", "公司法务", "个人维权", "其他"};
    private static final String[] LEVELS = {"不限", "钻石律师", "金牌律师", "银牌律师"};
    private static final String[] LETTER_FLAGS = {"全部", "律师函", "起诉状", "答辩状", "担保状", "履约保函"};

    /**
     * 是否已登录：保存的用户存在且有律师 id
     */
    public static boolean isLogin() {
        User user = BaseApplication.getUserInfo();
        // A saved user whose lawyer id is -1 counts as not logged in, and so does having no saved
        // user.
        return user != null && user.getLawyerId() != -1;
    }

    /**
     * 案件类型名称，如 1 为“劳动人事”
     */
    public static String getType(int type) {
        // Out-of-range codes fall back to the last entry, so 20 or -1 both give the "other" type.
        // Levels and letter types fall back to index 0 instead.
        return type >= 0 && type < TYPES.length ? TYPES[type] : TYPES[TYPES.length - 1];
    }

    /**
     * 律师级别名称：1 钻石、2 金牌、3 银牌
     */
    public static String getLevel(int level) {
        // Out-of-range values fall back to index 0, so level 4 gives the "no limit" entry.
        return level >= 0 && level < LEVELS.length ? LEVELS[level] : LEVELS[0];
    }

    /**
     * 函件类型名称：1 律师函、2 起诉状、3 答辩状、4 担保状、5 履约保函
     */
    public static String getLetterLevel(int flag) {
        return flag >= 0 && flag < LETTER_FLAGS.length ? LETTER_FLAGS[flag] : LETTER_FLAGS[0];
    }

    /**
     * 手机号解码：带标记的取最后一个标记之前的部分做 Base64 解码，否则原样返回
     */
    public static String entryString(String mobile) {
        // Only the text before the last occurrence of the mark is decoded; anything after it is
        // dropped. Null, empty or unmarked input is returned unchanged.
        if (!TextUtils.isEmpty(mobile) && mobile.contains(MOBILE_MARK)) {
            return Base64Util.base64Decoder(mobile.substring(0, mobile.lastIndexOf(MOBILE_MARK)));
        }
        return mobile;
    }

    /**
     * 长文本每 22 个字换一行
     */
    public static String getLineText(String text) {
        StringBuilder builder = new StringBuilder();
        // text must not be null. For example, 50 characters give lines of 22, 22 and 6, and an
        // empty string gives "".
        for (int i = 0; i < text.length(); i += LINE_LENGTH) {
            if (i > 0) builder.append('\n');
            builder.append(text, i, Math.min(text.length(), i + LINE_LENGTH));
        }
        return builder.toString();
    }

    /**
     * 是否为图片地址列表（JSON 数组，至少一个非空地址）
     */
    public static boolean isImage(String json) {
        try {
            JSONArray array = new JSONArray(json);
            // Only the first element is checked, so ["","a"] returns false. Text that is not a
            // JSON array also returns false.
            return array.length() > 0 && !TextUtils.isEmpty(array.optString(0));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 七牛返回的 key（逗号分隔）转成图片的完整地址
     */
    public static List<String> getPictureList(String keys) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(keys)) {
            // Empty pieces from leading, trailing or doubled commas are skipped, so "a,,b," gives
            // two addresses.
            for (String key : keys.split(",")) {
                if (!TextUtils.isEmpty(key)) list.add(APIConstant.UPLOAD_IMAGE_URL + key);
            }
        }
        return list;
    }

    /**
     * 把客服电话存入手机通讯录
     */
    public static void savaPhoneInfo(Context context, String phoneNumber, String name) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The first operation creates a raw contact with no account. The next two point to its new
        // id through back reference 0, so this insert must stay first in the list.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .build());
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
