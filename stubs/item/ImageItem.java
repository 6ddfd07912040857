/*
 * Stand-in for Cling support DIDL ImageItem (renamed): an item of class object.item.imageItem.
 */
package item;

import resource.MediaResource;

public class ImageItem extends MediaItem {
    public ImageItem(String id, String parentId, String title, String creator, MediaResource resource) {
        super("object.item.imageItem", id, parentId, title, creator, resource);
    }
}
