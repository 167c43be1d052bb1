/*
 * Returns a registrar's components in their original order. Each entry whose a field is non-null
 * is replaced by the result of its E method, given a lambda that calls traceCall under that name;
 * the other entries are kept unchanged.
 */
package firebase.tracing;

import android.os.Trace;

import com.google.firebase.components.ComponentRegistrar;

import d9.d_2;
import d9.i_2;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentRegistrar implements i_2 {
    public static Object traceCall(String component, d9.c_2 factory, d_2 container) {
        try {
            // endSection sits in the finally block, so the section is closed even when the factory
            // throws and begin and end calls stay paired.
            Trace.beginSection(component);
            return factory.f.a(container);
        } finally {
            Trace.endSection();
        }
    }

    // Wraps the factory of every named component so that its creation is traced.
    @Override
    public List<d9.c_2<?>> a(ComponentRegistrar registrar) {
        ArrayList result = new ArrayList();
        for (d9.c_2<?> entry : registrar.getComponents()) {
            if (entry.a == null) {
                result.add(entry);
            } else {
                String component = entry.a;
                result.add(entry.E(container -> traceCall(component, entry, container)));
            }
        }
        return result;
    }
}
