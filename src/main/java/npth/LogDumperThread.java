/*
 * Reads an input stream line by line on its own thread and adds each line to a list the caller
 * supplies, skipping lines that start with nine dashes. It stops at end of stream, on a read
 * error, or when the kept lines would pass 32768 UTF-8 bytes.
 */
package npth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class LogDumperThread extends Thread {

    public List<String> buffer;
    public InputStream stream;

    public LogDumperThread(InputStream inputStream, List<String> list) {
        super("LogcatDump$LogDumperThread");
        this.stream = inputStream;
        this.buffer = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        String readLine;
        // Byte budget for collected lines; stops once exceeded
        int bytesLeft = 32768;
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.stream));
        while (true) {
            try {
                readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                } else if (!readLine.startsWith("---------")) {
                    // The budget counts encoded bytes, not characters. For example, after a
                    // 32000-byte line only 768 bytes remain, so a following 1000-byte line drives
                    // it negative and is dropped rather than added.
                    bytesLeft -= readLine.getBytes("UTF-8").length;
                    if (bytesLeft >= 0) {
                        this.buffer.add(readLine);
                    } else {
                        break;
                    }
                }
            } catch (IOException e) {
                // A read failure ends the dump quietly and keeps the lines already collected. Any
                // other throwable closes the reader and is rethrown.
                try { bufferedReader.close(); } catch (IOException ignored) { }
                return;
            } catch (Throwable t) {
                try { bufferedReader.close(); } catch (IOException ignored) { }
                throw t;
            }
        }
        try { bufferedReader.close(); } catch (IOException ignored) { }
    }
}
