/*
 * Extends pblu and keeps the given pblu.pgla config as its delegate, which requires pgla to be a
 * pblu. ServiceConfig only passes its server, version, address and port to the pgla constructor.
 */
package upnp.bridge;

import ms.bz.bd.c.Pgl.pblu;

/**
 * Service代理
 */
public final class ServiceWrapper extends pblu {
    public final pblu delegate;

    public static class ServiceConfig extends pblu.pgla<ServiceConfig> {
        public ServiceConfig(String server, String version, String localIpAddr, int localPort) {
            super(server, version, localIpAddr, localPort);
        }
    }


    public ServiceWrapper(pblu.pgla config, int port) {
        this.delegate = config;
    }
}
