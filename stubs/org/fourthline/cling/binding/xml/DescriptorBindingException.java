/*
 * Stand-in for Cling (org.fourthline.cling): thrown when a device description XML cannot be read.
 */
package org.fourthline.cling.binding.xml;

public class DescriptorBindingException extends Exception {
    public DescriptorBindingException(String message) {
        super(message);
    }

    public DescriptorBindingException(String message, Throwable cause) {
        super(message, cause);
    }
}
