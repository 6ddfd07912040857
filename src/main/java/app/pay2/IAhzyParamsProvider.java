/*
 * Offers the same version and hash accessors as AhzyParamsProvider, with a debug flag in place of
 * the channel name.
 */
package app.pay2;

/**
 * 由 Application 实现：调试开关、版本号、签名摘要
 */
public interface IAhzyParamsProvider {
    boolean isDebug();

    int getVersionCode();

    String getPacketSha();
}
