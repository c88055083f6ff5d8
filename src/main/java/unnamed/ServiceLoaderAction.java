/*
 * Creates, as a privileged action, a ServiceLoader for SLF4JServiceProvider bound to the given
 * class loader.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

import org.slf4j.LoggerFactory;
import org.slf4j.spi.SLF4JServiceProvider;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader loader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.loader = classLoader;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        ClassLoader classLoader = this.loader;
        byte loggerState = LoggerFactory.a;
        // Providers are found lazily when the loader is iterated; a null class loader makes
        // ServiceLoader use the system class loader.
        return ServiceLoader.load(SLF4JServiceProvider.class, classLoader);
    }
}
