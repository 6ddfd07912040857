package app.pay2

/** 虚拟币兑换类商品的 id（本应用没有此类商品） */
const val goodIdKey: Long = -1L
