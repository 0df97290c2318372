/*
 * Produces Firebase components for a component container through one ComponentFactory class that
 * picks what it builds by an integer index fixed at construction. Six shared static instances
 * cover indexes 0 through 5. Each call to create reads only that index and the container passed
 * in, so the instances hold no other state.
 */
package app.registrar;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory {

    /** Selects which registrar's component this factory creates. */
    public final int index;

    public RegistrarComponentFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Indexes 0, 1, 3 and 4 delegate to a static helper of the matching registrar class. Any
        // value outside 0 to 4, not only 5, falls through to the Remote Config branch.
        switch (index) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return TransportRegistrar.a(container);
            case 2:
                // Built in place from four container lookups: the Context, a value taken from the
                // FirebaseApp, the heart beat consumer and the user agent publisher, each fetched
                // through its own container method.
                return new DefaultHeartBeatController(
                        container.a(Context.class),
                        container.a(FirebaseApp.class).c(),
                        container.d(HeartBeatConsumer.class),
                        container.b(UserAgentPublisher.class));
            case 3:
                return FirebaseInstallationsRegistrar.a(container);
            case 4:
                return DefaultUserAgentPublisher.b(container);
            default:
                return RemoteConfigRegistrar.a(container);
        }
    }

    public static final RegistrarComponentFactory abtFactory = new RegistrarComponentFactory(0);

    public static final RegistrarComponentFactory transportFactory = new RegistrarComponentFactory(1);

    public static final RegistrarComponentFactory heartBeatFactory = new RegistrarComponentFactory(2);

    public static final RegistrarComponentFactory installationsFactory = new RegistrarComponentFactory(3);

    public static final RegistrarComponentFactory userAgentFactory = new RegistrarComponentFactory(4);

    /**
     * Index 5 has no case of its own and is served by the default branch of create.
     */
    public static final RegistrarComponentFactory remoteConfigFactory = new RegistrarComponentFactory(5);
}
