;; Clones an ssh:// URL through this library's proxy classes and prints the
;; message of the cloned HEAD commit. Keys and known_hosts come from SSH-DIR;
;; with a PASSWORD, JGit may also log in by password.
;;
;;   mvn -q compile exec:java -Dexec.args="example/clone.clj URL DIR SSH-DIR [PASSWORD]"
;;
;; Its namespace is clj-jgit.porcelain: only there do proxy forms load these classes.
(ns clj-jgit.porcelain
  (:require [clojure.java.io :as io])
  (:import [org.eclipse.jgit.api Git TransportConfigCallback]
           [org.eclipse.jgit.transport URIish UsernamePasswordCredentialsProvider]
           [org.eclipse.jgit.transport.sshd SshdSessionFactory]))

(let [[url dir ssh password] *command-line-args*
      ssh-dir (io/file ssh)
      factory (proxy [SshdSessionFactory] []
                (getSshDirectory [] ssh-dir))
      command (-> (Git/cloneRepository)
                  (.setURI url)
                  (.setDirectory (io/file dir))
                  (.setTransportConfigCallback
                   (reify TransportConfigCallback
                     (configure [_ transport] (.setSshSessionFactory transport factory)))))]
  (when password
    ;; JGit's SSH client takes a password only from an interactive provider.
    (.setCredentialsProvider command
                             (proxy [UsernamePasswordCredentialsProvider]
                                    [(.getUser (URIish. url)) password]
                               (isInteractive [] true))))
  (try
    (with-open [git (.call command)]
      (println (-> git .log (.setMaxCount 1) .call first .getFullMessage)))
    (finally
      (.close factory))))
