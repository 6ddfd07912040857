/*
 * Stand-in for Cling (renamed): the ST header of an SSDP search for all devices.
 */
package search;

public class SearchRequest {
    public String getString() {
        return "ssdp:all";
    }
}
