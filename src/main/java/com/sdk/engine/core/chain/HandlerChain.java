/*
 * Three-node handler chain whose calls go to whichever node is current (primary at start) and can
 * fall through to a further chain via next. get and execute first skip along chains whose current
 * node is tertiary, then call the chosen chain's node while synchronized on that chain; a
 * HandlerException moves the call to the following chain. isReady and supports follow the same
 * fallback, and getPriority reports the first chain using its secondary node. useSecondary and
 * useTertiary switch the current node.
 */
package com.sdk.engine.core.chain;

import java.util.Map;

public abstract class HandlerChain implements Handler2 {

  /** 主要处理器节点 */
  private final HandlerNode primary;

  /** 次要处理器节点 */
  private final HandlerNode secondary;

  /** 第三级处理器节点 */
  private final HandlerNode tertiary;

  /** 当前激活的处理器节点 */
  private HandlerNode current;

  /** 优先级 */
  private final int priority;

  /** 下一个处理器链节点 */
  private HandlerChain next;

  public HandlerChain(HandlerNode primary, HandlerNode secondary, HandlerNode tertiary) {
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.current = primary;

    // Every node's next is this chain, so a node that forwards (like GuardedHandler) calls back
    // into the chain, and node priority checks compare against this chain's priority of 1.
    primary.setNext(this);
    secondary.setNext(this);
    tertiary.setNext(this);

    this.priority = 1;
  }

  /**
   * 检查当前是否正在使用次要处理器
   */
  private boolean isUsingSecondary() {
    synchronized (this) {
      return this.current == null ? false : this.current.equals(this.secondary);
    }
  }

  /**
   * 检查当前是否正在使用第三级处理器
   */
  private boolean isUsingTertiary() {
    synchronized (this) {
      return this.current == null ? false : this.current.equals(this.tertiary);
    }
  }

  /**
   * 根据ID获取数据项，实现责任链的查找逻辑
   */
  @Override
  public final Object get(String id) {
    HandlerChain handlerChain = this;

    // 查找到合适的处理器（非第三级处理器优先）
    for (handlerChain = this; handlerChain.isUsingTertiary(); handlerChain = handlerChain.next) {
      if (handlerChain.next == null) {
        break;
      }
    }

    synchronized (handlerChain) {
      try {
        // 使用当前激活的处理器获取数据
        return handlerChain.current.get(id);
      } catch (HandlerException exception) {
        // 发生异常时传递给下一个处理器
        if (handlerChain.next == null) {
          return null;
        } else {
          return handlerChain.next.get(id);
        }
      }
    }
  }

  /**
   * 检查处理器是否就绪，实现责任链的就绪状态传递
   */
  @Override
  public final boolean isReady() {
    synchronized (this) {
      // 非第三级处理器优先
      if (isUsingTertiary()) {
        if (next != null) {
          return next.isReady();
        }
      }

      synchronized (this) {
        try {
          return current.isReady();
        } catch (HandlerException exception) {
          return next == null ? false : next.isReady();
        }
      }
    }
  }

  /**
   * 检查是否支持指定事件类型
   */
  @Override
  public final boolean supports(int event) {
    synchronized (this) {
      try {
        return current.supports(event);
      } catch (HandlerException exception) {
        return next == null ? false : next.supports(event);
      }
    }
  }

  /**
   * 执行事件处理
   */
  @Override
  public final boolean execute(int event, Map eventData) {
    HandlerChain handlerChain = this;

    // 查找到合适的处理器（非第三级处理器优先）
    for (handlerChain = this; handlerChain.isUsingTertiary(); handlerChain = handlerChain.next) {
      if (handlerChain.next == null) {
        break;
      }
    }

    synchronized (handlerChain) {
      try {
        return handlerChain.current.execute(event, eventData);
      } catch (HandlerException exception) {
        return handlerChain.next == null ? false : handlerChain.next.execute(event, eventData);
      }
    }
  }

  /**
   * 获取优先级，如果当前使用次要处理器则返回优先级，否则继续向下查找
   */
  public final int getPriority() {
    HandlerChain handlerChain = this;

    int priority;

    // Example: a lone chain on primary gives 0; after useSecondary it gives 1.
    do {
      if (handlerChain == null) {
        return 0;
      }

      if (handlerChain.isUsingSecondary()) {
        priority = handlerChain.priority;
        break;
      }

      handlerChain = handlerChain.next;
    } while (true);

    return priority;
  }

  /**
   * 检查是否与指定优先级不同
   */
  public final boolean differsFrom(int priority) {
    // Priority is fixed at 1, so differsFrom(1) is false and any other value gives true.
    return this.priority != priority;
  }

  /**
   * 切换到次要处理器
   */
  public final void useSecondary() {
    synchronized (this) {
      this.current = this.secondary;
    }
  }

  /**
   * 切换到第三级处理器
   */
  public final void useTertiary() {
    synchronized (this) {
      this.current = this.tertiary;
    }
  }
}
