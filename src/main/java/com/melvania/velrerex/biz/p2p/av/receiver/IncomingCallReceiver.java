/*
 * Reacts to phone state broadcasts by updating two shared state holders with the same transition
 * rules, then acting on the result. Both holders keep the previous state, so an outgoing call
 * (idle then offhook, giving 3) can be told apart from an answered incoming call (ringing then
 * offhook, giving 4). Any state other than idle hangs up the current chat, and
 * AutoHangUpNotifier's observers get 0 while a phone call is ringing or active, or 1 otherwise.
 */
package com.melvania.velrerex.biz.p2p.av.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import lib.im.util.ImUtils;

import com.netease.nimlib.sdk.avchat.AVChatManager;

import app.support.Logger;
import app.avchat.AVChatHelper;
import app.live.room.AutoHangUpNotifier;
import core.lib.app.biz.call.chat.phone.PhoneCallState;

public class IncomingCallReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Logger.instance.getClass();
    String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
    Logger.instance.getClass();
    // Other broadcast actions are ignored.
    if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {

      PhoneCallState phoneCallState = PhoneCallState.Holder.INSTANCE;
      phoneCallState.getClass();

      Logger.instance.getClass();
      // Defaults to 1 (idle) before the branches, so a missing or unknown state extra leaves it at
      // 1 and does not change previousState.
      phoneCallState.currentState = 1;

      if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) { // 无电话状态
        phoneCallState.previousState = 0;
        phoneCallState.currentState = 1;
      } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) { // 来电状态
        phoneCallState.previousState = 1;
        phoneCallState.currentState = 2;
      } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState)) { // 接通状态
        // Example: ringing set previousState to 1, so offhook gives 4. Coming from idle (0) gives
        // 3. Offhook after offhook (previous 2) leaves currentState at 1.
        int state = phoneCallState.previousState;

        phoneCallState.previousState = 2;
        // 主动去电
        if (0 == state) {
          phoneCallState.currentState = 3;
        } else if (1 == state) {
          // 来电接听
          phoneCallState.currentState = 4;
        }
      }

      ImUtils.describePhoneCallState(phoneCallState.currentState);
      Logger.instance.getClass();

      // Ringing, outgoing and answered states (2, 3, 4) all end the current chat, using the chat
      // id the engine reports.
      if (phoneCallState.currentState != 1) {
        AVChatHelper.hangUp(AVChatManager.getInstance()
                .getCurrentChatId(),
            phoneCallState.new CallEvent(1));
      }

      AutoHangUpNotifier hangUpNotifier = AutoHangUpNotifier.InstanceHolder.INSTANCE;
      hangUpNotifier.getClass();

      Logger.instance.getClass();
      hangUpNotifier.defaultMode = 1;

      if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) { // 无电话状态
        hangUpNotifier.mode = 0;
        hangUpNotifier.defaultMode = 1;
      } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) { // 来电状态
        hangUpNotifier.mode = 1;
        hangUpNotifier.defaultMode = 2;
      } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState)) { // 接通状态
        // Uses the same transitions as above: a previous mode of 0 gives 3, a previous mode of 1
        // gives 4, and a previous mode of 2 leaves defaultMode at 1.
        int state = hangUpNotifier.mode;

        hangUpNotifier.mode = 2;
        // 主动去电
        if (0 == state) {
          hangUpNotifier.defaultMode = 3;
        } else if (1 == state) {
          // 来电接听
          hangUpNotifier.defaultMode = 4;
        }
      }

      ImUtils.describeHangUpState(hangUpNotifier.defaultMode);
      Logger.instance.getClass();

      // Observers receive 0 while a phone call is ringing or active, and 1 when the phone is idle
      // or the state is not recognised.
      if (hangUpNotifier.defaultMode != 1) {
        hangUpNotifier.notifyObservers(hangUpNotifier.observers, 0);
      } else {
        hangUpNotifier.notifyObservers(hangUpNotifier.observers, 1);
      }
    }
  }
}
