/*
 * Subclass of the mixpush Oppo service with no body, so it inherits all behaviour.
 */
package com.melvania.velrerex.biz.impush

import com.netease.nimlib.sdk.mixpush.OppoPushMessageService

class CCMOppoPushMessageService : OppoPushMessageService()
