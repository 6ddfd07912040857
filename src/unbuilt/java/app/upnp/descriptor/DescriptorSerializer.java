package app.upnp.descriptor;

import model.InvocationModel;

import org.fourthline.cling.binding.xml.DescriptorBindingException;

/**
 *
 * Serializes and resolves models from XML descriptors.
 */
public interface DescriptorSerializer {

    /**
     * @param invokation The instance to resolve.
     * @param xml The XML to resolve the instance with.
     * @return The resolved instance.
     */
    public <T extends InvocationModel> T
    resolveDescriptor(T invokation, String xml);

    /**
     * @param invokation The instance to serialize.
     * @return The serialized XML.

     * @throws DescriptorBindingException If the instance can't be transformed.
     */
    public String serialize(InvocationModel invokation)
            throws DescriptorBindingException;
}
