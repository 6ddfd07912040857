/*
 * Stand-in for Cling support DIDL VideoItem (renamed): an item of class object.item.videoItem.
 */
package item;

import resource.MediaResource;

public class VideoItem extends MediaItem {
    public VideoItem(String id, String parentId, String title, String creator, MediaResource resource) {
        super("object.item.videoItem", id, parentId, title, creator, resource);
    }
}
