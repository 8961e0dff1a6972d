package util.sdk.internal.service;

/** Creates a module's services; registered per module mode. */
public class ServiceFactory {
}
