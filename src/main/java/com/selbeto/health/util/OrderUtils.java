package com.selbeto.health.util;

/**
 * 订单信息工具类
 */
public class OrderUtils {

    private OrderUtils() {
    }

    /**
     * 部位编号转名称：1 颈部, 2 腰部, 3 膝部; any other code gives an empty text.
     */
    public static String getOrderPartByInt(int part) {
        switch (part) {
            case 1:
                return "颈部";
            case 2:
                return "腰部";
            case 3:
                return "膝部";
            default:
                return "";
        }
    }
}
