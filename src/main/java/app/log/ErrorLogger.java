/*
 * Appends one line per call to a log file named by the static fields, made of the prefix followed
 * by comma-separated entries. logThrowable turns a stack trace into a single entry and hands it to
 * appendLines. Both methods are synchronized on the class, so lines from different threads do not
 * interleave. logFileName and logPrefix must be set first, because an empty name or prefix makes
 * appendLines return without writing.
 */
package app.log;

import app.util.ToastUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 错误日志配置对象
 */
public final class ErrorLogger {
    /**
     * 当前日志目录
     */
    public static String logDir = "";
    /**
     * 当前日志名称
     */
    public static String logFileName = "";
    /**
     * 日志首行内容
     */
    public static String logPrefix = "";

    /**
     * 记录异常日志
     */
    public static synchronized void logThrowable(Throwable t) {
        // A null throwable still adds one empty entry, so the line holds the prefix followed by ",
        // ".
        String traceContent = "";
        List<String> logEntryList = new ArrayList<String>();
        if (t != null) {
            StringWriter out = new StringWriter();
            t.printStackTrace(new PrintWriter(out));
            traceContent = out.toString();
        }
        logEntryList.add(traceContent);
        // 创建或更新日志文件
        appendLines(logEntryList);
    }

    /**
     * 创建或更新日志文件
     */
    public static synchronized void appendLines(List<String> lines) {
        if (ToastUtil.isEmpty(logFileName) || ToastUtil.isEmpty(logPrefix)) {
            return;
        }
        StringBuffer appendLines = new StringBuffer();
        // 向日志文件中追加内容
        appendLines.append(logPrefix);
        for (String line : lines) {
            appendLines.append(", " + line);//line就是每一条生产的日志
        }
        appendLines.append("\n");
        // Any failure while creating or writing the file is swallowed, so logging never throws to
        // its caller.
        try {
            // 不存在目录先创建目录
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // 不存在文件先创建文件
            File log = new File(logDir, logFileName);
            if (!log.exists()) {
                log.createNewFile();
            }
            // 追加后超过50k时, 清空文件重新记录
            long appLen = appendLines.length();
            long existsLen = log.length();
            FileWriter fw;
            // The limit is 51,200. For example, 50,000 existing bytes plus a 2,000-character line
            // gives 52,000, so the file is truncated and this line starts it again.
            if ((existsLen + appLen) <= 50 * 1024) {
                fw = new FileWriter(log, true);
            } else {
                fw = new FileWriter(log);
            }
            fw.write(appendLines.toString());
            fw.flush();
            fw.close();
        } catch (Exception e) {
            // pass
        }
    }
}
