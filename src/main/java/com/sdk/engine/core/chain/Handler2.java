/*
 * Four handler operations; each may throw HandlerException, which HandlerChain treats as a cue to
 * try the next chain.
 */
package com.sdk.engine.core.chain;

import java.util.Map;

public interface Handler2 {


  // 检查处理器是否就绪（可用）
  boolean isReady() throws HandlerException;
  // 检查处理器是否支持指定的事件类型
  boolean supports(int event) throws HandlerException;
  // 执行事件处理逻辑
  boolean execute(int event, Map eventData) throws HandlerException;

  // 根据ID获取数据项
  Object get(String id) throws HandlerException;

}
