/*
 * Numbers the states an order can take as plain ints from 0 to 18, with one distinct value per
 * name and no gaps.
 */
package com.vallafen.lawyer.api;

public class OrderStatus {
    /**
     * Every field here is static but not final, so its value can be reassigned at run time, and
     * none can be used as a switch case label.
     */
    public static int STATUS_CANCEL = 0;// 已取消
    public static int STATUS_WAIT_PAY = 1;// 待报价,等待支付
    public static int STATUS_REWARDING = 2;// 悬赏中
    public static int STATUS_CONSULTING = 3;// 已选择第x个方案，等待限时咨询
    public static int STATUS_WAIT_PAY_BALANCE = 4;//待支付尾款
    public static int STATUS_SERVICING = 5;//服务中
    public static int STATUS_FINISHED = 6;//已完结
    public static int STATUS_EVALUATED = 7;//已评价
    public static int STATUS_CUSTOMER_SERVER = 8;//8.客服已介入
    public static int STATUS_DELETED = 9;//已删除
    public static int STATUS_PAIED = 10;//已支付--合同自定义
    public static int STATUS_REFUND_APPLY = 11;//申请退款中--合同自定义
    public static int STATUS_REFUNDED = 12;//已退单退款--合同自定义
    public static int STATUS_SHELF_DOWN = 13;//律师已下架--合同自定义
    public static int STATUS_FINISHED_BUT_UNADOPT = 14;//已完成-未采纳-------
    public static int STATUS_WATI_ADOPT = 15;//等待客户选择采纳方案-------
    public static int STATUS_WAIT_EVALUATE = 16;//等待评价
    public static int STATUS_UNADOPT = 17;//已未采纳
    public static int STATUS_SENDED = 18;//已发货------快递
}
