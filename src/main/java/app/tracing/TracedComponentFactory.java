/*
 * Wraps another component's factory so that building that component is recorded as a named Android
 * trace section.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Runs a component's own factory inside a trace section named traceName.
 */
public final class TracedComponentFactory implements ComponentFactory {
    public final String traceName;
    public final Component component;

    public TracedComponentFactory(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The section is closed in finally, so a factory that throws still leaves the begin and
        // end calls paired on this thread.
        try {
            Trace.beginSection(traceName);
            return component.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
