/*
 * Runs the Alipay SDK payment for a signed order string and forwards the SDK's result map to the
 * recharge activity's handler as a message.
 */
package app.dating.card;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;

import java.util.Map;

public final class AlipayPayRunnable implements Runnable
{

	public final CCMRechargeDialogActivity activity;
	
    public final String signData;
	
    public AlipayPayRunnable(CCMRechargeDialogActivity activity, String signData) {
    	this.activity = activity;
    	this.signData = signData;
	}
    
    @Override
    public final void run()
    {
    	// payV2 blocks until the payment flow returns, which is why this code runs off the main
    	// thread.
    	Map<String, String> resultMap = new PayTask(this.activity).payV2(this.signData, true);
    	String str = resultMap.toString();
    	// The handler receives the result map in obj, and what = 1 tags the message for it.
    	Message paymentMsg = new Message();
    	paymentMsg.what=1;
    	paymentMsg.obj=resultMap;
    	this.activity.messageHandler.sendMessage(paymentMsg);
    }
    
}
