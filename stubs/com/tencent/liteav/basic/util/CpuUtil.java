// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.basic.util): CpuUtil, CPU usage of this process and of
// the whole system in per mille since the previous call, read from /proc (null where /proc cannot be read).
package com.tencent.liteav.basic.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CpuUtil {
    private static long lastTotal, lastIdle, lastApp;

    public static synchronized int[] getCpuUsage() {
        try {
            String[] sys = firstLine("/proc/stat").trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < sys.length; i++) total += Long.parseLong(sys[i]);
            long idle = Long.parseLong(sys[4]);
            String self = firstLine("/proc/self/stat");
            String[] f = self.substring(self.lastIndexOf(')') + 2).split("\\s+");
            long app = Long.parseLong(f[11]) + Long.parseLong(f[12]);
            long dTotal = total - lastTotal;
            int[] out = null;
            if (lastTotal != 0 && dTotal > 0) {
                out = new int[]{(int) ((app - lastApp) * 1000 / dTotal), (int) ((dTotal - (idle - lastIdle)) * 1000 / dTotal)};
            }
            lastTotal = total;
            lastIdle = idle;
            lastApp = app;
            return out;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String firstLine(String path) throws IOException {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            String line = r.readLine();
            if (line == null) throw new IOException("empty " + path);
            return line;
        }
    }
}
