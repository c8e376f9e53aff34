/*
 * Lets Clojure functions stand in for the methods of a JGit CredentialsProvider. Each overridden
 * method looks up its own name in a map from method-name strings to functions and invokes the
 * function it finds, with this as the first argument. __initClojureFnMappings installs the map and
 * __updateClojureFnMappings merges more entries into it. When a name is unmapped, methods with a
 * superclass body fall back to it, while get with an array, isInteractive and supports throw
 * UnsupportedOperationException.
 */
package clj_jgit.porcelain.proxy$org.eclipse.jgit.transport;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;

import java.util.List;

import org.eclipse.jgit.transport.CredentialItem;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.transport.URIish;

public class CredentialsProvider$ff19274a extends CredentialsProvider implements IProxy {

    /**
     * Volatile, so a map published by init or update is seen by calls on other threads; each
     * method reads it once, so a swap affects only later calls. It is null until init runs, and
     * RT.get on null yields null, so every lookup misses.
     */
    private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // Init must run first, since cons is called on the current map; cons with a map adds its
        // entries, and a new function under an existing name replaces the old one.
        __clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public CredentialsProvider$ff19274a() {
        super();
    }

    public boolean get(URIish arg0, CredentialItem[] arg1) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "get");
        if (fn != null) {
            // The function must return a java.lang.Boolean; nil fails when unboxed, and any other
            // type fails the cast.
            return ((Boolean) ((IFn) fn).invoke(this, arg0, arg1)).booleanValue();
        } else {
            throw new UnsupportedOperationException("get");
        }
    }

    public boolean isInteractive() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "isInteractive");
        if (fn != null) {
            return ((Boolean) ((IFn) fn).invoke(this)).booleanValue();
        } else {
            throw new UnsupportedOperationException("isInteractive");
        }
    }

    public String toString() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "toString");
        if (fn != null) {
            return (String) ((IFn) fn).invoke(this);
        }
        return super.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "clone");
        if (fn != null) {
            return ((IFn) fn).invoke(this);
        }
        return super.clone();
    }

    public void reset(URIish arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "reset");
        if (fn != null) {
            ((IFn) fn).invoke(this, arg0);
            return;
        }
        super.reset(arg0);
    }

    public boolean supports(CredentialItem[] arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "supports");
        if (fn != null) {
            return ((Boolean) ((IFn) fn).invoke(this, arg0)).booleanValue();
        } else {
            throw new UnsupportedOperationException("supports");
        }
    }

    public boolean equals(Object arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "equals");
        if (fn != null) {
            return ((Boolean) ((IFn) fn).invoke(this, arg0)).booleanValue();
        }
        return super.equals(arg0);
    }

    /**
     * Shares the "get" key with the array overload, so one mapped function receives either a
     * CredentialItem array or a List and must handle both.
     */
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
            // Any Number is accepted and narrowed to int, so a Long 4294967297 becomes 1.
            return ((Number) ((IFn) fn).invoke(this)).intValue();
        }
        return super.hashCode();
    }

}
