/*
 * build() checks the handler, then picks how to make the object from the type, and each call
 * returns a new object. For the two print callbacks, each overridden method goes through
 * forward(). forward() hands the handler the new object itself as the proxy argument, together
 * with the matching Method of type and the call's arguments.
 */
package proxy.builder;

import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes an object of a callback type whose calls all go to one InvocationHandler:
 * InterfaceProxyBuilder.forClass(type).handler(h).build(). Interfaces get a java.lang.reflect.Proxy.
 * The print callbacks PrintDocumentAdapter.LayoutResultCallback and WriteResultCallback are abstract
 * classes that Proxy cannot implement, so they get a subclass that forwards each of their methods.
 * Other abstract classes cannot be built and give an IOException.
 */
public class InterfaceProxyBuilder {

    private final Class<?> type;
    private InvocationHandler handler;

    private InterfaceProxyBuilder(Class<?> type) {
        this.type = type;
    }

    public static InterfaceProxyBuilder forClass(Class<?> type) {
        return new InterfaceProxyBuilder(type);
    }

    public InterfaceProxyBuilder handler(InvocationHandler handler) {
        this.handler = handler;
        return this;
    }

    public Object build() throws IOException {
        if (handler == null) {
            // Checked before the type, so a missing handler fails even for interfaces.
            throw new IllegalStateException("handler not set");
        }
        if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
        }
        if (type == PrintDocumentAdapter.LayoutResultCallback.class) {
            return new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    forward(this, "onLayoutFinished", new Class<?>[]{PrintDocumentInfo.class, boolean.class}, info, changed);
                }

                @Override
                public void onLayoutFailed(CharSequence error) {
                    forward(this, "onLayoutFailed", new Class<?>[]{CharSequence.class}, error);
                }

                @Override
                public void onLayoutCancelled() {
                    forward(this, "onLayoutCancelled", new Class<?>[0]);
                }
            };
        }
        if (type == PrintDocumentAdapter.WriteResultCallback.class) {
            return new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    // The cast makes pages a single vararg element; without it, the array would be
                    // taken as the whole argument array.
                    forward(this, "onWriteFinished", new Class<?>[]{PageRange[].class}, (Object) pages);
                }

                @Override
                public void onWriteFailed(CharSequence error) {
                    forward(this, "onWriteFailed", new Class<?>[]{CharSequence.class}, error);
                }

                @Override
                public void onWriteCancelled() {
                    forward(this, "onWriteCancelled", new Class<?>[0]);
                }
            };
        }
        // Any other non-interface class, abstract or not, ends here.
        throw new IOException("cannot build a proxy of " + type.getName());
    }

    private void forward(Object proxy, String name, Class<?>[] parameterTypes, Object... args) {
        try {
            // The Method is looked up on type by name and parameter types on every call;
            // onWriteFinished, for example, resolves with PageRange[].class.
            Method method = type.getMethod(name, parameterTypes);
            handler.invoke(proxy, method, args);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
