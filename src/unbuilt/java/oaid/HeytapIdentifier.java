/*
 * Fetches an OUID from the HeyTap OpenID system service and falls back to another IdSupplier when
 * that service's package is not usable. Support is decided by the heytapSupported callback, which
 * checks the installed package's version code. getOaid binds to the service through
 * ServiceConnector and turns the returned binder into an OpenIdService. It then calls readOpenID,
 * which sends the caller's package name and the SHA1 hex fingerprint of its first signing
 * certificate.
 */
package oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import sdk.device.oaid.core.aidl.OpenIdService;
import sdk.device.oaid.core.api.IdSupplier;
import sdk.device.oaid.core.util.Callback;

import java.security.MessageDigest;

/**
 * 通过 HeyTap OpenID 服务获取 OUID
 */
public final class HeytapIdentifier implements IdSupplier {

    @Override
    public boolean isSupported(Context cxt) {
        if (cxt == null) {
            return false;
        }

        // When the package check fails and a fallback exists, the fallback decides; with no
        // fallback, the package check alone decides.
        boolean ret = heytapSupported.get(cxt);
        if (fallback != null && !ret) {
            return fallback.isSupported(cxt);
        } else {
            return ret;
        }
    }

    public Callback<Boolean> heytapSupported = new Callback<Boolean>() {
        @Override
        public Boolean compute(Object... args) {
            try {
                Context context = (Context) args[0];
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo("com.heytap.openid", 0);
                if (pi == null) {
                    return false;
                }
                // From API 28 the long version code replaces the int one. Any code of 1 or more
                // counts as supported, and any exception, such as the package not being installed,
                // yields false.
                long versionCode = pi.versionCode;
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = pi.getLongVersionCode();
                }
                return versionCode >= 1;
            } catch (Exception e) {
                return false;
            }
        }
    };

    public final IdSupplier fallback;

    public HeytapIdentifier(IdSupplier fallback) {
        this.fallback = fallback;
    }

    @Override
    public IdResult getOaid(Context context) {
        // The fallback is used only when one was supplied and the support check reports false; in
        // every other case the service is bound.
        if (fallback != null && !heytapSupported.get()) {
            return fallback.getOaid(context);
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        ServiceConnector connector = new ServiceConnector(context, intent, new ServiceConnector.Call() {
            @Override
            public Object asInterface(IBinder iBinder) {
                int code = OpenIdService.Stub.code;
                OpenIdService service;
                if (iBinder == null) {
                    service = null;
                } else {
                    // A binder from the same process returns its local OpenIdService directly,
                    // while a remote binder is wrapped in a proxy that marshals calls across
                    // processes.
                    IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                    service = localInterface != null && localInterface instanceof OpenIdService
                            ? (OpenIdService) localInterface : new OpenIdService.Stub.Proxy(iBinder);
                }
                return service;
            }

            @Override
            public Object call(Object service) throws RemoteException {
                return readOpenID((OpenIdService) service, context);
            }
        });
        // The result of connector.execute is cast to String, and readOpenID itself can supply
        // null.
        String OAID = (String) connector.execute();
        IdResult result = new IdResult();
        result.oaid = OAID;
        return result;
    }

    /**
     * 读取 OUID，签名为空时返回 null
     */
    private static String readOpenID(OpenIdService service, Context context) throws RemoteException {
        if (service == null) {
            return null;
        }
        String pkgName = context.getPackageName();
        String appSecret = getCertificateSHA1Fingerprint(context);

        // The id is requested only when a fingerprint was computed; a null or empty fingerprint
        // skips the remote call.
        if (!TextUtils.isEmpty(appSecret)) {
            return service.getId(pkgName, appSecret, "OUID");
        }
        return null;
    }

    /**
     * 获取应用的SHA1值
     */
    private static String getCertificateSHA1Fingerprint(Context context) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();

        //获取当前应用的包名
        String packageName = context.getPackageName();

        //返回包括在包中的签名信息
        int flags = PackageManager.GET_SIGNATURES;

        PackageInfo packageInfo = null;

        try {
            //获得包的所有内容信息类
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //签名
        Signature[] signatures = packageInfo != null ? packageInfo.signatures : null;
        // Only the first signature is hashed, and a failed package lookup or an empty signature
        // list returns null.
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        byte[] cert = signatures[0].toByteArray();

        String hexString = null;

        try {

            //MessageDigest 对象开始使用 SHA1 算法
            MessageDigest md = MessageDigest.getInstance("SHA1");

            if (md != null) {
                //输出算法运算结果
                byte[] publicKey = md.digest(cert);
                //字节数组转换为 十六进制 数
                StringBuilder hexSB = new StringBuilder();
                for (byte aPublicKey : publicKey) {
                    String hex = Integer.toHexString(0xFF & aPublicKey);
                    // toHexString drops leading zeros, so single digits are padded: byte 0x0A
                    // gives a, which becomes 0a, and byte -1 gives ff. substring(0, 2) leaves
                    // two-character strings unchanged, so the result is 40 lowercase hex digits
                    // with no separators.
                    hexSB.append(hex.length() == 1 ? 0 + hex : hex.substring(0, 2));
                }

                hexString = hexSB.toString();
            }
        } catch (Exception e) {
            // Any digest failure is printed, and null is returned.
            e.printStackTrace();
        }
        return hexString;
    }
}
