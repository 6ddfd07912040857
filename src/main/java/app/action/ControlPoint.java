/*
 * Application-scoped CDI bean holding the registry, message factory and device configuration;
 * ActionCallback casts its control point to this type and reads messageFactory to build the sender
 * for remote actions.
 */
package app.action;

import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import registry.Registry;

import protocol.MessageFactory;

import model.Device;

@ApplicationScoped
public class ControlPoint implements ControlPointBase {
    public static Logger logger = Logger.getLogger(ControlPoint.class.getName());

    public Registry registry;
    public MessageFactory messageFactory;
    public Device configuration;

    /**
     * The no-argument constructor lets the container build a client proxy for this normal-scoped
     * bean; it leaves all three fields null.
     */
    public ControlPoint() {
    }

    @Inject
    public ControlPoint(Registry registry, MessageFactory messageFactory, Device configuration) {
        logger.fine("Creating ControlPoint: " + ControlPoint.class.getName());
        this.registry = registry;
        this.messageFactory = messageFactory;
        this.configuration = configuration;
    }

}
