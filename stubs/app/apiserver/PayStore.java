// Stand-in for the app's HTTP API server (see ApiServer): the pay orders it made. An order is
// stored when the app asks for one and stays unpaid: the pay stand-ins never pay, so nothing here
// marks an order paid or makes coins.
package app.apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class PayStore {

    /** One recharge order: what it would buy and how the app meant to pay it. */
    public static final class Order {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        /** The order's signature, as the app sends it back to /pay/isverify. */
        public final String sign = UUID.randomUUID().toString().replace("-", "");
        public final int uid;
        /** Yuan to pay and the coins it would buy (catalogue "recharge"). */
        public final int fee;
        public final int coin;
        /** "alipay" or "wechat". */
        public final String channel;
        public final boolean paid = false;

        Order(int uid, int fee, int coin, String channel) {
            this.uid = uid;
            this.fee = fee;
            this.coin = coin;
            this.channel = channel;
        }
    }

    private final List<Order> orders = new ArrayList<>();

    synchronized Order add(int uid, int fee, int coin, String channel) {
        Order order = new Order(uid, fee, coin, channel);
        orders.add(order);
        return order;
    }

    /** The order whose id or sign is given, or null. */
    public synchronized Order find(String idOrSign) {
        for (Order o : orders) {
            if (o.id.equals(idOrSign) || o.sign.equals(idOrSign)) {
                return o;
            }
        }
        return null;
    }

    /** Every stored order, oldest first. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }
}
