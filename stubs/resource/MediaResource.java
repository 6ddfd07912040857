/*
 * Stand-in for Cling support Res (renamed): a DIDL resource, its MIME type, size and URL.
 */
package resource;

import protocol.ProtocolInfo;

/**
 * Only the MIME type, size and URL are kept here; Cling's Res also carries duration, bitrate,
 * resolution and other attributes.
 */
public class MediaResource {
    public final ProtocolInfo protocolInfo;
    public final Long size;
    public final String value;

    public MediaResource(ProtocolInfo protocolInfo, Long size, String value) {
        this.protocolInfo = protocolInfo;
        this.size = size;
        this.value = value;
    }
}
