/*
 * Stand-in for Cling support DIDL Item (renamed): an item with one resource; toDidlLite() writes
 * the DIDL-Lite metadata sent with SetAVTransportURI.
 */
package item;

import resource.MediaResource;

public abstract class MediaItem {
    public final String id;
    public final String parentId;
    public final String title;
    public final String creator;
    public final MediaResource resource;
    public final String upnpClass;

    protected MediaItem(String upnpClass, String id, String parentId, String title, String creator, MediaResource resource) {
        this.upnpClass = upnpClass;
        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.creator = creator;
        this.resource = resource;
    }

    public String toDidlLite() {
        StringBuilder s = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        s.append("<item id=\"").append(escape(id)).append("\" parentID=\"").append(escape(parentId)).append("\" restricted=\"1\">");
        s.append("<dc:title>").append(escape(title)).append("</dc:title>");
        // This always writes dc:creator, empty for a null creator, whereas Cling's DIDL parser
        // leaves an unset creator out.
        s.append("<dc:creator>").append(escape(creator)).append("</dc:creator>");
        s.append("<upnp:class>").append(upnpClass).append("</upnp:class>");
        // The protocol, network and additional-info fields are fixed as http-get, * and *, whereas
        // Cling writes each resource's own full protocolInfo.
        s.append("<res protocolInfo=\"http-get:*:").append(escape(String.valueOf(resource.protocolInfo))).append(":*\"");
        if (resource.size != null) s.append(" size=\"").append(resource.size).append('"');
        s.append('>').append(escape(resource.value)).append("</res></item></DIDL-Lite>");
        return s.toString();
    }

    /** XML text/attribute escaping; null becomes "". */
    public static String escape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
