package belnotec

import org.apache.hadoop.hbase.HBaseTestingUtility
import play.api.Play
import play.api.libs.json.JsValue
import play.api.mvc.Result
import play.api.test.{FakeApplication, FakeRequest}
import play.api.test.Helpers._

import scala.concurrent.Future

/**
 * The application under test, started once for the whole run: Play's FakeApplication with its real
 * Routes, and an in-process HBase (mini ZooKeeper and mini cluster on the local file system) that
 * the app reaches through its own hbase.zookeeper.quorum setting (localhost, ZooKeeper's port).
 */
object TestApp {

  lazy val hbase: HBaseTestingUtility = {
    val util = new HBaseTestingUtility()
    util.getConfiguration.setInt("test.hbase.zookeeper.property.clientPort", 2181)
    util.startMiniZKCluster()
    util.startMiniHBaseCluster(1, 1)
    util
  }

  lazy val app: FakeApplication = {
    val fake = FakeApplication()
    Play.start(fake)
    fake
  }

  /**
   * Routes a request through the app; a body is sent as JSON.
   */
  def call(method: String, uri: String, body: JsValue = null): Future[Result] = {
    val request = FakeRequest(method, uri)
    (if (body == null) route(app, request) else route(app, request.withJsonBody(body))).get
  }

  /**
   * Like call, against the in-process HBase.
   */
  def hbaseCall(method: String, uri: String, body: JsValue = null): Future[Result] = {
    hbase
    call(method, uri, body)
  }
}
