(ns clj-jgit.porcelain
  "Tests in the one namespace whose proxy forms load this project's classes,
  against SshTestGitServer on localhost."
  (:require [clojure.java.io :as io]
            [clojure.test :refer [deftest is use-fixtures]])
  (:import [java.nio.file Files]
           [java.nio.file.attribute FileAttribute]
           [java.security KeyPairGenerator]
           [org.apache.sshd.common.config.keys PublicKeyEntry]
           [org.eclipse.jgit.api Git TransportConfigCallback]
           [org.eclipse.jgit.api.errors TransportException]
           [org.eclipse.jgit.junit.ssh SshTestGitServer]
           [org.eclipse.jgit.transport CredentialItem CredentialItem$Password
            CredentialItem$YesNoType CredentialsProvider
            UsernamePasswordCredentialsProvider]
           [org.eclipse.jgit.transport.sshd SshdSessionFactory]))

(defn- temp-dir []
  (.toFile (Files/createTempDirectory "porcelain" (make-array FileAttribute 0))))

(defn- key-pair []
  (.generateKeyPair (doto (KeyPairGenerator/getInstance "RSA") (.initialize 2048))))

(def ^:private user-key (key-pair))
(def ^:private host-key (key-pair))
(def ^:private server (atom nil))

(use-fixtures :once
  (fn [run]
    (let [dir (temp-dir)]
      (with-open [source (-> (Git/init) (.setDirectory dir) .call)]
        (spit (io/file dir "README") "source")
        (-> source .add (.addFilepattern "README") .call)
        (let [commit (-> source .commit (.setMessage "source commit") .call)
              ssh (SshTestGitServer. "git" (.getPublic user-key) (.getRepository source) host-key)]
          (.enablePasswordAuthentication ssh)
          (reset! server {:port (.start ssh) :commit (.getName commit)})
          (try (run) (finally (.stop ssh))))))))

(defn- ours?
  "True when proxy loaded this project's class rather than generating one."
  [p]
  (not (instance? clojure.lang.DynamicClassLoader (.getClassLoader (class p)))))

(defn- ssh-dir
  "A temp ssh folder, with a known_hosts line for the server when known?."
  [known?]
  (let [dir (temp-dir)]
    (when known?
      (spit (io/file dir "known_hosts")
            (str "[localhost]:" (:port @server) " "
                 (PublicKeyEntry/toString (.getPublic host-key)) "\n")))
    dir))

(defn- factory [ssh keys]
  (let [home (temp-dir)]
    (proxy [SshdSessionFactory] []
      (getHomeDirectory [] home)
      (getSshDirectory [] ssh)
      (getDefaultKeys [dir] keys))))

(defn- clone
  "Clones the server's repository through factory; returns the id of HEAD."
  [factory credentials]
  (let [command (-> (Git/cloneRepository)
                    (.setURI (str "ssh://git@localhost:" (:port @server) "/repo"))
                    (.setDirectory (temp-dir))
                    (.setCredentialsProvider credentials)
                    (.setTransportConfigCallback
                     (reify TransportConfigCallback
                       (configure [_ transport] (.setSshSessionFactory transport factory)))))]
    (with-open [git (.call command)]
      (.getName (.resolve (.getRepository git) "HEAD")))))

(deftest ssh-transport-on-the-callers-terms
  (with-open [f (factory (ssh-dir true) [user-key])]
    (is (ours? f))
    (is (= (:commit @server) (clone f nil))))
  (with-open [f (factory (ssh-dir false) [user-key])]
    (is (thrown-with-msg? TransportException #"Server key did not validate"
                          (clone f nil)))))

(deftest credentials-from-the-callers-fns
  (let [prompts (atom [])
        credentials (proxy [CredentialsProvider] []
                      (isInteractive [] true)
                      (supports [items] true)
                      (get [uri items]
                        (doseq [item items]
                          (swap! prompts conj (.getPromptText item))
                          (condp instance? item
                            CredentialItem$YesNoType (.setValue item true)
                            CredentialItem$Password (.setValue item (.toCharArray "GIT"))
                            nil))
                        true))]
    (is (ours? credentials))
    (with-open [f (factory (ssh-dir false) [])]
      (is (= (:commit @server) (clone f credentials))))
    (is (some #(re-find #"(?i)password" %) @prompts))
    (is (some #(re-find #"(?i)accept" %) @prompts)))
  (let [bare (proxy [CredentialsProvider] [])]
    (is (ours? bare))
    (is (thrown-with-msg? UnsupportedOperationException #"supports"
                          (.supports bare (make-array CredentialItem 0))))
    (is (thrown-with-msg? UnsupportedOperationException #"get"
                          (.get bare nil (make-array CredentialItem 0))))))

(deftest username-and-password
  (with-open [f (factory (ssh-dir true) [])]
    (let [text (proxy [UsernamePasswordCredentialsProvider] ["git" "GIT"]
                 (isInteractive [] true))
          chars (proxy [UsernamePasswordCredentialsProvider] ["git" (.toCharArray "GIT")]
                  (isInteractive [] true))
          wrong (proxy [UsernamePasswordCredentialsProvider] ["git" "wrong"]
                  (isInteractive [] true))]
      (is (every? ours? [text chars wrong]))
      (is (= (:commit @server) (clone f text)))
      (is (= (:commit @server) (clone f chars)))
      (is (thrown? TransportException (clone f wrong))))))

(deftest changing-a-live-proxy
  (let [f (factory (ssh-dir false) [user-key])
        known (ssh-dir true)
        fns {"getSshDirectory" (fn [_] known)}]
    (is (ours? f))
    (update-proxy f fns)
    (is (= known (.getSshDirectory f)))
    (is (= (get fns "getSshDirectory") (get (proxy-mappings f) "getSshDirectory")))
    (is (contains? (proxy-mappings f) "getHomeDirectory"))
    (is (= "mina-sshd" (.getType f)))
    (with-open [f f]
      (is (= (:commit @server) (clone f nil))))))
