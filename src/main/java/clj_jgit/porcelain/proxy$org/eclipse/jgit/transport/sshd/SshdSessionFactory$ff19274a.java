/*
 * Subclasses JGit's SshdSessionFactory so a Clojure function, held in a per-instance map keyed by
 * method name, can take over any of its overridden methods. Every method follows one path: read
 * the map, look up its own name, then either invoke the function with this and its arguments and
 * cast the result to the declared type, or call the superclass method. Void methods such as
 * setHomeDirectory, releaseSession and close skip the superclass entirely when mapped. The map is
 * installed with __initClojureFnMappings and extended with __updateClojureFnMappings; before that,
 * every call reaches the superclass.
 */
package clj_jgit.porcelain.proxy$org.eclipse.jgit.transport.sshd;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.jgit.errors.TransportException;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.transport.RemoteSession;
import org.eclipse.jgit.transport.SshConfigStore;
import org.eclipse.jgit.transport.URIish;
import org.eclipse.jgit.transport.sshd.KeyCache;
import org.eclipse.jgit.transport.sshd.KeyPasswordProvider;
import org.eclipse.jgit.transport.sshd.ProxyDataFactory;
import org.eclipse.jgit.transport.sshd.ServerKeyDatabase;
import org.eclipse.jgit.transport.sshd.SshdSession;
import org.eclipse.jgit.transport.sshd.SshdSessionFactory;
import org.eclipse.jgit.transport.sshd.agent.ConnectorFactory;
import org.eclipse.jgit.util.FS;

public class SshdSessionFactory$ff19274a extends SshdSessionFactory implements IProxy {

    /**
     * Shared by all the dispatching methods; volatile so a replacement map is visible across
     * threads, though a call already past its lookup keeps the function it found.
     */
    private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // Throws NullPointerException if called before init, since cons runs on the current map;
        // entries in m win over same-named ones already present.
        __clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public File getSshDirectory() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getSshDirectory");
        if (fn != null) {
            // The cast is checked: a function returning something other than a File, such as a
            // path string, throws ClassCastException, while nil comes back as null.
            return (File) ((IFn) fn).invoke(this);
        }
        return super.getSshDirectory();
    }

    public File getHomeDirectory() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getHomeDirectory");
        if (fn != null) {
            return (File) ((IFn) fn).invoke(this);
        }
        return super.getHomeDirectory();
    }

    public SshdSession getSession(URIish arg0, CredentialsProvider arg1, FS arg2, int arg3)
            throws TransportException {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getSession");
        if (fn != null) {
            // The int argument is boxed to an Integer before it reaches the function, and the
            // result must be an SshdSession or nil.
            return (SshdSession) ((IFn) fn).invoke(this, arg0, arg1, arg2, arg3);
        }
        return super.getSession(arg0, arg1, arg2, arg3);
    }

    public List<Path> getDefaultKnownHostsFiles(File arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getDefaultKnownHostsFiles");
        if (fn != null) {
            // This cast is unchecked: only the List itself is checked here, so elements that are
            // not Path objects fail later, where a caller reads them.
            return (List<Path>) ((IFn) fn).invoke(this, arg0);
        }
        return super.getDefaultKnownHostsFiles(arg0);
    }

    public void setHomeDirectory(File arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "setHomeDirectory");
        if (fn != null) {
            ((IFn) fn).invoke(this, arg0);
            // Returning here keeps super.setHomeDirectory from running, so a mapped setter fully
            // replaces the inherited one.
            return;
        }
        super.setHomeDirectory(arg0);
    }

    public List<Path> getDefaultIdentities(File arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getDefaultIdentities");
        if (fn != null) {
            return (List<Path>) ((IFn) fn).invoke(this, arg0);
        }
        return super.getDefaultIdentities(arg0);
    }

    public void releaseSession(RemoteSession arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "releaseSession");
        if (fn != null) {
            ((IFn) fn).invoke(this, arg0);
            // A mapped releaseSession receives the RemoteSession and is the only code that handles
            // it; the superclass release does not run.
            return;
        }
        super.releaseSession(arg0);
    }

    public void setSshDirectory(File arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "setSshDirectory");
        if (fn != null) {
            ((IFn) fn).invoke(this, arg0);
            return;
        }
        super.setSshDirectory(arg0);
    }

    public String toString() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "toString");
        if (fn != null) {
            return (String) ((IFn) fn).invoke(this);
        }
        return super.toString();
    }

    public String getType() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getType");
        if (fn != null) {
            return (String) ((IFn) fn).invoke(this);
        }
        return super.getType();
    }

    public Object clone() throws CloneNotSupportedException {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "clone");
        if (fn != null) {
            // The function's result is returned without a cast, so any object, or nil, passes
            // through as the clone.
            return ((IFn) fn).invoke(this);
        }
        return super.clone();
    }

    public String getDefaultPreferredAuthentications() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getDefaultPreferredAuthentications");
        if (fn != null) {
            return (String) ((IFn) fn).invoke(this);
        }
        return super.getDefaultPreferredAuthentications();
    }

    public boolean equals(Object arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "equals");
        if (fn != null) {
            // The function receives this and the compared object and must return a Boolean;
            // returning nil throws on unboxing.
            return ((Boolean) ((IFn) fn).invoke(this, arg0)).booleanValue();
        }
        return super.equals(arg0);
    }

    public ServerKeyDatabase createServerKeyDatabase(File arg0, File arg1) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "createServerKeyDatabase");
        if (fn != null) {
            // createServerKeyDatabase and getServerKeyDatabase are looked up under separate keys,
            // so mapping one leaves the other on the superclass path.
            return (ServerKeyDatabase) ((IFn) fn).invoke(this, arg0, arg1);
        }
        return super.createServerKeyDatabase(arg0, arg1);
    }

    public int hashCode() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "hashCode");
        if (fn != null) {
            // A Long such as 42 is accepted and narrowed to int 42; values outside the int range
            // wrap.
            return ((Number) ((IFn) fn).invoke(this)).intValue();
        }
        return super.hashCode();
    }

    public KeyPasswordProvider createKeyPasswordProvider(CredentialsProvider arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "createKeyPasswordProvider");
        if (fn != null) {
            return (KeyPasswordProvider) ((IFn) fn).invoke(this, arg0);
        }
        return super.createKeyPasswordProvider(arg0);
    }

    public void close() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "close");
        if (fn != null) {
            ((IFn) fn).invoke(this);
            // When mapped, super.close() is skipped, so the function alone decides what closing
            // does.
            return;
        }
        super.close();
    }

    public SshConfigStore createSshConfigStore(File arg0, File arg1, String arg2) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "createSshConfigStore");
        if (fn != null) {
            // The three arguments, two Files and a String, are passed in order after this.
            return (SshConfigStore) ((IFn) fn).invoke(this, arg0, arg1, arg2);
        }
        return super.createSshConfigStore(arg0, arg1, arg2);
    }

    public ConnectorFactory getConnectorFactory() {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getConnectorFactory");
        if (fn != null) {
            return (ConnectorFactory) ((IFn) fn).invoke(this);
        }
        return super.getConnectorFactory();
    }

    public ServerKeyDatabase getServerKeyDatabase(File arg0, File arg1) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getServerKeyDatabase");
        if (fn != null) {
            return (ServerKeyDatabase) ((IFn) fn).invoke(this, arg0, arg1);
        }
        return super.getServerKeyDatabase(arg0, arg1);
    }

    public Iterable getDefaultKeys(File arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getDefaultKeys");
        if (fn != null) {
            // The raw Iterable is cast without checking its element type, so the function may
            // return any Iterable.
            return (Iterable) ((IFn) fn).invoke(this, arg0);
        }
        return super.getDefaultKeys(arg0);
    }

    public File getSshConfig(File arg0) {
        Object fn = clojure.lang.RT.get(__clojureFnMap, "getSshConfig");
        if (fn != null) {
            return (File) ((IFn) fn).invoke(this, arg0);
        }
        return super.getSshConfig(arg0);
    }

    public SshdSessionFactory$ff19274a(KeyCache arg0, ProxyDataFactory arg1) {
        // Passes the KeyCache and ProxyDataFactory straight to the superclass; the function map
        // stays null until init.
        super(arg0,arg1);
    }

    public SshdSessionFactory$ff19274a() {
        // No-argument form; as with the other constructor, methods use the superclass until a map
        // is installed.
        super();
    }

}
