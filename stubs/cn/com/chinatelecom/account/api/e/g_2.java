// Stand-in for China Telecom's account SDK endpoint table (cn.com.chinatelecom.account.api.e): the log upload address.
// No address is built in: it is null until the embedding code sets one, and the uploader then fails and keeps its logs.
package cn.com.chinatelecom.account.api.e;

public class g_2 {
    public static volatile String logUrl;

    public static String c() {
        return logUrl;
    }
}
