/*
 * Sends the newest finished log file in a directory through the token service, then deletes older
 * files. sendAndPurgeLogs holds the cleaner's lock for the whole pass, so passes on one cleaner
 * run one at a time. The do-while(false) lets each guard break straight to the end.
 */
package app.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.rpc.client.service.TokenService;
import app.rpc.client.service.TokenServiceImpl;

import app.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志清理组件
 */
public final class LogCleaner {
    /**
     * 日志目录
     */
    public File logDir = null;
    /**
     * token服务
     */
    public TokenService tokenService = null;

    /**
     * 构造方法
     */
    public LogCleaner(String logDirPath, TokenService service) {
        logDir = new File(logDirPath);
        tokenService = service;
    }

    /**
     * 发送日志并删除本地过期日志文件
     */
    public static void sendAndPurgeLogs(LogCleaner cleaner) throws JSONException {
        synchronized (cleaner) {
        do {
            if (cleaner.logDir == null||!cleaner.logDir.exists()||!cleaner.logDir.isDirectory()) {
                break;
            }
            if (cleaner.logDir.list().length == 0) {
                break;
            }
            List<String> logs = new ArrayList<>();
            for (String log : cleaner.logDir.list()) {
                logs.add(log);
            }
            // Names of the form yyyyMMdd.log sort by date, so the last entry is the newest day.
            Collections.sort(logs);
            String recentlyLog = logs.get(logs.size() - 1);
            int max = logs.size();
            Date currDate = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            // Today's file is skipped because it may still grow, so the one before it is sent and
            // max drops to keep today's file. With only today's file, nothing is done.
            if (recentlyLog.equals(df.format(currDate) + ".log")) {
                if (logs.size() < 2) {
                    break;
                } else {
                    recentlyLog = logs.get(logs.size() - 2);
                    max --;
                }
            }
            String error = ToastUtil.readFileContent(cleaner.logDir.getAbsolutePath(), recentlyLog);
            String su = "";
            JSONObject jo = new JSONObject();
            try {
                jo.put("type", "id");
                jo.put("error", error);
                su = jo.toString();
            } catch (Exception e) {
                // pass
            }
            // 发送日志
            if (!((TokenServiceImpl)cleaner.tokenService).checkSuccess(su)) {
                // Example: with files for days 1, 2 and 3, and day 3 being today, max is 2. A
                // failed send lowers it to 1, so day 1 is deleted and day 2 is kept for the next
                // pass. The cast requires tokenService to be a TokenServiceImpl.
                --max;
            }
            for (int i = 0; i < max; i++) {
                File orec = new File(cleaner.logDir, logs.get(i));
                orec.delete();
            }
        } while (false);
        }
    }
}
