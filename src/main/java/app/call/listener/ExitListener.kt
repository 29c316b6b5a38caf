/*
 * Single-callback contract for asking the implementer to exit.
 */
package app.call.listener

/**
 * 退出监听
 */
public interface ExitListener {
    
    fun exit()
}
