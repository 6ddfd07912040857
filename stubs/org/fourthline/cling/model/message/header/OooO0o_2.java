/*
 * Stand-in for Cling (org.fourthline.cling, renamed): the MX search header; OooO0OO_4 is its default
 * value, the number of seconds a device may wait before answering a search.
 */
package org.fourthline.cling.model.message.header;

public class OooO0o_2 {
    /**
     * The default is a mutable static int here, so any code can change it; Cling's MX header
     * default is a constant.
     */
    public static int OooO0OO_4 = 3;
}
