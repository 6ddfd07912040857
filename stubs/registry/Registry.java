/*
 * Stand-in for Cling (renamed): the registry type the control point holds; discovery.Device is the one in use.
 */
package registry;

import transport.TaskExecutor;

/**
 * This stub is an empty class, unlike Cling, where Registry is an interface that declares the
 * device lookup, add and listener methods.
 */
public class Registry extends TaskExecutor {
}
