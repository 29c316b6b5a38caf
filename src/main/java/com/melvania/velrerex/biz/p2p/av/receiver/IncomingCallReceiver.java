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

/**
 * Maps phone state broadcasts onto two state machines and hangs up or notifies observers whenever
 * a phone call is active.
 */
public class IncomingCallReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Logger.instance.getClass();
    String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
    Logger.instance.getClass();
    if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {

      PhoneCallState instance = PhoneCallState.Holder.INSTANCE;
      instance.getClass();

      Logger.instance.getClass();
      // Current state defaults to 1 (idle); only the three known states change it.
      instance.currentState = 1;

      if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) { // 无电话状态
        instance.previousState = 0;
        instance.currentState = 1;
      } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) { // 来电状态
        instance.previousState = 1;
        instance.currentState = 2;
      } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState)) { // 接通状态
        // The previous state tells the two off-hook cases apart: from 0 (idle) it is an outgoing
        // call (3), from 1 (ringing) an answered call (4).
        int state = instance.previousState;

        // A second off-hook in a row finds previous state 2 and leaves the current state at 1, so
        // no hang-up happens.
        instance.previousState = 2;
        // 主动去电
        if (0 == state) {
          instance.currentState = 3;
        } else if (1 == state) {
          // 来电接听
          instance.currentState = 4;
        }
      }

      ImUtils.describePhoneCallState(instance.currentState);
      Logger.instance.getClass();

      // Any state other than idle ends the current app call, so a phone call always takes over.
      if (instance.currentState != 1) {
        AVChatHelper.hangUp(AVChatManager.getInstance()
                .getCurrentChatId(),
            instance.new CallEvent(1));
      }

      AutoHangUpNotifier instance2 = AutoHangUpNotifier.InstanceHolder.INSTANCE;
      instance2.getClass();

      Logger.instance.getClass();
      // Same transitions as above, kept separately in mode/defaultMode for the auto hang-up
      // observers.
      instance2.defaultMode = 1;

      if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) { // 无电话状态
        instance2.mode = 0;
        instance2.defaultMode = 1;
      } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) { // 来电状态
        instance2.mode = 1;
        instance2.defaultMode = 2;
      } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState)) { // 接通状态
        int state = instance2.mode;

        instance2.mode = 2;
        // 主动去电
        if (0 == state) {
          instance2.defaultMode = 3;
        } else if (1 == state) {
          // 来电接听
          instance2.defaultMode = 4;
        }
      }

      ImUtils.describeHangUpState(instance2.defaultMode);
      Logger.instance.getClass();

      // Observers get 0 while a phone call is active and 1 when idle.
      if (instance2.defaultMode != 1) {
        instance2.notifyObservers(instance2.observers, 0);
      } else {
        instance2.notifyObservers(instance2.observers, 1);
      }
    }
  }
}
