package app.event

/**
 * 接口异常事件，msg 显示在异常对话框中
 */
class ResponseExceptionEvent(val msg: String?)
