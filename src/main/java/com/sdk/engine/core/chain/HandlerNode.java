/*
 * Base for chain nodes; next points back to the HandlerChain that owns the node, which its
 * constructor sets.
 */
package com.sdk.engine.core.chain;

/**
 * 处理器节点抽象类
 */
public abstract class HandlerNode implements Handler2 {

  /** 下一个处理器链节点 */
  public HandlerChain next;

  /**
   * 设置下一个处理器链节点
   */
  public final void setNext(HandlerChain next) {
    this.next = next;
  }

  /**
   * 检查是否与指定优先级不同
   */
  public final boolean differsFrom(int priority) {
    return this.next == null ? true : this.next.differsFrom(priority);
  }

}
