/*
 * Runs one command by writing it, newline-terminated, to a new process's standard input, waiting
 * for the process to end, then reading its standard output into a string. Any exception makes
 * execute return null, and the finally block closes both streams and destroys the process on every
 * path.
 */
package app.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public class ShellExecutor {

    private ShellExecutor() {

    }

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once and
     * thread-safely; the private constructor blocks other instances.
     */
    public static class InstanceHolder {
        public static final ShellExecutor INSTANCE = new ShellExecutor();
    }

    public static String readStream(BufferedInputStream inputStream) {
        byte[] buffer = new byte[512];
        int size;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // For example, reads of 512 then 200 bytes stop after the second and give 712 bytes,
            // decoded with the platform default charset.
            do {
                size = inputStream.read(buffer);
                if (size > 0) {
                    stringBuilder.append(new String(buffer, 0, size));
                }
            } while (size >= 512);//读取到的自己小于缓存空间大小，说明已经读完所有数据

        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public String execute(String command) {
        Process process = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
            //获取进程实例
            process = Runtime.getRuntime().exec("");

            //获取输出流
            out = new BufferedOutputStream(process.getOutputStream());

            //获取输入流
            in = new BufferedInputStream(process.getInputStream());

            //执行命令
            out.write(command.getBytes());
            out.write('\n');
            out.flush();

            // Closing standard input signals end of input, so a process that reads until EOF can
            // finish before waitFor.
            out.close();

            //等待命令执行完成
            process.waitFor();

            //读取执行结果，转成字符串输出
            return readStream(in);

        } catch (Exception e) {
            // any failure falls through and yields null
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }

        return null;
    }
}
