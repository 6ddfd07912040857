package app.download

/** 以普通函数形式调用的 Base64 编码 */
fun encodeBase64(text: String): String = text.encodeBase64()
