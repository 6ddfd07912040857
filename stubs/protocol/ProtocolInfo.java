/*
 * Stand-in for seamless MimeType (renamed): type/subtype with parameters, e.g. video/mp4.
 */
package protocol;

import java.util.Map;

public class ProtocolInfo {
    public final String type;
    public final String subtype;
    public final Map<String, String> parameters;

    public ProtocolInfo(String type, String subtype, Map<String, String> parameters) {
        this.type = type;
        this.subtype = subtype;
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(type).append('/').append(subtype);
        for (Map.Entry<String, String> e : parameters.entrySet()) s.append(';').append(e.getKey()).append('=').append(e.getValue());
        return s.toString();
    }
}
