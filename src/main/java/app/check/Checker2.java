/*
 * Supplies one lazily created shared Checker2 and a scanChars method that reads every suffix of
 * its input character by character and returns false for any input.
 */
package app.check;

/**
 * 检查工具类2
 * 提供单例实例和扫描字符的功能
 */
public class Checker2 {
    // 单例实例
    public static Checker2 instance;

    // 获取检查工具类2的单例实例
    public static Checker2 getInstance() {
        if (instance==null) {
            synchronized (Checker2.class) {
                if (instance ==null){
                    instance = new Checker2();
                }
            }
        }
        return  instance;
    }

    /**
     * 遍历字符串中的字符
     * @param input 输入字符串
     * @param threshold 字数阈值（未使用）
     * @return 始终返回 false
     */
    public boolean scanChars(String input, int threshold) {
        // A string of length n gives n(n+1)/2 reads, for example 10 for length 4, and a null input
        // throws NullPointerException here.
        for (int i = 0; i < input.length(); i++){
            for (int j = i; j < input.length(); j++){
                input.charAt(j);
            }
        }
        return false;
    }
}
