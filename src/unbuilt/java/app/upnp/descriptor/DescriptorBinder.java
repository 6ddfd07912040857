package app.upnp.descriptor;

import binding.VariableFilter;

import model.DeviceModel;

import meta.DescriptorConstants;

import org.fourthline.cling.binding.xml.DescriptorBindingException;

/**
 * Binds device models to and from XML descriptors.
 *
 */
public interface DescriptorBinder {

    /**
     * @param deviceModel The instance to resolve against the XML descriptor.
     * @param descriptorXml  The XML descriptor.
     * @return The resolved device instance.
     */
    public <T extends DeviceModel>  T resolveDescriptor(T deviceModel, String descriptorXml) ;

    /**
     * @param deviceModel   The instance to generate the XML descriptor for.
     * @param constants The descriptor constants.
     * @param variableFilter The variable filter.
     * @return The serialized XML device descriptor.
     * @throws DescriptorBindingException If the instance can't be serialized.
     */
    public String toXml(DeviceModel deviceModel, DescriptorConstants constants, VariableFilter variableFilter)
            throws DescriptorBindingException;
}
