/*
 * Keeps one cached HBase connection per effective user name and hands out tables and admins from
 * it, using a configuration whose ZooKeeper quorum must come from the Play configuration. getTable
 * and getAdmin both go through getCurrentConnection, which reuses a cached entry only if
 * updateAccessTime accepts it and otherwise calls createConnection under a per-user lock. A daemon
 * chore started during object initialization periodically evicts and closes entries idle longer
 * than the maximum idle time. The effective user is per thread and starts as a placeholder name.
 */
package belnotec.hbase

import java.util.concurrent.ConcurrentHashMap

import org.apache.hadoop.conf.Configuration
import org.apache.hadoop.hbase.client.{HBaseAdmin, HConnection, HConnectionManager, HTableInterface}
import org.apache.hadoop.hbase.rest.MetricsREST
import org.apache.hadoop.hbase.security.UserProvider
import org.apache.hadoop.hbase.util.{EnvironmentEdgeManager, KeyLocker, Threads}
import org.apache.hadoop.hbase.{Chore, HBaseConfiguration, Stoppable}
import org.apache.hadoop.security.UserGroupInformation
import play.api.i18n.Messages
import play.api.{Logger, Play}

import scala.collection.JavaConverters._
import scala.collection.concurrent

object HBaseManager {

  private val HBASE_ZOOKEEPER_QUORUM_KEY = "hbase.zookeeper.quorum"
  private val CLEANUP_INTERVAL_KEY = "hbase.rest.connection.cleanup-interval"
  private val MAX_IDLETIME_KEY = "hbase.rest.connection.max-idletime"
  /**
   * Cache key when no effective user is set; createConnection connects as the real user for this
   * name instead of creating a proxy user.
   */
  private val NULL_USERNAME = "--NULL--"

  private val conf = HBaseConfiguration.create()

   // Check and hopefully immediately fail if we don't have a correct configuration to work with
  private val hbaseZkQuorumValue = Play.current.configuration.getString(HBASE_ZOOKEEPER_QUORUM_KEY)
  // Runs during object initialization, so a missing quorum makes the first access to HBaseManager
  // throw.
  hbaseZkQuorumValue match {
    case Some(quorum) => conf.set(HBASE_ZOOKEEPER_QUORUM_KEY, quorum)
    case None => throw new Exception(Messages("hbase.conf.error"))
  }

  /**
   * Defaults are in milliseconds: 10 * 1000 gives a 10 s sweep and 10 * 60 * 1000 gives 600000 ms,
   * ten minutes of idleness.
   */
  private val cleanInterval = conf.getInt(CLEANUP_INTERVAL_KEY, 10 * 1000)
  private val maxIdleTime = conf.getInt(MAX_IDLETIME_KEY, 10 * 60 * 1000)

  private val metrics = new MetricsREST()
  private val userProvider = UserProvider.instantiate(conf)
  private val realUser = userProvider.getCurrent.getUGI
  private val locker = new KeyLocker[String]

  /**
   * A concurrent map lets the cleaner iterate while request threads add and remove entries.
   */
  private val connections: concurrent.Map[String, ConnectionInfo] = new ConcurrentHashMap[String, ConnectionInfo]().asScala

  /**
   * The cleaner chore polls isStopped; the flag is volatile so a stop from another thread is seen.
   */
  private val stoppable = new Stoppable {
    @volatile
    var stopped = false

    override def stop(why: String): Unit = {
      stopped = true
    }

    override def isStopped: Boolean = {
      stopped
    }
  }

  // Daemon thread, so the cleaner never keeps the JVM alive on its own.
  Threads.setDaemonThreadRunning(new ConnectionCleaner(cleanInterval, maxIdleTime).getThread)

  private final val effectiveUser: ThreadLocal[String] = new ThreadLocal[String] {
    override protected def initialValue: String = NULL_USERNAME
  }

  case class ConnectionInfo(connection: HConnection, userName: String, admin: Option[HBaseAdmin] = None, var lastAccessTime: Long = EnvironmentEdgeManager.currentTimeMillis(), var closed: Boolean = false) {

    /**
     * Synchronized on the entry. Returns false if the cleaner already closed it, or if the
     * connection died, in which case it also evicts the entry so the caller creates a fresh one.
     */
    def updateAccessTime(): Boolean = {
      synchronized {
        if (closed) {
          return false
        }

        if (connection.isAborted || connection.isClosed) {
          Logger.info("Unexpected: cached HConnection is aborted/closed, removed from cache")
          connections.remove(userName)
          return false
        }

        lastAccessTime = EnvironmentEdgeManager.currentTimeMillis()
        return true
      }
    }

    /**
     * With lastAccessTime 1000 and maxIdleTime 600000, this fires once the clock passes 601000. It
     * sets closed, so a later updateAccessTime on the same entry returns false.
     */
    def timedOut(maxIdleTime: Int): Boolean = {
      val timeoutTime: Long = lastAccessTime + maxIdleTime
      if (EnvironmentEdgeManager.currentTimeMillis() > timeoutTime) {
        connections.remove(userName)
        closed = true
        return true
      }
      false
    }
  }

  case class ConnectionCleaner(name: String, cleanInterval: Int, maxIdleTime: Int) extends Chore(name, cleanInterval, stoppable) {

    def this(cleanInterval: Int, maxIdleTime: Int) {
      this("REST-ConnectionCleaner", cleanInterval, maxIdleTime)
    }

    override def chore(): Unit = {
      // Close failures are logged and swallowed so one bad entry does not stop the sweep. The
      // admin is closed before its connection.
      connections.foreach { conn =>
        val connInfo = conn._2

        if (connInfo.timedOut(maxIdleTime)) {
          connInfo.admin match {
            case Some(admin) =>
              try {
                admin.close()
              } catch {
                case e: Throwable => Logger.info("Got exception in closing idle admin")
              }
            case None =>
          }

          try {
            connInfo.connection.close()
          } catch {
            case e: Throwable => Logger.info("Got exception in closing idle connection")
          }
        }
      }
    }
  }

  def getAdmin(): HBaseAdmin = {
    val connInfo = getCurrentConnection()
    connInfo.admin match {
      case Some(admin) => admin
      case None => {
        // The new admin is not stored back into connInfo, so each call on an entry without an
        // admin builds another one.
        val lock = locker.acquireLock(effectiveUser.get())
        try {
          new HBaseAdmin(connInfo.connection)
        } finally {
          lock.unlock()
        }
      }
    }
  }

  def getCurrentConnection(): ConnectionInfo = {
    val userName = effectiveUser.get()

    connections.get(userName) match {
      case None => return createConnection(userName)
      // When updateAccessTime rejects the entry, control falls through to createConnection.
      case Some(conn) => if (conn.updateAccessTime()) return conn
    }

    createConnection(userName)
  }

  def createConnection(userName: String): ConnectionInfo = {
    val lock = locker.acquireLock(userName)
    try {
      // Another request for the same user may have created the connection while this one waited.
      connections.get(userName) match {
        case Some(conn) if conn.updateAccessTime() => return conn
        case _ =>
      }
      var ugi: UserGroupInformation = realUser
      if (!userName.equals(NULL_USERNAME)) {
        // The named user is impersonated by the real process user.
        ugi = UserGroupInformation.createProxyUser(userName, realUser)
      }

      val user = userProvider.create(ugi)
      val conn = HConnectionManager.createConnection(conf, user)
      val newConnInfo = new ConnectionInfo(conn, userName)
      // Replaces any stale or closed entry under the same name.
      connections.put(userName, newConnInfo)
      newConnInfo
    } finally {
      lock.unlock()
    }
  }

  def getConfiguration(): Configuration = {
    conf
  }

  def getMetrics(): MetricsREST = {
    metrics
  }

  def getTable(tableName: String): HTableInterface = {
    val connInfo: ConnectionInfo = getCurrentConnection()
    connInfo.connection.getTable(tableName)
  }

  def isReadOnly(): Boolean = {
    // Read-only mode is off unless the configuration sets it.
    getConfiguration().getBoolean("hbase.rest.readonly", false)
  }
}
