/*
 * Forwards switch queries to the server config held by AuditChecker, so an unknown key reads as
 * off.
 */
package adswitch

import app.download.AuditChecker

/** 运营开关（同 [AuditChecker.isOperationEnabled]） */
object AdSwitch {
    fun isEnabled(key: String): Boolean = AuditChecker.isOperationEnabled(key)
}
