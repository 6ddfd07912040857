/*
 * The Application must implement this: buildBindReq casts the Application to this type to read the
 * packet hash.
 */
package app.pay2;

/**
 * 由 Application 实现：渠道名、版本号、签名摘要
 */
public interface AhzyParamsProvider {
    String getChannelName();

    int getVersionCode();

    String getPacketSha();
}
