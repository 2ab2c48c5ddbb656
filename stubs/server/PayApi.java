// Stand-in backend written for the com.selbeto.health app: the wallet (PayApiService). Coin payments
// move coins from the balance to the pending queue order; WeChat/Alipay orders are created and
// stay unpaid (no payment provider here) until the admin call /admin/payment/paid settles one.
package server;

import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.ApiError;
import static server.BackendServer.Req;
import static server.BackendServer.message;
import static server.BackendServer.obj;
import static server.BackendServer.page;

final class PayApi {

    private PayApi() {
    }

    static void register(BackendServer srv) {
        final State st = srv.state;

        // Pays the order remembered by the pay screen (the call carries no order number).
        srv.api("/payment/pay/gold", true, r -> {
            State.User u = r.user;
            State.Order o = u.pendingPayOrder.isEmpty() ? null : st.orders.get(u.pendingPayOrder);
            if (o == null || o.status != 0 || o.bullet == 0) {
                throw new ApiError(BackendServer.E_STATE, "没有待支付的订单");
            }
            if (o.gateExpires < State.now()) {
                throw new ApiError(BackendServer.E_STATE, "支付已超时，请刷新后重试");
            }
            if (u.gold < o.requiredGold) {
                throw new ApiError(BackendServer.E_GOLD, "健康币不足");
            }
            u.gold -= o.requiredGold;
            st.gold(u, "-" + o.requiredGold, "插队预约订单 " + o.number);
            st.paidJump(o, u, o.requiredGold, st.txnNumber("P"),
                    "已支付 " + o.requiredGold + " 健康币插队预约，康复师将优先处理");
            return message("支付成功");
        });

        srv.api("/payment/pay/alipay", true, r -> {
            State.Payment p = newPayment(st, r, "ali");
            String app = State.s(st.seed.getAsJsonObject("alipay"), "app_id");
            String biz = "{\"out_trade_no\":\"" + p.number + "\",\"total_amount\":\"" + yuan(p.fee)
                    + "\",\"subject\":\"" + (p.type == 1 ? "插队预约" : "健康币充值") + "\"}";
            String unsigned = "app_id=" + app + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + st.baseUrl + "/payment/notify/alipay&sign_type=RSA2&timestamp="
                    + p.createdAt + "&version=1.0";
            return obj("linkString", unsigned + "&sign=" + BackendServer.sign(unsigned));
        });

        srv.api("/payment/pay/wxpay", true, r -> {
            State.Payment p = newPayment(st, r, "wx");
            String appid = State.s(st.seed.getAsJsonObject("wechat"), "appid");
            String partner = State.s(st.seed.getAsJsonObject("wechat"), "partnerid");
            String nonce = st.hex(8);
            String ts = String.valueOf(p.createdAt);
            // The prepayid is built locally from the payment number. In a real WeChat Pay app
            // payment, prepayid is the prepay_id that WeChat's order API returns to the merchant.
            String prepay = "wx" + p.number;
            String signed = "appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                    + "&prepayid=" + prepay + "&timestamp=" + ts;
            return obj("appid", appid, "partnerid", partner, "prepayid", prepay, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", BackendServer.sign(signed), "out_trade_no", p.number);
        });

        srv.api("/payment/pay/product-list", false, r -> obj("list", st.seed.getAsJsonArray("products")));

        srv.api("/payment/pay/gold-record", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Txn t : st.goldLedger) {
                if (t.userHz.equals(r.user.hz)) {
                    list.add(obj("transaction_number", t.number, "gold", t.amount, "content", t.content,
                            "created_at", t.createdAt));
                }
            }
            return page(list, r.num("page", 1), r.num("page_size", 10));
        });

        srv.api("/payment/pay/recharge-record", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Txn t : st.rechargeLedger) {
                if (t.userHz.equals(r.user.hz)) {
                    list.add(obj("transaction_number", t.number, "fee", t.amount, "content", t.content,
                            "created_at", t.createdAt));
                }
            }
            return page(list, r.num("page", 1), r.num("page_size", 10));
        });
    }

    /** recharge_type "1" = the pending queue order (fee must match), "2" = a coin top-up. */
    static State.Payment newPayment(State st, Req r, String channel) {
        int type = r.num("recharge_type", 2);
        int fee = r.num("fee", 0);
        if (fee <= 0) {
            throw new ApiError(BackendServer.E_PARAM, "支付金额不能为0");
        }
        if (fee % 100 != 0) {
            throw new ApiError(BackendServer.E_PARAM, "金额不能为小数");
        }
        if (type == 2 && fee > 300000) {
            throw new ApiError(BackendServer.E_PARAM, "最大充值金额为3000");
        }
        State.Payment p = new State.Payment();
        if (type == 1) {
            State.Order o = r.user.pendingPayOrder.isEmpty() ? null : st.orders.get(r.user.pendingPayOrder);
            if (o == null || o.status != 0 || o.bullet == 0) {
                throw new ApiError(BackendServer.E_STATE, "没有待支付的订单");
            }
            if (fee != o.requiredGold * 100) {
                throw new ApiError(BackendServer.E_PARAM, "支付金额与订单不符");
            }
            p.orderNumber = o.number;
        } else if (type != 2) {
            throw new ApiError(BackendServer.E_PARAM, "支付类型错误");
        }
        p.number = st.txnNumber(channel.toUpperCase());
        p.userHz = r.user.hz;
        p.channel = channel;
        p.type = type;
        p.fee = fee;
        p.createdAt = State.now();
        st.payments.put(p.number, p);
        return p;
    }

    static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
