/*
 * Wraps JGit's UsernamePasswordCredentialsProvider so Clojure functions can replace any of its
 * overridden methods. Each function is found by the method's name in a per-instance map and called
 * with this plus the method's arguments. Every method here falls back to the superclass body when
 * its name is unmapped, so a missing or empty map leaves the inherited behavior unchanged. The map
 * must be set through __initClojureFnMappings before __updateClojureFnMappings can merge into it.
 */
package clj_jgit.porcelain.proxy$org.eclipse.jgit.transport;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;

import java.util.List;

import org.eclipse.jgit.transport.CredentialItem;
import org.eclipse.jgit.transport.URIish;
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider;

public class UsernamePasswordCredentialsProvider$ff19274a
    extends UsernamePasswordCredentialsProvider
    implements IProxy
{

    /**
     * Maps method-name strings to functions. Init writes the reference whole, and update replaces
     * it with the map that cons returns, so a caller holding the old map from
     * __getClojureFnMappings does not see the change.
     */
    private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    /**
     * Both constructors only pass the username and password to the superclass. No function map
     * exists yet, so calls made before init run the superclass methods.
     */
    public UsernamePasswordCredentialsProvider$ff19274a(String arg0, String arg1) {
        super(arg0, arg1);
    }

    public boolean get(URIish arg0, CredentialItem[] arg1) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "get");
        if (fn != null) {
            // One "get" entry serves both get overloads, so the function sees an array here and a
            // List in the overload below.
            return ((Boolean) ((IFn) fn).invoke(this, arg0, arg1)).booleanValue();
        }
        return super.get(arg0, arg1);
    }

    public boolean isInteractive() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "isInteractive");
        if (fn != null) {
            return ((Boolean) ((IFn) fn).invoke(this)).booleanValue();
        }
        return super.isInteractive();
    }

    public UsernamePasswordCredentialsProvider$ff19274a(String arg0, char[] arg1) {
        super(arg0, arg1);
    }

    public boolean supports(CredentialItem[] arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "supports");
        if (fn != null) {
            return ((Boolean) ((IFn) fn).invoke(this, arg0)).booleanValue();
        }
        return super.supports(arg0);
    }

    public String toString() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "toString");
        if (fn != null) {
            // A nil from the function is returned as null, and a non-String result throws
            // ClassCastException.
            return (String) ((IFn) fn).invoke(this);
        }
        return super.toString();
    }

    /**
     * A mapped function runs instead of super.clear(), not before it, so the superclass clear is
     * skipped unless the function does that work itself.
     */
    public void clear() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "clear");
        if (fn != null) {
            ((IFn) fn).invoke(this);
            return;
        }
        super.clear();
    }

    public Object clone() throws CloneNotSupportedException {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "clone");
        if (fn != null) {
            return ((IFn) fn).invoke(this);
        }
        return super.clone();
    }

    /**
     * Uses the same replace-not-wrap rule as clear: a mapped reset function means super.reset
     * never runs.
     */
    public void reset(URIish arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "reset");
        if (fn != null) {
            ((IFn) fn).invoke(this, arg0);
            return;
        }
        super.reset(arg0);
    }

    public boolean equals(Object arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "equals");
        if (fn != null) {
            return ((Boolean) ((IFn) fn).invoke(this, arg0)).booleanValue();
        }
        return super.equals(arg0);
    }

    public boolean get(URIish arg0, List<CredentialItem> arg1) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "get");
        if (fn != null) {
            return ((Boolean) ((IFn) fn).invoke(this, arg0, arg1)).booleanValue();
        }
        return super.get(arg0, arg1);
    }

    public int hashCode() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "hashCode");
        if (fn != null) {
            return ((Number) ((IFn) fn).invoke(this)).intValue();
        }
        return super.hashCode();
    }

}
