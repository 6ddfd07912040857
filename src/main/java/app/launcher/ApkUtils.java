/*
 * Wraps two package-manager tasks: handing an APK file to the system installer through a
 * FileProvider content URI, and checking whether a package with a given name is installed on the
 * device.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public class ApkUtils {
    static {
        new ArrayList<>();
    }

    /**
     * 跳转到系统安装界面
     *
     * @param context  上下文
     * @param filePath 文件路径
     */
    public static void install(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // The read grant lets the installer open the content URI; setFlags replaces any flags
        // already on the intent, so the later addFlags must come after it.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The app's own package name is used as the authority, so a FileProvider must be declared
        // with that authority; getUriForFile throws IllegalArgumentException for a file outside
        // its configured paths.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(fileUri, type);
        // NEW_TASK lets this start from a non-Activity context such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 判断目标应用是否安装
     *
     * @param context 上下文
     * @param pkgName 包名
     * @return 是否已安装
     */
    public static boolean isInstalled(Context context, String pkgName) {
        // A null or empty name returns false without querying the package manager.
        if (pkgName != null && !pkgName.isEmpty()) {
            PackageInfo info = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                // An absent package makes getPackageInfo throw NameNotFoundException, which leaves
                // info null and yields false.
                info = packageManager.getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {

            }
            return info != null;
        }
        return false;
    }

}
