/*
 * Stand-in for Cling support DIDL AudioItem (renamed): an item of class object.item.audioItem.
 */
package item;

import resource.MediaResource;

public class AudioItem extends MediaItem {
    public AudioItem(String id, String parentId, String title, String creator, MediaResource resource) {
        super("object.item.audioItem", id, parentId, title, creator, resource);
    }
}
