/*
 * Common base taking the optional group and permissions; its body declares no members.
 */
package belnotec.hcat.models

abstract class GroupPermissionsModel(group: Option[String], permissions: Option[String]) {}
