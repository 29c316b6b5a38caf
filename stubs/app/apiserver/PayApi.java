// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "pay" group of
// paths (recharge items, orders (always unpaid), wallet, records and exchange).
package app.apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayApi extends ApiArea {
    /** A record page holds this many rows (the record list takes a shorter page as the last). */
    private static final int PAGE = 30;
    /** What a record's kind is called in the wallet's lists. */
    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        TITLES.put("gift", "礼物");
        TITLES.put("call", "通话");
        TITLES.put("message", "私信");
        TITLES.put("exchange", "积分兑换元宝");
        TITLES.put("greet", "购买招呼");
    }

    PayApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/user/wallet":
                return wallet(p);
            case "/pay/pay_cfg":
                return payCfg(p);
            case "/pay/alipay_trade":
                return order(p, "alipay", false);
            case "/pay/newWxPay":
                return order(p, "wechat", false);
            case "/":
                return p.containsKey("paytype") ? order(p, "2".equals(p.get("paytype")) ? "alipay" : "wechat", true) : null;
            case "/pay/isverify":
                return isVerify(p);
            case "/pay/ums_pay_query":
                return payQuery(p);
            case "/user/wallet_record":
                return walletRecord(p);
            case "/user/totalcash":
                return totalCash(p);
            case "/wallet/exchange_rate":
                return exchangeRate(p);
            case "/wallet/exchange":
                return exchange(p);
            case "/withdraw/check_convert":
                return checkConvert(p);
            case "/v1-1/greetscore/batchExchangeCfg":
                return greetCfg(p);
            case "/v1-1/greetscore/batchExchange":
                return greetExchange(p);
            case "/userwelfare/receiveVideoVerifyReward":
                return videoVerifyReward(p);
            default:
                return null;
        }
    }

    /** CoinResponse: data is CoinData with the caller's balances. */
    private Object wallet(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", me.coin);
        data.put("bean", me.bean);
        data.put("gold", me.gold);
        return ok(data);
    }

    /**
     * InitCfgResponse: the catalogue's recharge items; rate is the coins a yuan buys (the first
     * item's), first_pay the first item's price (chosen at the start), the exchange shown when the
     * caller has beans to exchange, the catalogue's pay methods (the first the default).
     */
    private Object payCfg(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        List<Map<String, Object>> items = store.catalogue("recharge");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_show_exchange_coin", me.bean > 0);
        data.put("rate", items.isEmpty() ? 0 : number(items.get(0), "price_coin") / number(items.get(0), "price"));
        data.put("first_pay", items.isEmpty() ? 0 : number(items.get(0), "price"));
        data.put("price_list", items);
        List<Object> methods = new ArrayList<>();
        for (Map<String, Object> m : store.catalogue("pay_methods")) {
            methods.add(m.get("method"));
        }
        data.put("paymethod", methods);
        data.put("default_pay", methods.isEmpty() ? "" : methods.get(0));
        return ok(data);
    }

    /**
     * AlipayResponse, WeChatResponse (the /pay paths) or NewAlipayResponse, NewWeChatResponse (the
     * pay helper's order): a stored order for a catalogue price (total_fee), to be paid in the
     * native Alipay or WeChat app. The coins are the catalogue's, whatever the app sent.
     */
    private Object order(Map<String, String> p, String channel, boolean gateway) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> item = null;
        for (Map<String, Object> i : store.catalogue("recharge")) {
            if (String.valueOf(number(i, "price")).equals(trim(p.get("total_fee")))) {
                item = i;
            }
        }
        if (item == null) {
            return refused("充值金额有误");
        }
        PayStore.Order order = store.pay.add(me.uid, number(item, "price"), number(item, "price_coin"), channel);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sign", order.sign);
        if (gateway) {
            data.put("merOrderId", order.id);
            data.put("payGatewayType", "0");
        }
        if ("alipay".equals(channel)) {
            data.put("sign_data", "out_trade_no=" + order.id + "&total_amount=" + order.fee);
        } else {
            // The pay helper takes an empty return_msg as a good order, the /pay path "OK".
            data.put("return_msg", gateway ? "" : "OK");
            data.put("prepay_id", order.id);
            data.put("nonce_str", order.sign.substring(0, 16));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return ok(data);
    }

    /** AlipayResponse: the order that the sign names; it was never paid, so it is refused as unpaid. */
    private Object isVerify(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        PayStore.Order order = store.pay.find(trim(p.get("sign")));
        return refused(order == null ? "订单不存在" : "订单未支付");
    }

    /** OrderStatusResponse: the order's status, which stays unpaid. */
    private Object payQuery(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        PayStore.Order order = store.pay.find(trim(p.get("merOrderId")));
        if (order == null) {
            return refused("订单不存在");
        }
        return ok(map("status", order.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY"));
    }

    /**
     * RecordDetailsResponse: a page of the caller's records (type all, get, cost, or pay for
     * recharges), one row for each of the coins and beans a record moved.
     */
    private Object walletRecord(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        String type = trim(p.get("type"));
        SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm");
        List<Object> rows = new ArrayList<>();
        for (ApiStore.Record r : store.records(me)) {
            int[][] amounts = {{r.coin, 1}, {r.bean, 2}};
            for (int[] a : amounts) {
                boolean shown = a[0] != 0 && ("all".equals(type) || "get".equals(type) && a[0] > 0
                        || "cost".equals(type) && a[0] < 0 || "pay".equals(type) && "recharge".equals(r.kind));
                if (shown) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("msg", TITLES.getOrDefault(r.kind, r.kind));
                    row.put("coin", String.valueOf(a[0]));
                    row.put("coin_type", a[1]);
                    row.put("timeline", time.format(new Date(r.time)));
                    rows.add(row);
                }
            }
        }
        return ok(page(rows, p));
    }

    /** RecordDetailsResponse: the beans the caller earned, one row a day (ymd), newest first. */
    private Object totalCash(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        for (ApiStore.Record r : store.records(me)) {
            if (r.bean > 0) {
                Map<String, Object> row = days.computeIfAbsent(day.format(new Date(r.time)), d -> map("ymd", d));
                row.merge("bean", r.bean, (a, b) -> (Integer) a + (Integer) b);
            }
        }
        return ok(page(new ArrayList<Object>(days.values()), p));
    }

    /** UserWalletResponse: the coins a bean buys (catalogue "exchange_rate"). */
    private Object exchangeRate(Map<String, String> p) {
        if (me(p) == null) {
            return refused(LOGGED_OUT);
        }
        return ok(map("rate", rate()));
    }

    /** UserWalletResponse: turns the given beans into coins at the catalogue's rate (a record); the new balances. */
    private Object exchange(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        int beans;
        try {
            beans = Integer.parseInt(trim(p.get("bean")));
        } catch (NumberFormatException e) {
            beans = 0;
        }
        int coins = (int) (beans * rate());
        if (beans <= 0 || coins <= 0) {
            return refused("请输入要兑换的积分数量");
        }
        if (!store.move(me, coins, -beans, "exchange")) {
            return refused("积分不足");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("_mycoin", me.coin);
        data.put("_mybean", me.bean);
        return ok(data);
    }

    /** CheckConvertResponse: beans go to cash only after a passed real-name check (codes the wallet handles). */
    private Object checkConvert(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> refusal = realNameRefusal(me);
        if (refusal != null) {
            return refusal;
        }
        return ok(map("cashUrl", ""));
    }

    /** BatchExchageCfgResponse: the catalogue's greets offer and the balances that can pay it (content: the balance, shown after the title). */
    private Object greetCfg(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        Map<String, Object> offer = greetOffer();
        int price = number(offer, "price");
        List<Object> methods = new ArrayList<>();
        String[][] kinds = {{"coin", "元宝"}, {"bean", "积分"}};
        boolean payable = false;
        for (String[] k : kinds) {
            Map<String, Object> m = map("type", k[0]);
            int balance = "coin".equals(k[0]) ? me.coin : me.bean;
            m.put("title", k[1]);
            m.put("content", "（余额" + balance + "）");
            m.put("disable", balance < price);
            payable |= !(Boolean) m.get("disable");
            methods.add(m);
        }
        Map<String, Object> cfg = map("greet_num", String.valueOf(number(offer, "greet_num")));
        cfg.put("price_text", String.valueOf(price));
        cfg.put("change_state", payable);
        cfg.put("button_text", payable ? "立即兑换" : "去充值");
        Map<String, Object> data = map("scorecfg", cfg);
        data.put("paymethod", methods);
        return ok(data);
    }

    /** HttpBaseResponse: pays the greets offer with the chosen balance (type coin or bean), as a record. */
    private Object greetExchange(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        int price = number(greetOffer(), "price");
        String type = trim(p.get("type"));
        if (!"coin".equals(type) && !"bean".equals(type)) {
            return refused("请选择支付方式");
        }
        boolean paid = "coin".equals(type) ? store.move(me, -price, 0, "greet") : store.move(me, 0, -price, "greet");
        if (!paid) {
            return refused("coin".equals(type) ? "元宝不足" : "积分不足");
        }
        Map<String, Object> body = ok(null);
        body.put("msg", "兑换成功");
        return body;
    }

    /** HttpBaseResponse: the video-verify reward is taken once an account. */
    private Object videoVerifyReward(Map<String, String> p) {
        ApiStore.Account me = me(p);
        if (me == null) {
            return refused(LOGGED_OUT);
        }
        if (me.videoRewardTaken) {
            return refused("奖励已领取");
        }
        me.videoRewardTaken = true;
        return ok(null);
    }

    private Map<String, Object> greetOffer() {
        List<Map<String, Object>> offers = store.catalogue("greets");
        return offers.isEmpty() ? new LinkedHashMap<>() : offers.get(0);
    }

    private float rate() {
        List<Map<String, Object>> rates = store.catalogue("exchange_rate");
        return rates.isEmpty() ? 0 : ((Number) rates.get(0).get("rate")).floatValue();
    }

    /** A whole number of a catalogue item (0 when absent). */
    private static int number(Map<String, Object> item, String key) {
        Object v = item.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** The rows of the page that the "page" parameter names (from 1). */
    private static List<Object> page(List<Object> rows, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(trim(p.get("page"))));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }
}
