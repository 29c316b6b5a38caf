// Stand-in for the app's HTTP API server (see ApiServer): the answers of the "pay" group of
// paths (recharge items, orders (always unpaid), wallet, records and exchange).
package app.apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class PayApi extends ApiArea {
    PayApi(ApiStore store) {
        super(store);
    }

    @Override
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/user/wallet":
                return wallet(p);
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
}
