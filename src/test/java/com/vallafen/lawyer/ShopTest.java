/*
 * Builds a logged-in lawyer's shop through the home tab and the Me tab. The lawyer's server record
 * gets status 1 and the given field pairs, and the test waits for the home tab to store that
 * status locally. The Me tab's shop entry must then be visible and open LaywerShopActivity. One
 * test checks what the shop shows. One edits services, areas and texts, checks the server record,
 * and re-reads the same shop after a pause and resume. One opens the profile, evaluation and
 * reward pages from the shop. shows and holds take alternating key/value arguments.
 */
package com.vallafen.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vallafen.lawyer.activity.LawyerEditorActivity;
import com.vallafen.lawyer.activity.LaywerShopActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.find.FindLawyerDetailInfoActivity;
import com.vallafen.lawyer.activity.find.LawyerEvaluateDetailActivity;
import com.vallafen.lawyer.activity.find.LawyerRewardDetailActivity;
import com.vallafen.lawyer.activity.find.PrivateLawyerActivity;
import com.vallafen.lawyer.util.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My shop (Me tab -> LaywerShopActivity + MainNewFragment), the shop editor and the public profile pages. */
public class ShopTest extends HomeJobTestBase {
    private static final String PASSWORD = "abc12345";

    /** A certified lawyer with these store fields; after the home tab has fetched the status, the Me tab's 我的店铺 opens the shop. */
    private ActivityController<LaywerShopActivity> shop(String mobile, String... fields) throws Exception {
        Intent start = logIn(mobile, PASSWORD);
        Map<String, Object> me = lawyer(mobile);
        me.put("status", 1);
        // Fields come in name/value pairs: ("realName", "吴迪") puts realName. An odd count throws
        // on the missing value.
        for (int i = 0; i < fields.length; i += 2) me.put(fields[i], fields[i + 1]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The home tab must store status 1 before the Me tab is read, since the shop entry must be
        // visible.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SharePrefUtil.getInt("lawyer_status", 0) == 1;
            }
        });
        settle();
        View entry = tab(main, "me").getView().findViewById(R.id.tv_my_shop);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        // Returns the controller rather than the activity so a test can pause and resume the same
        // shop later.
        ActivityController<LaywerShopActivity> shop = Robolectric.buildActivity(LaywerShopActivity.class,
                waitForNextIntent(LaywerShopActivity.class)).setup();
        settle();
        return shop;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen shows each text in the view of the id before it. */
    private static void shows(Activity screen, Object... idsAndTexts) {
        // Ids and texts alternate, so an odd count throws at the missing text.
        for (int i = 0; i < idsAndTexts.length; i += 2) assertEquals(idsAndTexts[i + 1], text(screen, (Integer) idsAndTexts[i]));
    }

    /** The server's record holds each value under the key before it. */
    private static void holds(Map<String, Object> record, Object... keysAndValues) {
        // Values are compared with equals, so the expected type matters: a String "0" does not
        // equal a Long 0.
        for (int i = 0; i < keysAndValues.length; i += 2) assertEquals(keysAndValues[i + 1], record.get((String) keysAndValues[i]));
    }

    /** The shop shows the lawyer's name, office, practice areas, open and closed services and texts. */
    @Test
    public void myShopShowsTheLawyersPage() throws Exception {
        LaywerShopActivity shop = shop("13914000034", "realName", "周明", "lawyerOffice", "广州明理律师事务所",
                "interestType", "[\"1\",\"10\"]", "fastIsOpen", "1", "fastPrice", "60", "lawyerWord", "用心办好每一件案子",
                "teachInfo", "中山大学法学硕士", "intro", "执业八年", "honorInfo", "优秀律师").get();
        // Only two practice areas are set, so the third area slot is invisible.
        assertEquals(View.INVISIBLE, shop.findViewById(R.id.tv_type3).getVisibility());
        // Area codes "1" and "10" show as 劳动人事 and 合同纠纷. The price "60" shows as 60元/6小时, and the
        // phone service, never opened, shows 暂无开通.
        shows(shop, R.id.lawyer_name_tv, "周明", R.id.tv_local, "广州明理律师事务所", R.id.tv_type1, "劳动人事", R.id.tv_type2, "合同纠纷",
                R.id.fast_price, "60元/6小时", R.id.phone_price, "暂无开通", R.id.info_tv, "用心办好每一件案子",
                R.id.edu_info_tv, "中山大学法学硕士", R.id.work_info_tv, "执业八年", R.id.honor_info_tv, "优秀律师");
    }

    /**
     * A lawyer whose services are all off edits the shop: switches on quick answers and phone calls (an empty
     * price is refused), picks practice areas and writes the texts; the server holds them, the letter, contract and
     * private-lawyer services stay off, and the shop page shows the new prices, areas and texts. The private-lawyer
     * terms open from the editor.
     */
    @Test
    public void shopEditorSavesPricesAreasAndTextsAndTheShopShowsThem() throws Exception {
        String mobile = "13914000031";
        ActivityController<LaywerShopActivity> shop = shop(mobile, "realName", "吴迪", "interestType", "[\"1\"]");
        shop.get().findViewById(R.id.tv_right).performClick();
        LawyerEditorActivity editor = waitForNext(LawyerEditorActivity.class);
        settle();
        // The single stored area "1" comes up checked, and the letter and contract switches start
        // off.
        assertTrue(((CompoundButton) editor.findViewById(R.id.type_1_cb)).isChecked());
        assertFalse(((CompoundButton) editor.findViewById(R.id.lvshihan_tgbtn)).isChecked());
        assertFalse(((CompoundButton) editor.findViewById(R.id.hetongfuwu_tgbtn)).isChecked());

        click(editor, R.id.query_service_tip);
        assertEquals("私人律师服务条款", text(waitForNext(PrivateLawyerActivity.class), R.id.tv_title));

        // This click unchecks area 1, and 2 and 10 are checked, so the saved list becomes
        // ["2","10"].
        click(editor, R.id.type_1_cb);
        click(editor, R.id.type_2_cb);
        click(editor, R.id.type_10_cb);
        type(editor, R.id.description_et, "华东政法大学法学学士");
        type(editor, R.id.attitude_et, "专注婚姻家庭与合同纠纷");
        type(editor, R.id.purpose_et, "市优秀青年律师");
        type(editor, R.id.send_word_et, "您的事就是我的事");
        click(editor, R.id.fast_consult_tgbtn);
        click(editor, R.id.tv_right);
        // Quick answers are switched on with no price, so saving is refused and the server record
        // gains no fastPrice.
        assertEquals("请输入在线快答价格", lastToast());
        assertFalse("nothing saved", lawyer(mobile).containsKey("fastPrice"));

        type(editor, R.id.et_money, "60");
        click(editor, R.id.phone_tgbtn);
        type(editor, R.id.et_phone_money, "5");
        click(editor, R.id.tv_right);
        settle();
        assertEquals(editor.getString(R.string.modify_success), lastToast());
        assertTrue(editor.isFinishing());
        // letterIsOpen is expected as a Long 0, while the other switches are Strings.
        holds(lawyer(mobile), "interestType", "[\"2\",\"10\"]", "fastIsOpen", "1", "fastPrice", "60", "telIsOpen", "1",
                "telPrice", "5", "letterIsOpen", 0L, "productIsOpen", "0", "privateLawyerIsOpen", "0",
                "teachInfo", "华东政法大学法学学士", "intro", "专注婚姻家庭与合同纠纷", "honorInfo", "市优秀青年律师", "lawyerWord", "您的事就是我的事");

        // The same shop activity is paused and resumed rather than rebuilt, and must then show the
        // saved values.
        LaywerShopActivity page = shop.pause().resume().get();
        settle();
        // With area 1 removed, the first slot now shows code 2, 婚姻家庭.
        shows(page, R.id.fast_price, "60元/6小时", R.id.phone_price, "5元/分钟", R.id.tv_type1, "婚姻家庭", R.id.tv_type2, "合同纠纷",
                R.id.edu_info_tv, "华东政法大学法学学士", R.id.info_tv, "您的事就是我的事");
    }

    /** From the shop, the profile page shows the lawyer's texts, the evaluation and reward lists show their rows uncovered. */
    @Test
    public void publicProfilePagesFromTheShop() throws Exception {
        LaywerShopActivity shop = shop("13914000013", "realName", "郑航", "lawyerOffice", "杭州正航律师事务所",
                "teachInfo", "浙江大学法学博士", "intro", "擅长公司法务", "honorInfo", "十佳律师", "lawyerWord", "诚信为本").get();

        shop.findViewById(R.id.shop_info_tv).performClick();
        FindLawyerDetailInfoActivity info = waitForNext(FindLawyerDetailInfoActivity.class);
        shows(info, R.id.lawyer_name_tv, "郑航", R.id.tv_local, "杭州正航律师事务所", R.id.edu_info_tv, "浙江大学法学博士",
                R.id.work_info_tv, "擅长公司法务", R.id.honor_info_tv, "十佳律师", R.id.lawyer_info_tv, "诚信为本");

        shop.findViewById(R.id.shop_evaluate_tv).performClick();
        LawyerEvaluateDetailActivity evaluations = waitForNext(LawyerEvaluateDetailActivity.class);
        RecyclerView list = (RecyclerView) evaluations.findViewById(R.id.recycler);
        // Waits until the list holds both seeded evaluations.
        assertEquals(2, waitForRows(list).size());
        assertEquals("解答清楚，但希望再具体些。", rowText(list, 0, R.id.tv_des));
        assertEquals("回复很及时，分析透彻。", rowText(list, 1, R.id.tv_des));
        // The error layout is not shown over the rows.
        assertFalse(evaluations.findViewById(R.id.error_layout).isShown());
        // The second row still takes a tap, so nothing covers it.
        assertRowTakesTap(list, 1);

        shop.findViewById(R.id.shop_reward_tv).performClick();
        LawyerRewardDetailActivity rewards = waitForNext(LawyerRewardDetailActivity.class);
        list = (RecyclerView) rewards.findViewById(R.id.recycler);
        assertEquals(2, waitForRows(list).size());
        // The first reward's amount is shown with two decimals and a trailing 元.
        assertEquals("8.88 元", rowText(list, 0, R.id.tv_amount));
        assertEquals("谢谢律师帮我要回押金", rowText(list, 1, R.id.tv_des));
        assertFalse(rewards.findViewById(R.id.error_layout).isShown());
        assertRowTakesTap(list, 1);
    }
}
