/*
 * Starts one CCMGiftDownloadService per big gift, passing the gift as the "gift" extra, and checks
 * gift type codes against a fixed set. A null or empty list starts nothing.
 */
package gift.bigpanel;

import android.content.Context;
import android.content.Intent;

import com.melvania.velrerex.biz.anim.big.CCMGiftDownloadService;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;

import java.util.ArrayList;
import java.util.List;

public class GiftDownloadStarter {
    public static List<InitCfgResponse.BigGift> pendingGifts = new ArrayList();

    public static void startDownloadServices(Context context, List<InitCfgResponse.BigGift> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (InitCfgResponse.BigGift bigGift : list) {
            Intent intent = new Intent(context, CCMGiftDownloadService.class);
            intent.putExtra("gift", bigGift);
            context.startService(intent);
        }
    }

    public static boolean isSpecialGiftType(int type) {
        // True for exactly the ten listed codes; any other value, including 0 or a negative, gives
        // false.
        return type == 4 || type == 21 || type == 22 || type == 23 || type == 35 || type == 46 || type == 48 || type == 50 || type == 50009 || type == 84;
    }
}
